/*
 * Dagger factory that builds a new ReceiptStore on each get, passing it the payment
 * ConfigRepository taken from the provider at that moment.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.PaymentConfig;

public final class ReceiptStoreFactory implements Factory<ReceiptStore> {
    /**
     * Dagger keys include the generic type, so a ConfigRepository bound for another config type
     * would not satisfy this provider.
     */
    private final Provider<ConfigRepository<PaymentConfig>> paymentConfigProvider;

    public ReceiptStoreFactory(
            Provider<ConfigRepository<PaymentConfig>> paymentConfigProvider) {
        this.paymentConfigProvider = paymentConfigProvider;
    }

    @Override
    public ReceiptStore get() {
        return newInstance(paymentConfigProvider.get());
    }

    public static ReceiptStoreFactory create(
            Provider<ConfigRepository<PaymentConfig>> paymentConfigProvider) {
        return new ReceiptStoreFactory(paymentConfigProvider);
    }

    public static ReceiptStore newInstance(ConfigRepository<PaymentConfig> paymentConfig) {
        return new ReceiptStore(paymentConfig);
    }
}
