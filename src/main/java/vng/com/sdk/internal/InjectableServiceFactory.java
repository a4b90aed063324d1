/*
 * Dagger factory for InjectableService, which has no dependencies. create always returns the
 * single shared factory, while get and newInstance each construct a new service.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

public final class InjectableServiceFactory implements Factory<InjectableService> {
  private static final InjectableServiceFactory INSTANCE = new InjectableServiceFactory();

  @Override
  public InjectableService get() {
    return new InjectableService();
  }

  public static InjectableServiceFactory create() {
    return INSTANCE;
  }

  public static InjectableService newInstance() {
    return new InjectableService();
  }
}
