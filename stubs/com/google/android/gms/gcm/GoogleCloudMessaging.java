/*
 * Stand-in for Google Cloud Messaging (com.google.android.gms:play-services-gcm), a retired service
 * that the package registry does not serve. Plain: no registration server is reached, so register
 * fails as it does on a device without Google Play services.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import java.io.IOException;

public class GoogleCloudMessaging {
    private GoogleCloudMessaging() {
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    public String register(String... senderIds) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
