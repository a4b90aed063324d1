package com.android.m6.guestlogin.listener;

/** The answer of the age check (Oauth.send): allowed, or refused with the server's message. */
public interface M6_AgeRestrictedCompleted {
	void isValid();

	void isNotValid(String errormgs);
}
