/*
 * Builds a PendingReceiptRetrier by passing a ReceiptStore directly to its constructor.
 * ProvidePendingReceiptRetrierFactory yields the same type through PaymentModule instead, and the
 * bindings decide which of the two a graph uses.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingReceiptRetrierFactory implements Factory<PendingReceiptRetrier> {
  private final Provider<ReceiptStore> receiptStoreProvider;

  public PendingReceiptRetrierFactory(Provider<ReceiptStore> receiptStoreProvider) {
    this.receiptStoreProvider = receiptStoreProvider;
  }

  @Override
  public PendingReceiptRetrier get() {
    return newInstance(receiptStoreProvider.get());
  }

  public static PendingReceiptRetrierFactory create(Provider<ReceiptStore> receiptStoreProvider) {
    return new PendingReceiptRetrierFactory(receiptStoreProvider);
  }

  public static PendingReceiptRetrier newInstance(ReceiptStore receiptStore) {
    return new PendingReceiptRetrier(receiptStore);
  }
}
