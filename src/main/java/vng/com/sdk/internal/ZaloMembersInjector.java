/*
 * Fills four fields of a ZaloActivity. The three LoginFlowController fields are set through
 * SdkMembersInjector's shared setters, which accept the ZaloActivity as a LoginFlowController. The
 * ZaloConfig repository is then set through this class's own setter. Every injectMembers call
 * reads each provider again.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.data.models.ZaloConfig;

public final class ZaloMembersInjector implements MembersInjector<ZaloActivity> {

    private final Provider<LogFlowRuid> dataSourceProvider;
    private final Provider<UserRepository> networkProvider;
    private final Provider<ConfigRepository<UserConfig>> userConfigProvider;
    private final Provider<ConfigRepository<ZaloConfig>> zaloConfigProvider;

    public ZaloMembersInjector(Provider<LogFlowRuid> provider, Provider<UserRepository> provider2, Provider<ConfigRepository<UserConfig>> provider3, Provider<ConfigRepository<ZaloConfig>> provider4) {
        dataSourceProvider = provider;
        networkProvider = provider2;
        userConfigProvider = provider3;
        zaloConfigProvider = provider4;
    }

    /**
     * Providers come in constructor order: LogFlowRuid, UserRepository, the UserConfig repository,
     * then the ZaloConfig repository; the last two differ only by type parameter.
     */
    public static MembersInjector<ZaloActivity> create(Provider<LogFlowRuid> provider, Provider<UserRepository> provider2, Provider<ConfigRepository<UserConfig>> provider3, Provider<ConfigRepository<ZaloConfig>> provider4) {
        return new ZaloMembersInjector(provider, provider2, provider3, provider4);
    }

    public static void injectZaloConfig(ZaloActivity zaloActivity, ConfigRepository<ZaloConfig> encryptedDataStoreSerializer) {
        zaloActivity.zaloConfig = encryptedDataStoreSerializer;
    }

    @Override
    public void injectMembers(ZaloActivity zaloActivity) {
        SdkMembersInjector.injectDataSource(zaloActivity, dataSourceProvider.get());
        SdkMembersInjector.injectNetwork(zaloActivity, networkProvider.get());
        SdkMembersInjector.injectUserConfig(zaloActivity, userConfigProvider.get());
        // The ZaloConfig repository is set last, after the three shared fields.
        injectZaloConfig(zaloActivity, zaloConfigProvider.get());
    }
}
