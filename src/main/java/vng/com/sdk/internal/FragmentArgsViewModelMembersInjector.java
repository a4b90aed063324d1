/*
 * Sets the gameConfigLazy field on an existing FragmentArgsViewModel. The value is a lazy handle
 * to the game ConfigRepository, so the repository is resolved only when the view model first calls
 * get() on it.
 */
package vng.com.sdk.internal;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;

public final class FragmentArgsViewModelMembersInjector implements MembersInjector<FragmentArgsViewModel> {
  private final Provider<ConfigRepository<GameConfig>> configProvider;

  public FragmentArgsViewModelMembersInjector(Provider<ConfigRepository<GameConfig>> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<FragmentArgsViewModel> create(
      Provider<ConfigRepository<GameConfig>> configProvider) {
    return new FragmentArgsViewModelMembersInjector(configProvider);
  }

  @Override
  public void injectMembers(FragmentArgsViewModel instance) {
    // DoubleCheck.lazy caches the first value the provider returns, so repeated get() calls on one
    // view model's handle return the same repository.
    injectLazyConfig(instance, DoubleCheck.lazy(configProvider));
  }

  /**
   * Also used by FragmentArgsViewModelFactory after construction, so a change here affects both
   * ways of building the view model.
   */
  public static void injectLazyConfig(FragmentArgsViewModel instance,
      Lazy<ConfigRepository<GameConfig>> lazyConfig) {
    instance.gameConfigLazy = lazyConfig;
  }
}
