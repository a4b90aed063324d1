/*
 * Supplies SdkTracker objects. get() first resolves an UpdateUserUseCase, then hands it to
 * ServiceModule.provideUpdateUserFromSocialUseCase, whose return value becomes the tracker. A null
 * from the module throws a NullPointerException.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkTrackerFactory implements Factory<SdkTracker> {
  private final ServiceModule module;

  private final Provider<UpdateUserUseCase> updateUserUseCaseProvider;

  public SdkTrackerFactory(ServiceModule module, Provider<UpdateUserUseCase> updateUserUseCaseProvider) {
    this.module = module;
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
  }

  @Override
  public SdkTracker get() {
    // The use case is resolved on every get() call, so each tracker is built around whatever that
    // provider returns at the time.
    return provideSdkTracker(module, updateUserUseCaseProvider.get());
  }

  public static SdkTrackerFactory create(ServiceModule module,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider) {
    return new SdkTrackerFactory(module, updateUserUseCaseProvider);
  }

  public static SdkTracker provideSdkTracker(ServiceModule instance,
      UpdateUserUseCase updateUserUseCase) {
    // The module method's name mentions a use case, but its result is returned and checked as an
    // SdkTracker.
    return Preconditions.checkNotNull(instance.provideUpdateUserFromSocialUseCase(updateUserUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
