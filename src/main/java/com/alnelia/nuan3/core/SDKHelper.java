/*
 * Wraps login, payment, sharing and friend-list calls to several SDKs behind one helper that
 * reports results through OnSDKCallBack. initSDK must run first to store the Activity and start
 * the SDKs, and registerCallbackListener must supply the callback before any result arrives, since
 * listeners call mCallBack without a null check. A successful login stores the user id, session,
 * token and mtype in fields that later payment, upload and share calls read. Asynchronous steps
 * are chained through myHandler messages: share() posts 10, a finished image upload posts 2, and
 * some logins and token refreshes post 5 to fetch friends.
 */
package com.alnelia.nuan3.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.m6.guestlogin.listener.M6_HTTPListener;
import com.android.m6.guestlogin.model.M6_HTTPModel;
import com.appsflyer.AppsFlyerLib;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.GameRequestDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vng.com.gtsdk.GTLoginManager;
import vng.com.gtsdk.GTPaymentManager;
import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.model.PaymentInfo;
import vng.com.gtsdk.core.model.SocialUserInfo;
import vng.com.gtsdk.core.social.SocialListener;
import vng.com.gtsdk.core.social.SocialModule;
import vng.com.gtsdk.gtfacebookkit.social.GTFacebookSocial;
import vng.com.gtsdk.gtpaymentkit.listener.PaymentListener;
import vng.com.sdk.PASS;
import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.core.enums.SocialType;

public class SDKHelper implements LoginListener{
	CallbackManager callbackManager1;
	CallbackManager callbackManager2;
	 private GTSDK m6_loginManager;
	Activity mActivity;
	private OnSDKCallBack mCallBack;
	private AsyncHttpClient mHttpClient;
	String mUserId;
	String mOrderId;
	String mProductId;
	String mPrice;
	String mZoneId;
	String mUserName = "";
	String mUserSession = "";
	String app_id = "YOUR_ZALO_APP_ID";
	String app_secret = "YOUR_APP_SECRET";
	String zalo_app_secret = "YOUR_APP_SECRET";
	String zalo_authCode = "";
	String zalo_imageid = "";
	String sdkAccessToken = "";
	/**
	 * Records which login path last succeeded: 9 for guest or recovery, 10, 12 or 15. Handler case
	 * 2, getFriendList and refreshSDKToken branch on it, so it must be set by a login before those
	 * run.
	 */
	int mtype = 0;
	String mLogintype = "";
	String mCountry = "other";
	String mBind = "";
	GameRequestDialog requestDialog;
	JSONArray zaloList;
	long zalo_userId;
	/**
	 * Chosen by share(): 1 and 2 go through image upload, 4 invites friends. The same value picks
	 * which share-type code the Zalo upload callbacks report: 1 for shareType 1 and 0 for
	 * shareType 2.
	 */
	int shareType = 0;
	String shareTitle = "";
	String shareContent = "";
	String image_url = "";
	String target_url = "";
	String shareToOpenId = "";
	String shareIcon = "00da045b2915c04b9904";
	String fbShareImageUrl = "";
	String mImageName = "";
	/**
	 * Set true just before a login starts and false after its success callback. A success that
	 * arrives while it is false is reported as onLoginFailed(1, "").
	 */
	boolean canLogin = false;
	String inviteTargetUrl = "";
	String inviteImageUrl = "";
	/**
	 * Handler message code for showToast. It is negative so it cannot clash with the small
	 * positive codes used for the share and friend-list steps.
	 */
	private static final int SHOWTOAST = -100;
	/**
	 * Results go back through this interface. In onPaymentSuccess, code 0 means paid and code 10
	 * means still processing. In onPaymentFailed, code 1 means failed and code 2 means cancelled.
	 * Facebook calls pass code 0 for success and 1 for failure.
	 */
	public interface OnSDKCallBack {
		public void onLoginSuccess(String logintype,int logintype2, String uid,
				String userName, String st, String sdkAccessToken,String bind);
		public void onLoginFailed(int code, String msg);
		public void onSDKRefreshToken(String Token);
		public void onPaymentSuccess(int code, String msg, String extra, int tt,
				int pt, int ut, int mc);
		public void onPaymentFailed(int code, String msg, String orderid,
				int c, String productId);
		public void onShareCallback(int code, String msg,int shareType, int sharePlatform);
		
	}

