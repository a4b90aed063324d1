/*
 * A headless activity that ends itself once a Graph request answers or the login fails. A
 * still-valid current token skips the login. Otherwise the login result arrives through the
 * callback manager, which onActivityResult must feed. The profile flag read from the intent picks
 * which request read makes and which static M6_LoginManager listener hears the answer.
 */
package com.android.m6.guestlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.m6.guestlogin.helper.Constants;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * Signs in to Facebook when needed, then reads the user's friends (to
 * M6_LoginManager.fbtaskcompleted; null when it could not) or, with the extra
 * Constants.IS_PROFILEGETTING, the user's profile (to M6_LoginManager.fbgetprofilecompleted), and
 * closes.
 */
public class M6_CustomFBActivity extends Activity {
	/**
	 * Created only when a login is started; it stays null when a saved token is used.
	 */
	private CallbackManager callbackManager;
	private boolean profile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FacebookSdk.sdkInitialize(getApplicationContext());
		// Only the presence of the extra counts, not its value.
		profile = getIntent().hasExtra(Constants.IS_PROFILEGETTING);
		AccessToken token = AccessToken.getCurrentAccessToken();
		// An expired token is treated like no token and forces a new login.
		if (token != null && !token.isExpired()) {
			read(token);
			return;
		}
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult result) {
				read(result.getAccessToken());
			}

			@Override
			public void onCancel() {
				fail();
			}

			@Override
			public void onError(FacebookException error) {
				fail();
			}
		});
		LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends"));
	}

	private void read(AccessToken token) {
		if (profile) {
			GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
				@Override
				public void onCompleted(JSONObject object, GraphResponse response) {
					// A null profile object is not passed on; the activity just closes, so the
					// profile listener hears nothing.
					if (M6_LoginManager.fbgetprofilecompleted != null && object != null) {
						M6_LoginManager.fbgetprofilecompleted.onSuccess(object);
					}
					finish();
				}
			}).executeAsync();
		} else {
			GraphRequest.newMyFriendsRequest(token, new GraphRequest.GraphJSONArrayCallback() {
				@Override
				public void onCompleted(JSONArray objects, GraphResponse response) {
					// Unlike the profile path, the friend list is passed on whatever objects
					// holds, null included.
					if (M6_LoginManager.fbtaskcompleted != null) {
						M6_LoginManager.fbtaskcompleted.onSuccess(objects);
					}
					finish();
				}
			}).executeAsync();
		}
	}

	private void fail() {
		// A cancelled or failed login reaches the friend-list listener as null, but a profile
		// request ends without telling anyone.
		if (!profile && M6_LoginManager.fbtaskcompleted != null) {
			M6_LoginManager.fbtaskcompleted.onSuccess(null);
		}
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The null check covers the saved-token path, where no login was started.
		if (callbackManager != null) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}
}
