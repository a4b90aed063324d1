package vn.zg.py.zmpsdk.data;

import android.app.Application;

import vn.zg.py.zmpsdk.ZmpApplication;
import vn.zg.py.zmpsdk.entity.DPaymentInfo;
import vn.zg.py.zmpsdk.listener.ZPPaymentListener;

/**
 * What the SDK shares while it runs: the application ZmpApplication.wrap was given, the payment
 * in progress and its listener, and the SDK's strings looked up by resource name.
 */
public class GlobalData {
    private static DPaymentInfo paymentInfo = new DPaymentInfo();
    private static ZPPaymentListener paymentListener;

    public static Application getApplication() {
        return ZmpApplication.getApplication();
    }

    public static DPaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public static void setPaymentInfo(DPaymentInfo info) {
        paymentInfo = info;
    }

    /** Who hears how the payment in progress ends. */
    public static ZPPaymentListener getPaymentListener() {
        return paymentListener;
    }

    public static void setPaymentListener(ZPPaymentListener listener) {
        paymentListener = listener;
    }

    /** The string resource of that name in the application's package, or "" when there is none. */
    public static String getStringResource(String name) {
        Application app = getApplication();
        if (app == null) {
            return "";
        }
        int id = app.getResources().getIdentifier(name, "string", app.getPackageName());
        return id != 0 ? app.getString(id) : "";
    }
}
