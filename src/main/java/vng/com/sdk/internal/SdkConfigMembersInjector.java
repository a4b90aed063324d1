package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.PaymentConfig;
import vng.com.sdk.internal.core.data.models.TrackingConfig;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.data.models.ZaloConfig;
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;

/**
 * Dagger field injector for DataStoreMigrator. It fills in five encrypted config serializers and
 * the log database. Each field is assigned directly, so the fields must not become private.
 */
public final class SdkConfigMembersInjector implements MembersInjector<DataStoreMigrator> {
    private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;
    private final Provider<SDKLogDatabase> logDatabaseProvider;
    private final Provider<EncryptedDataStoreSerializer<PaymentConfig>> paymentConfigProvider;
    private final Provider<EncryptedDataStoreSerializer<TrackingConfig>> trackingConfigProvider;
    private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;
    private final Provider<EncryptedDataStoreSerializer<ZaloConfig>> zaloConfigProvider;

    /**
     * Parameters come in the order user, game, Zalo, tracking, payment, log database. This differs
     * from the field order, and create must pass them in this same order.
     */
    public SdkConfigMembersInjector(Provider<EncryptedDataStoreSerializer<UserConfig>> provider, Provider<EncryptedDataStoreSerializer<GameConfig>> provider2, Provider<EncryptedDataStoreSerializer<ZaloConfig>> provider3, Provider<EncryptedDataStoreSerializer<TrackingConfig>> provider4, Provider<EncryptedDataStoreSerializer<PaymentConfig>> provider5, Provider<SDKLogDatabase> provider6) {
        this.userConfigProvider = provider;
        this.gameConfigProvider = provider2;
        this.zaloConfigProvider = provider3;
        this.trackingConfigProvider = provider4;
        this.paymentConfigProvider = provider5;
        this.logDatabaseProvider = provider6;
    }

    public static MembersInjector<DataStoreMigrator> create(Provider<EncryptedDataStoreSerializer<UserConfig>> provider, Provider<EncryptedDataStoreSerializer<GameConfig>> provider2, Provider<EncryptedDataStoreSerializer<ZaloConfig>> provider3, Provider<EncryptedDataStoreSerializer<TrackingConfig>> provider4, Provider<EncryptedDataStoreSerializer<PaymentConfig>> provider5, Provider<SDKLogDatabase> provider6) {
        return new SdkConfigMembersInjector(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * These static setters let other generated code set one field at a time without holding a
     * provider.
     */
    public static void injectGameConfig(DataStoreMigrator dataStoreMigrator, EncryptedDataStoreSerializer<GameConfig> encryptedDataStoreSerializer) {
        dataStoreMigrator.gameConfig = encryptedDataStoreSerializer;
    }

    public static void injectTrackingConfig(DataStoreMigrator dataStoreMigrator, EncryptedDataStoreSerializer<TrackingConfig> encryptedDataStoreSerializer) {
        dataStoreMigrator.trackingConfig = encryptedDataStoreSerializer;
    }

    public static void injectUserConfig(DataStoreMigrator dataStoreMigrator, EncryptedDataStoreSerializer<UserConfig> encryptedDataStoreSerializer) {
        dataStoreMigrator.userConfig = encryptedDataStoreSerializer;
    }

    public static void injectZaloConfig(DataStoreMigrator dataStoreMigrator, EncryptedDataStoreSerializer<ZaloConfig> encryptedDataStoreSerializer) {
        dataStoreMigrator.zaloConfig = encryptedDataStoreSerializer;
    }

    /**
     * Overwrites all six fields on every call, even if they were set before.
     */
    @Override
    public void injectMembers(DataStoreMigrator dataStoreMigrator) {
        // Each provider is asked once per injection. Whether the same instance comes back depends
        // on how that binding is scoped.
        injectUserConfig(dataStoreMigrator, this.userConfigProvider.get());
        injectGameConfig(dataStoreMigrator, this.gameConfigProvider.get());
        injectZaloConfig(dataStoreMigrator, this.zaloConfigProvider.get());
        injectTrackingConfig(dataStoreMigrator, this.trackingConfigProvider.get());
        injectPaymentConfig(dataStoreMigrator, this.paymentConfigProvider.get());
        injectLogDatabase(dataStoreMigrator, this.logDatabaseProvider.get());
    }

    public static void injectPaymentConfig(DataStoreMigrator dataStoreMigrator, EncryptedDataStoreSerializer<PaymentConfig> encryptedDataStoreSerializer) {
        dataStoreMigrator.paymentConfig = encryptedDataStoreSerializer;
    }

    public static void injectLogDatabase(DataStoreMigrator dataStoreMigrator, SDKLogDatabase sDKLogDatabase) {
        dataStoreMigrator.logDatabase = sDKLogDatabase;
    }
}
