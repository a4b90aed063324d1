/*
 * Dagger factory for TrackingRepository. Each get call delegates to
 * ApiModule.provideTrackingRepository, and nothing is cached.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingRepositoryFactory implements Factory<TrackingRepository> {
  private final ApiModule apiModule;

  public TrackingRepositoryFactory(ApiModule apiModule) {
    this.apiModule = apiModule;
  }

  @Override
  public TrackingRepository get() {
    return provideTrackingRepository(apiModule);
  }

  public static TrackingRepositoryFactory create(ApiModule apiModule) {
    return new TrackingRepositoryFactory(apiModule);
  }

  public static TrackingRepository provideTrackingRepository(ApiModule instance) {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null, because this binding is non-@Nullable.
    return Preconditions.checkNotNull(instance.provideTrackingRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
