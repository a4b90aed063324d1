/*
 * Helpers of the M6 login manager. parse loads a JSON configuration into the FileUtils data store,
 * and getIMEI and getScreenOrientation read facts about the device. requestSession posts the
 * session request and reports its outcome to an M6_GuestLoginListener, storing the Zalo display
 * name in the session store on success. storeChannelLogin keeps a session as JSON under its
 * channel's key in the data store.
 */
package com.android.m6.guestlogin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Surface;

import com.android.m6.guestlogin.helper.Constants;
import com.android.m6.guestlogin.listener.M6_GuestLoginListener;
import com.android.m6.guestlogin.listener.M6_HTTPListener;
import com.android.m6.guestlogin.model.M6_HTTPModel;
import com.android.m6.guestlogin.model.nH;
import com.loopj.android.http.RequestParams;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;

import org.apache.http.Header;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Iterator;

/** The M6 manager's helpers: its configuration, device facts, and the session request. */
public class Utilities {
	/**
	 * Sent as the "do" parameter of the session request.
	 */
	private static final String ACTION_SEND_USERID = "Createv2.SendUserID";

	/**
	 * Reads VNGConfiguration.ref, a JSON object (gameID, url, zaloAppID, ...), and keeps each entry
	 * in FileUtils under its name, where Constants reads them.
	 */
	public static void parse(Context ctx, InputStream in) throws IOException {
		// Lines are joined with no separator, so line breaks vanish; JSON still parses unless a
		// string value itself spans lines.
		StringBuilder text = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null) {
			text.append(line);
		}
		// Closing the reader also closes the stream it wraps.
		reader.close();
		try {
			JSONObject config = new JSONObject(text.toString());
			Iterator<String> keys = config.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// getString turns non-string values such as numbers or booleans into text; a key
				// already in the data store is overwritten.
				FileUtils.set(ctx, config.getString(key), key);
			}
		} catch (Exception e) {
			// Any parse or read failure leaves as an IOException, so callers handle a single
			// exception type; entries written before a failing key stay stored.
			throw new IOException("VNGConfiguration.ref is not valid: " + e.getMessage());
		}
	}

	/** The phone's IMEI, or "" when it may not be read. */
	public static String getIMEI(Context ctx) {
		// A missing permission, a null service or any other exception gives "" rather than an
		// error.
		try {
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			return imei != null ? imei : "";
		} catch (Exception e) {
			return "";
		}
	}

	/** The activity's current orientation as an ActivityInfo.SCREEN_ORIENTATION_* value. */
	public static int getScreenOrientation(Activity act) {
		// naturalPortrait is true when the screen is taller than wide at rotation 0 or 180.
		// Example: rotation 0 at 1080x1920 is natural portrait, and so is rotation 90 at
		// 1920x1080. A square screen counts as natural landscape.
		int rotation = act.getWindowManager().getDefaultDisplay().getRotation();
		DisplayMetrics dm = act.getResources().getDisplayMetrics();
		boolean naturalPortrait = ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
				&& dm.heightPixels > dm.widthPixels)
				|| ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
				&& dm.widthPixels > dm.heightPixels);
		if (naturalPortrait) {
			// On a natural-portrait device, a 90-degree turn means landscape.
			switch (rotation) {
			case Surface.ROTATION_90:
				return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			case Surface.ROTATION_180:
				return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
			case Surface.ROTATION_270:
				return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
			default:
				return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			}
		}
		// On a natural-landscape device the mapping shifts by one step. Example: rotation 90 gives
		// portrait.
		switch (rotation) {
		case Surface.ROTATION_90:
			return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		case Surface.ROTATION_180:
			return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
		case Surface.ROTATION_270:
			return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
		default:
			return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}
	}

	/**
	 * The session request (Createv2.SendUserID) as LoginActivity sends it: timestamp in ms, the
	 * signature over timestamp, userID and type; returnCode 1 gives the user id (before the first
	 * "-") and the session. The Zalo display name is kept for the channel.
	 */
	public static void requestSession(final Context ctx, final String type, String userID, String oauthcode,
			final M6_GuestLoginListener listener) {
		RequestParams params = new RequestParams();
		// A single millisecond string is both sent as the timestamp and signed, so the two always
		// match.
		final String unixTime = Long.toString(new Date().getTime());
		params.put("timestamp", unixTime);
		// The array order (timestamp, userID, type) is part of what is signed; changing the order
		// changes sig.
		params.put("sig", nH.a(new String[] { unixTime, userID, type }));
		params.put("userID", userID);
		// The request always carries an empty sessionID.
		params.put("sessionID", "");
		params.put("type", type);
		params.put("device_id", DevicesIDUtils.getUniquePsuedoID(ctx));
		params.put("oauthcode", oauthcode);
		params.put("do", ACTION_SEND_USERID);
		M6_HTTPModel.doPost(Constants.getURL(ctx), params, new M6_HTTPListener() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				try {
					JSONObject localJson = new JSONObject(new String(response));
					// A non-numeric returnCode throws and ends in the "-3" error below.
					int returnCode = Integer.parseInt(localJson.getString("returnCode"));
					if (returnCode == 1) {
						JSONObject data = new JSONObject(localJson.getString("data"));
						// Example: "abc-42" gives tmp[0] "abc"; an id with no "-" is passed on
						// whole.
						String[] tmp = data.getString("userID").split("-");
						// The name always comes from the Zalo SDK, whatever the type. It is kept
						// under the plain key and under the key with the type appended.
						String name = ZaloSDK.Instance.getZaloDisplayname();
						FileUtils.storeSes(ctx, name, Constants.KEY_DISPLAY_NAME);
						FileUtils.storeSes(ctx, name, Constants.KEY_DISPLAY_NAME + type);
						listener.onResult(tmp[0], name, data.getString("sessionID"), 0);
					} else {
						// The server's own code and message are passed on unchanged.
						listener.onError(localJson.getString("returnCode"), localJson.getString("message"));
					}
				} catch (Exception e) {
					// Any malformed body or missing field is reported as code "-3".
					listener.onError("-3", "Lỗi dữ liệu");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				// The HTTP status becomes the error code.
				listener.onError(Integer.toString(statusCode), "Lỗi kết nối mạng");
			}
		});
	}

	/** Keeps the session of channel with the time (s) it was got, for the one-day reuse. */
	public static void storeChannelLogin(Context ctx, String userID, String sessionID, String channel) {
		try {
			// ExpireTime is in seconds. Example: 1700000000123 ms is stored as 1700000000.
			JSONObject localJson = new JSONObject();
			localJson.put("UserID", userID);
			localJson.put("SessionID", sessionID);
			localJson.put("ExpireTime", System.currentTimeMillis() / 1000);
			// The channel name is the data store key, so a newer session of the same channel
			// replaces the older one.
			FileUtils.set(ctx, localJson.toString(), channel);
		} catch (Exception e) {
			// A failure is only logged; nothing is stored and the caller is not told.
			Debug.error(e.getMessage());
		}
	}
}
