package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;
import vng.com.sdk.internal.core.helper.PrefStore;

/**
 * Provides BaseTrackingUseCase through ServiceModule.provideTrackingUseCase. This factory caches
 * nothing.
 */
public final class SdkServiceFactory implements Factory<BaseTrackingUseCase> {

    private final Provider<GameInfo> gameInfoProvider;
    private final Provider<PrefStore> helperProvider;
    private final Provider<SDKLogDatabase> logDatabaseProvider;
    private final Provider<PassLogUseCase> passLogUseCaseProvider;
    private final ServiceModule serviceModule;

    /**
     * Parameters come as game info, log use case, log database and prefs, which is the order
     * provideService hands to the module.
     */
    public SdkServiceFactory(ServiceModule serviceModule, Provider<GameInfo> provider, Provider<PassLogUseCase> provider2, Provider<SDKLogDatabase> provider3, Provider<PrefStore> provider4) {
        this.serviceModule = serviceModule;
        this.gameInfoProvider = provider;
        this.passLogUseCaseProvider = provider2;
        this.logDatabaseProvider = provider3;
        this.helperProvider = provider4;
    }

    public static SdkServiceFactory create(ServiceModule serviceModule, Provider<GameInfo> provider, Provider<PassLogUseCase> provider2, Provider<SDKLogDatabase> provider3, Provider<PrefStore> provider4) {
        return new SdkServiceFactory(serviceModule, provider, provider2, provider3, provider4);
    }

    public static BaseTrackingUseCase provideService(ServiceModule serviceModule, GameInfo gameInfo, PassLogUseCase passLogUseCase, SDKLogDatabase sDKLogDatabase, PrefStore prefStore) {
        // A null from the module throws NullPointerException with this message, instead of being
        // injected.
        return Preconditions.checkNotNull(serviceModule.providePassLogUseCase(gameInfo, passLogUseCase, sDKLogDatabase, prefStore), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BaseTrackingUseCase get() {
        // Every call gets all four dependencies and asks the module again.
        return provideService(serviceModule, gameInfoProvider.get(), passLogUseCaseProvider.get(), logDatabaseProvider.get(), helperProvider.get());
    }
}
