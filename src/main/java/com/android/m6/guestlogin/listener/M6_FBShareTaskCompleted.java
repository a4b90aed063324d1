package com.android.m6.guestlogin.listener;

import com.facebook.FacebookException;
import com.facebook.share.Sharer;

/** The outcome of a Facebook feed share. */
public interface M6_FBShareTaskCompleted {
	void onSuccess(Sharer.Result result);

	void onCancel();

	void onError(FacebookException error);
}
