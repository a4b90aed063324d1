/*
 * Supplies AppInboxViewModel objects to Dagger. get() takes one AppInboxActivity and one
 * ApolloMessageCountUseCase2 from its providers and passes them, in that order, to the view
 * model's constructor. create and newInstance let other code build the factory or the view model
 * without going through get().
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInboxViewModelFactory implements Factory<AppInboxViewModel> {
  private final Provider<AppInboxActivity> appInboxActivityProvider;

  private final Provider<ApolloMessageCountUseCase2> apolloMessageCountUseCase2Provider;

  public AppInboxViewModelFactory(Provider<AppInboxActivity> appInboxActivityProvider,
      Provider<ApolloMessageCountUseCase2> apolloMessageCountUseCase2Provider) {
    this.appInboxActivityProvider = appInboxActivityProvider;
    this.apolloMessageCountUseCase2Provider = apolloMessageCountUseCase2Provider;
  }

  @Override
  public AppInboxViewModel get() {
    // Each call constructs a new AppInboxViewModel, but whether the two arguments are shared
    // between calls depends on the providers' bindings.
    return newInstance(appInboxActivityProvider.get(), apolloMessageCountUseCase2Provider.get());
  }

  public static AppInboxViewModelFactory create(Provider<AppInboxActivity> appInboxActivityProvider,
      Provider<ApolloMessageCountUseCase2> apolloMessageCountUseCase2Provider) {
    return new AppInboxViewModelFactory(appInboxActivityProvider, apolloMessageCountUseCase2Provider);
  }

  public static AppInboxViewModel newInstance(AppInboxActivity appInboxActivity,
      ApolloMessageCountUseCase2 apolloMessageCountUseCase2) {
    return new AppInboxViewModel(appInboxActivity, apolloMessageCountUseCase2);
  }
}
