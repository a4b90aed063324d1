package com.android.m6.guestlogin.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.m6.guestlogin.M6_LoginManager;

/**
 * The notice from the bootstrap shown before login; closing it hands on to
 * M6_LoginManager.notifyListener.onCancel (the ban check and the login).
 */
public class NotifyDialog {
	private final AlertDialog dialog;

	public NotifyDialog(Activity act) {
		dialog = new AlertDialog.Builder(act)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						d.dismiss();
					}
				}).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (M6_LoginManager.notifyListener != null) {
					M6_LoginManager.notifyListener.onCancel();
				}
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
