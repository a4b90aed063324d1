/*
 * Dagger factory for RecoveryGuestUseCase. get calls ApiModule.provideRecoveryGuestUseCase through
 * the static helper on every call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecoveryGuestUseCaseFactory implements Factory<RecoveryGuestUseCase> {
    private final ApiModule apiModule;

    public RecoveryGuestUseCaseFactory(ApiModule apiModule) {
        this.apiModule = apiModule;
    }

    @Override
    public RecoveryGuestUseCase get() {
        return provideRecoveryGuestUseCase(this.apiModule);
    }

    public static RecoveryGuestUseCaseFactory create(ApiModule apiModule) {
        return new RecoveryGuestUseCaseFactory(apiModule);
    }

    public static RecoveryGuestUseCase provideRecoveryGuestUseCase(ApiModule instance) {
        // A null from the module method fails here with a NullPointerException and this message,
        // because the binding is not @Nullable.
        return Preconditions.checkNotNull(instance.provideRecoveryGuestUseCase(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
