package com.android.m6.guestlogin.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.m6.guestlogin.helper.Constants;
import com.android.m6.guestlogin.listener.M6_HTTPListener;
import com.android.m6.guestlogin.model.M6_HTTPModel;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * The M6 logs sent to the API (Log.writeLogOpenApp, Log.writeLog, Log.writeLoginFailed) and the
 * keys the game puts in its manifest's meta-data (sender_id, conversion_id, mto_label, ...).
 */
public class LogIUtils {
	/** Session key of the network-check interval (ms) the server may set. */
	public static final String INTERNAL_CHECK_NETWORK_CONNECTION_POLICY_STR = "INTERNAL_CHECK_NETWORK_CONNECTION_POLICY";
	private static final String DEVICE_TOKEN = "device_token";

	/** A meta-data value of the application's manifest, or "" when it has none. */
	public static String retrieveKey(Context ctx, String key) {
		try {
			ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Debug.error(e.getMessage());
		}
		return "";
	}

	/** Takes the push token getRegId stored (GCM_ID) as the device token the logs send. */
	public static void sendDeviceToken(Context ctx) {
		String token = FileUtils.getSes(ctx, "GCM_ID");
		if (token != null) {
			FileUtils.storeSes(ctx, token, DEVICE_TOKEN);
		}
	}

	public static void sendLogOpenApp(Context ctx) {
		RequestParams params = baseParams(ctx);
		params.put("do", "Log.writeLogOpenApp");
		send(ctx, params);
	}

	/** Logs a login of userID through socialType; loginFailed picks Log.writeLoginFailed. */
	public static void sendLog(String userID, String socialType, Context ctx, boolean loginFailed) {
		RequestParams params = baseParams(ctx);
		params.put("do", loginFailed ? "Log.writeLoginFailed" : "Log.writeLog");
		params.put("userID", userID);
		params.put("type", socialType);
		send(ctx, params);
	}

	private static RequestParams baseParams(Context ctx) {
		RequestParams params = new RequestParams();
		String token = FileUtils.getSes(ctx, DEVICE_TOKEN);
		params.put("device_token", token != null ? token : "");
		params.put("os", Build.VERSION.RELEASE);
		params.put("device", Build.MODEL);
		params.put("device_os", "android");
		params.put("device_id", DevicesIDUtils.getUniquePsuedoID(ctx));
		params.put("package_name", ctx.getPackageName());
		params.put("game_version", ShareReference.get(ctx, Constants.GAME_VERSION));
		return params;
	}

	private static void send(Context ctx, RequestParams params) {
		M6_HTTPModel.doPost(Constants.getURL(ctx), params, new M6_HTTPListener() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				Debug.error("Log not sent: " + statusCode);
			}
		});
	}
}
