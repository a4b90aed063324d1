/*
 * Obtains a BillingManager from PaymentModule.provideBillingManager, passing the ReceiptStore read
 * from its provider on each get(). The module object itself is held directly.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideBillingManagerFactory implements Factory<BillingManager> {
  private final PaymentModule module;

  private final Provider<ReceiptStore> receiptStoreProvider;

  public ProvideBillingManagerFactory(PaymentModule module, Provider<ReceiptStore> receiptStoreProvider) {
    this.module = module;
    this.receiptStoreProvider = receiptStoreProvider;
  }

  @Override
  public BillingManager get() {
    return provideBillingManager(module, receiptStoreProvider.get());
  }

  public static ProvideBillingManagerFactory create(PaymentModule module,
      Provider<ReceiptStore> receiptStoreProvider) {
    return new ProvideBillingManagerFactory(module, receiptStoreProvider);
  }

  public static BillingManager provideBillingManager(PaymentModule instance, ReceiptStore receiptStore) {
    // A null from the module is not passed on: checkNotNull throws a NullPointerException carrying
    // this message, so this path never hands a null BillingManager to its caller.
    return Preconditions.checkNotNull(instance.provideBillingManager(receiptStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
