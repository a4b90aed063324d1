package vng.com.gtsdk.core.helper;

import android.app.Activity;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/** Sends the GT SDK's events to AppsFlyer. */
public class Tracker {
    /** A purchase: its revenue and price, the payment channel, the item and the currency. */
    public static void SendAFLogTracking(Activity activity, String revenue, String price, int channelID,
                                         String itemID, String currency) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put(AFInAppEventParameterName.REVENUE, revenue);
        values.put(AFInAppEventParameterName.PRICE, price);
        values.put(AFInAppEventParameterName.CONTENT_ID, itemID);
        values.put(AFInAppEventParameterName.CURRENCY, currency);
        values.put("channel", channelID);
        AppsFlyerLib.getInstance().logEvent(activity, AFInAppEventType.PURCHASE, values);
    }
}
