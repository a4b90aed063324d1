package com.android.m6.guestlogin.listener;

import org.json.JSONArray;

/** The friend list M6_CustomFBActivity read from Facebook (null when it could not). */
public interface M6_FBFriendListCompleted {
	void onSuccess(JSONArray data);
}
