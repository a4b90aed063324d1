/*
 * The AlertDialog is built once in the constructor, so setText can change the message before or
 * between shows. Back also closes it, since nothing turns cancelling off.
 */
package com.android.m6.guestlogin.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A message with an OK button that closes it. */
public class MessageDialog {
	private final AlertDialog dialog;

	public MessageDialog(Context context) {
		dialog = new AlertDialog.Builder(context)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						d.dismiss();
					}
				}).create();
	}

	public void setText(String text) {
		dialog.setMessage(text);
	}

	public void show() {
		dialog.show();
	}
}
