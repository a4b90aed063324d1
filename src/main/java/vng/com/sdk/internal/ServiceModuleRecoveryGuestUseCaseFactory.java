/*
 * Produces the BaseUseCase4 binding by passing a RecoveryGuestUseCase from its provider into
 * ServiceModule.provideRecoveryGuestUseCase and refusing a null result. Each get() pulls a
 * RecoveryGuestUseCase from the provider before the module sees it. So whether calls share one
 * instance depends on that provider's scope, not on this factory.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModuleRecoveryGuestUseCaseFactory implements Factory<BaseUseCase4> {
  private final ServiceModule module;

  private final Provider<RecoveryGuestUseCase> recoveryGuestUseCaseProvider;

  public ServiceModuleRecoveryGuestUseCaseFactory(ServiceModule module, Provider<RecoveryGuestUseCase> recoveryGuestUseCaseProvider) {
    this.module = module;
    this.recoveryGuestUseCaseProvider = recoveryGuestUseCaseProvider;
  }

  @Override
  public BaseUseCase4 get() {
    return provideRecoveryGuestUseCase(module, recoveryGuestUseCaseProvider.get());
  }

  public static ServiceModuleRecoveryGuestUseCaseFactory create(ServiceModule module,
      Provider<RecoveryGuestUseCase> recoveryGuestUseCaseProvider) {
    return new ServiceModuleRecoveryGuestUseCaseFactory(module, recoveryGuestUseCaseProvider);
  }

  public static BaseUseCase4 provideRecoveryGuestUseCase(ServiceModule instance,
      RecoveryGuestUseCase useCase) {
    // The module receives the concrete use case and returns it as BaseUseCase4. If the module
    // returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRecoveryGuestUseCase(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
