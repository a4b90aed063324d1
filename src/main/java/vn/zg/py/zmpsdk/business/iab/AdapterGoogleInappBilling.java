package vn.zg.py.zmpsdk.business.iab;

import android.app.Activity;

import vn.zg.py.zmpsdk.business.AdapterBase;
import vn.zg.py.zmpsdk.business.TGetStatusTask;
import vn.zg.py.zmpsdk.data.GlobalData;
import vn.zg.py.zmpsdk.entity.DOnEvent;
import vn.zg.py.zmpsdk.entity.enumeration.EEventType;
import vn.zg.py.zmpsdk.entity.google.DGoogleIabCreateOrderResponse;
import vn.zg.py.zmpsdk.helper.google.IabHelper;
import vn.zg.py.zmpsdk.helper.google.IabResult;
import vn.zg.py.zmpsdk.view.PtClActivity;

/**
 * Payment through Google Play in-app billing: once the order is made, Google Play billing is set up
 * and the payment's status is polled; an order the server refused, or billing that cannot be set
 * up, closes the payment screen as cancelled.
 */
public class AdapterGoogleInappBilling extends AdapterBase {
    public AdapterGoogleInappBilling(PtClActivity activity) {
        super(activity);
    }

    @Override
    public void onEvent(DOnEvent event) {
        if (event.eventType == EEventType.ON_CREATE_ORDER_COMPLETED) {
            final DGoogleIabCreateOrderResponse order = (DGoogleIabCreateOrderResponse) event.eventData;
            if (order.returnCode <= 0) {
                cancel();
                return;
            }
            new IabHelper(mOwnerActivity, GlobalData.getStringResource("zingpaysdk_google_public_key"))
                    .startSetup(new IabHelper.OnIabSetupFinishedListener() {
                        @Override
                        public void onIabSetupFinished(IabResult result) {
                            if (!result.isSuccess()) {
                                cancel();
                                return;
                            }
                            new TGetStatusTask(AdapterGoogleInappBilling.this, order.zmpTransID).execute();
                        }
                    });
        }
    }

    private void cancel() {
        mOwnerActivity.finishPayment(Activity.RESULT_CANCELED, null);
    }
}
