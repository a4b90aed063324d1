/*
 * Obtains a PendingReceiptRetrier from PaymentModule.providePendingReceiptRetrier with a
 * ReceiptStore. PendingReceiptRetrierFactory, by contrast, calls the constructor itself. The
 * ReceiptStore provider is read once per get().
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePendingReceiptRetrierFactory implements Factory<PendingReceiptRetrier> {
  private final PaymentModule module;

  private final Provider<ReceiptStore> receiptStoreProvider;

  public ProvidePendingReceiptRetrierFactory(PaymentModule module, Provider<ReceiptStore> receiptStoreProvider) {
    this.module = module;
    this.receiptStoreProvider = receiptStoreProvider;
  }

  @Override
  public PendingReceiptRetrier get() {
    return providePendingReceiptRetrier(module, receiptStoreProvider.get());
  }

  public static ProvidePendingReceiptRetrierFactory create(PaymentModule module,
      Provider<ReceiptStore> receiptStoreProvider) {
    return new ProvidePendingReceiptRetrierFactory(module, receiptStoreProvider);
  }

  public static PendingReceiptRetrier providePendingReceiptRetrier(PaymentModule instance, ReceiptStore receiptStore) {
    // checkNotNull turns a null from the module into a NullPointerException with this message, so
    // callers of get() receive either a retrier or an exception.
    return Preconditions.checkNotNull(instance.providePendingReceiptRetrier(receiptStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
