/*
 * Stand-in for the ZaloPay payment SDK (vn.zg.py.zmpsdk), an outside SDK that the package
 * registry does not serve. Plain: no ZaloPay app, store or server is reached; a payment is
 * answered as not paid (cancelled) and in-app billing as unavailable on the device.
 */
package vn.zg.py.zmpsdk;

import android.app.Application;

/** Binds the payment SDK to the game's application. */
public class ZmpApplication {
    private static Application application;

    public static void wrap(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