	/**
	 * Must be called before any login, payment or share. Every listener in this class calls
	 * mCallBack directly, so a missing callback causes a NullPointerException on the first result.
	 */
	public void registerCallbackListener(OnSDKCallBack callback) {
		mCallBack = callback;
	}

	/**
	 * Stores the Activity used by every later call, so it must run before loginWithType,
	 * paymentWithParameters or share. It starts the game SDK with an empty option list, then
	 * builds the HTTP client, then starts the Facebook and AppsFlyer libraries. The GTSDK init
	 * result is ignored.
	 */
	public void initSDK(Activity a) {
		mActivity = a;
		Log.d("11", "initSDK===========");
		ArrayList<String> list = new ArrayList<String>();
		GTSDK.INIT(mActivity, list, new GTSDK.GTSDKListener() {

			@Override
			public void onComplete() {

			}

			@Override
			public void onFail(int paramInt, String paramString) {

			}

		});
		// The listener is created here but not kept or registered. Payments made through
		// paymentWithParameters use their own inline listener instead.
		new MyWalletListener(mActivity);
		mHttpClient = new AsyncHttpClient();
		// Every request sent by this client carries this multipart Content-Type header.
		mHttpClient
				.addHeader("Content-Type",
						"multipart/form-data; boundary=----------V2ymHFg03ehbqgZCaKO6jy");

		FacebookSdk.sdkInitialize(mActivity);

		System.out.println("intial sdk");
		
		AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, mActivity);
		AppsFlyerLib.getInstance().start(mActivity);
		
		

	}

	/**
	 * Turns wallet payment outcomes into callback codes for mProductId. Success reports 0,
	 * processing reports 10 (through onPaymentSuccess), failure reports 1 and cancel reports 2,
	 * matching the inline listener in paymentWithParameters.
	 */
	private class MyWalletListener implements PaymentListener {
		private Activity m_activity = null;

		public MyWalletListener(Activity a) {
			m_activity = a;
		}

		@Override
		public void onSuccess() {
			System.out.println( "onWalletSuccess======");
			mCallBack.onPaymentSuccess(0,
					"Charge successful",
					mProductId,
					1, 1, 1, 1);

		}

		@Override
		public void onFail(String i) {
			System.out.println( "onWalletFailure=====");
			mCallBack.onPaymentFailed(1,
					"Fail to Charge",
					"",
					0,
					mProductId);

		}

		@Override
		public void onCancel() {
			System.out.println( "onWalletCancelled=====");
			mCallBack.onPaymentFailed(2,
					"Fail to Charge",
					"",
					0,
					mProductId);

		}

		@Override
		public void onProcessing() {
			System.out.println( "onWalletProcessing======");
			mCallBack.onPaymentSuccess(
					10, "onWalletProcessing...", mProductId, 1, 1, 1, 1);

		}
		
		

	}

	// login
	public void loginWithType(final int type) {
		Log.d("11", "loginWithType=========== "+type);
		// The login UI must start on the main thread, so the mapping and directLogin call are
		// posted there. The listener callbacks then write the shared user fields.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				canLogin = true;
				SocialType socialType = SocialType.ZINGID;
				// Maps game login codes to SDK login types. 9 is guest, 12 is Zing ID, 15 is
				// Google and 99 is account recovery. Any other value, including 10, falls through
				// to Facebook.
				switch (type) {
				case 9://Guest
					socialType = SocialType.GUEST;
					break;
				case 12://Zing ID
					socialType = SocialType.ZINGID;
					break;
				case 15://Google
					socialType = SocialType.GOOGLE;
					break;
				case 99://Recover Account
					socialType = SocialType.RECOVERY_ACCOUNT;
					break;
				default://
					socialType = SocialType.FACEBOOK;
					break;
				}
				Log.d("11", "socialType=========== "+socialType);
				PASS.directLogin(socialType, new vng.com.sdk.core.interfaces.LoginListener() {
					@Override
					public void onSuccess(UserInfo userInfo) {
						System.out.println("loginsucwerwercess...." + mLogintype);
						if (canLogin) {
							mUserId = userInfo.userId;
							mUserName = userInfo.displayName;
							mUserSession = userInfo.sessionId;
							mLogintype = userInfo.loginTypeStr();
							mCountry = PASS.getCountry();
							// Keeps only the first two characters, for example "ABCD" becomes
							// "AB". A login type string shorter than two characters makes
							// substring throw inside this callback.
							mLogintype = userInfo.loginTypeStr().substring(0, 2);
							mBind = userInfo.userId;
							System.out.println("loginsuccess...." + mLogintype);
							sdkAccessToken = "";

							// Each branch sets mtype and sdkAccessToken before calling
							// onLoginSuccess, because later share and friend-list calls read both
							// values. Guest login keeps the token empty.
							if (type == 9) {
								mtype = type;
								System.out.println("mtype...." + mtype);
								System.out.println("userInfo.userId...." + userInfo.userId);
								System.out.println("sdkAccessToken...." + sdkAccessToken);
								System.out.println("mCountry...." + mCountry);
								System.out.println("mBind...." + mBind);
								if (mBind == null) {
									mBind = "";
								}
								mCallBack.onLoginSuccess("11", mtype, userInfo.userId, userInfo.displayName, userInfo.sessionId,
										sdkAccessToken, "");
							} else if (type == 10) {
								System.out.println("mtype...." + mtype);
								System.out.println("userInfo.userId...." + userInfo.userId);
								System.out.println("sdkAccessToken...." + sdkAccessToken);
								System.out.println("mCountry...." + mCountry);
								System.out.println("mBind...." + mBind);
								mtype = type;
								// For type 10 the bind value is the social id, or "0" when there
								// is none. Only when a social id exists does message 5 trigger
								// getFriendList; with mtype 10 that goes to GetFriendListFB.
								sdkAccessToken = userInfo.oauthen;
								if (userInfo.socialID != null) {
									mCallBack.onLoginSuccess("9", mtype, mUserId, mUserName,
											mUserSession, sdkAccessToken, userInfo.socialID);
									myHandler.sendEmptyMessage(5);
								} else {
									mCallBack.onLoginSuccess("9", mtype, mUserId, mUserName,
											mUserSession, sdkAccessToken, "0");
								}
							} else if (type == 12) {
								System.out.println("mtype...." + mtype);
								System.out.println("userInfo.userId...." + userInfo.userId);
								System.out.println("sdkAccessToken...." + sdkAccessToken);
								System.out.println("mCountry...." + mCountry);
								System.out.println("mBind...." + mBind);
								mtype = type;
								sdkAccessToken = userInfo.oauthen;
								mCallBack.onLoginSuccess("11", mtype, userInfo.userId, userInfo.displayName,
										userInfo.sessionId, sdkAccessToken, "");
							} else if (type == 15) {
								System.out.println("mtype...." + mtype);
								System.out.println("userInfo.userId...." + userInfo.userId);
								System.out.println("sdkAccessToken...." + sdkAccessToken);
								System.out.println("mCountry...." + mCountry);
								System.out.println("mBind...." + mBind);
								mtype = type;
								sdkAccessToken = userInfo.oauthen;
								mCallBack.onLoginSuccess("11", mtype, userInfo.userId, userInfo.displayName,
										userInfo.sessionId, sdkAccessToken, "");
							} else if (type == 99) {
								System.out.println("mtype...." + mtype);
								System.out.println("userInfo.userId...." + userInfo.userId);
								System.out.println("sdkAccessToken...." + sdkAccessToken);
								System.out.println("mCountry...." + mCountry);
								System.out.println("mBind...." + mBind);
								// A recovered account is reported as mtype 9, the same as a guest
								// login, so later branches treat it like a guest.
								mtype = 9;
								sdkAccessToken = userInfo.oauthen;
								mCallBack.onLoginSuccess("11", mtype, userInfo.userId, userInfo.displayName,
										userInfo.sessionId, sdkAccessToken, "");
							}
							
						}else {
							Log.d("11", "canloginfales===========");
							mCallBack.onLoginFailed(1, "");
						}
						canLogin = false;
					}

					@Override
					public void onFail(Error error) {
						String msg = "";
						if (error != null) {
							msg = error.getMessage();
						}
						// the error code is the last "[digits]" group in the message, -1 if none
						int errorCode = -1;
						if (msg != null){
							Pattern pattern = Pattern.compile("\\[(\\d+)\\]");
							Matcher matcher = pattern.matcher(msg);
							// Keeps overwriting the code, so for a message "net [5] err [42]" the
							// loop ends with errorCode 42. A null error leaves msg as "", so no
							// match is found and -1 is reported.
							while (matcher.find()) {
								errorCode = Integer.parseInt(matcher.group(1));
							}
						}
						mCallBack.onLoginFailed(errorCode, msg);
					}
				});
			}
		});
	}

	/**
	 * The type argument is ignored; every logout goes through the same SDK call.
	 */
	public void logout(int type) {
		GTLoginManager.logout();
	}

	// Payment
	public void paymentWithParameters() {
		try {
			PaymentInfo info = new PaymentInfo();
			info.setUserID(mUserId);
			info.setServerID(mZoneId);
			info.setAddInfo(mOrderId);
			info.setAmount(Double.parseDouble(mPrice));
			info.setAppTransID("1");
			info.setItemID(mProductId);
			info.setItemDisplayName("VNĐ");
			// Outcomes map to the same codes as MyWalletListener: 0 for success, 10 for
			// processing, 2 for cancel and 1 for failure. Failures pass an empty order id and
			// mProductId.
			GTPaymentManager.pay(mActivity, info, new PaymentListener() {
				@Override
				public void onSuccess() {
			mCallBack.onPaymentSuccess(0,
					"เติมสำเร็จ",
					mProductId,
					1, 1, 1, 1);
				}

				@Override
				public void onProcessing() {
					mCallBack.onPaymentSuccess(
							10, "กำลังเติม...", mProductId, 1, 1, 1, 1);
				}

				@Override
				public void onCancel() {
					mCallBack.onPaymentFailed(2,
							"ยกเลิก",
							"",
							0,
							mProductId);
				}

				@Override
				public void onFail(String s) {
					mCallBack.onPaymentFailed(1,
							"เติมล้มเหลว",
							"",
							0,
							mProductId);
				}
			});

		} catch (Exception e) {
			showToast(e.getMessage());
		}

	}

	/**
	 * Posts through myHandler so the Toast is shown on the handler's looper thread, whichever
	 * thread calls this. A null message is concatenated to the text "null".
	 */
	public void showToast(String message) {
		Message newmsg = new Message();
		newmsg.what = SHOWTOAST;
		Bundle msg = new Bundle();
		msg.putString("msg", "" + message);
		newmsg.setData(msg);
		myHandler.sendMessage(newmsg);
	}

	/**
	 * Empty because login results arrive through the PASS listener set up in loginWithType, not
	 * through this interface.
	 */
	@Override
	public void onSuccess(vng.com.gtsdk.core.model.UserInfo userinfo) {

	}

	@Override
	public void onFail(Error error) {
	}

	/**
	 * Stores the share arguments in fields, because the handler and the upload callbacks read them
	 * later. Posting message 10 runs the share on the handler's thread. Only shareType 1 (image
	 * upload) and 4 (invite) act on that message.
	 */
	public void share(int shareType,String shareTitle,String shareContent,String target_url,String image_url,String shareToOpenId){
		this.shareType = shareType;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.image_url = image_url;
		this.target_url = target_url;
		this.shareToOpenId = shareToOpenId;
		myHandler.sendEmptyMessage(10);
	}
	
	/**
	 * Decodes the image at image_url, compresses it to JPEG and posts it as "upload" with the app
	 * id and token. An unreadable file gives a null bitmap, so getBitmapByte throws and the outer
	 * catch runs. A reply with error 0 stores the image id and posts message 2, which goes on to
	 * pushfeedToZalo only when mtype is 11.
	 */
	public void uploadImageToZalo() throws UnsupportedEncodingException {	
			try {
				Bitmap bm = BitmapFactory.decodeFile(image_url);      
				byte[] byteArray = getBitmapByte(bm);
				String packageName = mActivity.getApplicationContext().getPackageName();
				RequestParams params = new RequestParams();
				params.put("act", "image");
				params.put("appid", app_id);
				params.put("accessTok", sdkAccessToken);
				// The upload filename is the user id followed by mImageName; with mUserId "123"
				// and an empty mImageName it is "123".
				String timeStamp = mUserId + mImageName;
				params.put("upload", new ByteArrayInputStream(byteArray), timeStamp);
				params.put("package", packageName);
				M6_HTTPModel.doPost("http://openapi.zaloapp.com/upload", params,
						new M6_HTTPListener() {
							@Override
							public void onSuccess(int arg0, Header[] arg1,
									byte[] response) {
								try {
									JSONObject result = new JSONObject(
											new String(response));
									System.out.println("uploadImageToZalo   Result: "
											+ result);
									int error = result.getInt("error");
									if (error == 0) {
										zalo_imageid = result.getString("result");
										myHandler.sendEmptyMessage(2);
									} else {
										switch (shareType) {
										case 1:
											mCallBack.onShareCallback(0,"zalo share success",1,0);
											break;
										case 2:
											mCallBack.onShareCallback(0,"zalo share success",0,0);
											break;
										default:
											break;
										}
										
									}
								} catch (JSONException e) {
									switch (shareType) {
									case 1:
										mCallBack.onShareCallback(0,"zalo share success",1,0);
										break;
									case 2:
										mCallBack.onShareCallback(0,"zalo share success",0,0);
										break;
									default:
										break;
									}
								}
							}

							@Override
							public void onFailure(int arg0, Header[] arg1,
									byte[] response, Throwable arg3) {
								switch (shareType) {
								case 1:
									mCallBack.onShareCallback(0,"zalo share success",1,0);
									break;
								case 2:
									mCallBack.onShareCallback(0,"zalo share success",0,0);
									break;
								default:
									break;
								}
							}
						});
			} catch (Exception e) {
				switch (shareType) {
				case 1:
					mCallBack.onShareCallback(0,"zalo share success",1,0);
					break;
				case 2:
					mCallBack.onShareCallback(0,"zalo share success",0,0);
					break;
				default:
					break;
				}
			}
			
	}
	
	/**
	 * Needs zalo_imageid from a finished upload. shareType 1 posts a feed item whose sender and
	 * receiver are both zalo_userId. shareType 2 sends the image as a message to shareToOpenId.
	 * Any other shareType sends nothing and makes no callback.
	 */
	public void pushfeedToZalo() throws UnsupportedEncodingException {
		if (shareType == 1) {
			M6_HTTPModel.doGet("http://openapi.zaloapp.com/social?act=pushfeed&appid="
                    + app_id
                    + "&accessTok="
                    + sdkAccessToken
                    + "&fromuid="
                    + zalo_userId
                    + "&touid="
                    + zalo_userId
                    + "&message="
                    + URLEncoder.encode(String.valueOf(shareContent), "UTF-8")
                    + "&image="
                    + zalo_imageid
                    + "&version=2",    		                    
                    new M6_HTTPListener() {
                        @Override
                        public void onSuccess(int arg0, Header[] arg1,
                                              byte[] response) {
                            try {
                                JSONObject result = new JSONObject(new String(response));
                                int error = result.getInt("error");
                                if(error == 0){
                                	System.out.println("sdkshare pushfeedToZalo Result: "+result);
                                	mCallBack.onShareCallback(0,"zalo share success",1,0);
                                }else{
                                	mCallBack.onShareCallback(0,"zalo share success",1,0);
                                }
                            } catch (JSONException e) {
                            	mCallBack.onShareCallback(0,"zalo share success",1,0);
                            }
                        }

                        @Override
                        public void onFailure(int arg0, Header[] arg1, byte[] response, Throwable arg3) {
                        	mCallBack.onShareCallback(0,"zalo share success",1,0);
                        }
                    });
		}else if (shareType == 2) {
			// The content is URL-encoded as UTF-8. String.valueOf turns a null shareContent into
			// the text "null" before encoding.
			M6_HTTPModel.doGet("http://openapi.zaloapp.com/message?act=image&appid="+app_id+"&accessTok="+sdkAccessToken+"&fromuid="+zalo_userId+"&touid="+shareToOpenId+"&image="+zalo_imageid+"&message="+URLEncoder.encode(String.valueOf(shareContent), "UTF-8")+"&version=2",    		                    
                    new M6_HTTPListener() {
                        @Override
                        public void onSuccess(int arg0, Header[] arg1,
                                              byte[] response) {
                            try {
                                JSONObject rs = new JSONObject(new String(response));
                                System.out.println("share image ======"+rs.toString());
                                // The message reply is keyed by the receiver's id, so the
                                // per-recipient error is read from the object under shareToOpenId.
                                if (rs.has(shareToOpenId)) {
                                	JSONObject result = rs.getJSONObject(shareToOpenId);
                                	int error = result.getInt("error");
                                    if(error == 0){
                                    	mCallBack.onShareCallback(0,"share success",0,0);
                                    }else{
                                    	mCallBack.onShareCallback(0,"zalo share success",0,0);
                                    }
								}else {
									mCallBack.onShareCallback(0,"zalo share success",0,0);
								}
                            } catch (JSONException e) {
                            	mCallBack.onShareCallback(0,"zalo share success",0,0);
                            }
                        }

                        @Override
                        public void onFailure(int arg0, Header[] arg1, byte[] response, Throwable arg3) {
                        	mCallBack.onShareCallback(0,"zalo share success",0,0);
                        }
                    });
		}	
	}

	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that creates this SDKHelper. Every handler step, including Toasts and Facebook dialogs, runs
	 * on that thread.
	 */
	public Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Posted after an image upload succeeds. With mtype 11 the image is shared through
			// pushfeedToZalo; any other mtype shares the Facebook link using fbShareImageUrl.
			case 2:
				if (mtype == 11) {
					try {
						pushfeedToZalo();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}else {
					shareImageToFacebook();
				}
				break;
			case 3:
				getZaloAccessToken();
				break;
			case 4:
				getMyselfInfo();
				break;
			case 5:
				getFriendList();
				break;
			case 10://share dialog
				if (shareType == 1) {
					uploadImageToFacebook();
				}else if (shareType == 4) {
					inviteFacebookFriend();
				}
				break;
			// Routes the share by shareType: 1 and 2 upload the image first, 3 sends power and 4
			// sends an invite. Any other value is ignored.
			case 11:
				if (shareType == 1 || shareType == 2) {
					try {
						uploadImageToZalo();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}else if (shareType == 3) {
					try {
						sendPowerToZaloFriend();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}else if (shareType == 4) {//invite friend
					try {
						inviteZaloFriend();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				break;
			case SHOWTOAST:
				Bundle msgs = msg.getData();
				String messinfo = msgs.getString("msg");
				Toast.makeText(mActivity, messinfo, Toast.LENGTH_LONG).show();
				break;

			default:
				break;
			}
		}

	};

	public void getMyselfInfo(){
	}
	

	/**
	 * Takes the token from the current game SDK user and then posts message 4. Without a user or
	 * token it reports a login failure with code 0.
	 */
	public void getZaloAccessToken() {
		vng.com.gtsdk.core.model.UserInfo userInfo = GTSDK.currentUserInfo();
		if (userInfo != null && userInfo.oauthen != null) {
			Log.d("11", "getZaloAccessToken111===jinlaile========");
			sdkAccessToken = userInfo.oauthen;
			myHandler.sendEmptyMessage(4);
		}else {
			mCallBack.onLoginFailed(0, "cant get friendlist zalo"); //can't get ingame friend list
		}
		
	}
	private void getZaloFriendlistNoUser(int offset,final int limit,final JSONArray friends){
		Log.d("11", "getFriendListBegingetZaloFriendlistNoUser===========");
	}
	private void getZaloFriendlist(int offset,final int limit,final JSONArray friends){
		Log.d("11", "getFriendListBegin===========");
	}
	
	/**
	 * Only mtype 10 and 11 fetch friends. mtype 11 starts with a fresh zaloList, offset 0 and page
	 * size 50; other login types do nothing.
	 */
	public void getFriendList(){
		if (mtype == 10) {
			GetFriendListFB();
		}else if (mtype == 11) {
			
			zaloList = new JSONArray();
			getZaloFriendlist(0, 50, zaloList);
		}
	}
	

	

	/**
	 * Requests friends with arguments 0 and 30 and hands the list to AppActivity as JSON.
	 * disableHtmlEscaping keeps characters such as < and & literal in names. Failures and cancels
	 * are not reported.
	 */
	public void GetFriendListFB() {

		GTFacebookSocial.getFriends(mActivity, 0, 30, new 
				SocialListener<SocialUserInfo[]>() {

					@Override
					public void onSuccess(SocialUserInfo[] data) {
						List<SocialUserInfo> list = Arrays.asList(data);
						Gson gson = new GsonBuilder().disableHtmlEscaping().create();
						try {
							AppActivity.setRelationShip(0, "",
									new String(gson.toJson(list).getBytes(), "UTF-8"));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFail(String error) {
					}

					@Override
					public void onCancel() {
					}
				});

	}
	
	public void openSupportView(){
	}

	public void sendPowerToZaloFriend() throws UnsupportedEncodingException {
	}
	
	public void inviteZaloFriend() throws UnsupportedEncodingException{
	}

	/**
	 * Invites only friends who do not yet use the app, using shareContent as the message. It
	 * reports share-type code 2: code 0 on success, code 1 on cancel or failure.
	 */
	private void inviteFacebookFriend() {
		GTFacebookSocial.inviteFriends(mActivity, shareContent, SocialModule.SocialFriendType.APP_NON_USERS, new SocialListener<String[]>() {
			@Override
			public void onSuccess(String[] data) {
				mCallBack.onShareCallback(0, "share facebook success", 2, 0);
			}
			
			@Override
			public void onCancel() {
				mCallBack.onShareCallback(1, "share facebook failed", 2, 0);
			}
			
			@Override
			public void onFail(String error) {
				mCallBack.onShareCallback(1, "share facebook failed", 2, 0);
			}
		});
	}

	

	/**
	 * Shares target_url with the image address saved by uploadImageToFacebook, so that upload must
	 * finish first. It reports share-type code 3: code 0 on success, code 1 on failure or cancel.
	 */
	private void shareImageToFacebook() {
		GTFacebookSocial.shareLink(mActivity, target_url, fbShareImageUrl, "Ngôi Sao Thời Trang", shareContent, new SocialListener<Object>() {
			
			@Override
			public void onSuccess(Object data) {
				Log.d("11", "sharefacebooksuccess===========");
				mCallBack.onShareCallback(0, "share facebook success", 3, 0);
			}
			
			@Override
			public void onFail(String error) {
				Log.d("11", "sharefacebookfailed===========");
				mCallBack.onShareCallback(1, "share facebook failed", 3, 0);
			}
			
			@Override
			public void onCancel() {
				System.out.println("shareImageToFacebook===========onCancel");
				mCallBack.onShareCallback(1, "share facebook cancel", 3, 0);
			}
		});

	}

	/**
	 * Compresses at JPEG quality 50 into memory. A null bitmap throws a NullPointerException,
	 * which callers catch as a failed upload.
	 */
	public byte[] getBitmapByte(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		try {
			baos.flush();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] bitmapByte = baos.toByteArray();
		return bitmapByte;
	}

	/**
	 * Uses the same multipart form as uploadImageToZalo, but posts it to the server from
	 * AppActivity.getImageServerUrl. A "ret" of 0 stores "data" as fbShareImageUrl and posts
	 * message 2, which leads to shareImageToFacebook for any mtype other than 11. Other values are
	 * reported as the failure code with share-type code 3.
	 */
	private void uploadImageToFacebook() {
		try {
			Bitmap bm = BitmapFactory.decodeFile(image_url);
			byte[] byteArray = getBitmapByte(bm);
			String packageName = mActivity.getApplicationContext().getPackageName();
			RequestParams params = new RequestParams();
			params.put("act", "image");
			params.put("appid", app_id);
			params.put("accessTok", sdkAccessToken);
			String timeStamp = mUserId + mImageName;
			params.put("upload", new ByteArrayInputStream(byteArray), timeStamp);
			params.put("package", packageName);
			M6_HTTPModel.doPost(AppActivity.getImageServerUrl(), params,
					new M6_HTTPListener() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] response) {
							try {
								JSONObject result = new JSONObject(
										new String(response));
								System.out
										.println("uploadImageToFacebook   Result: "
												+ result);
								int error = result.getInt("ret");
								if (error == 0) {
									fbShareImageUrl = result.getString("data");
									myHandler.sendEmptyMessage(2);
								} else {
									mCallBack
											.onShareCallback(error,
													"upload image to facebook failed",
													3, 0);
								}
							} catch (JSONException e) {
								mCallBack.onShareCallback(1,
										"upload image to facebook failed", 3, 0);
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] response, Throwable arg3) {
							mCallBack.onShareCallback(1,
									"upload image to facebook failed", 3, 0);
						}
					});

		} catch (Exception e) {
			mCallBack.onShareCallback(1, "upload image to facebook failed", 3,
					0);
		}
	}

	/**
	 * Acts only when mtype is 11. It copies the current SDK token, reports it through
	 * onSDKRefreshToken and posts message 5, which restarts the friend-list fetch through
	 * getFriendList.
	 */
	public void refreshSDKToken(){
		if (mtype == 11) {
			vng.com.gtsdk.core.model.UserInfo userInfo = GTSDK.currentUserInfo();
			if (userInfo == null || userInfo.oauthen == null) {
				mCallBack.onLoginFailed(0, "cant get friendlist zalo"); //can't get ingame friend list
				return;
			}
			sdkAccessToken = userInfo.oauthen;
			mCallBack.onSDKRefreshToken(sdkAccessToken);
			myHandler.sendEmptyMessage(5);
		}
	}

    /**
     * Lifecycle hooks that currently do nothing, so calling them from the matching Activity
     * callbacks has no effect.
     */
    public void  onSDKResume(){

    }
    public void onSDKPause(){

    }
    public void onSDKDestroy(){

    }
    public void onSDKStop(){
        
    }

}
