package com.android.m6.guestlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener;
import com.zing.zalo.zalosdk.oauth.OauthResponse;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;

/**
 * A Zalo sign-in with no form of its own: it starts ZaloSDK.authenticate and hands the result to
 * M6_LoginManager.zalotaskcompleted (the Zalo user id and OAuth code, or a cancel), then closes.
 */
public class M6_ZaloLoginActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZaloSDK.Instance.authenticate(this, new OAuthCompleteListener() {
			@Override
			public void onGetOAuthComplete(OauthResponse response) {
				if (M6_LoginManager.zalotaskcompleted != null) {
					M6_LoginManager.zalotaskcompleted.onComplete(response.getuId(), response.getOauthCode());
				}
				finish();
			}

			@Override
			public void onAuthenError(int errorCode, String message) {
				if (M6_LoginManager.zalotaskcompleted != null) {
					M6_LoginManager.zalotaskcompleted.onCancel();
				}
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ZaloSDK.Instance.onActivityResult(this, requestCode, resultCode, data);
	}
}
