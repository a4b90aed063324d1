/*
 * Dagger members injector for CountryRepositoryHolder. injectMembers asks the provider for a
 * LogFlowRuid and hands the holder and that value to UseCaseMembersInjector.injectLogFlowRuid.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryRepositoryHolderMembersInjector implements MembersInjector<CountryRepositoryHolder> {
  private final Provider<LogFlowRuid> logFlowRuidProvider;

  public CountryRepositoryHolderMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.logFlowRuidProvider = logFlowRuidProvider;
  }

  public static MembersInjector<CountryRepositoryHolder> create(
      Provider<LogFlowRuid> logFlowRuidProvider) {
    return new CountryRepositoryHolderMembersInjector(logFlowRuidProvider);
  }

  @Override
  public void injectMembers(CountryRepositoryHolder instance) {
    // The provider is called on each injection, and its binding scope decides whether instances
    // are shared.
    UseCaseMembersInjector.injectLogFlowRuid(instance, logFlowRuidProvider.get());
  }
}
