/*
 * Static helpers: println writes to standard output and error to the Android log, both under the
 * same tag. The show methods need a Context that can host a dialog or a toast.
 */
package com.android.m6.guestlogin.utils;

import android.content.Context;
import android.app.AlertDialog;
import android.widget.Toast;

/** The SDK's log lines and the messages it shows the developer or the user. */
public class Debug {
	private static final String TAG = "M6_SDK";

	public static void println(String msg) {
		System.out.println(TAG + ": " + msg);
	}

	public static void error(String msg) {
		// String.valueOf passes a null message on as the text "null".
		android.util.Log.e(TAG, String.valueOf(msg));
	}

	public static void showErrorMgs(Context act, String msg) {
		showDialog(act, "Error", msg);
	}

	public static void showWarningMgs(Context act, String msg) {
		showDialog(act, "Warning", msg);
	}

	public static void showMgs(Context act, String msg) {
		Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
	}

	private static void showDialog(Context act, String title, String msg) {
		// The null listener still closes the dialog on OK, because AlertDialog buttons dismiss by
		// default.
		new AlertDialog.Builder(act).setTitle(title).setMessage(msg)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
