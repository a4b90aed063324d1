/*
 * Sets three fields of a LoginFlowController: logFlowRUID, iPlatform and userConfig.
 * ProfileMembersInjector, SdkDataSourceFactory and ZaloMembersInjector also call these static
 * setters with their own subclasses, so a change to a setter affects all of them. injectMembers
 * calls the three setters with values freshly read from the providers.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;

public final class SdkMembersInjector implements MembersInjector<LoginFlowController> {

    private final Provider<LogFlowRuid> dataSourceProvider;
    private final Provider<UserRepository> networkProvider;
    private final Provider<ConfigRepository<UserConfig>> userConfigProvider;

    public SdkMembersInjector(Provider<LogFlowRuid> provider, Provider<UserRepository> provider2, Provider<ConfigRepository<UserConfig>> provider3) {
        dataSourceProvider = provider;
        networkProvider = provider2;
        userConfigProvider = provider3;
    }

    public static MembersInjector<LoginFlowController> create(Provider<LogFlowRuid> provider, Provider<UserRepository> provider2, Provider<ConfigRepository<UserConfig>> provider3) {
        return new SdkMembersInjector(provider, provider2, provider3);
    }

    public static void injectDataSource(LoginFlowController loginFlowController, LogFlowRuid logFlowRuid) {
        loginFlowController.logFlowRUID = logFlowRuid;
    }

    /**
     * The UserRepository is stored in the field iPlatform.
     */
    public static void injectNetwork(LoginFlowController loginFlowController, UserRepository userRepository) {
        loginFlowController.iPlatform = userRepository;
    }

    public static void injectUserConfig(LoginFlowController loginFlowController, ConfigRepository<UserConfig> encryptedDataStoreSerializer) {
        loginFlowController.userConfig = encryptedDataStoreSerializer;
    }

    @Override
    public void injectMembers(LoginFlowController loginFlowController) {
        // The order is data source, network, then user config; each setter is one field write.
        injectDataSource(loginFlowController, dataSourceProvider.get());
        injectNetwork(loginFlowController, networkProvider.get());
        injectUserConfig(loginFlowController, userConfigProvider.get());
    }
}
