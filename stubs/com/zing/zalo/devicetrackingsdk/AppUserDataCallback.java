/*
 * Stand-in for the Zalo SDK (com.zing.zalo, 2.x API), an outside SDK that the package registry does
 * not serve in the form the code calls. Plain: no Zalo server is reached.
 */
package com.zing.zalo.devicetrackingsdk;

/** The answer to ZaloSDK.submitAppUserData. */
public interface AppUserDataCallback {
    void onResult(int errCode, String errMsg);
}
