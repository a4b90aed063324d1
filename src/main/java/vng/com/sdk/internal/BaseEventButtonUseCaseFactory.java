/*
 * Yields a BaseEventButtonUseCase by taking an EventButtonUseCase from its provider and handing it
 * to ServiceModule's provideEventButtonUseCase. A null result is rejected.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseEventButtonUseCaseFactory implements Factory<BaseEventButtonUseCase> {
    private final ServiceModule module;

    private final Provider<EventButtonUseCase> provider;

    public BaseEventButtonUseCaseFactory(ServiceModule module, Provider<EventButtonUseCase> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public BaseEventButtonUseCase get() {
        // The provider is queried on every get, so this factory holds no instance of its own.
        return provideBaseEventButtonUseCase(module, provider.get());
    }

    public static BaseEventButtonUseCaseFactory create(ServiceModule module, Provider<EventButtonUseCase> provider) {
        return new BaseEventButtonUseCaseFactory(module, provider);
    }

    public static BaseEventButtonUseCase provideBaseEventButtonUseCase(ServiceModule instance,
                                                   EventButtonUseCase provider) {
        // checkNotNull throws NullPointerException with this message if the module method returns
        // null, so callers never receive null from here.
        return Preconditions.checkNotNull(instance.provideEventButtonUseCase(provider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
