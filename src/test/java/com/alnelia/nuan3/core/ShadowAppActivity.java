package com.alnelia.nuan3.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The game's side of AppActivity's native callbacks: what reaches the game, one line per call
 * ("name arg1 arg2 ..."), as a test sees it. Use with @Config(shadows = ShadowAppActivity.class).
 */
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    public static final List<String> calls = new ArrayList<>();

    private static void record(String name, Object... args) {
        synchronized (calls) {
            calls.add(name + " " + Arrays.toString(args));
        }
    }

    @Implementation
    protected static void OnLoginCallBackSuccess(String channelId, int loginType, String accId, String nick,
                                                 String deviceData, String session, String phonexx) {
        record("OnLoginCallBackSuccess", channelId, loginType, accId, nick, deviceData, session, phonexx);
    }

    @Implementation
    protected static void OnLoginCallBackFailure(int errorCode, String msg) {
        record("OnLoginCallBackFailure", errorCode, msg);
    }
}
