/*
 * Dagger module that supplies singleton encrypted stores for five config models, plus the SDK log
 * database. Each config provider builds a subclass of EncryptedDataStoreSerializer from the
 * application context and the injected ByteCipher. Each subclass only names its model class, a
 * default instance and its own file name. The database provider takes its name from the String
 * provider in this module, linked through LogNameQualifier.
 */
package vng.com.sdk.internal

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.PaymentConfig
import vng.com.sdk.internal.core.data.models.TrackingConfig
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.data.models.ZaloConfig
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase

@Module
class SdkConfigModule {

    /**
     * The binding is to EncryptedDataStoreSerializer<GameConfig>, so consumers ask for the base
     * type and receive a GameConfigStore, shared as one instance within the singleton scope.
     */
    @Provides
    @Singleton
    fun provideGameConfig(@ApplicationContextQualifier context: Context,crypto: ByteCipher): EncryptedDataStoreSerializer<GameConfig> {
        return GameConfigStore(context, crypto)
    }

    @Provides
    @Singleton
    fun providePaymentConfig(
        @ApplicationContextQualifier context: Context,
        crypto: ByteCipher
    ): EncryptedDataStoreSerializer<PaymentConfig> {
        return PaymentConfigStore(context, crypto)
    }

    @Provides
    @Singleton
    fun provideTrackingConfig(@ApplicationContextQualifier context: Context,crypto: ByteCipher): EncryptedDataStoreSerializer<TrackingConfig> {
        return TrackingConfigStore(context, crypto)
    }

    @Provides
    @Singleton
    fun provideUserConfig(@ApplicationContextQualifier context: Context,crypto: ByteCipher): EncryptedDataStoreSerializer<UserConfig> {
        return UserConfigStore(context, crypto)
    }

    @Provides
    @Singleton
    fun provideZaloConfig(
        @ApplicationContextQualifier context: Context,
        crypto: ByteCipher
    ): EncryptedDataStoreSerializer<ZaloConfig> {
        return ZaloConfigStore(context, crypto)
    }

    /**
     * The qualifier keeps this plain String separate from any other String binding in the graph,
     * and provideSdkLogDatabase requests it by the same qualifier.
     */
    @Provides
    @Singleton
    @LogNameQualifier
    fun provideLogName(): String {
        return "sdk_logs"
    }

    @Provides
    @Singleton
    fun provideSdkLogDatabase(
        @ApplicationContextQualifier context: Context,
        @LogNameQualifier logName: String
    ): SDKLogDatabase {
        // The name comes from provideLogName and is passed to getDatabase along with the
        // application context.
        return SDKLogDatabase.getDatabase(context, logName)
    }




    /**
     * GameConfig is kept in sdkConfig.pb, a file name that does not follow the model's name.
     */
    internal class GameConfigStore(context: Context, crypto: ByteCipher) : EncryptedDataStoreSerializer<GameConfig>(context, crypto) {
        private val defaultGameConfig: GameConfig
        override val valueClass: Class<GameConfig>
            get() = GameConfig::class.java
        override val defaultValue: GameConfig
            get() = defaultGameConfig
        override val fileName: String
            get() = "sdkConfig.pb"

        /**
         * The default is built once per store, and every defaultValue read returns that same
         * instance rather than a new one.
         */
        init {
            defaultGameConfig = GameConfig()
        }
    }

    /**
     * This store follows the same pattern for PaymentConfig, kept in paymentConfig.pb.
     */
    internal class PaymentConfigStore(context: Context, crypto: ByteCipher) :
        EncryptedDataStoreSerializer<PaymentConfig>(context, crypto) {
        private val defaultPaymentConfig: PaymentConfig
        override val valueClass: Class<PaymentConfig>
            get() = PaymentConfig::class.java
        override val defaultValue: PaymentConfig
            get() = defaultPaymentConfig
        override val fileName: String
            get() = "paymentConfig.pb"

        init {
            defaultPaymentConfig = PaymentConfig()
        }
    }

    internal class TrackingConfigStore(context: Context,crypto: ByteCipher) : EncryptedDataStoreSerializer<TrackingConfig>(context, crypto) {
        private val defaultTrackingConfig: TrackingConfig
        override val valueClass: Class<TrackingConfig>
            get() = TrackingConfig::class.java
        override val defaultValue: TrackingConfig
            get() = defaultTrackingConfig
        override val fileName: String
            get() = "trackingConfig.pb"

        init {
            defaultTrackingConfig = TrackingConfig()
        }
    }

    /**
     * UserConfig is kept in userInfo.pb rather than a file named after the model.
     */
    internal class UserConfigStore(context: Context, crypto: ByteCipher) :
        EncryptedDataStoreSerializer<UserConfig>(context, crypto) {
        private val defaultUserConfig: UserConfig
        override val valueClass: Class<UserConfig>
            get() = UserConfig::class.java
        override val defaultValue: UserConfig
            get() = defaultUserConfig
        override val fileName: String
            get() = "userInfo.pb"

        init {
            defaultUserConfig = UserConfig()
        }
    }
    internal class ZaloConfigStore(context: Context,crypto: ByteCipher) : EncryptedDataStoreSerializer<ZaloConfig>(context, crypto) {
        private val defaultZaloConfig: ZaloConfig
        override val valueClass: Class<ZaloConfig>
            get() = ZaloConfig::class.java
        override val defaultValue: ZaloConfig
            get() = defaultZaloConfig
        override val fileName: String
            get() = "zaloConfig.pb"

        init {
            defaultZaloConfig = ZaloConfig()
        }
    }

}
