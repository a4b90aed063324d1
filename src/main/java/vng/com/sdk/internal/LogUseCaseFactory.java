/*
 * Dagger factory for LogUseCase. get delegates each call to ApiModule.provideLogUseCase through
 * the static helper, without caching.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogUseCaseFactory implements Factory<LogUseCase> {
    private final ApiModule apiModule;

    public LogUseCaseFactory(ApiModule apiModule) {
        this.apiModule = apiModule;
    }

    @Override
    public LogUseCase get() {
        return provideLogUseCase(this.apiModule);
    }

    public static LogUseCaseFactory create(ApiModule apiModule) {
        return new LogUseCaseFactory(apiModule);
    }

    public static LogUseCase provideLogUseCase(ApiModule instance) {
        // checkNotNull turns a null module result into a NullPointerException carrying this
        // message, because the binding is non-@Nullable.
        return Preconditions.checkNotNull(instance.provideLogUseCase(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
