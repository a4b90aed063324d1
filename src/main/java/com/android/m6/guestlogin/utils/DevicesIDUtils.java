package com.android.m6.guestlogin.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/** A device id that needs no permission: a UUID made from the build's fields and the Android id. */
public class DevicesIDUtils {
	public static String getUniquePsuedoID(Context ctx) {
		String devIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
				+ (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10)
				+ (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
		String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		String serial = androidId != null ? androidId : "serial";
		return new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
	}
}
