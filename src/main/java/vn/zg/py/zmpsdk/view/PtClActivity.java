package vn.zg.py.zmpsdk.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import vn.zg.py.zmpsdk.business.AdapterFactory;
import vn.zg.py.zmpsdk.business.iab.AdapterGoogleInappBilling;
import vn.zg.py.zmpsdk.business.iab.TGoogleIABCreateOrderTask;
import vn.zg.py.zmpsdk.business.iab.TGoogleIABRetryVerifyReceiptService;
import vn.zg.py.zmpsdk.data.GlobalData;
import vn.zg.py.zmpsdk.entity.ZPPtResult;
import vn.zg.py.zmpsdk.listener.ZPPaymentListener;

/**
 * The SDK's payment screen, which owns the payment adapter: it orders the payment in progress
 * (GlobalData) through the adapter, and the result it closes with goes to the payment's listener.
 * It also starts the retry of the receipts a payment left unverified.
 */
public class PtClActivity extends Activity {
    /** The result extra of a payment that failed, with the failure's message. */
    public static final String EXTRA_ERROR = "error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, TGoogleIABRetryVerifyReceiptService.class));
        new TGoogleIABCreateOrderTask((AdapterGoogleInappBilling) AdapterFactory.produce(this)).execute();
    }

    /** Closes the payment with its result: paid (RESULT_OK), failed (EXTRA_ERROR) or cancelled. */
    public void finishPayment(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
        ZPPaymentListener listener = GlobalData.getPaymentListener();
        if (resultCode == RESULT_OK) {
            listener.onComplete(new ZPPtResult());
        } else if (data != null && data.hasExtra(EXTRA_ERROR)) {
            listener.onFail(data.getStringExtra(EXTRA_ERROR));
        } else {
            listener.onCancel();
        }
    }
}
