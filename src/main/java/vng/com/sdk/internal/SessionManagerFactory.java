/*
 * Creates a ZingIdViewModel by calling its six-argument constructor with values read from six
 * providers. These supply a GameInfo, a CreateUserFromSocialUseCase, a
 * ZingIDForgotPasswordUseCase, a LoginSuccessTracker, a UserConfig ConfigRepository and a
 * LogFlowRuid. The get method reads every provider on each call and forwards the values to the
 * static newInstance, so each get builds a new view model.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;

/**
 * This {@code class} implements {@link Factory} to provide instances
 * of {@link ZingIdViewModel}.
 */
public final class SessionManagerFactory implements Factory<ZingIdViewModel> {

    private final Provider<GameInfo> gameInfoProvider;

    /**
     * Supplies the CreateUserFromSocialUseCase passed as the second constructor argument.
     */
    private final Provider<CreateUserFromSocialUseCase> storageProvider;

    /**
     * Supplies the ZingIDForgotPasswordUseCase passed as the third constructor argument.
     */
    private final Provider<ZingIDForgotPasswordUseCase> cacheProvider;

    /**
     * Supplies the LoginSuccessTracker passed as the fourth constructor argument.
     */
    private final Provider<LoginSuccessTracker> networkProvider;

    /**
     * Supplies the UserConfig ConfigRepository passed as the fifth constructor argument.
     */
    private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

    /**
     * Supplies the LogFlowRuid passed as the last constructor argument.
     */
    private final Provider<LogFlowRuid> deviceProvider;

    public SessionManagerFactory(
            Provider<GameInfo> gameInfoProvider,
            Provider<CreateUserFromSocialUseCase> storageProvider,
            Provider<ZingIDForgotPasswordUseCase> cacheProvider,
            Provider<LoginSuccessTracker> networkProvider,
            Provider<ConfigRepository<UserConfig>> userConfigProvider,
            Provider<LogFlowRuid> deviceProvider) {
        this.gameInfoProvider = gameInfoProvider;
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.userConfigProvider = userConfigProvider;
        this.deviceProvider = deviceProvider;
    }

    @Override
    public ZingIdViewModel get() {
        // The providers are read in constructor-argument order. All six parameter types differ, so
        // swapping two values would not type-check.
        return newInstance(
                gameInfoProvider.get(),
                storageProvider.get(),
                cacheProvider.get(),
                networkProvider.get(),
                userConfigProvider.get(),
                deviceProvider.get());
    }

    /**
     * Only wraps the six providers; none of them is read until get runs.
     */
    public static SessionManagerFactory create(
            Provider<GameInfo> gameInfoProvider,
            Provider<CreateUserFromSocialUseCase> storageProvider,
            Provider<ZingIDForgotPasswordUseCase> cacheProvider,
            Provider<LoginSuccessTracker> networkProvider,
            Provider<ConfigRepository<UserConfig>> userConfigProvider,
            Provider<LogFlowRuid> deviceProvider) {
        return new SessionManagerFactory(
                gameInfoProvider,
                storageProvider,
                cacheProvider,
                networkProvider,
                userConfigProvider,
                deviceProvider);
    }

    /**
     * Builds the view model directly from ready values, so callers that already hold all six
     * dependencies need no providers.
     */
    public static ZingIdViewModel newInstance(
            GameInfo gameInfo,
            CreateUserFromSocialUseCase storage,
            ZingIDForgotPasswordUseCase cache,
            LoginSuccessTracker network,
            ConfigRepository<UserConfig> userConfig,
            LogFlowRuid device) {
        return new ZingIdViewModel(gameInfo, storage, cache, network, userConfig, device);
    }
}
