package com.android.m6.guestlogin.helper;

import android.content.Context;

import com.android.m6.guestlogin.utils.FileUtils;

/**
 * The M6 SDK's keys and its configuration: the game id, the API address and the Zalo app id come
 * from assets/VNGConfiguration.ref (stored by Utilities.parse under the keys below).
 */
public class Constants {
	/** FileUtils key of the age-validation flag (from the manifest's mto_AgeValidation). */
	public static final String AGE_VALIDATION = "AGE_VALIDATION";
	/** ShareReference key of the game's version. */
	public static final String GAME_VERSION = "GAME_VERSION";
	/** FileUtils key of the channel of the last login. */
	public static final String LOGIN_CHANNEL = "LOGIN_CHANNEL";
	/** Session key of the display name (followed by the channel for the per-channel one). */
	public static final String KEY_DISPLAY_NAME = "KEY_DISPLAY_NAME";
	/** Intent extra asking M6_CustomFBActivity for the profile instead of the friend list. */
	public static final String IS_PROFILEGETTING = "IS_PROFILEGETTING";

	/** VNGConfiguration.ref keys. */
	public static final String GAMEID = "gameID";
	public static final String URL = "url";
	public static final String ZALO_APPID = "zaloAppID";

	public static String GAMEID(Context ctx) {
		return FileUtils.get(ctx, GAMEID);
	}

	public static String getURL(Context ctx) {
		return FileUtils.get(ctx, URL);
	}

	public static String ZALO_APP_ID(Context ctx) {
		return FileUtils.get(ctx, ZALO_APPID);
	}

	/** The preferences file of the last social login (accType, token, userId, channel). */
	public static String SOCIAL_LOGIN(Context ctx) {
		return ctx.getPackageName() + ".M6_SOCIAL_LOGIN";
	}
}
