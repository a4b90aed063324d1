/*
 * Sets the userConfigLazy field on an ApolloSocketManager that has already been constructed. The
 * field gets a lazy handle to the user ConfigRepository, so the repository is not fetched from its
 * provider until the manager first asks for it.
 */
package vng.com.sdk.internal;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.UserConfig;

public final class ApolloSocketManagerMembersInjector implements MembersInjector<ApolloSocketManager> {
  private final Provider<ConfigRepository<UserConfig>> configProvider;

  public ApolloSocketManagerMembersInjector(Provider<ConfigRepository<UserConfig>> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<ApolloSocketManager> create(
      Provider<ConfigRepository<UserConfig>> configProvider) {
    return new ApolloSocketManagerMembersInjector(configProvider);
  }

  @Override
  public void injectMembers(ApolloSocketManager instance) {
    // DoubleCheck.lazy wraps the provider so that the first get() fetches the repository and every
    // later get() returns that same cached object. Each injectMembers call builds a fresh Lazy, so
    // two managers never share one cache.
    injectLazyUserConfig(instance, DoubleCheck.lazy(configProvider));
  }

  /**
   * This static form lets a caller hand in any Lazy it has already built, bypassing configProvider
   * entirely.
   */
  public static void injectLazyUserConfig(ApolloSocketManager instance,
      Lazy<ConfigRepository<UserConfig>> lazyConfig) {
    instance.userConfigLazy = lazyConfig;
  }
}
