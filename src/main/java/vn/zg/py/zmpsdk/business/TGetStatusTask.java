/*
 * Polls a server endpoint for the status of one transaction and reports the result to the adapter.
 * execute builds the query parameters and sends an asynchronous POST, and both success and failure
 * lead into onPostExecute. That method either hands the outcome to the adapter's
 * onGetStatusComplete or, while the server reports the transaction as still processing, schedules
 * another execute one second later. Polling stops 30 seconds after construction, because startTime
 * is set only once.
 */
package vn.zg.py.zmpsdk.business;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import vn.zg.py.zmpsdk.data.GlobalData;
import vn.zg.py.zmpsdk.entity.DResponse;
import vn.zg.py.zmpsdk.entity.DResponseGetStatus;
import vn.zg.py.zmpsdk.utils.DeviceUtil;
import vn.zg.py.zmpsdk.view.dialog.DialogManager;

public class TGetStatusTask extends TAbstractTask  {

    private String mTransID;
    private interface API
    {
        @POST("/zmpapi/getstatus")
        Call<DResponseGetStatus> getStatus(@QueryMap Map<String, String> params);

    }

    public TGetStatusTask(AdapterBase adapter, String transID) {
        super(adapter);
        mTransID = transID;
        // Set here rather than in execute, so every retry measures elapsed time from the first
        // request and all polling stays inside one 30-second window.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void execute() {

        Map<String, String> params = new HashMap<>();

        params.put("appID", String.valueOf(GlobalData.getPaymentInfo().appID));
        params.put("zmpTransID", mTransID);
        params.put("deviceID", DeviceUtil.getUniqueDeviceIDMarshmallow(GlobalData.getApplication()));

        API api = process2(API.class);
        api.getStatus(params).enqueue(new Callback<DResponseGetStatus>() {
            @Override
            public void onResponse(Call<DResponseGetStatus> call, Response<DResponseGetStatus> response) {
                // A response without a body passes null, which is handled the same way as a
                // network failure.
                onPostExecute(response.body());
            }

            @Override
            public void onFailure(Call<DResponseGetStatus> call, Throwable t) {
                onPostExecute(null);
            }
        });
    }

    @Override
    protected void onPostExecute(DResponse response) {
        if(response == null) {
            super.onPostExecute();
            mAdapter.onGetStatusComplete(mTransID,null);
            return;
        }

        DResponseGetStatus rsp = (DResponseGetStatus)response;
        // The method returns early only while the transaction is processing and the window is
        // still open; after 30 seconds a processing response is delivered as final.
        if((rsp.isProcessing) && processingRetryGetStatus() == true ) return;

        super.onPostExecute(response);
        if(response.returnCode>0){
            GlobalData.getPaymentInfo().amount = String.valueOf(rsp.ppValue);
        }
        mAdapter.onGetStatusComplete(mTransID, rsp);
    }

    private long startTime;
    private boolean processingRetryGetStatus() {

        if(System.currentTimeMillis() - startTime > 30000L) return false; // ket thuc

        // At 15 seconds elapsed, for example, the 30- and 20-second checks fail, the 10-second
        // branch changes the dialog message, and a retry is queued.
        if(System.currentTimeMillis() - startTime > 20000L) // current+20 sec
            DialogManager.changeMessageProcessingDialog(GlobalData.getStringResource(
                    "zingpaysdk_alert_bad_processing"));
        else if(System.currentTimeMillis() - startTime > 10000L) // current+10 sec
            DialogManager.changeMessageProcessingDialog(GlobalData.getStringResource(
                    "zingpaysdk_alert_continue_processing"));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TGetStatusTask.this.execute();
            }
        }, 1000L); // current+1 sec

        return true;
    }

}
