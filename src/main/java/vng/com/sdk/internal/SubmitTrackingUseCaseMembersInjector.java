/*
 * Gives an existing SubmitTrackingUseCase its SubmitTrackingApi. injectMembers reads the provider
 * once per call, and injectSubmitTrackingExecutor stores the value in the instance. The static
 * method can also be called directly with a value already in hand.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubmitTrackingUseCaseMembersInjector implements MembersInjector<SubmitTrackingUseCase> {
  private final Provider<SubmitTrackingApi> submitTrackingApiProvider;

  public SubmitTrackingUseCaseMembersInjector(Provider<SubmitTrackingApi> submitTrackingApiProvider) {
    this.submitTrackingApiProvider = submitTrackingApiProvider;
  }

  public static MembersInjector<SubmitTrackingUseCase> create(
      Provider<SubmitTrackingApi> submitTrackingApiProvider) {
    return new SubmitTrackingUseCaseMembersInjector(submitTrackingApiProvider);
  }

  @Override
  public void injectMembers(SubmitTrackingUseCase instance) {
    injectSubmitTrackingExecutor(instance, submitTrackingApiProvider.get());
  }

  public static void injectSubmitTrackingExecutor(SubmitTrackingUseCase instance,
      SubmitTrackingApi submitTrackingExecutor) {
    // This is a direct field write, so submitTrackingExecutor must stay visible to this package.
    instance.submitTrackingExecutor = submitTrackingExecutor;
  }
}
