/*
 * Builds a title-less dialog holding only a platform ProgressBar. The two-argument constructor
 * means type 0, which keeps the default dimming.
 */
package com.android.m6.guestlogin.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

/** A spinner shown while the SDK waits for its server; type 1 leaves the screen behind undimmed. */
public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context, boolean cancelable, boolean cancelOnTouchOutside) {
		this(context, cancelable, cancelOnTouchOutside, 0);
	}

	public LoadingDialog(Context context, boolean cancelable, boolean cancelOnTouchOutside, int type) {
		super(context);
		// The title feature must be requested before setContentView, or the window throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ProgressBar(context));
		setCancelable(cancelable);
		setCanceledOnTouchOutside(cancelOnTouchOutside);
		if (getWindow() != null) {
			// A transparent background leaves only the spinner visible instead of a dialog frame.
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Any type other than 1 keeps the window's dim-behind flag.
			if (type == 1) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			}
		}
	}
}
