/*
 * Stateless Dagger factory for DefaultPolicy. create() always returns the same shared factory, yet
 * every get() or newInstance() builds a new DefaultPolicy.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

public final class ConstructorFactory implements Factory<DefaultPolicy> {
  private static final ConstructorFactory INSTANCE = new ConstructorFactory();

  @Override
  public DefaultPolicy get() {
    return newInstance();
  }

  public static ConstructorFactory create() {
    return INSTANCE;
  }

  public static DefaultPolicy newInstance() {
    return new DefaultPolicy();
  }
}
