/*
 * Supplies a UserRepository2 by calling ApiModule.userRepository() on each get(). The static
 * provideUserRepository turns a null result into a NullPointerException instead of returning it.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggerFactory implements Factory<UserRepository2> {
  private final ApiModule module;

  public LoggerFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public UserRepository2 get() {
    return provideUserRepository(module);
  }

  public static LoggerFactory create(ApiModule module) {
    return new LoggerFactory(module);
  }

  public static UserRepository2 provideUserRepository(ApiModule instance) {
    return Preconditions.checkNotNull(instance.userRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
