package vn.zg.py.zmpsdk.business;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import vng.com.sdk.internal.JsonConverterFactory;
import vng.com.sdk.internal.core.domain.requests.ARequest;
import com.google.gson.Gson;
import vn.zg.py.zmpsdk.data.GlobalData;
import vn.zg.py.zmpsdk.entity.DPaymentInfo;
import vn.zg.py.zmpsdk.entity.DResponse;
import vn.zg.py.zmpsdk.utils.DeviceUtil;
import vn.zg.py.zmpsdk.view.PtClActivity;
import vn.zg.py.zmpsdk.view.dialog.DialogManager;

/**
 * A request of a payment adapter to the payment API: the processing dialog shows from its start to
 * its result. The API's address is the string resource zingpaysdk_conf_api_url (its host taken from
 * the server setting, ARequest.host).
 */
public abstract class TAbstractTask {
    protected AdapterBase mAdapter;

    public TAbstractTask(AdapterBase adapter) {
        mAdapter = adapter;
        if (adapter != null && adapter.getOwnerActivity() != null) {
            DialogManager.showProcessingDialog(adapter.getOwnerActivity(),
                    GlobalData.getStringResource("zingpaysdk_alert_processing"));
        }
    }

    public abstract void execute();

    /** The API interface service on the payment API. */
    protected <T> T process2(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(ARequest.host(GlobalData.getStringResource("zingpaysdk_conf_api_url")))
                .addConverterFactory(JsonConverterFactory.create(new Gson()))
                .build().create(service);
    }

    /** The payment in progress as request parameters, with this device's id. */
    protected Map<String, String> putPaymentInfo() {
        DPaymentInfo info = GlobalData.getPaymentInfo();
        Map<String, String> params = new HashMap<>();
        params.put("appID", String.valueOf(info.appID));
        params.put("appTransID", info.appTransID);
        params.put("appUser", info.appUser);
        params.put("appTime", String.valueOf(info.appTime));
        params.put("amount", info.amount);
        params.put("description", info.description);
        params.put("embedData", info.embedData);
        params.put("skuID", info.skuID);
        params.put("mac", info.mac);
        params.put("deviceID", DeviceUtil.getUniqueDeviceIDMarshmallow(GlobalData.getApplication()));
        return params;
    }

    /** The task ended without an answer. */
    protected void onPostExecute() {
        DialogManager.closeProcessingDialog();
    }

    /** The task's answer (null when the request failed, which ends its adapter's payment as failed). */
    protected void onPostExecute(DResponse response) {
        DialogManager.closeProcessingDialog();
        if (response == null && mAdapter != null) {
            mAdapter.getOwnerActivity().finishPayment(Activity.RESULT_CANCELED,
                    new Intent().putExtra(PtClActivity.EXTRA_ERROR, GlobalData.getStringResource("mess_error_connection")));
        }
    }
}
