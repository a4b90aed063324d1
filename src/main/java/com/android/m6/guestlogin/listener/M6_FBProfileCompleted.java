package com.android.m6.guestlogin.listener;

import org.json.JSONObject;

/** The Facebook profile M6_CustomFBActivity read. */
public interface M6_FBProfileCompleted {
	void onSuccess(JSONObject data);
}
