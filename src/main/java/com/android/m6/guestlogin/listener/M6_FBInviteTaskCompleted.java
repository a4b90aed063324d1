package com.android.m6.guestlogin.listener;

import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;

/** The outcome of a Facebook game request (friend invite). */
public interface M6_FBInviteTaskCompleted {
	void onSuccess(GameRequestDialog.Result result);

	void onCancel();

	void onError(FacebookException error);
}
