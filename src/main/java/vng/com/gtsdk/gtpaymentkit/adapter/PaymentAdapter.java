/*
 * Runs a wallet purchase in three stages: start posts the order to the wallet's check_balance
 * endpoint, pay hands the transaction to ZmpService with an HMAC-signed ZPPtInfo, and
 * checkMemcache polls check_memcache until the outcome is known. Results reach the caller through
 * the inherited onSuccess, onFail, onCancel and onProcessing callbacks, usually after the user
 * dismisses an alert. The paymentInfo and listener fields used by every stage belong to the base
 * class. start overwrites the transaction ID with the server's wTransID, so payment and polling
 * carry that ID. A progress hud is shown while requests are pending.
 */
package vng.com.gtsdk.gtpaymentkit.adapter;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import vn.zg.py.zmpsdk.R;
import vn.zg.py.zmpsdk.ZmpApplication;
import vn.zg.py.zmpsdk.ZmpService;
import vn.zg.py.zmpsdk.entity.ZPPtInfo;
import vn.zg.py.zmpsdk.entity.ZPPtItem;
import vn.zg.py.zmpsdk.entity.ZPPtResult;
import vn.zg.py.zmpsdk.entity.google.DPayload;
import vn.zg.py.zmpsdk.listener.ZPPaymentListener;
import vn.zg.py.zmpsdk.utils.HMACUtil;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.helper.Tracker;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.helper.nH;
import vng.com.gtsdk.core.model.PaymentInfo;
import vng.com.gtsdk.core.model.RewardInfo;
import vng.com.gtsdk.core.network.Request;
import vng.com.gtsdk.core.network.RequestListener;
import vng.com.gtsdk.core.view.GTDialog;
import vng.com.gtsdk.gtpaymentkit.listener.CheckHasRewardListener;
import vng.com.gtsdk.gtpaymentkit.listener.PaymentListener;
import vng.com.gtsdk.gtpaymentkit.listener.VerifyRewardListener;

/**
 * Payment implement
 */
public class PaymentAdapter extends BasePaymentAdapter {
    /**
     * ErrorCode values returned by check_memcache: with 1 the ErrorCodeBilling field decides the
     * result, with -1 the transaction is polled again or reported as still processing.
     */
    public static final int KEY_EXIST = 1;
    public static final int KEY_NOT_EXIST = -1;

    /**
     * Writes each item as ID.name.price.quantity and puts the next item directly after it with no
     * separator; a null list gives an empty string. For example, the items (7, gem, 100, 2) and
     * (8, coin, 50, 1) give "7.gem.100.28.coin.50.1".
     */
    private static String buildItemMac(List<ZPPtItem> items) {
        String mac = "";
        if (items != null) {
            StringBuilder builder = new StringBuilder(256);
            for (ZPPtItem i : items) {
                builder.append(i.itemID).append('.');
                builder.append(i.itemName).append('.');
                builder.append(i.itemPrice).append('.');
                builder.append(i.itemQuantity);
            }
            mac = builder.toString();
        }
        return mac;
    }

    /**
     * The signed text is appID|appTransID|appUser|appTime|items|embedData, so changing any of
     * these fields after signing breaks the match; for appID 42, transaction "T1", user "u", time
     * 1000, no items and embed "e" it is "42|T1|u|1000||e". macCase picks the algorithm from
     * HMACUtil.HMACS, and the digest is returned hex-encoded.
     */
    private static String generateHMAC(ZPPtInfo paymentInfo,
                                       int macCase, String privateKey) {
        StringBuilder sb = new StringBuilder(256)
                .append(paymentInfo.appID).append('|')
                .append(paymentInfo.appTransID).append('|')
                .append(paymentInfo.appUser).append('|')
                .append(paymentInfo.appTime).append('|')
                .append(buildItemMac(paymentInfo.items)).append('|')
                .append(paymentInfo.embedData);
        return HMACUtil.HMacHexStringEncode(HMACUtil.HMACS.get(macCase), privateKey, sb.toString());
    }

    public PaymentAdapter() {
        // Wraps the Application of the current activity for the payment library, so
        // Utils.getActivity() has to return an activity when the adapter is created.
        ZmpApplication.wrap(Utils.getActivity().getApplication());
    }

