package com.android.m6.guestlogin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.m6.guestlogin.helper.Constants;

import org.json.JSONObject;

/**
 * The M6 SDK's stores, all in private preferences: the data store (set/get; a null value removes
 * the key), the session store (storeSes/getSes), and the last social login (storeLastestSocial,
 * getLastestSupport) in the file Constants.SOCIAL_LOGIN names.
 */
public class FileUtils {
	private static final String DATA = "M6_DATA";
	private static final String SESSION = "M6_SESSION";
	private static final String FB_TOKEN = "fbToken";
	private static final String FB_EXPIRE = "fbTokenExpireTime";
	private static final String SOCIAL_ID = "socialID";

	private static SharedPreferences data(Context ctx) {
		return ctx.getSharedPreferences(DATA, Context.MODE_PRIVATE);
	}

	private static SharedPreferences session(Context ctx) {
		return ctx.getSharedPreferences(SESSION, Context.MODE_PRIVATE);
	}

	private static SharedPreferences social(Context ctx) {
		return ctx.getSharedPreferences(Constants.SOCIAL_LOGIN(ctx), Context.MODE_PRIVATE);
	}

	public static boolean set(Context ctx, String value, String key) {
		return data(ctx).edit().putString(key, value).commit();
	}

	/** The stored value, or "" when there is none. */
	public static String get(Context ctx, String key) {
		return data(ctx).getString(key, "");
	}

	public static void remove(Context ctx, String key) {
		data(ctx).edit().remove(key).commit();
	}

	public static boolean checkKeyExist(Context ctx, String key) {
		return data(ctx).contains(key);
	}

	public static boolean storeSes(Context ctx, String value, String key) {
		return session(ctx).edit().putString(key, value).commit();
	}

	public static String getSes(Context ctx, String key) {
		return session(ctx).getString(key, null);
	}

	/** Keeps the last social login: account type, OAuth token, user id and channel. */
	public static boolean storeLastestSocial(Context ctx, String accType, String token, String userId, String channel) {
		return social(ctx).edit().putString("accType", accType).putString("token", token)
				.putString("userId", userId).putString("channel", channel).commit();
	}

	/** A value of the last social login, or null. */
	public static String getLastestSupport(Context ctx, String key) {
		return social(ctx).getString(key, null);
	}

	public static boolean checkKeyExistLogin(Context ctx, String key) {
		return social(ctx).contains(key);
	}

	public static void clearcacheSocial(Context ctx) {
		social(ctx).edit().clear().commit();
	}

	public static void saveFbData(Context ctx, String token, long expireTime) {
		data(ctx).edit().putString(FB_TOKEN, token).putLong(FB_EXPIRE, expireTime).commit();
	}

	/** The saved Facebook token and its expiry, or null when none was saved. */
	public static JSONObject getFbData(Context ctx) {
		SharedPreferences prefs = data(ctx);
		if (!prefs.contains(FB_TOKEN)) {
			return null;
		}
		try {
			JSONObject fb = new JSONObject();
			fb.put("accessToken", prefs.getString(FB_TOKEN, ""));
			fb.put("expireTime", prefs.getLong(FB_EXPIRE, 0L));
			return fb;
		} catch (Exception e) {
			return null;
		}
	}

	public static void saveSocialID(Context ctx, String socialID) {
		set(ctx, socialID, SOCIAL_ID);
	}

	public static String getsocialID(Context ctx) {
		return data(ctx).getString(SOCIAL_ID, null);
	}

	/** The timestamp of the event-button content the user last opened (key "button_" + index). */
	public static String getEventButtonInfo(Context ctx, String key) {
		return data(ctx).getString(key, null);
	}

	public static void setEventButtonInfo(Context ctx, String timestamp, String key) {
		set(ctx, timestamp, key);
	}
}
