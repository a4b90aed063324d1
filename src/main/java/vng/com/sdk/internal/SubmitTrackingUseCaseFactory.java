/*
 * Supplies SubmitTrackingUseCase2 objects. get() resolves a TrackingRepository from its provider
 * and passes it to ServiceModule.provideSubmitTrackingUseCase, which builds the use case. The
 * repository is fetched on every get() call and is not stored in this factory.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubmitTrackingUseCaseFactory implements Factory<SubmitTrackingUseCase2> {
  private final ServiceModule module;

  private final Provider<TrackingRepository> trackingRepositoryProvider;

  public SubmitTrackingUseCaseFactory(ServiceModule module, Provider<TrackingRepository> trackingRepositoryProvider) {
    this.module = module;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
  }

  @Override
  public SubmitTrackingUseCase2 get() {
    // The repository provider runs before the module method, so a failure while resolving the
    // repository stops construction before the module is reached.
    return provideSubmitTrackingUseCase(module, trackingRepositoryProvider.get());
  }

  public static SubmitTrackingUseCaseFactory create(ServiceModule module,
      Provider<TrackingRepository> trackingRepositoryProvider) {
    return new SubmitTrackingUseCaseFactory(module, trackingRepositoryProvider);
  }

  public static SubmitTrackingUseCase2 provideSubmitTrackingUseCase(ServiceModule instance,
      TrackingRepository trackingRepository) {
    // A null result from the module throws a NullPointerException with this message instead of
    // producing a null use case.
    return Preconditions.checkNotNull(instance.provideSubmitTrackingUseCase(trackingRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
