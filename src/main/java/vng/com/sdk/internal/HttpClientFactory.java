/*
 * Supplies an InvalidateSecureAccountHandler by calling ApiModule.invalidateSecureAccountHandler()
 * on each get(), with no caching here.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpClientFactory implements Factory<InvalidateSecureAccountHandler> {
  private final ApiModule module;

  public HttpClientFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public InvalidateSecureAccountHandler get() {
    return provideInvalidateSecureAccountHandler(module);
  }

  public static HttpClientFactory create(ApiModule module) {
    return new HttpClientFactory(module);
  }

  public static InvalidateSecureAccountHandler provideInvalidateSecureAccountHandler(ApiModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so callers never receive null from this factory.
    return Preconditions.checkNotNull(instance.invalidateSecureAccountHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
