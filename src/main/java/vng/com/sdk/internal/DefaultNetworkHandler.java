package vng.com.sdk.internal;

import javax.inject.Inject;

public final class DefaultNetworkHandler extends BaseViewModel2 {

  @Inject
  public DefaultNetworkHandler() {}
}
