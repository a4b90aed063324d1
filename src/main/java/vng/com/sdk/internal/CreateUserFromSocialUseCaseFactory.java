/*
 * Produces a CreateUserFromSocialUseCase by passing a CreateUserUseCase from its provider through
 * ServiceModule.provideCreateUserFromSocialUseCase. get and the static provide method share one
 * null-checked path.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateUserFromSocialUseCaseFactory implements Factory<CreateUserFromSocialUseCase> {
    private final ServiceModule module;

    private final Provider<CreateUserUseCase> provider;

    public CreateUserFromSocialUseCaseFactory(ServiceModule module, Provider<CreateUserUseCase> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public CreateUserFromSocialUseCase get() {
        // The CreateUserUseCase is fetched from the provider on each call, so this factory keeps
        // no instance of its own.
        return provideCreateUserFromSocialUseCase(module, provider.get());
    }

    public static CreateUserFromSocialUseCaseFactory create(ServiceModule module, Provider<CreateUserUseCase> provider) {
        return new CreateUserFromSocialUseCaseFactory(module, provider);
    }

    public static CreateUserFromSocialUseCase provideCreateUserFromSocialUseCase(ServiceModule instance,
                                                        CreateUserUseCase provider) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideCreateUserFromSocialUseCase(provider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
