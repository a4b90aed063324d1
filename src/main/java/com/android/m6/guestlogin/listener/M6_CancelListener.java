package com.android.m6.guestlogin.listener;

/** The close of the notify popup shown before login: onCancel goes on to the ban check. */
public interface M6_CancelListener {
	void onMapping();

	void onCancel();
}
