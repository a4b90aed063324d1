/*
 * Dagger members injector for ActivityHost. Each injectMembers call asks the provider for a
 * ViewModelFactory and hands it to ViewBindingInjector.injectViewModelFactory. Whether that is a
 * fresh factory or a shared one depends on how the provider is scoped.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<ActivityHost> {
  private final Provider<ViewModelFactory> factoryProvider;

  public ActivityMembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ActivityHost> create(Provider<ViewModelFactory> factoryProvider) {
    return new ActivityMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ActivityHost instance) {
    ViewBindingInjector.injectViewModelFactory(instance, factoryProvider.get());
  }
}
