/*
 * Stand-in for the Zalo SDK (com.zing.zalo, 2.x API), an outside SDK that the package registry does
 * not serve in the form the code calls. Plain: no Zalo server is reached.
 */
package com.zing.zalo.devicetrackingsdk;

import android.app.Activity;

/** Zalo's device tracking: its permission prompt and its stored guest-certification flag. */
public final class ZingAnalyticsManager {
    private static final ZingAnalyticsManager INSTANCE = new ZingAnalyticsManager();
    private final Storage storage = new Storage();

    public static ZingAnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void requestPermission(Activity activity) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public Storage getStorage() {
        return storage;
    }

    /** What the tracker keeps on the device. */
    public static final class Storage {
        private int isGuestCertificated;

        public int getIsGuestCertificated() {
            return isGuestCertificated;
        }
    }
}
