/*
 * Retries server verification of one stored Google Play receipt. execute posts the receipt's
 * fields through the payment API. On returnCode > 0 the receipt's row is deleted from
 * GoogleIABReceiptDataSource and retryVerifyReceiptSuccess is called; any other outcome calls
 * retryVerifyReceiptFail and keeps the row for a later try. The task has no adapter, so
 * TAbstractTask shows no processing dialog and a failure closes no payment screen.
 */
package vn.zg.py.zmpsdk.business.iab;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import vn.zg.py.zmpsdk.business.TAbstractTask;
import vn.zg.py.zmpsdk.data.sqllite.GoogleIABReceiptDataSource;
import vn.zg.py.zmpsdk.entity.DResponse;
import vn.zg.py.zmpsdk.entity.enumeration.EVerifyReceiptMode;
import vn.zg.py.zmpsdk.listener.ZPGoogleIABRetryVerifyReceiptListener;

/**
 * Sends a Google Play receipt to the payment server (POST /zmpapi/verifyreceipt). A receipt the
 * server accepts (returnCode > 0) is removed from the stored ones; the listener hears the outcome.
 */
public class TGoogleIABVerifyReceiptTask extends TAbstractTask {
    /**
     * The parameters go in the query string, not in a request body.
     */
    private interface API {
        @POST("/zmpapi/verifyreceipt")
        Call<DResponse> verifyReceipt(@QueryMap Map<String, String> params);
    }

    private final Context mContext;
    private final long mAppID;
    private final String mReceipt;
    private final String mSignature;
    private final String mZmpTransID;
    private final String mPayload;
    private final EVerifyReceiptMode mMode;
    private final ZPGoogleIABRetryVerifyReceiptListener mListener;

    public TGoogleIABVerifyReceiptTask(Context context, long appID, String receipt, String signature,
            String zmpTransID, String payload, EVerifyReceiptMode mode, ZPGoogleIABRetryVerifyReceiptListener listener) {
        // With a null adapter, the base class neither shows a dialog nor calls finishPayment on a
        // null answer.
        super(null);
        mContext = context;
        mAppID = appID;
        mReceipt = receipt;
        mSignature = signature;
        mZmpTransID = zmpTransID;
        mPayload = payload;
        mMode = mode;
        mListener = listener;
    }

    @Override
    public void execute() {
        Map<String, String> params = new HashMap<>();
        params.put("appID", String.valueOf(mAppID));
        params.put("receipt", mReceipt);
        params.put("signature", mSignature);
        params.put("zmpTransID", mZmpTransID);
        params.put("payload", mPayload);
        // Sent by constant name, e.g. "RETRY_FROM_DATABASE".
        params.put("mode", mMode.name());
        try {
            // process2 builds a new Retrofit each call. A failure while building, such as an
            // invalid base URL, is caught below and treated as a failed verification.
            process2(API.class).verifyReceipt(params).enqueue(new Callback<DResponse>() {
                @Override
                public void onResponse(Call<DResponse> call, Response<DResponse> response) {
                    // body() is null for a non-2xx response, so that case counts as a failure too.
                    onPostExecute(response.body());
                }

                @Override
                public void onFailure(Call<DResponse> call, Throwable t) {
                    // A network failure counts the same as a refused receipt.
                    onPostExecute(null);
                }
            });
        } catch (Exception e) {
            onPostExecute(null);
        }
    }

    @Override
    protected void onPostExecute(DResponse response) {
        // Closes the processing dialog, if one is shown.
        super.onPostExecute(response);
        if (response != null && response.returnCode > 0) {
            // Deletes by primary key, removing exactly this receipt.
            new GoogleIABReceiptDataSource(mContext).delete(mZmpTransID);
            mListener.retryVerifyReceiptSuccess();
        } else {
            // The receipt stays stored, so a later retry can send it again.
            mListener.retryVerifyReceiptFail();
        }
    }
}
