/*
 * A Robolectric shadow of AppActivity that turns each static game callback into a line of text
 * appended to the shared toGame list, so tests can assert what would have reached the game, in the
 * order it would have arrived. Nothing here clears the list; it keeps growing across tests unless
 * a caller clears it. The shadow also reports focus from the real window and returns a fixed image
 * server address for uploads.
 */
package com.alnelia.nuan3.core;

import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's side of AppActivity: its native callbacks, recorded in order as "name(arg, ...)"
 * instead of reaching the absent C++ game. The focus is the window's focused view, as on Android
 * (Robolectric's activity reports only a focus set by hand).
 */
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    public static final List<String> toGame = new ArrayList<>();

    /**
     * Robolectric injects the AppActivity this shadow stands for, so the real window can be
     * reached.
     */
    @RealObject
    private AppActivity activity;

    @Implementation
    protected View getCurrentFocus() {
        // The window tracks the view that actually took focus, so a view focused through
        // requestFocus is reported here too.
        return activity.getWindow().getCurrentFocus();
    }

    /** The game's image server; the SDK's server setting sends it to the stand-in. */
    @Implementation
    protected static String getImageServerUrl() {
        return "https://img.game.example/upload.php";
    }

    /**
     * Formats the call through StringBuilder.append(Object), so ints print in decimal, a null
     * prints as null, and an empty string leaves nothing between commas;
     * record("onPayBackFailure", 2, "x", "", 0) gives "onPayBackFailure(2, x, , 0)".
     */
    private static void record(String name, Object... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i > 0 ? ", " : "").append(args[i]);
        }
        // ArrayList is not synchronized, so the append takes the list's own lock, the same lock a
        // reader can hold while it looks.
        synchronized (toGame) {
            toGame.add(call.append(')').toString());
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

    @Implementation
    protected static void onPayBackSuccess(int errorCode, String tconOrderId, String vngOrderId, int price, int channel, int balance, int type) {
        record("onPayBackSuccess", errorCode, tconOrderId, vngOrderId, price, channel, balance, type);
    }

    @Implementation
    protected static void onPayBackFailure(int errorCode, String tconOrderId, String vngOrderId, int price) {
        record("onPayBackFailure", errorCode, tconOrderId, vngOrderId, price);
    }

    @Implementation
    protected static void OnShareCallBack(int type, String strResult, int errcode, int shareType) {
        record("OnShareCallBack", type, strResult, errcode, shareType);
    }

    @Implementation
    protected static void setRelationShip(int relation, String openid, String accessToken) {
        record("setRelationShip", relation, openid, accessToken);
    }

    @Implementation
    protected static void tcDifferentAccount(int ret) {
        record("tcDifferentAccount", ret);
    }
}
