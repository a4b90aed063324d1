/*
 * Dagger factory that returns the UserInfoRequestHandler from
 * ExecutorModule.provideUserInfoRequestHandler(), calling the module on every get().
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSecureStorageFactory implements Factory<UserInfoRequestHandler> {
  private final ExecutorModule component;

  public ProvideSecureStorageFactory(ExecutorModule component) {
    this.component = component;
  }

  @Override
  public UserInfoRequestHandler get() {
    return provideSecureStorage(component);
  }

  public static ProvideSecureStorageFactory create(ExecutorModule component) {
    return new ProvideSecureStorageFactory(component);
  }

  public static UserInfoRequestHandler provideSecureStorage(ExecutorModule instance) {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideUserInfoRequestHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
