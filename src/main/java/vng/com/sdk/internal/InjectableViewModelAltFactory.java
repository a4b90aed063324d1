/*
 * Builds InjectableViewModelAlt with no dependencies. create() always returns the one shared
 * factory, yet get() makes a new view model on each call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

public final class InjectableViewModelAltFactory implements Factory<InjectableViewModelAlt> {
  private static final InjectableViewModelAltFactory INSTANCE = new InjectableViewModelAltFactory();

  @Override
  public InjectableViewModelAlt get() {
    return newInstance();
  }

  public static InjectableViewModelAltFactory create() {
    return INSTANCE;
  }

  public static InjectableViewModelAlt newInstance() {
    return new InjectableViewModelAlt();
  }
}
