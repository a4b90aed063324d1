/*
 * Dagger factory that builds a new secure-account view model on each get from a user
 * ConfigRepository, a GameInfo and a SecureAccountUseCase2, each resolved from its provider at
 * that moment.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;

public final class SecureAccountViewModelFactory implements Factory<SecureAccountViewModel> {
    /**
     * Keyed by ConfigRepository<UserConfig>; a repository bound for another config type will not
     * match.
     */
    private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

    private final Provider<GameInfo> gameInfoProvider;

    /**
     * SecureAccountUseCase2 is the use case type expected here; no other variant satisfies this
     * key.
     */
    private final Provider<SecureAccountUseCase2> secureAccountUseCaseProvider;

    public SecureAccountViewModelFactory(Provider<ConfigRepository<UserConfig>> userConfigProvider,
                     Provider<GameInfo> gameInfoProvider, Provider<SecureAccountUseCase2> secureAccountUseCaseProvider) {
        this.userConfigProvider = userConfigProvider;
        this.gameInfoProvider = gameInfoProvider;
        this.secureAccountUseCaseProvider = secureAccountUseCaseProvider;
    }

    @Override
    public SecureAccountViewModel get() {
        // Provider order matches the constructor: user config, then game info, then use case.
        return newInstance(userConfigProvider.get(), gameInfoProvider.get(), secureAccountUseCaseProvider.get());
    }

    public static SecureAccountViewModelFactory create(
            Provider<ConfigRepository<UserConfig>> userConfigProvider,
            Provider<GameInfo> gameInfoProvider, Provider<SecureAccountUseCase2> secureAccountUseCaseProvider) {
        return new SecureAccountViewModelFactory(userConfigProvider, gameInfoProvider, secureAccountUseCaseProvider);
    }

    public static SecureAccountViewModel newInstance(ConfigRepository<UserConfig> userConfig,
                                               GameInfo gameInfo, SecureAccountUseCase2 secureAccountUseCase) {
        // Builds directly without providers; callers must pass the three arguments in this order.
        return new SecureAccountViewModel(userConfig, gameInfo, secureAccountUseCase);
    }
}
