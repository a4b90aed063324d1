package vn.zg.py.zmpsdk.data;

import android.app.Application;

import vn.zg.py.zmpsdk.ZmpApplication;
import vn.zg.py.zmpsdk.entity.DPaymentInfo;

/**
 * What the SDK shares while it runs: the application ZmpApplication.wrap was given, the payment
 * in progress, and the SDK's strings looked up by resource name.
 */
public class GlobalData {
    private static DPaymentInfo paymentInfo = new DPaymentInfo();

    public static Application getApplication() {
        return ZmpApplication.getApplication();
    }

    public static DPaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public static void setPaymentInfo(DPaymentInfo info) {
        paymentInfo = info;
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
