package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.PaymentConfig;

/**
 * Supplies the payment config store from SdkConfigModule. It takes the same Context and ByteCipher
 * inputs as the game config store, and each get() calls the module method again unless a scope
 * wraps it.
 */
public final class PaymentConfigFactory implements Factory<ConfigRepository<PaymentConfig>> {
    private final SdkConfigModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ByteCipher> loaderProvider;

    public PaymentConfigFactory(SdkConfigModule module, Provider<Context> contextProvider,
            Provider<ByteCipher> loaderProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public ConfigRepository<PaymentConfig> get() {
        return providePaymentConfig(module, contextProvider.get(), loaderProvider.get());
    }

    public static PaymentConfigFactory create(SdkConfigModule module, Provider<Context> contextProvider,
            Provider<ByteCipher> loaderProvider) {
        return new PaymentConfigFactory(module, contextProvider, loaderProvider);
    }

    public static ConfigRepository<PaymentConfig> providePaymentConfig(SdkConfigModule module, Context context,
            ByteCipher loader) {
        // A null from the module fails fast with a NullPointerException and this message.
        return Preconditions.checkNotNull(module.providePaymentConfig(context, loader),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
