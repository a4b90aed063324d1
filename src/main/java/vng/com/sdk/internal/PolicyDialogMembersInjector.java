/*
 * Supplies PolicyDialog's ViewModelFactory from a provider. Unlike the other injectors here, no
 * helper class is involved, so the viewModelFactory field must stay reachable from this package.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the view model factory on an existing PolicyDialog by a direct field write.
 */
public final class PolicyDialogMembersInjector implements MembersInjector<PolicyDialog> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PolicyDialogMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PolicyDialog> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PolicyDialogMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PolicyDialog instance) {
    // Replaces any factory already in the field each time injectMembers runs.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }
}
