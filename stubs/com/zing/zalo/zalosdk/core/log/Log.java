/*
 * Stand-in for the Zalo SDK (com.zing.zalo, 2.x API), an outside SDK that the package registry does
 * not serve in the form the code calls. Plain: no Zalo server is reached.
 */
package com.zing.zalo.zalosdk.core.log;

/** The SDK's log, written to Android's log under the tag "ZaloSDK". */
public final class Log {
    private Log() {
    }

    public static void e(String message) {
        android.util.Log.e("ZaloSDK", String.valueOf(message));
    }
}
