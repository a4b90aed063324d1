/*
 * Dagger factory that constructs a new UserMigrationManager around a UserInfoLoader from its
 * provider on each get(). newInstance does the same construction with a loader supplied directly.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManagerFactory2 implements Factory<UserMigrationManager> {
  private final Provider<UserInfoLoader> sourceProvider;

  public SessionManagerFactory2(Provider<UserInfoLoader> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public UserMigrationManager get() {
    return newInstance(sourceProvider.get());
  }

  public static SessionManagerFactory2 create(Provider<UserInfoLoader> sourceProvider) {
    return new SessionManagerFactory2(sourceProvider);
  }

  public static UserMigrationManager newInstance(UserInfoLoader source) {
    return new UserMigrationManager(source);
  }
}
