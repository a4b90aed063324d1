/*
 * Stand-in for ThinkingData's analytics SDK (cn.thinkingdata.analytics.TDAnalytics), which the
 * build's package registry does not serve. It keeps the two calls the SDK makes and sends nothing.
 */
package cn.thinkingdata.analytics;

import org.json.JSONObject;

public final class TDAnalytics {
    private TDAnalytics() {
    }

    public static void track(String eventName, JSONObject properties) {
    }

    public static void setSuperProperties(JSONObject properties) {
    }
}
