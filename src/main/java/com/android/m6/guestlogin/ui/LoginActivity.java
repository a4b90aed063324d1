/*
 * Hosts the social login form and turns a completed OAuth login into a server session, then hands
 * it to the registered login observers. onCreate wires the form to LoginListener. When the SDK
 * reports a user id, oauth code and channel, the listener may first run an age check, then
 * checkloginchannel calls requestSession to post the user to the server and stores the returned
 * session under the channel name. If an entry for that channel already existed, the request is
 * made with the flag false and cachedLoginRunnable then re-reads the stored entry to decide
 * between onSucessful and a fresh request. onSucessful records tracking data, asks the server
 * whether to show a promotion popup, then notifies the observers in M6_LoginManager.observers and
 * finishes, either at once or when the promotion is cancelled.
 */
package com.android.m6.guestlogin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.m6.guestlogin.M6_LoginManager;
import com.android.m6.guestlogin.helper.Constants;
import com.android.m6.guestlogin.helper.LoadingDialog;
import com.android.m6.guestlogin.helper.MessageDialog;
import com.android.m6.guestlogin.listener.M6_AgeRestrictedCompleted;
import com.android.m6.guestlogin.listener.M6_GuestLoginListener;
import com.android.m6.guestlogin.listener.M6_HTTPListener;
import com.android.m6.guestlogin.listener.M6_PromotionListener;
import com.android.m6.guestlogin.model.M6_HTTPModel;
import com.android.m6.guestlogin.model.M6_Installation;
import com.android.m6.guestlogin.model.M6_LicenseVersion;
import com.android.m6.guestlogin.model.nH;
import com.android.m6.guestlogin.utils.DevicesIDUtils;
import com.android.m6.guestlogin.utils.FileUtils;
import com.android.m6.guestlogin.utils.LogIUtils;
import com.appsflyer.AppsFlyerLib;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.loopj.android.http.RequestParams;
import com.vng.mb.sdk.R;
import com.zing.zalo.devicetrackingsdk.AppUserDataCallback;
import com.zing.zalo.devicetrackingsdk.ZingAnalyticsManager;
import com.zing.zalo.zalosdk.core.exception.InitializedException;
import com.zing.zalo.zalosdk.oauth.LoginForm;
import com.zing.zalo.zalosdk.oauth.LoginVia;
import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener;
import com.zing.zalo.zalosdk.oauth.OauthResponse;
import com.zing.zalo.zalosdk.oauth.ValidateOAuthCodeCallback;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener,ValidateOAuthCodeCallback {
		
	private static final String ACTION_SEND_USERID = "Createv2.SendUserID";
	private static final String BAN = "4450544b2e42414e";
	private static final String classname = "LoginActivity";
	private final String ACTION_CHECK_AGE = "Oauth.send";
	/**
	 * Single OAuth listener instance, reused by onAuthenError when it restarts authentication
	 * after error -1004.
	 */
	private LoginListener listener;
	/**
	 * Static, so it is shared by every instance of this activity; it is shown while a session
	 * request is pending and dismissed in onResume and in the result callbacks.
	 */
	private static LoadingDialog loading = null;
	private static final String AGE_VALIDATION_VALUE = "766e672e6d746f2e74727565";
	private String agevalidate = "";
	private String agevalidate_errormgs = "";
	private boolean valid = true;
	/**
	 * Maps a social code to the provider name used in failure dialogs, e.g. "FB" to "Facebook".
	 */
	private HashMap<String,String> mapString = new HashMap<String,String>();
	/**
	 * Maps a social code to the numeric account type that storeLastestSocial saves as "accType",
	 * e.g. "ZL" to 3.
	 */
	private HashMap<String,Integer> mapNumber = new HashMap<String,Integer>();
	/**
	 * Maps the channel string reported by the SDK to the social code used in storage and observer
	 * calls, e.g. "ZALO" to "ZL".
	 */
	private HashMap<String,String> mapZaloLogin = new HashMap<String,String>();
	private LoginForm loginForm;
	/**
	 * Set only on the cached-channel path of onGetOAuthComplete; checkloginchannel runs it once
	 * after a successful request made with the flag false, and error paths set it back to null.
	 */
	private Runnable cachedLoginRunnable = null;
	
	/**
	 * Static, so code outside this activity can reach it while the promotion is on screen;
	 * onCancel clears it before finishing.
	 */
	public  static M6_PromotionListener promotionListener=null;
	
	 /**
	  * Called once a server session exists for the user; it persists tracking keys and the
	  * session, fires tracking calls, then posts "Popup.show" and lets the response decide whether
	  * observers are notified now or after the promotion is dismissed. Every completion path ends
	  * by calling finish().
	  */
	 private void onSucessful(final String userID,final String userName,final String sessionID,final String socialType){
		 final String oauthcode;
		 // A missing "token" entry becomes an empty string, so observers never receive a null
		 // oauth code from here.
		 if (FileUtils.getLastestSupport(this, "token")==null){
			 oauthcode="";
		 }
		 else
			 oauthcode = FileUtils.getLastestSupport(this, "token");
		 final String socialID = FileUtils.getsocialID(this);
		 FileUtils.set(this, userID, "MTO_TRACKING_UID");
		 FileUtils.set(this, socialType, "MTO_TRACKING_SOCIALTYPE");
		 
		 try{
			 // Log delivery failures are printed and ignored so they cannot stop the login from
			 // completing.
			 LogIUtils.sendLog(userID, socialType, this, false);
		 }catch(Exception e) {
			 System.out.println("Error in sendlog:"+e.getMessage());
		 }

		 System.out.println("onSucessful....");
		 // Session and user id are stored with every char shifted by 256
		 char [] ses = sessionID.toCharArray();
		 for(int i=0;i<ses.length;i++)
			 ses[i] += 256;
		 
		 char [] uID = userID.toCharArray();
		 for(int i=0;i<uID.length;i++)
			 uID[i] += 256;
		 
		 // A false result from the store triggers one more attempt with the same values.
		 if(!FileUtils.set(this, new String(ses), new String(uID)))
			 FileUtils.set(this, new String(ses), new String(uID));
		 // Marks that this social type has completed a login by storing "1" under the social code
		 // key.
		 FileUtils.set(this, "1", socialType);
		 
		 WebView webview = new WebView(this);
		 // Retries a connection failure up to MAX_RETRIES times per URL: five consecutive
		 // ERROR_CONNECT failures on the same URL give counts 1 to 5 and each reloads, the sixth
		 // gives up. A different failing URL restarts the count at 1.
		 class SmartWebViewClient extends WebViewClient {
			    private int retryCount = 0;
			    private String lastFailingUrl;
			    private int MAX_RETRIES = 5;

			    @Override
			    public void onReceivedError(WebView view,
			            int errorCode,
			            String description,
			            String failingUrl) {
			        if (errorCode == WebViewClient.ERROR_CONNECT) {
			            if (lastFailingUrl != null && lastFailingUrl.equals(failingUrl)) {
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

			        // Updated for every error code, so a non-connection error on another URL also
			        // resets the run for the next connection failure.
			        lastFailingUrl = failingUrl;
			    }
			}
		 webview.setWebViewClient(new SmartWebViewClient());
		 byte[] post;
		 try {
		 	// Form-style tracking body with the first-install id, package name and user id, posted
		 	// through the off-screen WebView so no response handling is needed here.
		 	post = EncodingUtils.getBytes("do=Tracking.submitTracking&firstInstallTime="+M6_Installation.id(this)+"&package="+getApplicationInfo().packageName+"&userID="+userID, "BASE64");
		 	webview.postUrl(Constants.getURL(this), post);

		 }catch (Exception e) {
			// If building or posting the body throws, the installation id is requested again and
			// the tracking post is skipped.
			M6_Installation.id(this);
		 }
		 
		 
		// Appsflyer tracking
		 AppsFlyerLib.getInstance().logSession(this);
			
			 Map<String, Object> eventValue_1 = new HashMap<String, Object>();
			 eventValue_1.put("registration", Constants.GAMEID(this));
			 AppsFlyerLib.getInstance().logEvent(this, "registration", eventValue_1);
			 // Session, registration event and start are reported to the AppsFlyer SDK before the
			 // popup request, so they do not depend on its outcome.
			 AppsFlyerLib.getInstance().start(this.getApplication(),"registration");
			 RequestParams params = new RequestParams();
			 params.put("do","Popup.show");
			 params.put("os", "android");
			 params.put("userID",userID);
			 params.put("package", this.getPackageName());
			 final String s = oauthcode;
			 // Popup query with a 5 second timeout; a timeout or network failure lands in
			 // onFailure, which still reports the login as successful.
			 M6_HTTPModel.doPostWithTimeOut(5, Constants.getURL(this), params, new M6_HTTPListener() {
				public void onSuccess(int statusCode, Header[] headers, byte[] response) {
					String mResponse = new String(response);
					try{

						 // Guest logins keep a running count: a stored "2" becomes "3", and a
						 // missing key starts at "1". A non-numeric stored value throws into the
						 // catch below, which still completes the login.
						 if(socialType.equalsIgnoreCase("GU_ZL")){
							if(FileUtils.checkKeyExist(LoginActivity.this, "counter")){
								 int counter = Integer.parseInt(FileUtils.get(LoginActivity.this, "counter"))+1;
								 FileUtils.set(LoginActivity.this, counter+"", "counter");
							}else{
								FileUtils.set(LoginActivity.this, "1", "counter");
							}
						}
						JSONObject localJson = new JSONObject(mResponse);
						String isShow = localJson.getString("show");
						String url = localJson.getString("notify");
						// Any "show" value other than exactly "true" skips the promotion and
						// completes the login immediately; missing "show" or "notify" keys throw
						// and go to the catch path instead.
						if(!isShow.equals("true")){
							for (M6_LoginManager.OnLoginListener observer : M6_LoginManager.observers) {
								if(socialType.equalsIgnoreCase("FB")){
									// Facebook logins also pass the saved Facebook data, guest
									// logins pass no social id, and all other types pass the
									// stored social id.
									observer.onLoginSuccessful(userID,userName,sessionID,socialType, FileUtils.getFbData(getApplicationContext()),s,socialID);
								}
								else if(socialType.equalsIgnoreCase("GU_ZL"))
								{
									observer.onLoginSuccessful(userID,userName,sessionID,socialType,null,s,null);
								}
								else{
									observer.onLoginSuccessful(userID,userName,sessionID,socialType,null,s,socialID);
								}
									
							}
								
							finish();
							return;
						}
						// When the promotion is shown, observers are notified only through this
						// listener's onCancel, so the activity stays open until the promotion
						// reports a cancel.
						promotionListener = new M6_PromotionListener() {
							
							public void onCancel() {
								for (M6_LoginManager.OnLoginListener observer : M6_LoginManager.observers) {
									if(socialType.equalsIgnoreCase("FB")){
										observer.onLoginSuccessful(userID,userName,sessionID,socialType, FileUtils.getFbData(getApplicationContext()),s,socialID);
									}
									else if(socialType.equalsIgnoreCase("GU_ZL"))
									{
										observer.onLoginSuccessful(userID,userName,sessionID,socialType,null,s,null);
									}
										
									else{
										observer.onLoginSuccessful(userID,userName,sessionID,socialType,null,s,socialID);
									}
										
								}
								try{
									promotionListener = null;
									finish();
								}
								catch (Exception e) {
								}
							}
							
						};
						
						System.out.println("Gọi hàm:");
						GrossPromotion.show(LoginActivity.this, url);
					}catch (Exception e) {
						System.out.println("Lỗi nè");
						for (M6_LoginManager.OnLoginListener observer : M6_LoginManager.observers) {
							if(socialType.equalsIgnoreCase("FB")){
								observer.onLoginSuccessful(userID,userName,sessionID,socialType, FileUtils.getFbData(getApplicationContext()),s,socialID);
							}
							else if(socialType.equalsIgnoreCase("GU_ZL"))
							{
								observer.onLoginSuccessful(userID,userName,sessionID,socialType,null,s,null);
							}
								
							else{
								observer.onLoginSuccessful(userID,userName,sessionID,socialType,null,s,socialID);
							}
								
						}
						finish();
						FileUtils.set(LoginActivity.this, "false", "pmShow");
					}
				}
				
				public void onFailure(int statusCode, Header[] headers,byte[] errorResponse, Throwable e) {
					for (M6_LoginManager.OnLoginListener observer : M6_LoginManager.observers) {
						if(socialType.equalsIgnoreCase("FB"))
							observer.onLoginSuccessful(userID,userName,sessionID,socialType, FileUtils.getFbData(getApplicationContext()),s,socialID);
						else if(socialType.equalsIgnoreCase("GU_ZL"))
						{
							observer.onLoginSuccessful(userID,userName,sessionID,socialType,null,s,null);
						}
						else{
							observer.onLoginSuccessful(userID,userName,sessionID,socialType,null,s,socialID);
						}
							
					}
					
					finish();
				}
			});
	 }
 
	 /**
	  * Reports a cancelled result with an empty Intent; onCreate already sets RESULT_CANCELED as
	  * the default result.
	  */
	 private void onFailed() {
	    	Intent it = new Intent();
	    	setResult(Activity.RESULT_CANCELED, it);
	 }

	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before setContentView so it exists before any login callback can call show or
		// dismiss on it.
		loading = new LoadingDialog(this,false, false);
		// requestWindowFeature has to run before setContentView, otherwise Android rejects the
		// window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zalo_login_activity);
		// Default result, so the caller sees a cancel if the activity finishes without setting
		// another result.
		setResult(RESULT_CANCELED);
		
		mapString.put("ZL", "Zalo");
		mapString.put("FB", "Facebook");
		mapString.put("ZM", "ZingMe");
		mapString.put("GG", "Google");
		mapString.put("GU_ZL", "Guest");
		
		
		mapZaloLogin.put("ZALO", "ZL");
		mapZaloLogin.put("GOOGLE", "GG");
		mapZaloLogin.put("FACEBOOK", "FB");
		mapZaloLogin.put("ZINGME", "ZM");
		mapZaloLogin.put("GUEST", "GU_ZL");
		
		mapNumber.put("GU", 1);
		mapNumber.put("FB", 2);
		mapNumber.put("ZL", 3);
		mapNumber.put("ZM", 4);
		mapNumber.put("GG", 5);
		mapNumber.put("GU_ZL", 6);
		
		try {
			 listener = new LoginListener(this, "", "", "");
             loginForm = (LoginForm) findViewById(R.id.login_form_1);
             // Lets the SDK sign in through the installed app or fall back to a web flow; the app
             // path returns through onActivityResult.
             loginForm.setZaloLoginVia(LoginVia.APP_OR_WEB);
             loginForm.setOAuthCompleteListener(listener);
             ZingAnalyticsManager.getInstance().requestPermission(this);
             
             loginForm.setOnShowProtectGuestAccountListener(new LoginForm.ShowProtectGuestAccountListener() {
                 
                 @Override
                 public boolean onShowProtectGuestAccount(int countClickToGuestLogin, int countShowProtectGuestAccount, Date lastTimeShowProtectGuestAccount) {
                     //Return true if you want to show protect guest account dialog
                     
                     int countToShow = 1;
                     if(FileUtils.checkKeyExist(LoginActivity.this, BAN)){
						 try {
							JSONObject jSonRefer = new JSONObject(FileUtils.get(LoginActivity.this, BAN));
							System.out.println("Get counter"+jSonRefer);
							countToShow =Integer.parseInt(jSonRefer.getString("counter"));
						} catch (Exception e) {
							System.out.println("Get counter: "+e.getMessage());
						}
					}
                     // mac dinh = 1 --> hien protect ngay lan dau click guest. 
                     return countClickToGuestLogin >= countToShow;
                 }
             });
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Fullscreen is applied after the content is set and is independent of the login form
		// setup, which may have failed silently above.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		try{
			// Conversion id and label are read through LogIUtils.retrieveKey; any failure in
			// reporting is ignored.
			AdWordsConversionReporter.reportWithConversionId(getApplicationContext(),LogIUtils.retrieveKey(getApplicationContext(), "conversion_id"),LogIUtils.retrieveKey(getApplicationContext(), "mto_label"),"0",true);
		}catch (Exception e) {
		}
	}
	 
	 
	@Override
	public void onValidateComplete(boolean isValidated, int errorCode,
			long userId, String oauthCode) {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the Back key keeps the user on the login screen; the activity closes only
		// through finish() in the login flow.
		if (keyCode == KeyEvent.KEYCODE_BACK)  {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	 }
	
	@Override
	public void onResume() {

		super.onResume();
		// Dismisses a loading dialog left showing while another screen, such as the app-based
		// login, was in front.
		if (loading != null)
			loading.dismiss();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}
	
	
	/**
	 * Receives the SDK's callbacks for the login form: errors are shown as dialogs, and a
	 * completed OAuth login starts the session flow in onGetOAuthComplete.
	 */
	private class LoginListener extends OAuthCompleteListener
	{
		private Activity ctx;
		private String uID;
		private String sessionID;
		private String logintype;

		public LoginListener(Activity ctx,String _uID,String _sessionID, String _logintype) {
			this.ctx = ctx;
			uID=_uID;
			sessionID=_sessionID;
			logintype=_logintype;
		}

		public void onAuthenError(int errorCode, String message) {
			// Codes -1114 and -1111 return without a dialog and without calling the parent
			// handler. -1004 signs out and restarts authentication, but the dialog with the
			// original message is still shown. Any other code gets a generic message if none was
			// given.
			switch (errorCode) {
				case -1114:
				case -1111:
					return;
				case -1023:
					message = "Thông tin đăng nhập không chính xác";
					break;
				case -1004: 
					try{
						ZaloSDK.Instance.unauthenticate();
					}catch(InitializedException e){
						e.printStackTrace();
					}
					ZaloSDK.Instance.authenticate(LoginActivity.this, listener);
					break;
				default:
					if (message == null || message.length() == 0)
					message = "Có lỗi xảy ra, xin vui lòng thử lại.";
			}
			MessageDialog dialog = new MessageDialog(LoginActivity.this);
			dialog.setText(message);
			dialog.show();
			super.onAuthenError(errorCode, message);
		}
		
		@Override
		public void onGetOAuthComplete(OauthResponse response) {
			String fbToken = response.getFacebookAccessToken();
			long fbTokenExpireTime = response.getFacebookExpireTime();
			// The Facebook token and expiry are saved only when a token is present, and the social
			// id only when it is non-empty and not the literal text "null".
			if(fbToken != null){
				FileUtils.saveFbData(LoginActivity.this, fbToken, fbTokenExpireTime);
				System.out.println("fb token 1 saved, Expired Time "+fbTokenExpireTime);
			}
			String socialID = response.getSocialId();
			if(socialID != null && !socialID.isEmpty() && !socialID.equals("null")){
				FileUtils.saveSocialID(LoginActivity.this, socialID);
			}
			super.onGetOAuthComplete(response);
		}
		
		@Override
		public void onGetOAuthComplete(final long uId, final String oauthCode, final String channel) {
			 String test = ZaloSDK.Instance.getLastestLoginChannel();
			 System.out.println("Channel: "+test);
			 loading.show();
             final String userID = Long.toString(uId);
             
             FileUtils.set(LoginActivity.this, channel, Constants.LOGIN_CHANNEL);
             final String agevalidation = FileUtils.get(LoginActivity.this, Constants.AGE_VALIDATION);
             
             // A stored entry under the channel name means storeChannelLogin ran for this channel
             // before, so the request below uses the flag false and leaves the decision to
             // cachedLoginRunnable.
             if(FileUtils.checkKeyExist(LoginActivity.this, channel)){
            	 System.out.println("CACHED Login");
            	 
            	 // The age check runs only when the stored age-validation setting equals
            	 // AGE_VALIDATION_VALUE; otherwise the session request is sent directly.
            	 if(agevalidation.equalsIgnoreCase(AGE_VALIDATION_VALUE)){
            		RequestParams params = new RequestParams();
         			params.put("sig",nH.a(new String[] { userID, oauthCode }));
         			params.put("userID", userID);
         			params.put("oauthCode", oauthCode);
         			params.put("do",ACTION_CHECK_AGE);
         			M6_LicenseVersion.AgeRestricted(LoginActivity.this, params,new M6_AgeRestrictedCompleted(){
         				public void isValid(){
         					checkloginchannel(channel,userID,oauthCode,false);
         				}
         				public void isNotValid(String errormgs){
         					try{
         					
         					// A failed age check removes the cached channel entry, so the next
         					// login takes the no-cache path.
         					cleanChannelLogin(channel);
         					cachedLoginRunnable = null;
         					if (loading != null)
         						loading.dismiss();							
         					MessageDialog dialog = new MessageDialog(LoginActivity.this);
         					dialog.setText(errormgs);
         					dialog.show();
         					if (channel.equals("ZINGME"))
         					{
         						ZaloSDK.Instance.unauthenticate();
         					}
         					}catch(Exception e){}
         				}
         			});
            	 }
            	 else{
            		 checkloginchannel(channel,userID,oauthCode,false); 
            	 }
            	
            	
            	if (loading != null)
            		loading.show();
            	// Use the cached session if it is less than a day old and belongs to this user
				// This runs on the main thread once the checkloginchannel(..., false) call above
				// has stored its session, so the entry read here is the one it just rewrote with a
				// fresh ExpireTime. It does not run if that call or the age check fails.
				cachedLoginRunnable = new Runnable() {
					@Override
					public void run() {
						// ExpireTime holds the store time in seconds, so deltaTime is the entry's
						// age: stored at 1000 and read at 4600 gives 3600, under 86400, so if the
						// stored UserID matches, the login completes without another request.
						String jsonStr = FileUtils.get(LoginActivity.this, channel);
						JSONObject localJson = null;
						try {
							localJson = new JSONObject(jsonStr);
							long deltaTime = System.currentTimeMillis() / 1000 - Long.parseLong(localJson.getString("ExpireTime"));
							System.out.println("delta time: "+deltaTime);
						if (deltaTime < 86400 && userID.equalsIgnoreCase(localJson.getString("UserID"))) {
							if(loading != null)
								loading.dismiss();
							System.out.println("onSucessful");
							
							// The display name comes from saved session data, and the channel is
							// mapped to its social code, e.g. "FACEBOOK" to "FB".
							onSucessful(localJson.getString("UserID"),FileUtils.getSes(LoginActivity.this, Constants.KEY_DISPLAY_NAME),localJson.getString("SessionID"),mapZaloLogin.get(channel));
						} else {
							// An entry a day old or more, or one for another user, repeats the age
							// check if it applies and then requests a new session that completes
							// the login itself.
							if(agevalidation.equalsIgnoreCase(AGE_VALIDATION_VALUE)){
								RequestParams params = new RequestParams();
								params.put("sig",nH.a(new String[] { userID, oauthCode }));
								params.put("userID", userID);
								params.put("oauthCode", oauthCode);
								params.put("do",ACTION_CHECK_AGE);
								M6_LicenseVersion.AgeRestricted(LoginActivity.this, params,new M6_AgeRestrictedCompleted(){
										public void isValid(){
											checkloginchannel(channel,userID,oauthCode,true);
										}
										public void isNotValid(String errormgs){
											try{
											cleanChannelLogin(channel);
											if (loading != null)
												loading.dismiss();							
											MessageDialog dialog = new MessageDialog(LoginActivity.this);
											dialog.setText(errormgs);
											dialog.show();
											if (channel.equals("ZINGME"))
											{
												ZaloSDK.Instance.unauthenticate();
											}
										}catch(Exception e){
											if (loading != null)
											loading.dismiss();
											}
										}
										
									});
							}
							else
								checkloginchannel(channel,userID,oauthCode,true);
						}
					} catch (Exception e) {
						// A missing entry, bad JSON or a non-numeric ExpireTime shows a failure
						// dialog naming the provider, e.g. "Zalo" for channel "ZALO", with error
						// code -0911.
						if (loading != null)
							loading.dismiss();
						MessageDialog dialog = new MessageDialog(LoginActivity.this);
						dialog.setText("Đăng nhập " + mapString.get(mapZaloLogin.get(channel)) + " thất bại.\nLỗi jsonObject, mã lỗi: -0911");
						dialog.show();
					}
					}
				};
            	
             }
             else
             {
            	 System.out.println("NO CACHED LOGIN");
            	 // With no cached entry the request is made with the flag true, so a successful
            	 // session goes straight to onSucessful.
            	 if(agevalidation.equalsIgnoreCase(AGE_VALIDATION_VALUE)){
           		RequestParams params = new RequestParams();
        			params.put("sig",nH.a(new String[] { userID, oauthCode }));
        			params.put("userID", userID);
        			params.put("oauthCode", oauthCode);
        			params.put("do",ACTION_CHECK_AGE);
        			M6_LicenseVersion.AgeRestricted(LoginActivity.this, params,new M6_AgeRestrictedCompleted(){
        				public void isValid(){
        					checkloginchannel(channel,userID,oauthCode,true);
        				}
        				public void isNotValid(String errormgs){
        					try{
        					
        					cleanChannelLogin(channel);
        					if (loading != null)
        						loading.dismiss();							
        					MessageDialog dialog = new MessageDialog(LoginActivity.this);
        					dialog.setText(errormgs);
        					dialog.show();
        					if (channel.equals("ZINGME"))
        					{
        						ZaloSDK.Instance.unauthenticate();
        					}
        					}catch(Exception e){}
        				}
        			});
            	 }
            	 else{
            		 checkloginchannel(channel,userID,oauthCode,true);
            	 }
             }
             // Reports the user id with the last login channel that was saved above; the callback
             // ignores the result.
             ZaloSDK.Instance.submitAppUserData(userID, FileUtils.get(LoginActivity.this, Constants.LOGIN_CHANNEL), "", "", new AppUserDataCallback() {


                 @Override
                 public void onResult(int errCode, String errMsg) {
                 }
             });
             // ZingMe logins are signed out of the SDK right after the flow is dispatched, so the
             // next attempt starts a new authentication.
             if(channel.equals("ZINGME"))
            	 ZaloSDK.Instance.unauthenticate();   
         }
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data ){
		// Forwards the result to the SDK so that a login completed in another app or web screen
		// reaches the form's listener.
		ZaloSDK.Instance.onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	
	/**
	 * Posts the user to the server to obtain a session and reports back through the given
	 * listener; the server call and JSON parsing happen here, storage is left to the caller.
	 */
	private void requestSession(String type, final String userID ,String oauthcode, final M6_GuestLoginListener listener) {
		RequestParams params = new RequestParams();
		// The timestamp is in milliseconds since the epoch and is included in both the "timestamp"
		// field and the "sig" input.
		final String unixTime = Long.toString(new Date().getTime());
		params.put("timestamp",unixTime);
		params.put("sig", nH.a(new String[] { unixTime, userID, type }));
		params.put("userID",userID);
		params.put("sessionID", "");
		params.put("type",type);
		params.put("device_id",DevicesIDUtils.getUniquePsuedoID(this));
		params.put("oauthcode", oauthcode);
		params.put("do", ACTION_SEND_USERID);
		M6_HTTPModel.doPost(Constants.getURL(this), params,
				new M6_HTTPListener() {
					public void onSuccess(int statusCode, Header[] headers,byte[] response) {
						String mResponse = new String(response);
						try {
							JSONObject localJson = new JSONObject(mResponse);
							int returnCode = Integer.parseInt(localJson.getString("returnCode"));
							// Only returnCode 1 counts as success; any other value passes the
							// server's code and message to onError, and parse failures report code
							// "-3".
							if (returnCode == 1) {
								String strData = localJson.getString("data");
								JSONObject data = new JSONObject(strData);
								// Only the part of the returned userID before the first "-" is
								// passed on, e.g. "12345-7" becomes "12345".
								String []tmp = data.getString("userID").split("-");
								String storage = data.getString("userID")+"-"+data.getString("sessionID");
								char [] charArr = storage.toCharArray();
								for(int i=0;i<charArr.length;i++)
									charArr[i] = (char) (100 + charArr[i]);
								listener.onResult(tmp[0],"",data.getString("sessionID"), 0);
							} else
								listener.onError(localJson.getString("returnCode"), localJson.getString("message"));
						} catch (Exception e) {
							e.printStackTrace();
							listener.onError("-3",
									"Lỗi dữ liệu");
						}
					}

					public void onFailure(int statusCode, Header[] headers,byte[] errorResponse, Throwable e) {
						// Network failures report the HTTP status code as the error code.
						listener.onError(Integer.toString(statusCode),"Lỗi kết nối mạng");
					}
				});
	}

	
	
	/**
	 * Runs requestSession for the channel's social code and, on success, stores the latest social
	 * account and the channel session. The last argument chooses the next step: true calls
	 * onSucessful, false runs the pending cachedLoginRunnable if there is one.
	 */
	private void checkloginchannel(final String channel,final String userID,final String oauthCode,final boolean _returnonSuccessful )
	{
		try {
		requestSession(mapZaloLogin.get(channel),userID, oauthCode,new M6_GuestLoginListener() {
			
			public void onResult(String userID, String userName,
					String sessionId, int isMaping) {
				if (loading != null)
					loading.dismiss();
				// The account type is derived from the channel in two steps: "FACEBOOK" to "FB",
				// then "FB" to 2, saved as "2".
				storeLastestSocial(LoginActivity.this, Integer.toString(mapNumber
						.get(mapZaloLogin.get(channel))), oauthCode, userID, mapZaloLogin.get(channel));
				try{
					AppsFlyerLib.getInstance().setCustomerUserId(userID);
				}catch(Exception e)
				{
					
				}
				// Written before onSucessful or the pending runnable runs, so the runnable reads
				// this entry with a fresh ExpireTime.
				storeChannelLogin(userID, sessionId, channel);
				if(_returnonSuccessful)
				{
					if(channel.equals("GUEST"))
						onSucessful(userID, "", sessionId, mapZaloLogin.get(channel));
					else
						onSucessful(userID, "", sessionId, mapZaloLogin.get(channel));
				}
				else if (cachedLoginRunnable != null)
				{
					// Cleared before running so the pending login check runs at most once, even if
					// it starts another session request.
					Runnable pending = cachedLoginRunnable;
					cachedLoginRunnable = null;
					pending.run();
				}
			}

			public void onError(String errorCode, String description) {
				if (loading != null)
					loading.dismiss();
				MessageDialog dialog = new MessageDialog(LoginActivity.this);
				dialog.setText("Đăng nhập " + mapString.get(mapZaloLogin.get(channel)) + " thất bại.\n" + description + ", mã lỗi: " + errorCode);
				// A failed request removes the channel entry and the pending runnable, so a retry
				// starts from the no-cache path.
				cleanChannelLogin(channel);
				cachedLoginRunnable = null;
					
				dialog.show();
			}
		});
		// ZingMe is signed out right after the request is sent, without waiting for its result.
		if (channel.equals("ZINGME"))
		{
			ZaloSDK.Instance.unauthenticate();
		}
		}
		catch (Exception e) {
			// Errors while building or sending the request show a failure dialog with code 1 and
			// drop the pending runnable.
			if (loading != null)
				loading.dismiss();
			MessageDialog dialog = new MessageDialog(LoginActivity.this);
			dialog.setText("Đăng nhập " + mapString.get(mapZaloLogin.get(channel)) + " thất bại.\n" + e.getMessage() + ", mã lỗi: 1");
			cachedLoginRunnable = null;
			System.err.println(e.getMessage());
			dialog.show();
			if (channel.equals("ZINGME"))
			{
				ZaloSDK.Instance.unauthenticate();
			}
				
		}
	}
	
	/**
	 * Saves account type, token, user id and social code to the SharedPreferences named by
	 * Constants.SOCIAL_LOGIN; commit() writes synchronously, and any exception makes the method
	 * return false.
	 */
	private boolean storeLastestSocial(Context ctx, String accType,String token, String userId, String channel) {
		boolean success = false;
		try {
			SharedPreferences settings = ctx.getSharedPreferences(
					Constants.SOCIAL_LOGIN(this), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("accType", accType);
			editor.putString("token", token);
			editor.putString("userId", userId);
			editor.putString("channel", channel);
			editor.commit();
			success = true;
		} catch (Exception e) {
	
		}
		return success;
	}
	
	/**
	 * Stores the session as JSON under the channel name, which is the key onGetOAuthComplete
	 * checks to pick the cached path; ExpireTime is the current time in seconds. Failures are
	 * ignored, leaving no entry.
	 */
	private void storeChannelLogin(String userID,String sessionID,String channel)
	{
		try{
			JSONObject localJson = new JSONObject();
			localJson.put("UserID", userID);
			localJson.put("SessionID", sessionID);
			localJson.put("ExpireTime", (long)(System.currentTimeMillis() / 1000));
			FileUtils.set(LoginActivity.this,localJson.toString(), channel);
		}
		catch (Exception e) {
		
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes permission results to the analytics manager, which requested them in onCreate.
		ZingAnalyticsManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	/**
	 * Deletes the session stored under the channel name, so the next login for that channel is
	 * treated as uncached.
	 */
	private void cleanChannelLogin(String channel)
	{
		FileUtils.remove(this, channel);
	}
}
