/*
 * Drives a game's sign-in flow, plus related social and tracking features, from one process-wide
 * object whose state lives mostly in static fields. init loads configuration from assets,
 * registers for push messages and prepares tracking, and it creates the shared instance only on
 * its first call. mainLogin shows a loading dialog, then fetches or reuses a cached bootstrap
 * holding a notice record and a ban record, shows the notice if asked, and hands over to
 * checkBan2. checkBan2 either blocks a banned install with a download dialog or routes by login
 * type to the login screen, the Zalo login screen, or AuthenticateByZalo, which validates a stored
 * OAuth code and reuses or renews a session. Successful logins driven from this class end in
 * onSucessful, which records tracking data, stores the session, checks for a promotion popup and
 * then calls each registered OnLoginListener. Facebook invite and share helpers and a floating
 * event button run beside this flow.
 */
package com.android.m6.guestlogin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.m6.guestlogin.helper.Constants;
import com.android.m6.guestlogin.helper.DownloadDialog;
import com.android.m6.guestlogin.helper.LoadingDialog;
import com.android.m6.guestlogin.helper.M6_ErrorCode;
import com.android.m6.guestlogin.helper.NotifyDialog;
import com.android.m6.guestlogin.listener.M6_CancelListener;
import com.android.m6.guestlogin.listener.M6_FBFriendListCompleted;
import com.android.m6.guestlogin.listener.M6_FBInviteTaskCompleted;
import com.android.m6.guestlogin.listener.M6_FBProfileCompleted;
import com.android.m6.guestlogin.listener.M6_FBShareTaskCompleted;
import com.android.m6.guestlogin.listener.M6_FBTaskCompleted;
import com.android.m6.guestlogin.listener.M6_GuestLoginListener;
import com.android.m6.guestlogin.listener.M6_HTTPListener;
import com.android.m6.guestlogin.listener.M6_PromotionListener;
import com.android.m6.guestlogin.listener.M6_TaskCompleted;
import com.android.m6.guestlogin.listener.M6_ZaloLoginCompleted;
import com.android.m6.guestlogin.listener.M6_ZaloTaskCompleted;
import com.android.m6.guestlogin.model.Item;
import com.android.m6.guestlogin.model.M6_HTTPModel;
import com.android.m6.guestlogin.model.M6_Installation;
import com.android.m6.guestlogin.ui.CustomerSupport;
import com.android.m6.guestlogin.ui.GrossPromotion;
import com.android.m6.guestlogin.ui.LoginActivity;
import com.android.m6.guestlogin.utils.Debug;
import com.android.m6.guestlogin.utils.FileUtils;
import com.android.m6.guestlogin.utils.LogIUtils;
import com.android.m6.guestlogin.utils.ShareReference;
import com.android.m6.guestlogin.utils.Utilities;
import com.appsflyer.AppsFlyerLib;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.karumi.expandableselector.ExpandableItem;
import com.karumi.expandableselector.ExpandableSelector;
import com.karumi.expandableselector.ExpandableSelectorListener;
import com.karumi.expandableselector.OnExpandableItemClickListener;
import com.loopj.android.http.RequestParams;
import com.vng.mb.sdk.R;
import com.zing.zalo.devicetrackingsdk.ZingAnalyticsManager;
import com.zing.zalo.zalosdk.common.Utils;
import com.zing.zalo.zalosdk.core.log.Log;
import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener;
import com.zing.zalo.zalosdk.oauth.OauthResponse;
import com.zing.zalo.zalosdk.oauth.ValidateOAuthCodeCallback;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.com.quadeno.eventbutton.Globals;

@SuppressWarnings("unused")
public class M6_LoginManager {
	/**
	 * Set only by mainLogin(Activity, int), together with act. It is read when the tracking keys
	 * are cleared or written and when the promotion page is opened, so those steps use whatever
	 * Activity that overload last received.
	 */
	private static Activity activity = null;
	/**
	 * Process-wide instance, created by the first init call and returned by init and getActive; it
	 * stays null until init has run.
	 */
	private static M6_LoginManager mLoginManager = null;
	public final static int REQUEST_CODE_LOGIN = 1991;
	/**
	 * Created when the class loads. sharePhotoToFacebook registers its dialog callback here, and
	 * onActivityResult forwards every result to it.
	 */
	public static CallbackManager callbackManagerphoto = CallbackManager.Factory.create();
	/**
	 * Replaced by each InviteFriendFB and shareFacebookFeed call. Because onActivityResult
	 * forwards only to the current value, only the most recently opened invite or link-share
	 * dialog can receive its result.
	 */
	public static CallbackManager sCallbackManager;

	/**
	 * Public slot filled by checkNotifyAtLocal just before the notice dialog opens. Calling its
	 * onCancel resumes the login flow at checkBan2 with the same login type.
	 */
	public static M6_CancelListener notifyListener;
	/**
	 * Filled by onSucessful just before the promotion page opens. Its onCancel is the point where
	 * the login result finally reaches the observers; it then clears itself.
	 */
	public static M6_PromotionListener promotionListener;
	CallbackManager callbackManager;
	private boolean isCall = false;
	private boolean flagcompleted = false;
	/**
	 * Latest event-button list built by VNGButtonShow. Slot 0 is always a placeholder entry used
	 * as the toggle button.
	 */
	private ArrayList<Item> lstbutton;

	static GameRequestDialog requestDialog;

	/**
	 * Prefix for the per-button keys that hold the last seen timestamp, for example "button_2" for
	 * the button at list position 2.
	 */
	private static final String EVENT_BUTTON = "button_";
	/**
	 * Storage key under which the ban part of the bootstrap response is cached; Notification
	 * checks for it and checkBan2 reads it.
	 */
	private static final String BAN = "4450544b2e42414e";
	/**
	 * Storage key for the cached notice part of the bootstrap response, including the CreatedDate
	 * that Notification adds for its freshness check.
	 */
	private static final String NOTIFY = "4450544b2e4e4f54494659";
	/**
	 * Name of the configuration entry that init looks up and saves under Constants.AGE_VALIDATION.
	 */
	private static final String AgeValidation = "mto_AgeValidation";
	public final static int PRODUCTION_ENVIRONMENT = 1;

	private static final String classname = "M6_LoginManager";

	/**
	 * Package id of the Zalo app. It is used both to test whether that app is installed and to
	 * build its store page address.
	 */
	private static final String appPackageName = "com.zing.zalo";

	public final static int DEVELOPMENT_ENVIRONMENT = 0;
	public static M6_ZaloTaskCompleted zalotaskcompleted;

	public final static int DEFAULT_SHOWLOGIN = 0;


	public final static int TOP_LEFT = 1;
	public final static int TOP_CENTER = 2;
	public final static int TOP_RIGHT = 3;
	public final static int RIGHT_CENTER = 4;
	public final static int BUTTOM_RIGHT = 5;
	public final static int BUTTOM_CENTER = 6;
	public final static int BUTTON_LEFT = 7;
	public final static int LEFT_CENTER = 8;


	/**
	 * Combines the Zalo SDK version, a fixed build label and a fixed build tag, separated by
	 * underscores. init and mainLogin print it.
	 */
	public static final String VERSION = ZaloSDK.Instance.getVersion() + "_"
			+ "1.3.6-IABOnly-K" + "_"
			+ "161226";

	// GUEST LOGIN TYPE
	private static final String GUEST = "GU_ZL";

	// CHANNEL
	private static final String ZALO = "ZL";
	/**
	 * Channel codes passed along as the login's socialType. onSucessful gives Facebook logins the
	 * stored Facebook data and gives guest logins no social id.
	 */
	private static final String FACEBOOK = "FB";
	private static final String ZINGME = "ZM";
	private static final String GOOGLE = "GG";
	/**
	 * Storage key that checkBan2 sets to GU_COUNTER_POLICY when reading the ban record throws a
	 * JSONException.
	 */
	private static final String GU_c = "GU_c";

	/**
	 * Value written under GU_c on that error path.
	 */
	private static final String GU_COUNTER_POLICY = "4";

	/**
	 * Filled by init with channel names mapped to the channel codes above; mapNumber maps the same
	 * codes to small numbers.
	 */
	private static HashMap<String, String> mapZaloLogin = new HashMap<String, String>();
	private static HashMap<String, Integer> mapNumber = new HashMap<String, Integer>();

	/**
	 * Environment passed to the first init call and returned by getEvi. Later init calls do not
	 * change it.
	 */
	private static int mEnv;
	/**
	 * Activity used by nearly every step of the login flow. The first init sets it, and each
	 * mainLogin(Activity, int) call with a configured game id overwrites it.
	 */
	private static Activity act;
	/**
	 * Login-type values used by the switch in checkBan2. No case there matches 5, so a Google
	 * value goes to the default branch and opens the login screen.
	 */
	public static final int DEFAULT_GOOGLE_CHANNEL = 5;
	public static final int DEFAULT_ZALO_CHANNEL = 2;

	public static final int DEFAULT_CHANNEL = 1;

	/**
	 * Shares the value 4 with DEFAULT_FACEBOOK_CHANNEL, so checkBan2 treats a guest value exactly
	 * like the Facebook case.
	 */
	public final static int DEFAULT_GUESS_CHANNEL = 4;
	public final static int DEFAULT_FACEBOOK_CHANNEL = 4;
	public final static int DEFAULT_ZINGID_CHANNEL = 3;

	/**
	 * Created on first use inside getRegId's background task.
	 */
	static GoogleCloudMessaging gcm;
	/**
	 * The single floating event button. showButton removes any earlier one from its parent before
	 * creating a new one, and VNGButtonHide removes it and clears this field.
	 */
	private static ExpandableSelector sizesExpandableSelector;

