package com.android.m6.guestlogin.listener;

import com.loopj.android.http.AsyncHttpResponseHandler;

/** The answer of an M6_HTTPModel request: onSuccess with the body, or onFailure. */
public abstract class M6_HTTPListener extends AsyncHttpResponseHandler {
}
