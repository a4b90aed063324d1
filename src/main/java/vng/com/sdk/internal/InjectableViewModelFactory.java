/*
 * Builds InjectableViewModel with no dependencies. create() always returns the one shared factory,
 * while get() makes a new view model on each call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

public final class InjectableViewModelFactory implements Factory<InjectableViewModel> {
  private static final InjectableViewModelFactory INSTANCE = new InjectableViewModelFactory();

  @Override
  public InjectableViewModel get() {
    return newInstance();
  }

  public static InjectableViewModelFactory create() {
    return INSTANCE;
  }

  public static InjectableViewModel newInstance() {
    return new InjectableViewModel();
  }
}
