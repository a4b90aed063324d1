/*
 * Supplies a SecureAccountUseCase2 by taking a UserRepository2 from its provider and passing it to
 * ServiceModule.provideSecureAccountUseCase, with a null result rejected. The static method lets
 * code that already has a UserRepository2 reach the same module call without a provider.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecureAccountUseCase2Factory implements Factory<SecureAccountUseCase2> {
  private final ServiceModule module;

  private final Provider<UserRepository2> userRepository2Provider;

  public SecureAccountUseCase2Factory(ServiceModule module, Provider<UserRepository2> userRepository2Provider) {
    this.module = module;
    this.userRepository2Provider = userRepository2Provider;
  }

  @Override
  public SecureAccountUseCase2 get() {
    // The repository is fetched on each get(), before the module runs.
    return provideSecureAccountUseCase(module, userRepository2Provider.get());
  }

  public static SecureAccountUseCase2Factory create(ServiceModule module,
      Provider<UserRepository2> userRepository2Provider) {
    return new SecureAccountUseCase2Factory(module, userRepository2Provider);
  }

  public static SecureAccountUseCase2 provideSecureAccountUseCase(ServiceModule instance,
      UserRepository2 userRepository2) {
    return Preconditions.checkNotNull(instance.provideSecureAccountUseCase(userRepository2), "Cannot return null from a non-@Nullable @Provides method");
  }
}
