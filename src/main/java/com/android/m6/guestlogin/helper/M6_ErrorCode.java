/*
 * Looks codes up in a fixed static map that is filled once when the class loads.
 */
package com.android.m6.guestlogin.helper;

import java.util.HashMap;
import java.util.Map;

/** The M6 SDK's own error codes and their messages. */
public class M6_ErrorCode {
	private static final Map<Integer, String> MESSAGES = new HashMap<Integer, String>();

	static {
		MESSAGES.put(-2001, "[-2001] sender_id is missing in the manifest meta-data: push notifications and uninstall tracking are off.");
	}

	public static String getErrorMessage(int code) {
		String message = MESSAGES.get(code);
		// An unknown code still gets a message in the same bracketed form: 42 gives "[42] Unknown
		// error.".
		return message != null ? message : "[" + code + "] Unknown error.";
	}
}
