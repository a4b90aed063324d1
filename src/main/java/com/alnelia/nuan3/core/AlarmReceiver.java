package com.alnelia.nuan3.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the hourly alarm AppActivity sets while the game is in the background (action
 * "com.vng.ngoisaothoitrang"). The game keeps no local notifications to show yet
 * (AppActivity.addLocalNotification only reads its JSON), so the alarm is only logged.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AlarmReceiver", "alarm: " + intent.getAction());
    }
}
