package com.android.m6.guestlogin.model;

import com.android.m6.guestlogin.listener.M6_HTTPListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import vng.com.sdk.internal.core.domain.requests.ARequest;

/**
 * The M6 SDK's HTTP calls, made on one shared asynchronous client (their host from the server
 * setting, ARequest.host).
 */
public class M6_HTTPModel {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void doPost(String url, RequestParams params, M6_HTTPListener listener) {
        client.post(ARequest.host(url), params, listener);
    }

    /** A POST on its own client that gives up after the given number of seconds. */
    public static void doPostWithTimeOut(int seconds, String url, RequestParams params, M6_HTTPListener listener) {
        AsyncHttpClient timed = new AsyncHttpClient();
        timed.setTimeout(seconds * 1000);
        timed.post(ARequest.host(url), params, listener);
    }

    public static void doGet(String url, M6_HTTPListener listener) {
        client.get(ARequest.host(url), listener);
    }
}
