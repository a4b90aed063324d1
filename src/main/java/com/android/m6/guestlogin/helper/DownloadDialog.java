/*
 * Wraps an AlertDialog whose text is set after construction and whose single button never closes
 * it.
 */
package com.android.m6.guestlogin.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The ban notice from the bootstrap: it cannot be closed, and its button opens the given address
 * (the new version of the game).
 */
public class DownloadDialog {
	private final AlertDialog dialog;

	public DownloadDialog(Context context, final Activity act, final String url, String buttonName) {
		// The null listener is replaced in onShow because a builder listener would dismiss the
		// dialog on click. The button itself only exists once the dialog is shown.
		dialog = new AlertDialog.Builder(context).setCancelable(false)
				.setPositiveButton(buttonName, null).create();
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface d) {
				((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// With no app to open the address, the click does nothing and the dialog
						// stays.
						try {
							act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} catch (ActivityNotFoundException ignored) {
						}
					}
				});
			}
		});
	}

	public void setText(String text) {
		dialog.setMessage(text);
	}

	public void show() {
		dialog.show();
	}
}