	/**
	 * Periodic timer built in init with an interval of network_checker milliseconds. onResume
	 * starts it and onPause cancels it; its tick does nothing.
	 */
	private static CountDownTimer t;
	/**
	 * Loading dialog shared by every step of the login flow. Each step creates a new one only when
	 * none is showing, and dismisses it before handing control to another screen.
	 */
	private static LoadingDialog loading = null;
	/**
	 * Continuation built by AuthenticateByZalo. requestSession's onResult runs it once and clears
	 * it first, so it cannot run twice; onError clears it without running it.
	 */
	private Runnable cachedLoginRunnable = null;

	private static boolean showButton = false;
	private static boolean redDot = false;
	private static String urlButton = "";

	/**
	 * Adds to the static observers list. ArrayList allows duplicates, so an observer registered
	 * twice receives every callback twice.
	 */
	public void registerLoginListener(OnLoginListener observer) {
		observers.add(observer);
	}

	/**
	 * Removes only the first matching entry, so an observer registered twice needs two calls to be
	 * removed completely.
	 */
	public void removeOnLoginListener(OnLoginListener onLoginListener) {
		observers.remove(onLoginListener);
	}

	/**
	 * Callbacks that report the outcome of a login. In onSucessful, fbdata is non-null only for
	 * Facebook logins, and socialID is null for guest logins.
	 */
	public interface OnLoginListener {
		void onLoginSuccessful(String userID, String userName, String sessionID,
							   String loginType, JSONObject fbdata, String OAuthCode, String socialID);

		void onLoginFailed(int errorCode, String message);
	}

	public interface M6_LogoutListener {
		void onComplete();
	}

	/**
	 * Static, so observers outlive any single Activity and are shared by every caller. Callbacks
	 * run in registration order.
	 */
	public static ArrayList<OnLoginListener> observers = new ArrayList<OnLoginListener>();

	/**
	 * Public fan-out that calls every registered observer with exactly the given values, with none
	 * of the per-channel substitution that onSucessful applies.
	 */
	public void loginSucessed(String userID, String userName, String sessionID,
							  String loginType, JSONObject fbdata, String oauthcode, String socialID) {
		for (OnLoginListener observer : observers) {
			observer.onLoginSuccessful(userID, userName, sessionID, loginType,
					fbdata, oauthcode, socialID);
		}
	}

	/**
	 * Network timer interval in milliseconds, from the configured policy. A value of 0 turns off
	 * the timer handling in onResume, onPause and onDestroy.
	 */
	private static int network_checker = 0;

	/**
	 * Push sender id read from the configuration in init. getRegId uses it on a background thread,
	 * and init checks it to decide whether to show warning -2001.
	 */
	private static String sender_id = "";

	/**
	 * Logs a deep-link open event when the launching intent's data scheme equals the app's package
	 * name, compared case-insensitively. An intent without data makes the scheme lookup throw; the
	 * empty catch swallows that, so nothing is logged.
	 */
	private static void SendAppLink(Activity activity) {
		try {
			Uri data = activity.getIntent().getData();

			if (activity.getApplicationContext().getPackageName()
					.equalsIgnoreCase(data.getScheme())) {
				Map<String, Object> register = new HashMap<String, Object>();
				register.put("deeplink_open", Constants.GAMEID(activity));
				AppsFlyerLib.getInstance().logEvent(activity, "deeplink_open",
						register);
				AppsFlyerLib.getInstance().start(activity.getApplication(), "deeplink_open");
				System.out.println("Sending AF log with deeplink_open event!");
			}
		} catch (Exception e) {
		}

	}

	public static M6_LoginManager init(Activity activity, int environment,
									   String sdk_version) {
		try {
			// Reads the age validation value from the configuration and stores it for later lookup
			// under Constants.AGE_VALIDATION.
			String agevalidation = LogIUtils.retrieveKey(activity,
					AgeValidation);
			FileUtils.set(activity, agevalidation, Constants.AGE_VALIDATION);
			// Maps channel names to their codes; mapNumber numbers those codes from 1 to 6.
			mapZaloLogin.put("ZALO", ZALO);
			mapZaloLogin.put("GOOGLE", GOOGLE);
			mapZaloLogin.put("FACEBOOK", FACEBOOK);
			mapZaloLogin.put("ZINGME", ZINGME);
			mapZaloLogin.put("GUEST", GUEST);

			mapNumber.put("GU", 1);
			mapNumber.put(FACEBOOK, 2);
			mapNumber.put(ZALO, 3);
			mapNumber.put(ZINGME, 4);
			mapNumber.put(GOOGLE, 5);
			mapNumber.put(GUEST, 6);

			Globals.getInstance().setData(activity);

			System.out.println("Appsflyer version: "
					+ AppsFlyerLib.getInstance().getSdkVersion());
			System.out.println("SDK Version: " + VERSION);

			// Clears the tracking user id and social type. onSucessful writes new values only
			// after a login completes.
			FileUtils.set(activity, null, "MTO_TRACKING_UID");
			FileUtils.set(activity, null, "MTO_TRACKING_SOCIALTYPE");

			// Stores the host's version string; getBootstrap later sends it as the sdk_version
			// parameter.
			ShareReference.set(activity, sdk_version, Constants.GAME_VERSION);
			SendAppLink(activity);

		} catch (Exception e) {
			Debug.println("Error occured in get mto_agevalidation value");
		}
		try {
			// A missing configuration asset shows an error message, but init still goes on to the
			// device id and singleton steps.
			Utilities.parse(activity, activity.getAssets().open("VNGConfiguration.ref"));
		} catch (FileNotFoundException ex) {
			Debug.showErrorMgs(activity,
					"[VNGConfiguration.ref] file not found in [assets] folder.");
		} catch (IOException e1) {
			e1.printStackTrace();

		}

		try {
			// Passes the Android id and IMEI to AppsFlyer. A failure here is only printed and does
			// not stop init.
			String android_id = Settings.Secure.getString(activity.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			AppsFlyerLib.getInstance().setImeiData(
					Utilities.getIMEI(activity));
			AppsFlyerLib.getInstance().setAndroidIdData(android_id);

		} catch (Exception e) {
			System.out.println("ERROR IN GET ANDROID ID & IMEI: "
					+ e.getMessage());
		}

		// The block below runs only on the first call. Later calls reuse the stored Activity and
		// environment and skip push registration and timer setup.
		if (mLoginManager == null) {
			mLoginManager = new M6_LoginManager();
			act = activity;
			mEnv = environment;

			// Loaded before getRegId, whose background task reads sender_id.
			sender_id = LogIUtils.retrieveKey(act, "sender_id");
			try {
				getRegId();
			} catch (Exception e) {

			}

			LogIUtils.sendDeviceToken(act);

			try {
				// Worked example: a stored policy of "60000" is below 120000 and becomes 300000;
				// "600000" is kept as it is; a non-number such as "abc" leads to 0.
				network_checker = Integer.parseInt(FileUtils
						.getSes(act,
								LogIUtils.INTERNAL_CHECK_NETWORK_CONNECTION_POLICY_STR));
				if (network_checker < 120000) {
					// less than 2 min,by default ==> 5minutes
					network_checker = 300000;
				}

			} catch (NumberFormatException e) {
				network_checker = 0;
			}

			// Long.MAX_VALUE means the timer never reaches its end by itself. Starting and
			// immediately cancelling it leaves it idle until onResume starts it.
			t = new CountDownTimer(Long.MAX_VALUE, network_checker) {
				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					System.out.println("finished");
				}
			};
			t.start();
			t.cancel();

			// A sender id that is null, empty or the literal "null" produces warning -2001.
			// Otherwise the uninstall token is taken from GCM_ID. getRegId writes that key on a
			// background thread, so this read can see a value saved by an earlier launch.
			if (sender_id != null && !sender_id.equals("")
					&& !sender_id.equals("null")) {
				try {
					AppsFlyerLib.getInstance().updateServerUninstallToken(act, FileUtils.getSes(act, "GCM_ID"));
				} catch (Exception e) {
					Log.e("AF uninstall gcm setting error: " + e.getMessage());
				}
			} else {
				Debug.error(M6_ErrorCode.getErrorMessage(-2001));
				Debug.showWarningMgs(act,
						M6_ErrorCode.getErrorMessage(-2001));
			}

		}

		// Sent on every init call, including calls after the singleton already exists.
		LogIUtils.sendLogOpenApp(activity);

		return mLoginManager;
	}

	List<ExpandableItem> expandableItems;

