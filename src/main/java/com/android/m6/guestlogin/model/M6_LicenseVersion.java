/*
 * Posts the caller's parameters to the configured API address and turns the answer into exactly
 * one of the listener's two calls.
 */
package com.android.m6.guestlogin.model;

import android.app.Activity;

import com.android.m6.guestlogin.helper.Constants;
import com.android.m6.guestlogin.listener.M6_AgeRestrictedCompleted;
import com.android.m6.guestlogin.listener.M6_HTTPListener;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

/** The age check of the login (do=Oauth.send): returnCode 1 lets the user in. */
public class M6_LicenseVersion {
	public static void AgeRestricted(Activity act, RequestParams params, final M6_AgeRestrictedCompleted listener) {
		M6_HTTPModel.doPost(Constants.getURL(act), params, new M6_HTTPListener() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				try {
					// The body is decoded with the platform charset. A malformed body, a missing
					// field or a non-numeric returnCode all fall into the catch and reach the
					// listener as a refusal with the fixed message there.
					JSONObject localJson = new JSONObject(new String(response));
					if (Integer.parseInt(localJson.getString("returnCode")) == 1) {
						listener.isValid();
					} else {
						listener.isNotValid(localJson.getString("message"));
					}
				} catch (Exception e) {
					listener.isNotValid("Lỗi dữ liệu");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				// Any transport failure, whatever its status, is reported to the listener as a
				// refusal with a fixed message.
				listener.isNotValid("Lỗi kết nối mạng");
			}
		});
	}
}
