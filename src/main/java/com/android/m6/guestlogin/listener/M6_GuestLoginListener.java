package com.android.m6.guestlogin.listener;

/** The answer of the session request (Createv2.SendUserID): the session, or an error code and text. */
public interface M6_GuestLoginListener {
	void onResult(String userID, String accountName, String sessionId, int isMaping);

	void onError(String errorCode, String description);
}