	/**
	 * Posts EventButton.show with the stored user id. A failed request is ignored. On a response
	 * whose top-level show is "true", it builds the button list and hands it to showButton; parse
	 * errors are only printed.
	 */
	public void VNGButtonShow(final Activity mAct, final int position) {

		RequestParams params = new RequestParams();
		params.put("do", "EventButton.show");
		params.put("os", "android");
		params.put("userID",
				FileUtils.getLastestSupport(mAct, "userId"));

		M6_HTTPModel.doPost(Constants.getURL(mAct), params, new M6_HTTPListener() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] errorResponse, Throwable e) {

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  byte[] response) {
				isCall = true;
				String mResponse = new String(response);
				try {
					JSONObject localJson = new JSONObject(mResponse);
					System.out.println(localJson);
					if (localJson.getString("show").equalsIgnoreCase("true")) {

						lstbutton = new ArrayList<Item>();
						JSONArray res = localJson.getJSONArray("data");
						// Placeholder with index "0", so after the ascending sort it stays first
						// as long as the server's indices are positive. loadImageResource gives it
						// the toggle image.
						lstbutton.add(new Item("", "", "", "0"));
						for (int i = 0; i < res.length(); i++) {
							JSONObject button = res.getJSONObject(i);
							String show = button.getString("show");
							String timestamp = button.getString("timestamp");
							String link = button.getString("link");
							String index = button.getString("index");
							// Only entries the server marks as shown are kept, so list positions
							// count visible buttons, not raw server entries.
							if (show.equalsIgnoreCase("true")) {
								lstbutton.add(new Item(show, timestamp, link,
										index));
							}

						}

						if (localJson.getString("show").equals("true")) {
							showButton(mAct, position, lstbutton);
						} else {
							Debug.showWarningMgs(mAct,"VNG Event Button cannot display. Please contact to backend api for your configuration!");
						}

					}
				} catch (Exception e) {
					System.out.println("Error: " + e.getMessage());
				}

			}



		});

	}


	private void createButton(final Activity mActivity,
							  final ArrayList<Item> listbutton, final int gravity,
							  final int mode) {
		// Builds one expandable item per list entry, using the image chosen by loadImageResource.
		sizesExpandableSelector = new ExpandableSelector(mActivity);

		expandableItems = new ArrayList<ExpandableItem>();

		for (int i = 0; i < listbutton.size(); i++) {
			expandableItems.add(new ExpandableItem(listbutton.get(i)
					.getImgresource()));
		}

		// Local timer, separate from the static timer of the same name. Five seconds after it
		// starts, its onFinish hides the items; onExpand cancels it and onCollapse restarts it.
		final CountDownTimer t = new CountDownTimer(5000, 1000) {
			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {
				if (sizesExpandableSelector != null) {
					sizesExpandableSelector.ExpandableItemInVisible();
				}

			}

		};

		sizesExpandableSelector.showExpandableItems(expandableItems, gravity,
				mode);

		sizesExpandableSelector
				.setOnExpandableItemClickListener(new OnExpandableItemClickListener() {
					@Override
					public void onExpandableItemClickListener(int index,
															  View view) {
						System.out.println("Click on: "
								+ listbutton.get(index).getIndex()
								+ listbutton.get(index).getLink());

						// Position 0 is the toggle button and only collapses the selector. Other
						// positions open either the promotion page for their link or, when the
						// timestamp is "-1", the customer support screen.
						if (index == 0) {
							sizesExpandableSelector.collapse();
						} else {

							if (!listbutton.get(index).getTimestamp()
									.equalsIgnoreCase("-1")) {

								GrossPromotion.show(mActivity, listbutton
										.get(index).getLink());

								// Saves the clicked button's server timestamp under its list
								// position. On the next loadImageResource call the stored value
								// equals the server value, so the red dot is removed.
								FileUtils.setEventButtonInfo(mActivity,
										(listbutton.get(index).getTimestamp()),
										EVENT_BUTTON + index);

								// removeAll with the list itself empties it. It is then rebuilt
								// from the refreshed images, so the red-dot state updates at once.
								expandableItems
										.removeAll(expandableItems);

								loadImageResource(mActivity, listbutton);

								for (int i = 0; i < listbutton.size(); i++) {
									expandableItems.add(new ExpandableItem(
											listbutton.get(i).getImgresource()));

								}

								sizesExpandableSelector.showExpandableItems(
										expandableItems, gravity, mode);
								try {
									t.start();
								} catch (Exception e) {

								}

							} else {
								CustomerSupport.show(mActivity, "",
										"", "", "", "");
							}

						}

					}
				});
		sizesExpandableSelector
				.setExpandableSelectorListener(new ExpandableSelectorListener() {

					@Override
					public void onExpanded() {

					}

					@Override
					public void onExpand() {
						sizesExpandableSelector.ExpandableItemVisible();

						t.cancel();

					}

					@Override
					public void onCollapsed() {

					}

					@Override
					public void onCollapse() {
						t.start();

					}
				});

		// The selector starts with its items hidden; onExpand makes them visible.
		if (sizesExpandableSelector != null) {
			sizesExpandableSelector.ExpandableItemInVisible();
		}

	}

	/**
	 * Registers with push messaging on a background thread using sender_id and saves the
	 * registration id under GCM_ID. Errors are only printed, and the returned message is not used.
	 */
	public static void getRegId() {
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {

				String msg = "";
				try {

					if (gcm == null) {

						gcm = GoogleCloudMessaging.getInstance(act);
					}

					String regid = gcm.register(sender_id);

					FileUtils.storeSes(act, regid, "GCM_ID");

					System.out.println("Got device token");

				} catch (Exception ex) {
					msg = "Error :" + ex.getMessage();
					System.out.println("GetDeviceToken: " + ex.getMessage());

				}
				return msg;

			}

			@Override
			protected void onPostExecute(String msg) {
			}

		}.execute(null, null, null);

	}

	/**
	 * Sorts the list by its index, sets each button's image, replaces any existing selector, then
	 * builds a new one at the requested screen position and attaches it to the Activity's content.
	 */
	private void showButton(Activity _mAct, int position,
							ArrayList<Item> lstbutton) {

		System.out.println("Preparing for sorting buttons list");
		// Compares the indices as integers. For example, indices "3", "1" and "0" sort to 0, 1, 3.
		// A non-numeric index throws NumberFormatException, which VNGButtonShow's catch prints.
		Collections.sort(lstbutton, new Comparator<Item>() {
			@Override
			public int compare(Item obj1, Item obj2) {
				// ## Ascending order

				return Integer.parseInt(obj1.getIndex()) < Integer
						.parseInt(obj2.getIndex()) ? -1 : Integer
						.parseInt(obj1.getIndex()) > Integer.parseInt(obj2
						.getIndex()) ? 1 : 0; // To compare integer values
			}
		});
		ArrayList<Item> list = loadImageResource(_mAct, lstbutton);

		// Detaching the old selector first keeps repeated calls from stacking several buttons on
		// the screen.
		if (sizesExpandableSelector != null) {

			ViewGroup vg = (ViewGroup) sizesExpandableSelector.getParent();
			if (vg != null) {
				vg.removeView(sizesExpandableSelector);
			}
			sizesExpandableSelector = null;
		}

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		// The last argument to createButton is 2 for right-side positions and 1 for the others.
		switch (position) {

		case TOP_LEFT: {
			params.gravity = Gravity.LEFT | Gravity.TOP;
			params.gravity = Gravity.LEFT | Gravity.TOP;
			createButton(_mAct, list, Gravity.LEFT | Gravity.TOP,
					1);
		}
		break;
		case TOP_CENTER: {
			params.gravity = Gravity.CENTER | Gravity.TOP;
			params.gravity = Gravity.CENTER | Gravity.TOP;
			createButton(_mAct, list, Gravity.CENTER | Gravity.TOP,
					1);
		}
		break;
		case TOP_RIGHT: {
			params.gravity = Gravity.RIGHT | Gravity.TOP;
			params.gravity = Gravity.RIGHT | Gravity.TOP;
			createButton(_mAct, list, Gravity.RIGHT | Gravity.TOP,
					2);
		}
		break;
		case BUTTOM_RIGHT: {
			params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			createButton(_mAct, list, Gravity.RIGHT | Gravity.BOTTOM,
					2);
		}
		break;
		case BUTTOM_CENTER: {
			params.gravity = Gravity.CENTER | Gravity.BOTTOM;
			params.gravity = Gravity.CENTER | Gravity.BOTTOM;
			createButton(_mAct, list, Gravity.CENTER | Gravity.BOTTOM,
					1);

		}
		break;
		case BUTTON_LEFT: {
			params.gravity = Gravity.LEFT | Gravity.BOTTOM;
			params.gravity = Gravity.LEFT | Gravity.BOTTOM;
			createButton(_mAct, list, Gravity.LEFT | Gravity.BOTTOM,
					1);
		}
		break;
		case LEFT_CENTER: {
			params.gravity = Gravity.LEFT | Gravity.CENTER;
			params.gravity = Gravity.LEFT | Gravity.CENTER;
			createButton(_mAct, list, Gravity.LEFT | Gravity.CENTER,
					1);
		}
		break;
		case RIGHT_CENTER: {
			params.gravity = Gravity.RIGHT | Gravity.CENTER;
			params.gravity = Gravity.RIGHT | Gravity.CENTER;
			createButton(_mAct, list, Gravity.RIGHT | Gravity.CENTER,
					2);
		}
		break;
		// Any unlisted position, including 0, is placed at the bottom right, the same as
		// BUTTOM_RIGHT.
		default: {
			params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			createButton(_mAct, list, Gravity.RIGHT | Gravity.BOTTOM,
					2);
		}
		break;
		}
		_mAct.addContentView(sizesExpandableSelector, params);

		// Touches anywhere in the grandparent view collapse an expanded selector. The listener
		// returns false, so other views still receive the same touch.
		View parentView = (View) sizesExpandableSelector.getParent()
				.getParent();
		parentView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (sizesExpandableSelector != null
							&& sizesExpandableSelector.isExpanded()) {
						sizesExpandableSelector.collapse();

					}
				}
				return false;
			}
		});

	}

	/**
	 * Manage button's image resource: if user was clicked, show normal button.
	 * Otherwise show blinking button with red dot icon
	 *
	 *
	 */
	private ArrayList<Item> loadImageResource(Activity act,
											  ArrayList<Item> lstbutton) {

		// Starts at 1 so the placeholder is skipped. Worked example: a stored "1700" against a
		// server timestamp "1700" gives the plain web image; a server "1800" gives the red-dot
		// image and also turns the first button red. A timestamp of "-1" always gets the support
		// image and never sets the red flag.
		boolean flagfirstbutton = false;
		for (int i = 1; i < lstbutton.size(); i++) {

			long di = 0;
			// A missing or empty stored value leaves di at 0, so that button counts as not yet
			// seen.
			if ((FileUtils.getEventButtonInfo(act, EVENT_BUTTON + i) != null)
					&& !(FileUtils.getEventButtonInfo(act, EVENT_BUTTON + i)
					.equalsIgnoreCase(""))) {

				di = Long.parseLong(FileUtils.getEventButtonInfo(act,
						EVENT_BUTTON + i));
			}

			// A button is seen only when its stored timestamp equals the one the server sent. A
			// new timestamp from the server makes it unseen again.
			if (di != 0
					&& di == Long.parseLong(lstbutton.get(i).getTimestamp())) {

				if (lstbutton.get(i).getTimestamp().equalsIgnoreCase("-1")) {
					lstbutton.get(i).setImgresource(R.drawable.button_cs);
				} else {
					lstbutton.get(i).setImgresource(R.drawable.button_web);
				}

			} else {
				if (lstbutton.get(i).getTimestamp().equalsIgnoreCase("-1")) {
					lstbutton.get(i).setImgresource(R.drawable.button_cs);
				} else {
					lstbutton.get(i).setImgresource(R.drawable.button_web_reddot);
				}

				if (!lstbutton.get(i).getTimestamp().equalsIgnoreCase("-1")) {
					flagfirstbutton = true;
				}
			}

		}
		// The toggle button shows a red dot when at least one web button is unseen.
		if (flagfirstbutton) {
			lstbutton.get(0).setImgresource(R.drawable.button_first_reddot);
		} else {
			lstbutton.get(0).setImgresource(R.drawable.button_first);
		}

		return lstbutton;
	}

	/**
	 * Detaches the selector and clears the field, so a later VNGButtonShow creates a new one.
	 */
	public void VNGButtonHide() {
		if (sizesExpandableSelector != null) {

			ViewGroup vg = (ViewGroup) sizesExpandableSelector.getParent();
			vg.removeView(sizesExpandableSelector);
			sizesExpandableSelector = null;
		}

	}

	/**
	 * Initialises the Facebook SDK, stores a fresh callback manager in sCallbackManager and opens
	 * a game request dialog with the message. The result reaches the listener only if the host
	 * forwards onActivityResult. Exceptions are printed and the listener is not called.
	 */
	public static void InviteFriendFB(Activity act, String mgs,
									  final M6_FBInviteTaskCompleted listener) {
		try {

			FacebookSdk.sdkInitialize(act.getApplicationContext());
			sCallbackManager = CallbackManager.Factory.create();

			requestDialog = new GameRequestDialog(act);

			requestDialog.registerCallback(sCallbackManager,
					new FacebookCallback<GameRequestDialog.Result>() {
						@Override
						public void onSuccess(GameRequestDialog.Result reresult) {
							reresult.getRequestId();
							System.out.println("Invite fb successfully");
							listener.onSuccess(reresult);
						}

						@Override
						public void onCancel() {
							listener.onCancel();
							System.out.println("Invite fb error");

						}

						@Override
						public void onError(FacebookException error) {
							listener.onError(error);
							System.out.println("Invite error");
						}
					});

			GameRequestContent content = new GameRequestContent.Builder()
					.setMessage(mgs).build();
			requestDialog.show(content);

		} catch (Exception e) {
			System.out.println("Error in invite friend facebook: "
					+ e.getMessage());
		}

	}

	/**
	 * Shares a link with its title, description and image. When the share dialog cannot be shown,
	 * a toast is displayed and the listener is not called.
	 */
	public static void shareFacebookFeed(Activity act, String contentURL, String contentTitle,  String imageURL, String contentDescription, final M6_FBShareTaskCompleted listener) {

		FacebookSdk.sdkInitialize(act.getApplicationContext());

		ShareDialog shareDialog = new ShareDialog(act);

		if (ShareDialog.canShow(ShareLinkContent.class)) {
			ShareLinkContent linkContent = new ShareLinkContent.Builder()
					.setContentTitle(contentTitle)
					.setContentDescription(contentDescription)
					.setContentUrl(Uri.parse(contentURL))
					.setImageUrl(Uri.parse(imageURL)).build();

			// Replaces any earlier manager, so a pending invite dialog no longer receives its
			// result.
			sCallbackManager = CallbackManager.Factory.create();

			shareDialog.registerCallback(sCallbackManager,
					new FacebookCallback<Sharer.Result>() {

						@Override
						public void onCancel() {
							listener.onCancel();

						}

						@Override
						public void onError(FacebookException error) {
							listener.onError(error);
						}

						@Override
						public void onSuccess(Sharer.Result result) {
							listener.onSuccess(result);

						}
					});

			shareDialog.show(linkContent);
		} else {
			Toast.makeText(act,
					"Cannot use share function!Please update Facebook application.",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Decodes the file at path into a bitmap and shares it with the caption. The
	 * try-with-resources block closes the stream after decoding. Outcomes are shown only as
	 * toasts, and a missing file produces a toast instead of a share.
	 */
	public static void sharePhotoToFacebook(final Activity atv, String path,
											String caption) {

		FacebookSdk.sdkInitialize(atv.getApplicationContext());

		try {

			File file = new File(path);
			if (file.exists()) {
				Bitmap image;
				try (FileInputStream fis = new FileInputStream(file)) {
					image = BitmapFactory.decodeStream(fis);
				}
				SharePhoto photo = new SharePhoto.Builder().setBitmap(image)
						.setCaption(caption).build();

				try {
					if (ShareDialog.canShow(SharePhotoContent.class)) {

						SharePhotoContent content = new SharePhotoContent.Builder()
								.addPhoto(photo).build();

						ShareDialog shareDialog = new ShareDialog(atv);
						shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

						shareDialog.registerCallback(callbackManagerphoto,
								new FacebookCallback<Sharer.Result>() {
									@Override
									public void onSuccess(
											Sharer.Result postshareresult) {
										Toast.makeText(atv, "Thanh cong",
												Toast.LENGTH_SHORT).show();

									}

									@Override
									public void onError(FacebookException error) {
										Toast.makeText(
												atv,
												"Error: " + error.getMessage(),
												Toast.LENGTH_SHORT).show();

									}

									@Override
									public void onCancel() {
										Toast.makeText(atv, "Cancel",
												Toast.LENGTH_SHORT).show();

									}
								});

					} else {
						Toast.makeText(
								atv,
								"Điện thoại đang là môi trường ảo hoặc không có facebook application",
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					System.out.println("Error: " + e.getMessage());
				}

			} else {
				Toast.makeText(atv, "Your photo is not exists!",
						Toast.LENGTH_LONG).show();
			}
		} catch (FileNotFoundException e) {
			System.out.println("FileNotFoundException: " + e.getMessage());
		} catch (Exception e) {
			System.out.println("Exception Error: " + e.getMessage());
		}

	}

	/**
	 * Must be called from the host Activity's onActivityResult; otherwise the invite and share
	 * dialogs never call back.
	 */
	public void onActivityResult(Activity context, int requestCode,
								 int resultCode, Intent data) {
		if (sCallbackManager != null) sCallbackManager.onActivityResult(requestCode, resultCode, data);
		callbackManagerphoto.onActivityResult(requestCode, resultCode, data);
	}

	public void onResume() {
		// After init, any non-zero interval is at least 120000, so the timer runs only when the
		// network policy was parsed as a number.
		if (network_checker != 0 && network_checker >= 120000) {
			t.start();

		}
	}

	public void onPause() {
		if (network_checker != 0 && network_checker >= 120000) {
			t.cancel();
		}
	}

	/**
	 * Calls the timer's onFinish directly, which only prints a line.
	 */
	public void onDestroy() {
		if (network_checker != 0 && network_checker >= 120000) {
			t.onFinish();
		}

	}

	public int getEvi() {
		return mEnv;
	}

	public Activity getActivity() {
		return act;
	}

	public String getSenderID() {
		return sender_id;
	}

	/**
	 * Returns null until init has run once.
	 */
	public static M6_LoginManager getActive() {
		return mLoginManager;
	}


	/**
	 * Offers to install the Zalo app. It first tries a market: link, and when no app handles that
	 * link it opens the web store page instead.
	 */
	private void ShowAlertDialog(final Activity act) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(act);
		alertDialog.setMessage(R.string.mgs_alertdialogZalo);
		alertDialog.setPositiveButton(R.string.mgs_alertdialogZalo_yes,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							Intent intent = new Intent(
									Intent.ACTION_VIEW);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setData(Uri.parse("market://details?id="
									+ appPackageName));
							act.startActivity(intent);
						} catch (ActivityNotFoundException anfe) {
							Intent intent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id="+appPackageName));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							act.startActivity(intent);
						}
					}
				});

		alertDialog.setNegativeButton(R.string.mgs_alertdialogZalo_no,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		alertDialog.show();
	}

	/**
	 * Returns true only when the package manager finds the given package; any
	 * NameNotFoundException gives false.
	 */
	private boolean appInstalledOrNot(Activity act, String uri) {
		PackageManager packageManager = act.getPackageManager();
		boolean app_installed = false;
		try {
			packageManager.getPackageInfo(uri,
					PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	/**
	 * Opens the Zalo login screen as a non-social login and puts an adapter in the static
	 * zalotaskcompleted slot that forwards completion and cancellation to listener. A later
	 * ZaloLogin or checkBan2 call replaces that adapter.
	 */
	public void ZaloLogin(final Activity atv,
						  final M6_ZaloLoginCompleted listener) {
		Intent mIntent = new Intent(atv, M6_ZaloLoginActivity.class);
		mIntent.putExtra("issocial", false);
		atv.startActivity(mIntent);

		zalotaskcompleted = new M6_ZaloTaskCompleted() {

			@Override
			public void onComplete(long uID, String OAuthCode) {
				listener.onComplete(uID, OAuthCode);
			}

			@Override
			@SuppressWarnings("unused")
			public void onCancel() {
				// The message is shown on the shared act, not on atv.
				Debug.showMgs(act, "Cancel");
				listener.onCancel();

			}

		};
	}

	/**
	 * Signs out of Zalo and, when a login channel is stored, removes it and the cached social
	 * data, then calls listener. Any exception, including one from a null listener, makes it
	 * return false.
	 */
	public boolean Logout(Activity context, M6_LogoutListener listener) {

		boolean status = false;
		try {
			ZaloSDK.Instance.unauthenticate();
			if (FileUtils.checkKeyExistLogin(context, "channel")) {

				// Remove login channel
				FileUtils.remove(context, "channel");

				// removecacheSocial
				FileUtils.clearcacheSocial(context);
			}

			listener.onComplete();

			status = true;
		} catch (Exception e) {
			System.out.println("LOGOUT: " + e.getMessage());

			status = false;
		}

		return status;

	}

	/**
	 * Uses the Activity stored by init with the default login type 0, which ends at the login
	 * screen unless the ban record blocks it. If the bootstrap step throws, the flow goes straight
	 * to checkBan2.
	 */
	public void mainLogin() {
		try {
			Notification(DEFAULT_SHOWLOGIN);

		} catch (Exception e) {
			System.out.println("Error in Notification: " + e.getMessage());
			checkBan2(DEFAULT_SHOWLOGIN);
		}
	}

	public static M6_FBFriendListCompleted fbtaskcompleted = null;

	/**
	 * Opens the Facebook helper screen, reusing an existing instance through CLEAR_TOP and
	 * SINGLE_TOP, and publishes fbtaskcompleted. A null friend list turns into listener.onFailure.
	 */
	public static void FBFriendList(final Activity atv,
									final M6_FBTaskCompleted listener) {
		Intent mIntent = new Intent(atv, M6_CustomFBActivity.class);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		atv.startActivity(mIntent);
		fbtaskcompleted = new M6_FBFriendListCompleted() {

			@Override
			public void onSuccess(JSONArray data) {
				if (data != null) {
					System.out.println("JSONArray: "+data.toString());
					listener.onComplete(data);
				} else {
					listener.onFailure();
				}
			}

		};
	}

	public static M6_FBProfileCompleted fbgetprofilecompleted = null;

	/**
	 * Same as FBFriendList, but the IS_PROFILEGETTING extra makes the helper screen fetch the
	 * profile, which is passed to listener.onSuccess.
	 */
	public static void GetFBProfile(final Activity atv,
									final M6_TaskCompleted listener) {
		Intent mIntent = new Intent(atv, M6_CustomFBActivity.class);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		mIntent.putExtra(Constants.IS_PROFILEGETTING,
				Constants.IS_PROFILEGETTING);

		atv.startActivity(mIntent);

		fbgetprofilecompleted = new M6_FBProfileCompleted() {

			@Override
			public void onSuccess(JSONObject data) {
				System.out.println("Data: " + data.toString());

				listener.onSuccess(data);

			}

		};
	}

	/**
	 * Goes ahead only when the configuration gave a game id. It then makes _activity the shared
	 * Activity for the whole flow before calling Notification.
	 */
	public void mainLogin(Activity _activity, int channel) {

		try {
			System.out.println("V:" + VERSION);

			String gameID = FileUtils.get(_activity, Constants.GAMEID);


			if(gameID!=null && !gameID.equalsIgnoreCase("") && !gameID.isEmpty()){
				activity = _activity;
				act = _activity;
				Notification(channel);
			}else{
				Debug.showErrorMgs(_activity, "[VNGConfiguration.ref] file not found.");
			}

		} catch (Exception e) {
			System.out.println("Error in Notification: " + e.getMessage());
			checkBan2(channel);
		}

	}

	/**
	 * When both cached records exist, it refreshes them in the background and checks after 1.5
	 * seconds whether the notice record is fresh. Otherwise it fetches, stores and continues in
	 * one go. Both paths end in checkNotifyAtLocal; network failures dismiss the loading dialog
	 * and show an error.
	 */
	private void Notification(final int logintype) {
		System.out.println("Starting Notification");

		try {
			act.runOnUiThread(new Runnable() {
				public void run() {
					if (loading == null || !loading.isShowing()) {
						loading = new LoadingDialog(act, false, false);// Default
						// show
						// loading
						loading.show();
					}

				}
			});
		} catch (Exception e) {
			System.out.println("Error: " + e.getMessage());
		}
		if (FileUtils.checkKeyExist(act, NOTIFY)
				&& FileUtils.checkKeyExist(act, BAN)) {
			System.out.println("Run in cache");
			getBootstrap(logintype, new M6_TaskCompleted() {

				@Override
				public void onSuccess(JSONObject data) {
					try {
						// The bootstrap fields notify and bann hold nested JSON, which is stored
						// under NOTIFY and BAN.
						JSONObject notify = new JSONObject(data.getString("notify"));
						// CreatedDate is in seconds; the delayed check reads it to judge how fresh
						// the cache is.
						notify.put("CreatedDate", System.currentTimeMillis() / 1000);
						JSONObject bann = new JSONObject(data.getString("bann"));

						FileUtils.set(act, notify.toString(), NOTIFY);
						FileUtils.set(act, bann.toString(), BAN);

						System.out.println("Call API: done!");

					} catch (Exception e) {
						System.out.println("Error in getBootstrap: "
								+ e.getMessage());
						if(loading != null && loading.isShowing()){
							loading.dismiss();
						}

					}
				}

				@Override
				public void onFailure() {
					System.out.println("CleanBootstap");
					// Clearing both keys makes the next Notification call take the first-run path.
					cleanBootstrap();
					if(loading != null && loading.isShowing()){
						loading.dismiss();
					}
					Debug.showErrorMgs(act, "Network Error. Please try it again!");
				}
			});

			final Handler handler = new Handler(Looper.getMainLooper());
			// Runs on the main thread 1500 ms after the background refresh starts.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Stays 0 when the stored notice cannot be parsed, which sends the flow to the
					// cached branch.
					long comparetime = 0;
					JSONObject jSonRefer;
					try {
						jSonRefer = new JSONObject(FileUtils.get(act, NOTIFY));
						long currenttime = System.currentTimeMillis() / 1000;
						comparetime = currenttime
								- Long.parseLong(jSonRefer.getString("CreatedDate"));
					}catch (JSONException e1) {
						e1.printStackTrace();
					}

					// Example: if the refresh wrote CreatedDate one second before this check, the
					// age is 1 and the cache is used. If the refresh has not finished, the age
					// comes from the old record, is usually larger than 2, and the bootstrap is
					// fetched again. That second fetch does not write the cache; it goes on to
					// checkNotifyAtLocal with the stored records.
					if (comparetime > 2) {
						System.out.println("..........> 2s");
						getBootstrap(logintype, new M6_TaskCompleted() {

							@Override
							public void onSuccess(JSONObject data) {
								checkNotifyAtLocal(logintype);
							}

							@Override
							public void onFailure() {
								if(loading != null){
									loading.dismiss();
								}
							}
						});

					} else {
						System.out.println("Get data in cache!");
						checkNotifyAtLocal(logintype);

					}

				}
			},1500);

		} else {
			// No complete cache yet, for example on the first launch or after cleanBootstrap.
			System.out.println("At first: Get data to store in cache");
			try {
				act.runOnUiThread(new Runnable() {
					public void run() {
						if (loading == null || !loading.isShowing()) {
							loading = new LoadingDialog(act, false, false);// Default
							// show
							// loading
							loading.show();
						}

					}
				});
			} catch (Exception e) {
				System.out.println("Error: " + e.getMessage());
			}
			getBootstrap(logintype, new M6_TaskCompleted() {

				@Override
				public void onSuccess(JSONObject data) {

					try {
						JSONObject notifyJson = new JSONObject(data.getString("notify"));
						notifyJson.put("CreatedDate", System.currentTimeMillis() / 1000);
						JSONObject bannJson = new JSONObject(data.getString("bann"));

						FileUtils.set(act, notifyJson.toString(), NOTIFY);
						FileUtils.set(act, bannJson.toString(), BAN);

						System.out.println("BAN DATA: "+bannJson.toString());

						checkNotifyAtLocal(logintype);

					} catch (Exception e) {
						System.out.println("Error in getBootstrap: "
								+ e.getMessage());
						if(loading != null){
							loading.dismiss();
						}
					}
				}

				@Override
				public void onFailure() {
					if(loading != null){
						loading.dismiss();
					}
					Debug.showErrorMgs(act, "Network Error. Please try it again!");

				}
			});

		}
	}

	/**
	 * Removes both cached records, so the next Notification call fetches them again before going
	 * on.
	 */
	private void cleanBootstrap() {
		FileUtils.remove(act, BAN);
		FileUtils.remove(act, NOTIFY);
	}

	/**
	 * Posts Bootstrap.show with the package name and the stored game version. A failed request or
	 * a body that is not JSON clears the cache, dismisses the loading dialog and calls onFailure;
	 * otherwise the parsed object goes to listner.onSuccess.
	 */
	private void getBootstrap(final int logintype,
							  final M6_TaskCompleted listner) {

		String packageName = act.getApplicationContext().getPackageName();
		String gameVersion = ShareReference.get(act, Constants.GAME_VERSION);

		RequestParams params = new RequestParams();
		params.put("do", "Bootstrap.show");
		params.put("os", "android");
		params.put("package", packageName);
		params.put("sdk_version", gameVersion);

		M6_HTTPModel.doPost(Constants.getURL(act.getApplicationContext()),
				params, new M6_HTTPListener() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] errorResponse, Throwable t) {
						System.out.println("CleanBootstap");
						cleanBootstrap();
						if(loading != null){
							loading.dismiss();
						}

						listner.onFailure();

					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  byte[] response) {
						try {
							JSONObject bootStrap = new JSONObject(new String(response));
							listner.onSuccess(bootStrap);
						} catch (JSONException e) {
							System.out.println("CleanBootstap");
							cleanBootstrap();
							if(loading != null){
								loading.dismiss();
							}

							listner.onFailure();
						}

					}
				});

	}

	/**
	 * Shows the cached notice when its show field is "true" and lets notifyListener continue to
	 * checkBan2 later. In every other case, including a notice that cannot be parsed, it goes
	 * straight to checkBan2.
	 */
	private void checkNotifyAtLocal(final int logintype) {
		try {
            try {
                if(loading == null || !loading.isShowing()){
                    loading = new LoadingDialog(act, false, false);
                    loading.show();
                }
            } catch (Exception e) {}
			JSONObject jSonRefer = new JSONObject(FileUtils.get(act, NOTIFY));
			String notify = jSonRefer.getString("show");
			System.out.println("NOTIFY" + jSonRefer);

			// Exact, case-sensitive match, so "True" counts as no notice.
			if (notify.equals("true")) {
				String notifyStr = jSonRefer.getString("notify");
				notifyListener = new M6_CancelListener() {

					@Override
					public void onMapping() {

					}

					@Override
					public void onCancel() {
						checkBan2(logintype);
					}
				};
                try {
                    NotifyDialog dialog = new NotifyDialog(act);
                    dialog.setText(notifyStr);
                    dialog.show();
                } catch (Exception e) {
                    if(loading != null){
                        loading.dismiss();
                    }
                    System.out.println("Error in showing notify popup: "+e.getMessage());
                }
			} else {
				checkBan2(logintype);
			}
		} catch (JSONException e) {

			checkBan2(logintype);

		}

	}

	private static LoginManager manager;

	/**
	 * Final step of each login driven from this class. It records tracking data, stores the
	 * session, posts install tracking, logs a registration event, then asks for a promotion popup.
	 * Observers are called right away when the popup request fails, returns no popup or cannot be
	 * parsed; when a popup is shown, they are called only when promotionListener.onCancel runs.
	 */
	private void onSucessful(final String userID, final String userName, final String sessionID,
			final String socialType, final String _OAuthCode) {

		try {
			LogIUtils.sendLog(userID, socialType, act.getApplicationContext(),
					false);

			// Replaces the values that init and checkBan2 cleared, so these keys describe the user
			// who just logged in.
			FileUtils.set(activity, userID, "MTO_TRACKING_UID");
			FileUtils.set(activity, socialType, "MTO_TRACKING_SOCIALTYPE");

		} catch (Exception e2) {
			System.out.println("Error in SendLog: " + e2.getMessage());
		}
		if(loading != null && loading.isShowing()){
			loading.dismiss();
		}

		// Shift every char of session and user id before storing them
		char[] ses = sessionID.toCharArray();
		// Each character moves up by 256; for example 'a' (97) becomes 353. Values above 65279
		// wrap around because char arithmetic is modulo 65536.
		for (int i = 0; i < ses.length; i++) {

			ses[i] = (char) (ses[i] + 256);
		}

		char[] uID = userID.toCharArray();
		for (int i2 = 0; i2 < uID.length; i2++) {
			uID[i2] = (char) (uID[i2] + 256);
		}

		// The shifted session is stored under the shifted user id. If the first write reports
		// failure, it is tried once more.
		if (!FileUtils.set(act, new String(ses), new String(uID))) {
			FileUtils.set(act, new String(ses), new String(uID));
		}

		// The WebView only sends a tracking POST and is never shown.
		WebView webview = new WebView(act);
		webview.setWebViewClient(new WebViewClient() {

			int MAX_RETRIES = 5;
			int retryCount;
			String lastFailingUrl;

			@Override
			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {
				// -6 is WebViewClient.ERROR_CONNECT. Example: the same URL failing six times in a
				// row reloads on counts 1 to 5 and gives up on the sixth; a different failing URL
				// resets the count to 1.
				if (errorCode == -6) {
					if (TextUtils.equals(lastFailingUrl, failingUrl)) {
						retryCount += 1;
					} else {
						retryCount = 1;
					}
					if (retryCount <= MAX_RETRIES) {
						System.out.println("onReceivedError --> reload");
						view.reload();
					} else {
						System.out.println("Too many reload attempts. Giving up.");
					}
				}
				// Updated for every error code, so any other error also breaks a run of connection
				// errors.
				lastFailingUrl = failingUrl;

			}
		});

		try {
			byte[] post = EncodingUtils.getBytes("do=Tracking.submitTracking&firstInstallTime=" + M6_Installation.id(act) + "&package=" + act.getApplicationInfo().packageName + "&userID=" + userID, "BASE64");
			webview.postUrl(Constants.getURL(act.getApplicationContext()),
					post);
		} catch (Exception e) {
			M6_Installation.id(act);
		}

		// Read once, before the asynchronous request, and used in every observer call below.
		final String socialID = FileUtils.getsocialID(act);
		try {
			AppsFlyerLib.getInstance().logSession(act);

			Map<String, Object> register = new HashMap<String, Object>();
			register.put("registration", Constants.GAMEID(act));
			AppsFlyerLib.getInstance().logEvent(act, "registration", register);
			AppsFlyerLib.getInstance().start(act.getApplication(), "registration");
		} catch (Exception e2) {
		}

		// Send to backend and continue to check promotion.
		RequestParams params = new RequestParams();
		params.put("do", "Popup.show");
		params.put("os", "android");
		params.put("userID", userID);
		params.put("package", act.getPackageName());
		// Requests the post-login popup with a short timeout. Even when the request fails, the
		// login is still reported to the observers.
		M6_HTTPModel.doPostWithTimeOut(5,
				Constants.getURL(act.getApplicationContext()), params,
				new M6_HTTPListener() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] errorResponse, Throwable e) {

						// Same per-channel choice as the other observer loops: Facebook gets the
						// stored Facebook data and the social id, a guest gets neither, and every
						// other channel gets only the social id.
						for (OnLoginListener observer : observers) {
							if (socialType.equalsIgnoreCase(FACEBOOK)) {
								observer.onLoginSuccessful(userID, userName,
										sessionID, socialType, FileUtils
												.getFbData(act), _OAuthCode,
										socialID);
							} else if (socialType.equalsIgnoreCase(GUEST)) {
								observer.onLoginSuccessful(userID, userName,
										sessionID, socialType, null,
										_OAuthCode, null);
							} else {

								observer.onLoginSuccessful(userID, userName,
										sessionID, socialType, null,
										_OAuthCode, socialID);
							}
						}
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  byte[] response) {

						String mResponse = new String(response);

						try {

							// Counts guest logins for the guest gate in AuthenticateByZalo.
							// Example: stored "41" becomes 42; stored "99" would become 100, which
							// is not saved, so it stays at 99; when the key is missing it starts
							// at "1".
							if (socialType.equalsIgnoreCase(GUEST)) {
								// Count guest logins

								if (FileUtils.checkKeyExist(act,
										"counter")) {
									int counter = Integer.parseInt(FileUtils
											.get(act, "counter")) + 1;
									if (counter < 100) {
										FileUtils.set(act, counter + "",
												"counter");
									}
								} else {
									FileUtils
											.set(act, "1", "counter");
								}
							}

							JSONObject localJson = new JSONObject(mResponse);

							final String isShow = localJson.getString("show");
							final String url = localJson.getString("notify");

							// A popup defers the observer callbacks until
							// promotionListener.onCancel runs.
							if (isShow.equals("true")) {
								// Show promotion popup
								promotionListener = new M6_PromotionListener() {

									@Override
									public void onCancel() {

										for (OnLoginListener observer : observers) {
											if (socialType
													.equalsIgnoreCase(FACEBOOK)) {
												observer.onLoginSuccessful(
														userID, userName,
														sessionID, socialType,
														FileUtils.getFbData(act),
														_OAuthCode, socialID);
											} else if (socialType
													.equalsIgnoreCase(GUEST)) {
												observer.onLoginSuccessful(
														userID, userName,
														sessionID, socialType,
														null, _OAuthCode, null);
											} else {
												observer.onLoginSuccessful(
														userID, userName,
														sessionID, socialType,
														null, _OAuthCode, socialID);
											}

										}

										try {

											promotionListener = null;
										} catch (Exception e) {
										}

									}
								};
								System.out.println("Gọi hàm: 2");
								GrossPromotion.show(activity, url);
							} else {
								for (OnLoginListener observer : observers) {
									if (socialType.equalsIgnoreCase(FACEBOOK)) {
										observer.onLoginSuccessful(userID,
												userName, sessionID,
												socialType,
												FileUtils.getFbData(act),
												_OAuthCode, socialID);
									} else if (socialType
											.equalsIgnoreCase(GUEST)) {
										observer.onLoginSuccessful(userID,
												userName, sessionID,
												socialType, null, _OAuthCode, null);
									} else {
										observer.onLoginSuccessful(userID,
												userName, sessionID,
												socialType, null, _OAuthCode, socialID);
									}

								}
							}

						} catch (Exception e) {
							for (OnLoginListener observer : observers) {
								if (socialType.equalsIgnoreCase(FACEBOOK)) {
									observer.onLoginSuccessful(userID, userName,
											sessionID, socialType, FileUtils
													.getFbData(act),
											_OAuthCode, socialID);
								} else if (socialType
										.equalsIgnoreCase(GUEST)) {
									observer.onLoginSuccessful(userID, userName,
											sessionID, socialType, null,
											_OAuthCode, null);
								} else {

									observer.onLoginSuccessful(userID, userName,
											sessionID, socialType, null,
											_OAuthCode, socialID);
								}
							}

							// Written only when the response cannot be handled; the observers have
							// already been called in this catch block.
							FileUtils.set(act, "false", "pmShow");
						}
					}
				});
	}

	/**
	 * Shows the loading dialog, logs an install event, then reads the cached ban record. A ban
	 * shows the download dialog and stops; otherwise it copies the last channel and token and
	 * routes by logintype. A JSONException from the ban fields stores the guest counter policy and
	 * opens the login screen.
	 */
	private void checkBan2(final int logintype) {
		try {
            try {
                if(loading == null || !loading.isShowing()){
                    loading = new LoadingDialog(act, false, false);
                    loading.show();
                }
            } catch (Exception e) {}

			try {
				AppsFlyerLib.getInstance().logSession(act);
				Map<String, Object> install = new HashMap<String, Object>();
				install.put("installation", Constants.GAMEID(act));
				AppsFlyerLib.getInstance().logEvent(act, "installation", install);
				AppsFlyerLib.getInstance().start(act.getApplication(),"installation");
			} catch (Exception e) {
			}

			// If reading or parsing fails, baned stays empty and the flow continues as not banned.
			JSONObject jSonRefer = null;
			String baned = "";
			try {
				jSonRefer = new JSONObject(FileUtils.get(act, BAN));
				System.out.println("BAN" + jSonRefer);
				baned = jSonRefer.getString("banned");
			}catch (Exception e){
				if(loading != null){
					loading.dismiss();
				}

			}

			if (baned.equals("true")) {
				if(loading != null){
					loading.dismiss();
				}
				// A banned record must have url, notify and button fields. If one is missing, a
				// JSONException is thrown and handled by the catch at the end of this method.
				String url = jSonRefer.getString("url");
				String notify = jSonRefer.getString("notify");
				String buttonName = jSonRefer.getString("button");
				DownloadDialog dialog = new DownloadDialog(act, act, url,
						buttonName);
				dialog.setText(notify);
				dialog.show();
			} else {

				// Last login channel saved by FileUtils, or empty when none is stored. An empty
				// channel means there is no session to reuse.
				final String channel = (FileUtils.getLastestSupport(act,
						"channel") == null) ? "" : FileUtils
						.getLastestSupport(act, "channel");

				final String oauthcode = (FileUtils.getLastestSupport(act,
						"token") == null) ? "" : FileUtils
						.getLastestSupport(act, "token");

				FileUtils.set(act, channel, Constants.LOGIN_CHANNEL);
				// Clears the tracking keys until onSucessful writes the next user's values.
				FileUtils.set(activity, null, "MTO_TRACKING_UID");
				FileUtils.set(activity, null, "MTO_TRACKING_SOCIALTYPE");

				// 0, 5 and any other unlisted value open the login screen; 2 tries Zalo; 1 reuses
				// a cached channel; 3 and 4 do nothing besides dismissing the loading dialog after
				// the switch.
				switch (logintype) {

					default:
						System.out.println("Show login form without cache data");

						try {
							Intent it = new Intent(act, LoginActivity.class);
							act.startActivity(it);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					// With a cached channel, the stored code is validated. Without one, the login
					// screen opens if the Zalo app is missing; otherwise the channel is read again
					// and, when it is still empty, the Zalo login screen opens.
					case DEFAULT_ZALO_CHANNEL: {
						if(!channel.equalsIgnoreCase("")){
							System.out.println("Chanel value is not null -AuthenticateByZalo");
							AuthenticateByZalo(act,channel,oauthcode,logintype);

						} else {

							boolean installed = appInstalledOrNot(act,
									appPackageName);
							if (!installed) {
								Intent mIntent = new Intent(act,
										LoginActivity.class);
								act.startActivity(mIntent);
							} else {
								final String channel2 = (FileUtils
										.getLastestSupport(act,
												"channel") == null) ? ""
										: FileUtils.getLastestSupport(act,
										"channel");
								if(!channel2.equalsIgnoreCase("")){
									System.out.println("Chanel value is not null");
									AuthenticateByZalo(act,channel2,oauthcode,logintype);
								}else{
									if(loading != null){
										loading.dismiss();
									}

									Intent mIntent = new Intent(act, M6_ZaloLoginActivity.class);
									mIntent.putExtra("issocial", false);
									act.startActivity(mIntent);

									zalotaskcompleted = new M6_ZaloTaskCompleted() {

										@Override
										public void onComplete(final long uID,
															   final String OAuthCode) {

											// Turns the Zalo uid and OAuth code into a game
											// session, then saves it as the latest social login
											// (type "3") before reporting success.
											Utilities.requestSession(act,
													ZALO, String.valueOf(uID), OAuthCode,
													new M6_GuestLoginListener() {

														@Override
														public void onResult(String userID,
																			 String accountName, String sessionId, int isMaping) {

															FileUtils
																	.storeLastestSocial(
																			act,
																			"3",
																			OAuthCode,
																			String.valueOf(uID),
																			ZALO);

															try {
																AppsFlyerLib
																		.getInstance()
																		.setCustomerUserId(
																				userID);
															} catch (Exception e2) {

															}

															Utilities.storeChannelLogin(act,
																	userID, sessionId, ZALO)
															;
															try {
																if (FileUtils
																		.getLastestSupport(
																				act,
																				"token") != null) {
																	FileUtils
																			.getLastestSupport(
																					act,
																					"token");
																}
															} catch (Exception e) {
																System.out
																		.println("Error in get oauthcode"
																				+ e.getMessage());
															}

															onSucessful(
																	userID,
																	FileUtils
																			.getSes(act,
																					Constants.KEY_DISPLAY_NAME),
																	sessionId, ZALO, OAuthCode);

														}

														@Override
														public void onError(
																String errorCode, String description) {
															// A session request error sends the user to the
															// login screen.
															if(loading != null && loading.isShowing()){loading.dismiss();}
															Intent it = new Intent(act, LoginActivity.class);
															act.startActivity(it);

														}
													});

										}

										@Override
										public void onCancel() {
                                            if(loading != null){
                                                loading.dismiss();
                                            }

											Intent it = new Intent(act, LoginActivity.class);
											act.startActivity(it);
										}

									};

								}
							}

						}
					}
						break;
					case DEFAULT_FACEBOOK_CHANNEL:
						break;
					case DEFAULT_ZINGID_CHANNEL:

						break;
					// With no cached channel the login screen opens; otherwise the stored code is
					// validated.
					case DEFAULT_CHANNEL: {
						if (channel.equalsIgnoreCase("")) {
                            if(loading != null){
                                loading.dismiss();
                            }
							Intent mIntent = new Intent(act, LoginActivity.class);
							act.startActivity(mIntent);
							break;
						} else {
							System.out.println("Chanel value is not null -AuthenticateByZalo");
							AuthenticateByZalo(act,channel,oauthcode,logintype);
						}
					}
						break;
				}
                // Runs after every branch that does not break early, including the asynchronous
                // Zalo paths; AuthenticateByZalo shows its own dialog when the validation response
                // arrives.
                if(loading != null){
                    loading.dismiss();
                }
			}
		} catch (JSONException e) {

            if(loading != null){
                loading.dismiss();
            }

			// Example: a record with banned "true" but no url field ends here, stores "4" under
			// GU_c and opens the login screen.
			FileUtils.set(act, GU_COUNTER_POLICY, GU_c);
			Intent it = new Intent(act, LoginActivity.class);
			act.startActivity(it);
		}

	}

	/**
	 * Validates the stored OAuth code with the Zalo endpoint, reads the uid and error code, then
	 * requests a session. When that session request succeeds, the saved channel entry decides
	 * between reusing the cached session, asking for a new one, or falling back to a fresh login.
	 * A failure at any step dismisses the loading dialog and opens the login screen.
	 */
	public void AuthenticateByZalo(final Activity _act, final String channel, final String _OAuthCode, final int logintype) {

		if(loading != null &&  loading.isShowing()){loading.dismiss();}

		String zaloappid = Constants.ZALO_APP_ID(_act);
		RequestParams params = new RequestParams();
		params.put("app_id", zaloappid+"");
		params.put("code", _OAuthCode);

		M6_HTTPModel.doPost("https://oauth.zaloapp.com/v2/mobile/validate_oauth_code",
				params, new M6_HTTPListener() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] errorResponse, Throwable t) {
						if(loading != null && loading.isShowing()){loading.dismiss();}
								System.out.println("Error: " + t.getMessage());
								Intent it = new Intent(act, LoginActivity.class);
								act.startActivity(it);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  byte[] response) {
						try {

                            if (loading == null || !loading.isShowing()) {
                                // This LoadingDialog overload takes an extra argument of 1.
                                loading = new LoadingDialog(act, false, false, 1);
                                loading.show();
                            }

							JSONObject bootStrap = new JSONObject(
									new String(response));
							final JSONObject data = bootStrap.getJSONObject("data");
							final String uID = data.getString("uid");
							System.out.println("Result: "+bootStrap);
							// Top-level error code. Only "0", together with a matching user id and
							// a non-empty session, leads to onSucessful.
							final String errorcode = bootStrap.getString("error");


							Utilities.requestSession(_act, channel, uID, _OAuthCode, new M6_GuestLoginListener() {
								@Override
								public void onResult(String userID, String accountName,
													 String sessionId, int isMaping) {

									// Saves the new session before the cached continuation runs.
									Utilities.storeChannelLogin(_act,
											userID, sessionId, channel);
									if (cachedLoginRunnable != null) {
										Runnable pending = cachedLoginRunnable;
										cachedLoginRunnable = null;
										pending.run();
									}
								}

								@Override
								public void onError(String errorCode,
													String description) {
									cachedLoginRunnable = null;
									if(loading != null && loading.isShowing()){loading.dismiss();}
									Intent it = new Intent(act, LoginActivity.class);
									act.startActivity(it);
								}
							});

							// Assigned after the session request is sent; onResult runs it once.
							cachedLoginRunnable = new Runnable() {

								@Override
								public void run() {
									try {

										String jsonStr = FileUtils.get(_act, channel);
										JSONObject localJson = new JSONObject(jsonStr);
										long currentime = System.currentTimeMillis() / 1000;
										// Age of the stored entry in seconds, measured from its
										// ExpireTime. Example: ExpireTime 1000 and now 50000 give
										// 49000, below 86400, so the cached session is reused; now
										// 100000 gives 99000, so a new session is requested.
										long deltaTime = currentime
												- Long.parseLong(localJson
												.getString("ExpireTime"));

										System.out.println("delta time: "+deltaTime);
										if (deltaTime < 86400L) { //ExpireTime: 86400s ==> 1 day
											System.out.println("86400 get in cache");

											String UserID = FileUtils.getLastestSupport(act, "userId");
											String sessionID = localJson.getString("SessionID");
											System.out.println("Session ID return: "+(sessionID.isEmpty() ? "empty" : "present"));

											// Requires a success code, a stored user id equal to
											// the validated uid and a non-empty session.
											if (errorcode.equalsIgnoreCase("0") && (UserID.equalsIgnoreCase(uID) && !sessionID.isEmpty())) {

												if(loading != null){loading.dismiss();}

												// Guest gate: zcert "1" lets the guest in; otherwise
												// the guest is let in only while the local counter
												// is below the counter in the cached ban record.
												// Example: a limit of 5 with a local count of 3
												// passes, while a local count of 5 opens the
												// protect-guest dialog. With no ban record cached,
												// the guest is let in.
												if (channel.equals(GUEST)) {

													try {
                                                        String zcert = data.getString("zcert");
														System.out.println("zcert"+zcert);

														if(FileUtils.checkKeyExist(act, BAN)){
															try {

																		JSONObject jSonRefer = new JSONObject(
																				FileUtils.get(act,BAN));

																		System.out.println("Get counter"+jSonRefer);
																		// A parse failure here is only printed, and no
																		// further screen opens.
																		int counter = Integer.parseInt(jSonRefer.getString("counter"));
																		int counterincache = Integer.parseInt(FileUtils.get(act,"counter"));

																		if((zcert.equalsIgnoreCase("1")) || (!zcert.equalsIgnoreCase("1") && counterincache<counter)){
																			onSucessful(
																					uID,
																					FileUtils.getSes(
																							act,
																							Constants.KEY_DISPLAY_NAME+channel),
																					sessionID, channel, _OAuthCode);

																		}else{
																			LoginListener listener = new LoginListener(act,uID,sessionID,channel,_OAuthCode);
																			ZaloSDK.Instance.openProtectGuestDialog(act, listener);

																		}

															} catch(Exception e){
																System.out.println("Get counter: "+e.getMessage());
															}
														}else{
															onSucessful(
																	uID,
																FileUtils.getSes(
																		act,
																		Constants.KEY_DISPLAY_NAME+channel),
															sessionID, channel, _OAuthCode);

														}
													} catch (Exception e) {

														if(loading != null){loading.dismiss();}
														System.out.println("Error: "+e.getMessage());
														Intent it = new Intent(act, LoginActivity.class);
														act.startActivity(it);
													}

												} else {
													System.out.println("onSucessful");
													onSucessful(
															uID,
													FileUtils.getSes(
															act,
															Constants.KEY_DISPLAY_NAME+channel),
												sessionID, channel, _OAuthCode);
										}
											}else {
												if(loading != null){loading.dismiss();}
												// On a mismatch, login type 2 falls back to the Zalo
												// login screen. On completion it reports the new uid
												// with the cached SessionID (empty if unreadable)
												// and the original OAuth code.
												if(logintype == 2){
													ZaloLogin(act, new M6_ZaloLoginCompleted() {

														@Override
														public void onComplete(long uID,
																			   String OAuthCode) {

															String sessionID = "";
															try{
																String jsondata =  FileUtils.get(_act, channel);
																JSONObject json =  new JSONObject(jsondata);
																sessionID = json.getString("SessionID");

															}catch (Exception e){

															}

															onSucessful(
																	uID + "",
																	FileUtils.getSes(act, Constants.KEY_DISPLAY_NAME+channel),sessionID , channel,
																	_OAuthCode);

														}

														@Override
														public void onCancel() {
															Intent it = new Intent(act, LoginActivity.class);
															act.startActivity(it);
														}

													});

												}else{
													Intent it = new Intent(act, LoginActivity.class);
													act.startActivity(it);
												}
											}

										} else {
											// SESSION ID IS EXPIRED, CALL API
											// TO REQUEST NEW SESSION ID
											System.out.println("> 86400");
											// Same checks as the cached branch, but made against
											// the newly issued session.
											Utilities.requestSession(_act, channel, uID, _OAuthCode, new M6_GuestLoginListener() {
												@Override
												public void onResult(String userID, String accountName,
																	 String sessionId, int isMaping) {

													Utilities.storeChannelLogin(_act, userID, sessionId, channel);

													String UserID = FileUtils.getLastestSupport(act, "userId");
													if (errorcode.equalsIgnoreCase("0") && (UserID.equalsIgnoreCase(uID) && !sessionId.isEmpty())) {
														if(loading != null && loading.isShowing()){loading.dismiss();}

														if (channel.equals(GUEST)) {
															//zcert value
															try {
																String zcert = data.getString("zcert");

																if(FileUtils.checkKeyExist(act, BAN)){
																	try {

																		JSONObject jSonRefer = new JSONObject(
																				FileUtils.get(act,BAN));

																		System.out.println("Get counter"+jSonRefer);
																		int counter = Integer.parseInt(jSonRefer.getString("counter"));
																		int counterincache = Integer.parseInt(FileUtils.get(act,"counter"));

																		if((zcert.equalsIgnoreCase("1")) || (!zcert.equalsIgnoreCase("1") && counterincache<counter)){

																			onSucessful(
																					uID,
																					FileUtils.getSes(
																							act,
																							Constants.KEY_DISPLAY_NAME+channel),
																							sessionId, channel, _OAuthCode);

																		}else{
																			LoginListener listener = new LoginListener(act,uID,sessionId,channel,_OAuthCode);
																			ZaloSDK.Instance.openProtectGuestDialog(act, listener);

																		}

																	} catch(Exception e){
																		System.out.println("Get counter: "+e.getMessage());
                                                                        if(loading != null && loading.isShowing()){loading.dismiss();}
																	}

																}else{
																	onSucessful(
																			uID,
																FileUtils.getSes(
																		act,
																		Constants.KEY_DISPLAY_NAME+channel),
																		sessionId, channel, _OAuthCode);

																}

															}catch (Exception e){
                                                                if(loading != null && loading.isShowing()){loading.dismiss();}
																System.out.println("Error: "+e.getMessage());
																Intent it = new Intent(act, LoginActivity.class);
																act.startActivity(it);
															}

														} else {

															System.out.println("onSucessful");
															onSucessful(
																	uID,
															FileUtils.getSes(
																	act,
																	Constants.KEY_DISPLAY_NAME+channel),
																	sessionId, channel, _OAuthCode);
														}

													} else {
                                                        if(loading != null && loading.isShowing()){loading.dismiss();}
														Intent it = new Intent(act, LoginActivity.class);
														act.startActivity(it);
													}

												}

												@Override
												public void onError(String errorCode,
																	String description) {

                                                    if(loading != null && loading.isShowing()){loading.dismiss();}
													System.out.println("Error in request new session: "+errorCode+description);
													Intent it = new Intent(act, LoginActivity.class);
													act.startActivity(it);
												}
											});

										}
									} catch (Exception e) {
                                        if(loading != null && loading.isShowing()){loading.dismiss();}
										System.out.println("Error: " + e.getMessage());
										Intent it = new Intent(act, LoginActivity.class);
										act.startActivity(it);
									}
								}
							};

						} catch (JSONException e) {
                            if(loading != null && loading.isShowing()){loading.dismiss();}
							System.out.println("Error: " + e.getMessage());
							Intent it = new Intent(act, LoginActivity.class);
							act.startActivity(it);
						}
					}
				});

	}

	/**
	 * Carries the pending login's values into the protect-guest dialog, so that skipping it or
	 * completing protection still finishes the login through onSucessful with an empty user name.
	 */
	private class LoginListener extends OAuthCompleteListener {

		private Activity ctx;

		private String uID;

		private String sessionID ;


		private String logintype;

		private String _OAuthCode;
		public LoginListener(Activity ctx, String _uID, String _sessionID, String _logintype, String _OAuthCode) {
			this.ctx = ctx;
			this.uID=_uID;
			this.sessionID = _sessionID;
			this.logintype = _logintype;
			this._OAuthCode = _OAuthCode;
		}

		@Override
		public void onSkipProtectAcc(Dialog dialog) {
			dialog.dismiss();
			onSucessful(uID, "", sessionID, logintype, _OAuthCode);
		}

		@Override
		public void onProtectAccComplete(final int errorCode,final String message,final  Dialog dialog) {
			// On success, onSucessful runs inside the authentication callback whatever validated
			// is, while the dialog is dismissed and the message shown at once. On any other code,
			// the message is shown and the login still completes.
			if (errorCode == 0 /* Success */) {
				ZaloSDK.Instance.isAuthenticate(new ValidateOAuthCodeCallback() {

					@Override
					public void onValidateComplete(boolean validated, int error_Code, long userId, String oauthCode) {

						onSucessful(LoginListener.this.uID, "", LoginListener.this.sessionID,
								LoginListener.this.logintype, LoginListener.this._OAuthCode);
						int isGuestCertificated = ZingAnalyticsManager.getInstance().getStorage().getIsGuestCertificated();
						System.out.println("Test: "+isGuestCertificated);

					}
				});

				dialog.dismiss();
				Utils.showAlertDialog(ctx, message, null);
			} else {
				Utils.showAlertDialog(ctx, message, null);
				onSucessful(uID, "", sessionID, logintype, _OAuthCode);

			}

		}

		/**
		 * Shows a non-empty message and then defers to the base handling; this path does not call
		 * onSucessful.
		 */
		@Override

		public void onAuthenError(int errorCode, String message) {
			if (ctx != null && !TextUtils.isEmpty(message)) {
				Utils.showAlertDialog(ctx, message, null);
			}
			super.onAuthenError(errorCode, message);
		}

		/**
		 * After the base handling, submits the current Zalo id and last login channel to the Zalo
		 * SDK with the fixed source values shown.
		 */
		@Override
		public void onGetOAuthComplete(OauthResponse response) {
			super.onGetOAuthComplete(response);

			ZaloSDK.Instance.submitAppUserData(
					ZaloSDK.Instance.getZaloId() + "",
					ZaloSDK.Instance.getLastestLoginChannel(), "zalo",
					"appUTMSource", null);
		}

	}


}
