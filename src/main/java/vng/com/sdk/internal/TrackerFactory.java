/*
 * Builds a PassLogTracker from a GameInfo, a BaseTrackingUseCase and a TrackingConfig
 * ConfigRepository, each read from its own provider whenever get is called.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.TrackingConfig;

public final class TrackerFactory implements Factory<PassLogTracker> {

    private final Provider<GameInfo> gameInfoProvider;

    /**
     * Supplies the BaseTrackingUseCase passed as the second constructor argument.
     */
    private final Provider<BaseTrackingUseCase> trackingUseCaseProvider;

    /**
     * Supplies the TrackingConfig ConfigRepository passed as the third constructor argument.
     */
    private final Provider<ConfigRepository<TrackingConfig>> trackingConfigProvider;

    public TrackerFactory(
            Provider<GameInfo> gameInfoProvider,
            Provider<BaseTrackingUseCase> trackingUseCaseProvider,
            Provider<ConfigRepository<TrackingConfig>> trackingConfigProvider) {
        this.gameInfoProvider = gameInfoProvider;
        this.trackingUseCaseProvider = trackingUseCaseProvider;
        this.trackingConfigProvider = trackingConfigProvider;
    }

    @Override
    public PassLogTracker get() {
        // Every get constructs a new PassLogTracker; this factory keeps no instance.
        return newInstance(
                gameInfoProvider.get(),
                trackingUseCaseProvider.get(),
                trackingConfigProvider.get());
    }

    /**
     * Stores the providers only; nothing is fetched until get.
     */
    public static TrackerFactory create(
            Provider<GameInfo> gameInfoProvider,
            Provider<BaseTrackingUseCase> trackingUseCaseProvider,
            Provider<ConfigRepository<TrackingConfig>> trackingConfigProvider) {
        return new TrackerFactory(
                gameInfoProvider,
                trackingUseCaseProvider,
                trackingConfigProvider);
    }

    /**
     * Being static, it lets code that already holds the three values build a tracker without the
     * factory. The argument order follows the PassLogTracker constructor.
     */
    public static PassLogTracker newInstance(
            GameInfo gameInfo,
            BaseTrackingUseCase trackingHelper,
            ConfigRepository<TrackingConfig> trackingConfigHelper) {
        return new PassLogTracker(gameInfo, trackingHelper, trackingConfigHelper);
    }
}
