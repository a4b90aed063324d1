/*
 * Sets six fields on an existing DataStoreMigrator: the config repositories for UserConfig,
 * GameConfig, ZaloConfig, TrackingConfig and PaymentConfig, plus the SDK log database.
 * injectMembers reads each provider once per call and hands the value to the matching static
 * setter. Each setter writes a single field and can also be called on its own.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.PaymentConfig;
import vng.com.sdk.internal.core.data.models.TrackingConfig;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.data.models.ZaloConfig;
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;

public final class SdkConfigMembersInjector implements MembersInjector<DataStoreMigrator> {
    /**
     * The fields are declared alphabetically, but the constructor takes them in another order, so
     * only the constructor's order is the one create needs.
     */
    private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;
    private final Provider<SDKLogDatabase> logDatabaseProvider;
    private final Provider<ConfigRepository<PaymentConfig>> paymentConfigProvider;
    private final Provider<ConfigRepository<TrackingConfig>> trackingConfigProvider;
    private final Provider<ConfigRepository<UserConfig>> userConfigProvider;
    private final Provider<ConfigRepository<ZaloConfig>> zaloConfigProvider;

    /**
     * Argument order is user, game, ZaloConfig, tracking and payment config, then the log
     * database. Swapping two config providers fails type checking, since each ConfigRepository
     * carries a different model type.
     */
    public SdkConfigMembersInjector(Provider<ConfigRepository<UserConfig>> provider, Provider<ConfigRepository<GameConfig>> provider2, Provider<ConfigRepository<ZaloConfig>> provider3, Provider<ConfigRepository<TrackingConfig>> provider4, Provider<ConfigRepository<PaymentConfig>> provider5, Provider<SDKLogDatabase> provider6) {
        this.userConfigProvider = provider;
        this.gameConfigProvider = provider2;
        this.zaloConfigProvider = provider3;
        this.trackingConfigProvider = provider4;
        this.paymentConfigProvider = provider5;
        this.logDatabaseProvider = provider6;
    }

    public static MembersInjector<DataStoreMigrator> create(Provider<ConfigRepository<UserConfig>> provider, Provider<ConfigRepository<GameConfig>> provider2, Provider<ConfigRepository<ZaloConfig>> provider3, Provider<ConfigRepository<TrackingConfig>> provider4, Provider<ConfigRepository<PaymentConfig>> provider5, Provider<SDKLogDatabase> provider6) {
        return new SdkConfigMembersInjector(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * The game config repository is stored in the field named sdkConfig, so code that reads the
     * migrator's game config has to use sdkConfig.
     */
    public static void injectGameConfig(DataStoreMigrator dataStoreMigrator, ConfigRepository<GameConfig> encryptedDataStoreSerializer) {
        dataStoreMigrator.sdkConfig = encryptedDataStoreSerializer;
    }

    public static void injectTrackingConfig(DataStoreMigrator dataStoreMigrator, ConfigRepository<TrackingConfig> encryptedDataStoreSerializer) {
        dataStoreMigrator.trackingConfig = encryptedDataStoreSerializer;
    }

    public static void injectUserConfig(DataStoreMigrator dataStoreMigrator, ConfigRepository<UserConfig> encryptedDataStoreSerializer) {
        dataStoreMigrator.userConfig = encryptedDataStoreSerializer;
    }

    public static void injectZaloConfig(DataStoreMigrator dataStoreMigrator, ConfigRepository<ZaloConfig> encryptedDataStoreSerializer) {
        dataStoreMigrator.zaloConfig = encryptedDataStoreSerializer;
    }

    @Override
    public void injectMembers(DataStoreMigrator dataStoreMigrator) {
        // Injection follows the constructor's order: user, game, ZaloConfig, tracking, payment,
        // log database. Each setter is a plain field write, so the order matters only if some
        // provider's get has side effects.
        injectUserConfig(dataStoreMigrator, this.userConfigProvider.get());
        injectGameConfig(dataStoreMigrator, this.gameConfigProvider.get());
        injectZaloConfig(dataStoreMigrator, this.zaloConfigProvider.get());
        injectTrackingConfig(dataStoreMigrator, this.trackingConfigProvider.get());
        injectPaymentConfig(dataStoreMigrator, this.paymentConfigProvider.get());
        injectLogDatabase(dataStoreMigrator, this.logDatabaseProvider.get());
    }

    public static void injectPaymentConfig(DataStoreMigrator dataStoreMigrator, ConfigRepository<PaymentConfig> encryptedDataStoreSerializer) {
        dataStoreMigrator.paymentConfig = encryptedDataStoreSerializer;
    }

    public static void injectLogDatabase(DataStoreMigrator dataStoreMigrator, SDKLogDatabase sDKLogDatabase) {
        dataStoreMigrator.sdkLogDatabase = sDKLogDatabase;
    }
}
