/*
 * BaseViewModel subclass built by injection with no dependencies; it reports a retry limit of zero
 * and keep-alive as true.
 */
package vng.com.sdk.internal;

import javax.inject.Inject;

public final class AppleLoginViewModel extends BaseViewModel {
    @Inject
    public AppleLoginViewModel() {
        super();
    }

    @Override
    public int getRetryLimit() {
        return 0;
    }

    @Override
    public boolean isKeepAlive() {
        return true;
    }
}
