/*
 * Stand-in for the listener interface of Xiaomi's GetApps install referrer library, which the
 * package registry does not serve. AppsFlyer uses that library only when Class.forName finds its
 * client (absent here, as on a device without it); the JVM's verifier still needs this one type to
 * load AppsFlyer's referrer class. Nothing else of the library stands in.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
