/*
 * A BaseViewModel with no members of its own, which Dagger can create through its empty @Inject
 * constructor.
 */
package vng.com.sdk.internal;

import javax.inject.Inject;

public final class DefaultService extends BaseViewModel {
  @Inject
  public DefaultService() {
  }
}
