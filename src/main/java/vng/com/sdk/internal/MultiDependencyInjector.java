/*
 * Members injector for PurchaseUseCases that fills three executor fields: receipt verification,
 * order creation and reward registration. create stores one provider per field, and injectMembers
 * reads each provider once and passes its result to that field's static setter.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiDependencyInjector implements MembersInjector<PurchaseUseCases> {
  private final Provider<VerifyReceiptRequestBase> verifyReceiptProvider;

  private final Provider<CreateOrderApi> createOrderProvider;

  private final Provider<RewardRegistrationApi> rewardRegistrationProvider;

  public MultiDependencyInjector(Provider<VerifyReceiptRequestBase> verifyReceiptProvider,
      Provider<CreateOrderApi> createOrderProvider, Provider<RewardRegistrationApi> rewardRegistrationProvider) {
    this.verifyReceiptProvider = verifyReceiptProvider;
    this.createOrderProvider = createOrderProvider;
    this.rewardRegistrationProvider = rewardRegistrationProvider;
  }

  public static MembersInjector<PurchaseUseCases> create(Provider<VerifyReceiptRequestBase> verifyReceiptProvider,
      Provider<CreateOrderApi> createOrderProvider, Provider<RewardRegistrationApi> rewardRegistrationProvider) {
    return new MultiDependencyInjector(verifyReceiptProvider, createOrderProvider, rewardRegistrationProvider);
  }

  @Override
  public void injectMembers(PurchaseUseCases instance) {
    // The order is receipt, then order, then reward. If a provider throws, the fields after it
    // stay unset while the earlier ones keep their new values.
    injectVerifyReceiptInfoExecutor(instance, verifyReceiptProvider.get());
    injectCreateOrderExecutor(instance, createOrderProvider.get());
    injectRewardRegistrationExecutor(instance, rewardRegistrationProvider.get());
  }

  /**
   * This setter and the two below assign the fields directly with no null check. They can be
   * called without an injector instance, so the fields must be reachable from this package.
   */
  public static void injectVerifyReceiptInfoExecutor(PurchaseUseCases instance,
      VerifyReceiptRequestBase verifyReceiptInfoExecutor) {
    instance.verifyReceiptInfoExecutor = verifyReceiptInfoExecutor;
  }

  public static void injectCreateOrderExecutor(PurchaseUseCases instance,
      CreateOrderApi createOrderExecutor) {
    instance.createOrderExecutor = createOrderExecutor;
  }

  public static void injectRewardRegistrationExecutor(PurchaseUseCases instance,
      RewardRegistrationApi rewardRegistrationExecutor) {
    instance.rewardRegistrationExecutor = rewardRegistrationExecutor;
  }
}
