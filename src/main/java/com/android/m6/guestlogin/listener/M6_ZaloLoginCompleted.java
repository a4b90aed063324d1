package com.android.m6.guestlogin.listener;

/** The result of M6_LoginManager.ZaloLogin: the Zalo user id and OAuth code, or a cancel. */
public interface M6_ZaloLoginCompleted {
	void onComplete(long uID, String OAuthCode);

	void onCancel();
}
