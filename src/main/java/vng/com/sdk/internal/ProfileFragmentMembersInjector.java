/*
 * Supplies an existing ProfileFragment with a ViewModelFactory. Each injectMembers call reads one
 * factory from the stored provider and passes it to BaseViewInjector.injectDependency, the same
 * route AppInboxFragmentMembersInjector takes.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ProfileFragmentMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ProfileFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    BaseViewInjector.injectDependency(instance, viewModelFactoryProvider.get());
  }
}
