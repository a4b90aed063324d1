package vn.zg.py.zmpsdk.utils;

import android.content.Context;
import android.provider.Settings;

/** The device id the payment API is sent: the Android id, which needs no permission (Android 6+). */
public class DeviceUtil {
    public static String getUniqueDeviceIDMarshmallow(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null ? androidId : "";
    }
}
