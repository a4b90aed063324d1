/*
 * Builds PaymentManager objects from six dependencies: a BillingManager, a PendingReceiptRetrier,
 * a PurchaseHandler, a GameInfo, a ReceiptStore and a ConfigRepository of GameConfig. get() reads
 * each provider once and hands the results to newInstance, which calls the constructor with them
 * in that fixed order. ReceiptStore is also passed to BillingManager and PendingReceiptRetrier
 * through their own factories in this package. Whether PaymentManager sees the same store as those
 * two depends on how ReceiptStore is bound.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;

/**
 * Factory to provide a [PaymentManager] dependency.
 *
 */
public final class PaymentManagerFactory implements Factory<PaymentManager> {
  /**
   * Providers are kept instead of values, so nothing is resolved until get() is called.
   */
  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<PendingReceiptRetrier> pendingReceiptRetrierProvider;

  private final Provider<PurchaseHandler> purchaseHandlerProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<ReceiptStore> receiptStoreProvider;

  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

  public PaymentManagerFactory(Provider<BillingManager> billingManagerProvider,
      Provider<PendingReceiptRetrier> pendingReceiptRetrierProvider,
      Provider<PurchaseHandler> purchaseHandlerProvider, Provider<GameInfo> gameInfoProvider,
      Provider<ReceiptStore> receiptStoreProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    this.billingManagerProvider = billingManagerProvider;
    this.pendingReceiptRetrierProvider = pendingReceiptRetrierProvider;
    this.purchaseHandlerProvider = purchaseHandlerProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.receiptStoreProvider = receiptStoreProvider;
    this.gameConfigProvider = gameConfigProvider;
  }

  @Override
  public PaymentManager get() {
    // Providers are read left to right in constructor order, and a provider that throws stops
    // construction before the later providers are read.
    return newInstance(billingManagerProvider.get(), pendingReceiptRetrierProvider.get(),
        purchaseHandlerProvider.get(), gameInfoProvider.get(), receiptStoreProvider.get(), gameConfigProvider.get());
  }

  public static PaymentManagerFactory create(Provider<BillingManager> billingManagerProvider,
      Provider<PendingReceiptRetrier> pendingReceiptRetrierProvider,
      Provider<PurchaseHandler> purchaseHandlerProvider, Provider<GameInfo> gameInfoProvider,
      Provider<ReceiptStore> receiptStoreProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    return new PaymentManagerFactory(billingManagerProvider, pendingReceiptRetrierProvider,
        purchaseHandlerProvider, gameInfoProvider, receiptStoreProvider, gameConfigProvider);
  }

  /**
   * All six parameter types differ, so an argument list in the wrong order fails to compile.
   */
  public static PaymentManager newInstance(BillingManager billingManager,
      PendingReceiptRetrier pendingReceiptRetrier, PurchaseHandler purchaseHandler,
      GameInfo gameInfo, ReceiptStore receiptStore,
      ConfigRepository<GameConfig> gameConfig) {
    return new PaymentManager(billingManager, pendingReceiptRetrier, purchaseHandler, gameInfo, receiptStore,
        gameConfig);
  }
}