    @Override
    public void start(PaymentInfo info, PaymentListener listener) {
        super.start(info, listener);
        // Only a null user ID is stopped here; an empty string still goes on to the balance check.
        if ((paymentInfo.getUserID() == null)) {
            Utils.showAlert("UserID is empty", R.string.button_ok, new GTDialog.GTDialogAction() {
                @Override
                public void handle() {
                    onFail("UserID is empty");
                }
            });
        } else {

            GTSDK.shared.showHub();
            Utils.printLog("Starting balance checking...");

            // Sig is built from user, transaction, item, server, game ID and amount together with
            // the game's secret key, which is passed to nH.a but not sent as a parameter. A null
            // amount throws here, before any request is made.
            String sig = nH.a(new String[]{paymentInfo.getUserID(), paymentInfo.getAppTransID(), paymentInfo.getItemID(), paymentInfo.getServerID(), GTSDK.shared.gameInfo.gameID, paymentInfo.getAmount().toString(), GTSDK.shared.gameInfo.secrectKey});
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("UserID", paymentInfo.getUserID());
            params.put("ItemID", paymentInfo.getItemID());
            params.put("ServerID", paymentInfo.getServerID());
            params.put("Amount", paymentInfo.getAmount().toString());
            params.put("appTransID", paymentInfo.getAppTransID());
            params.put("addInfo", paymentInfo.getAddInfo());
            params.put("GameID", GTSDK.shared.gameInfo.gameID);
            params.put("sdk_version", GTSDK.shared.gameInfo.gameVersion);
            params.put("advertising_id", Utils.getAdID());
            params.put("Sig", sig);
            params.put("os_name", "android");

            // The wallet root URL comes from the base class; both callbacks hide the hud shown
            // above.
            Request.post(getWalletRoot() + "/check_balance.php", params, new RequestListener() {
                @Override
                public void success(JSONObject json) {
                    GTSDK.shared.hideHud();
                    Utils.printLog("check balance response: " + json.toString());
                    try {
                        // If any of these four fields is missing or has the wrong type,
                        // JSONException is thrown, and the catch below turns it into an alert and
                        // onFail. The server's wTransID replaces the caller's transaction ID
                        // before branching.
                        int errorCode = json.getInt("ErrorCode");
                        final String errorContent = json.getString("Content");
                        paymentInfo.setAppTransID(json.getString("wTransID"));
                        final String embeddedData = json.getString("Embedded_data");
                        switch (errorCode) {
                            // ErrorCode 1 asks the user to choose: cancel ends with onCancel, and
                            // the recharge button goes on to pay with the embedded data.
                            case 1:
                                String mess = Utils.getString(R.string.title_annouce);
                                String no = Utils.getString(R.string.button_cancel);
                                String yes = Utils.getString(R.string.button_recharge_money);
                                Utils.showAlert(mess, errorContent, no, new GTDialog.GTDialogAction() {
                                    @Override
                                    public void handle() {
                                        onCancel();
                                    }
                                }, yes, new GTDialog.GTDialogAction() {
                                    @Override
                                    public void handle() {
                                        pay(paymentInfo, embeddedData);
                                    }
                                });
                                break;
                            // ErrorCode 2 goes straight to payment without asking.
                            case 2:
                                pay(paymentInfo, embeddedData);
                                break;
                            // ErrorCode 3 shows the server message and ends with onSuccess without
                            // any payment.
                            case 3:

                                Utils.showAlert(errorContent, R.string.button_ok, new GTDialog.GTDialogAction() {
                                    @Override
                                    public void handle() {
                                        onSuccess();
                                    }
                                });
                                break;
                            // Any other code shows the server message and ends with onCancel.
                            default:
                                Utils.showAlert(errorContent, R.string.button_ok, new GTDialog.GTDialogAction() {
                                    @Override
                                    public void handle() {
                                        onCancel();
                                    }
                                });
                                break;
                        }

                    } catch (Exception e) {
                        // The exception message is formatted into the processing-error text, and
                        // that same text is passed to onFail.
                        final String msg = Utils.getString(R.string.mess_payment_processing_handle, e.getMessage());
                        Utils.showAlert(msg, R.string.button_ok, new GTDialog.GTDialogAction() {
                            @Override
                            public void handle() {
                                onFail(msg);
                            }
                        });
                    }
                }

                @Override
                public void fail(Error error) {
                    GTSDK.shared.hideHud();
                    // A transport failure shows the connection-error alert and then ends with
                    // onFail.
                    final String msg = Utils.getString(R.string.mess_error_connection);
                    Utils.showAlert(msg, R.string.button_ok, new GTDialog.GTDialogAction() {
                        @Override
                        public void handle() {
                            onFail(msg);
                        }
                    });
                }
            });
        }
    }

