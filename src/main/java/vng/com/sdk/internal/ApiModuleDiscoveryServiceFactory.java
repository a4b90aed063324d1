/*
 * Supplies the discovery service for Dagger by calling the ApiModule's provider method and
 * refusing a null result. get() and the static provideHost share this one path, so callers can
 * skip the factory instance and call provideHost directly.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModuleDiscoveryServiceFactory implements Factory<ApolloDiscoveryService2> {
  private final ApiModule module;

  public ApiModuleDiscoveryServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ApolloDiscoveryService2 get() {
    return provideHost(module);
  }

  public static ApiModuleDiscoveryServiceFactory create(ApiModule module) {
    return new ApiModuleDiscoveryServiceFactory(module);
  }

  public static ApolloDiscoveryService2 provideHost(ApiModule instance) {
    // If provideDiscoveryService returns null, Preconditions.checkNotNull throws a
    // NullPointerException carrying this message, so the binding never yields null.
    return Preconditions.checkNotNull(instance.provideDiscoveryService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
