/*
 * Dagger factory that builds a new AuthInterceptor around the PaymentManager taken from its
 * provider: one provider lookup and one interceptor per get().
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideAuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final Provider<PaymentManager> sourceProvider;

  public ProvideAuthInterceptorFactory(Provider<PaymentManager> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AuthInterceptor get() {
    return newInstance(sourceProvider.get());
  }

  public static ProvideAuthInterceptorFactory create(Provider<PaymentManager> sourceProvider) {
    return new ProvideAuthInterceptorFactory(sourceProvider);
  }

  /**
   * Usable without Dagger: the caller passes the PaymentManager directly.
   */
  public static AuthInterceptor newInstance(PaymentManager source) {
    return new AuthInterceptor(source);
  }
}