    private void pay(final PaymentInfo paymentInfo, String embeddedData) {
        ZPPtInfo info = new ZPPtInfo();
        // accountID is the hex HmacMD5 of the user ID keyed with paymentPrivateKey, while appUser
        // carries the plain user ID.
        info.accountID = HMACUtil.HMacHexStringEncode(
                "HmacMD5", GTSDK.shared.gameInfo.paymentPrivateKey,
                paymentInfo.getUserID());
        info.appTime = System.currentTimeMillis();
        info.appTransID = paymentInfo.getAppTransID();
        // A paymentAppID that is not a decimal long throws NumberFormatException; when pay is
        // reached through ErrorCode 2, start's catch handles it.
        info.appID = Long.parseLong(GTSDK.shared.gameInfo.paymentAppID);
        info.amount = paymentInfo.getAmount();
        info.description = paymentInfo.getDescription();
        info.embedData = embeddedData;
        info.skuID = paymentInfo.getItemID();
        info.appUser = paymentInfo.getUserID();
        info.displayName = paymentInfo.getItemDisplayName();
        // The mac is computed last because it signs appID, appTransID, appUser, appTime and
        // embedData, which must already hold their final values.
        info.mac = generateHMAC(info, 1, GTSDK.shared.gameInfo.paymentPrivateKey);

        Utils.printLog("Payment Info: " + info.toString());

        ZmpService.pay(Utils.getActivity(), info, new ZPPaymentListener() {
            @Override
            public void onComplete(ZPPtResult result) {
                Utils.printLog("IAP Complete");
                // Polling starts 2 seconds later, and the tracking below runs at once without
                // waiting for it.
                checkMemcache(paymentInfo);
                String currencyCode = "";
                String amount = "";
                String amountMicros = "";
                try {
                    // Currency and amounts come from the purchase's developer payload. amountMicro
                    // is divided by 1,000,000 and truncated, so 25000000000 becomes 25000.0 and
                    // then "25000". An empty currency falls back to VND.
                    DPayload payload = new DPayload().fromJsonString(result.purchase.getDeveloperPayload());
                    currencyCode = payload.currency;
                    amount = payload.amount;
                    Double dAmount = Double.valueOf(payload.amountMicro);
                    Double prizeInUnits = dAmount / 1000000;
                    amountMicros = String.valueOf(prizeInUnits.longValue());
                    Tracker.SendAFLogTracking(Utils.getActivity(),
                            amount, amountMicros,
                            result.channelID, paymentInfo.getItemID(), TextUtils.isEmpty(currencyCode) ? "VND" : currencyCode);
                    Utils.printLog("Appflyer tracking payment in the first time");
                }
                catch(Exception e){
                    Utils.printLog("Error Tracking: " + e.getMessage());
                    Utils.printLog("Starting write log in the second time");
                    Tracker.SendAFLogTracking(Utils.getActivity(), amountMicros, amount,
                            result.channelID, paymentInfo.getItemID(), "VND");
                        Utils.printLog("Ending of write log in the second time");
                }
            }

            @Override
            public void onCancel() {
                PaymentAdapter.this.onCancel();
            }

            @Override
            public void onSMSCallBack(String s) {
                Utils.printLog("SMS Callback");
                GTSDK.shared.showHub();
                checkMemcache(paymentInfo);
            }

            @Override
            public void onFail(String s) {
                PaymentAdapter.this.onFail(s);
            }
        });
    }
    /**
     * Makes the first poll after 2 seconds and allows one retry. Handler() with no arguments binds
     * to the calling thread's Looper, so this must be called from a thread that has one, such as
     * the main thread.
     */
    private void checkMemcache(final PaymentInfo paymentInfo) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkMemcache(paymentInfo, true);
            }
        }, 2000);
    }

    /**
     * recheck true allows one more attempt 2 seconds later when the server reports no result yet,
     * so a chain started by checkMemcache(PaymentInfo) polls at most twice before it ends in
     * onProcessing.
     */
    private void checkMemcache(final PaymentInfo paymentInfo, final Boolean recheck) {
        GTSDK.shared.showHub();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("UserID", paymentInfo.getUserID());
        params.put("TransactionID", paymentInfo.getAppTransID());
        // This Sig covers only the user and transaction IDs.
        params.put("Sig", nH.a(new String[]{paymentInfo.getUserID(), paymentInfo.getAppTransID()}));

        Request.post(getWalletRoot() + "/check_memcache.php", params, new RequestListener() {
            @Override
            public void success(JSONObject json) {
                try {
                    final int errorCodeTransaction = json.getInt("ErrorCode");
                    final String errorContent = json.getString("Content");
                    // ErrorCodeBilling arrives as a string; a non-numeric value throws
                    // NumberFormatException and ends in the catch below with onFail.
                    final int errorCodeBilling = Integer.parseInt(json.getString("ErrorCodeBilling"));
                    switch (errorCodeTransaction) {
                        case KEY_EXIST:{
                            // Billing code 3 means success. Code 1 restarts the whole flow from
                            // the balance check with the current transaction ID. Any other code
                            // fails with the server message followed by the transaction ID.
                            if(errorCodeBilling == 3) {
                                Utils.showAlert(errorContent, R.string.button_ok, new GTDialog.GTDialogAction() {
                                @Override
                                public void handle() {
                                    onSuccess();
                                    }
                                });
                            } else {

                                if(errorCodeBilling == 1){
                                     start(paymentInfo,listener);
                                }else {
                                    Utils.showAlert(errorContent, R.string.button_ok, new GTDialog.GTDialogAction() {
                                        @Override
                                        public void handle() {
                                            onFail(errorContent + "\n" + Utils.getString(R.string.mess_patment_tid, paymentInfo.getAppTransID()));
                                        }

                                    });
                                }
                            }
                            GTSDK.shared.hideHud();
                        }
                        break;
                        case KEY_NOT_EXIST:
                            // The first miss waits another 2 seconds and polls once more with
                            // recheck false; a second miss stops polling and reports onProcessing.
                            if (recheck) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        checkMemcache(paymentInfo, false);
                                    }
                                }, 2000);
                            } else {
                                GTSDK.shared.hideHud();
                                String message = Utils.getString(R.string.mess_payment_trxbeinghandled, paymentInfo.getAppTransID());
                                Utils.showAlert(message, R.string.button_ok, new GTDialog.GTDialogAction() {
                                    @Override
                                    public void handle() {
                                        onProcessing();
                                    }
                                });
                            }
                            break;
                        // An unexpected ErrorCode, like a parse error below, ends with onFail
                        // using a message that includes the transaction ID.
                        default:
                            GTSDK.shared.hideHud();
                            String message = Utils.getString(R.string.mess_payment_processing_handle, paymentInfo.getAppTransID());
                            Utils.showAlert(message, R.string.button_ok, new GTDialog.GTDialogAction() {
                                @Override
                                public void handle() {
                                    onFail(message);
                                }
                            });
                            break;
                    }
                } catch (Exception e) {
                    GTSDK.shared.hideHud();
                    String message = Utils.getString(R.string.mess_payment_processing_handle, paymentInfo.getAppTransID());
                    Utils.showAlert(message, R.string.button_ok, new GTDialog.GTDialogAction() {
                        @Override
                        public void handle() {
                            onFail(message);
                        }
                    });
                }
            }

            @Override
            public void fail(Error error) {
                GTSDK.shared.hideHud();
                // A transport failure ends with onCancel rather than onFail, after an alert naming
                // the transaction ID.
                String message = Utils.getString(R.string.mess_payment_failure_handle, paymentInfo.getAppTransID());
                Utils.showAlert(message, R.string.button_ok, new GTDialog.GTDialogAction() {
                    @Override
                    public void handle() {
                        onCancel();
                    }
                });
            }
        });
    }

    @Override
    public void checkItemReward(CheckHasRewardListener listener) {

    }

    @Override
    public void verifyRewared(RewardInfo rewardInfo, VerifyRewardListener listener) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
