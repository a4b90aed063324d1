/*
 * Dagger members injector for AppInboxMessageFetcher. On each injection it takes an
 * AppInboxService from the provider and stores it in the fetcher's executor field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenDataMembersInjector implements MembersInjector<AppInboxMessageFetcher> {
  private final Provider<AppInboxService> sourceProvider;

  public ScreenDataMembersInjector(Provider<AppInboxService> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static MembersInjector<AppInboxMessageFetcher> create(
      Provider<AppInboxService> sourceProvider) {
    return new ScreenDataMembersInjector(sourceProvider);
  }

  @Override
  public void injectMembers(AppInboxMessageFetcher instance) {
    injectData(instance, sourceProvider.get());
  }

  public static void injectData(AppInboxMessageFetcher instance, AppInboxService data) {
    // The field is named executor, but the value stored is the AppInboxService passed in; the
    // assignment replaces any earlier value.
    instance.executor = data;
  }
}
