package com.android.m6.guestlogin.listener;

import org.json.JSONObject;

/** The answer of a JSON request: the parsed body, or a failure. */
public interface M6_TaskCompleted {
	void onSuccess(JSONObject data);

	void onFailure();
}
