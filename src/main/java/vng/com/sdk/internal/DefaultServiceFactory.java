/*
 * Dagger factory for DefaultService that holds no state, so one shared INSTANCE serves every
 * caller. get still builds a new DefaultService on each call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

public final class DefaultServiceFactory implements Factory<DefaultService> {
  private static final DefaultServiceFactory INSTANCE = new DefaultServiceFactory();

  public static DefaultServiceFactory getInstance() {
    return INSTANCE;
  }

  public static DefaultService newInstance() {
    return new DefaultService();
  }

  @Override
  public DefaultService get() {
    return newInstance();
  }
}
