/*
 * Fills the permissionUseCase field of an ActivityLifecycleTracker that already exists.
 * injectMembers reads the provider and calls the static injectPermissionUseCase, which
 * HelperFactory also calls right after construction.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityLifecycleTracker;

public final class HelperInjector implements MembersInjector<ActivityLifecycleTracker> {
  private final Provider<PermissionUseCase> permissionUseCaseProvider;

  public HelperInjector(Provider<PermissionUseCase> permissionUseCaseProvider) {
    this.permissionUseCaseProvider = permissionUseCaseProvider;
  }

  public static MembersInjector<ActivityLifecycleTracker> create(
      Provider<PermissionUseCase> permissionUseCaseProvider) {
    return new HelperInjector(permissionUseCaseProvider);
  }

  @Override
  public void injectMembers(ActivityLifecycleTracker instance) {
    injectPermissionUseCase(instance, permissionUseCaseProvider.get());
  }

  public static void injectPermissionUseCase(ActivityLifecycleTracker instance,
      PermissionUseCase permissionUseCase) {
    // This writes the field directly from another package, so the field must stay public. Making
    // it private or renaming it breaks this line.
    instance.permissionUseCase = permissionUseCase;
  }
}
