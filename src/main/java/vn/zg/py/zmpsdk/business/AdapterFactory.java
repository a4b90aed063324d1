/*
 * Creates the payment adapter for an activity, and each call returns a new Google in-app billing
 * adapter.
 */
package vn.zg.py.zmpsdk.business;

import vn.zg.py.zmpsdk.business.iab.AdapterGoogleInappBilling;
import vn.zg.py.zmpsdk.view.PtClActivity;

public class AdapterFactory {

    public static AdapterBase produce(PtClActivity activity) {
        return new AdapterGoogleInappBilling(activity);
    }

}
