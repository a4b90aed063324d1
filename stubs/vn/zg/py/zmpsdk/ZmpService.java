/*
 * Stand-in for the ZaloPay payment SDK (vn.zg.py.zmpsdk), an outside SDK that the package
 * registry does not serve. Plain: no ZaloPay app or store is reached. A payment goes to the SDK's
 * payment screen in the tree (PtClActivity), whose order reaches the payment API (the server
 * stand-in) and whose in-app billing the IabHelper stand-in reports unavailable, so the payment
 * ends as not paid (cancelled).
 */
package vn.zg.py.zmpsdk;

import android.app.Activity;
import android.content.Intent;

import vn.zg.py.zmpsdk.data.GlobalData;
import vn.zg.py.zmpsdk.entity.DPaymentInfo;
import vn.zg.py.zmpsdk.entity.ZPPtInfo;
import vn.zg.py.zmpsdk.listener.ZPPaymentListener;
import vn.zg.py.zmpsdk.view.PtClActivity;

/** Starts a payment: the payment screen takes it over, and the listener hears how it ends. */
public class ZmpService {
    public static void pay(Activity activity, ZPPtInfo info, ZPPaymentListener listener) {
        DPaymentInfo payment = new DPaymentInfo();
        payment.appID = info.appID;
        payment.appTransID = info.appTransID;
        payment.appUser = info.appUser;
        payment.appTime = info.appTime;
        payment.amount = String.valueOf((long) info.amount);
        // The description is optional: none is sent as empty.
        payment.description = info.description != null ? info.description : "";
        payment.embedData = info.embedData;
        payment.skuID = info.skuID;
        payment.mac = info.mac;
        GlobalData.setPaymentInfo(payment);
        GlobalData.setPaymentListener(listener);
        activity.startActivity(new Intent(activity, PtClActivity.class));
    }
}
