/*
 * Stand-in for ThinkingData's analytics SDK (cn.thinkingdata.analytics.TDAnalytics), which the
 * build's package registry does not serve. It keeps the two calls the SDK makes: track records
 * each event in trackedEvents, setSuperProperties keeps the properties in superProperties;
 * nothing is sent.
 */
package cn.thinkingdata.analytics;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class TDAnalytics {
    /** The events tracked so far, oldest first: the event name and its properties. */
    public static final List<Map.Entry<String, JSONObject>> trackedEvents = new ArrayList<>();
    /** The properties last given to setSuperProperties, or null before the first call. */
    public static JSONObject superProperties;

    private TDAnalytics() {
    }

    public static synchronized void track(String eventName, JSONObject properties) {
        trackedEvents.add(new AbstractMap.SimpleEntry<>(eventName, properties));
    }

    public static synchronized void setSuperProperties(JSONObject properties) {
        superProperties = properties;
    }
}
