package com.android.m6.guestlogin.utils;

import android.content.Context;

/** Values the game hands the SDK (its version), in private preferences. */
public class ShareReference {
	private static final String NAME = "M6_SHARE_REFERENCE";

	public static boolean set(Context ctx, String value, String key) {
		return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static String get(Context ctx, String key) {
		return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
	}
}
