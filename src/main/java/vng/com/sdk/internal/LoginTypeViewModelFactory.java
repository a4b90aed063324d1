/*
 * Dagger factory with no inputs. create() always returns the one shared factory instance, while
 * get() and newInstance construct a new LoginTypeViewModel on every call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

public final class LoginTypeViewModelFactory implements Factory<LoginTypeViewModel> {
  private static final LoginTypeViewModelFactory instance = new LoginTypeViewModelFactory();

  @Override
  public LoginTypeViewModel get() {
    return newInstance();
  }

  public static LoginTypeViewModelFactory create() {
    return instance;
  }

  public static LoginTypeViewModel newInstance() {
    return new LoginTypeViewModel();
  }
}
