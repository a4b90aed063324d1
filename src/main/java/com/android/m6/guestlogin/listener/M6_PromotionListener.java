package com.android.m6.guestlogin.listener;

/** The close of the promotion shown after login: the login result is handed on then. */
public interface M6_PromotionListener {
	void onCancel();
}
