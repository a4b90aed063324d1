/*
 * Builds an ActivityLifecycleTracker in two steps. First newInstance does constructor injection of
 * a Context and a UserMigrationManager. Then HelperInjector.injectPermissionUseCase does field
 * injection of a PermissionUseCase. get() runs both steps on each call, so each result carries
 * values taken fresh from the three providers.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityLifecycleTracker;

public final class HelperFactory implements Factory<ActivityLifecycleTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<UserMigrationManager> userMigrationManagerProvider;

  private final Provider<PermissionUseCase> permissionUseCaseProvider;

  public HelperFactory(Provider<Context> contextProvider,
      Provider<UserMigrationManager> userMigrationManagerProvider,
      Provider<PermissionUseCase> permissionUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.userMigrationManagerProvider = userMigrationManagerProvider;
    this.permissionUseCaseProvider = permissionUseCaseProvider;
  }

  @Override
  public ActivityLifecycleTracker get() {
    ActivityLifecycleTracker instance = newInstance(contextProvider.get(), userMigrationManagerProvider.get());
    // The field is set only after the constructor returns, so code in the ActivityLifecycleTracker
    // constructor cannot rely on permissionUseCase having been assigned by this factory.
    HelperInjector.injectPermissionUseCase(instance, permissionUseCaseProvider.get());
    return instance;
  }

  public static HelperFactory create(Provider<Context> contextProvider,
      Provider<UserMigrationManager> userMigrationManagerProvider,
      Provider<PermissionUseCase> permissionUseCaseProvider) {
    return new HelperFactory(contextProvider, userMigrationManagerProvider, permissionUseCaseProvider);
  }

  public static ActivityLifecycleTracker newInstance(Context context,
      UserMigrationManager userMigrationManager) {
    return new ActivityLifecycleTracker(context, userMigrationManager);
  }
}
