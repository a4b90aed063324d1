package com.android.m6.guestlogin.listener;

import org.json.JSONArray;

/** The answer of M6_LoginManager.FBFriendList: the friends, or a failure. */
public interface M6_FBTaskCompleted {
	void onComplete(JSONArray data);

	void onFailure();
}
