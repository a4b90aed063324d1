package vn.zg.py.zmpsdk.business;

import android.app.Activity;
import android.content.Intent;

import vn.zg.py.zmpsdk.entity.DOnEvent;
import vn.zg.py.zmpsdk.entity.DResponseGetStatus;
import vn.zg.py.zmpsdk.view.PtClActivity;

/**
 * A payment channel run on the payment screen: it gets its tasks' events, and the payment's final
 * status closes the screen (RESULT_OK with the transaction id when paid, RESULT_CANCELED otherwise).
 */
public abstract class AdapterBase {
    protected PtClActivity mOwnerActivity;

    public AdapterBase(PtClActivity activity) {
        mOwnerActivity = activity;
    }

    public PtClActivity getOwnerActivity() {
        return mOwnerActivity;
    }

    public abstract void onEvent(DOnEvent event);

    public void onGetStatusComplete(String transID, DResponseGetStatus status) {
        Intent result = new Intent();
        result.putExtra("zmpTransID", transID);
        if (status != null && status.returnCode > 0) {
            result.putExtra("amount", status.ppValue);
            mOwnerActivity.finishPayment(Activity.RESULT_OK, result);
        } else {
            if (status != null) {
                result.putExtra("message", status.returnMessage);
            }
            mOwnerActivity.finishPayment(Activity.RESULT_CANCELED, result);
        }
    }
}
