/*
 * Runs a Cocos2d-x game inside an Android activity and acts as the Java half of a native bridge.
 * Static native methods push login, payment, share and token results into C++, and public instance
 * methods are called from the game side to start SDK flows, read device details and show popups.
 * Work with the third-party SDK goes through an SDKHelper built in onCreate, which reports back
 * through the OnSDKCallBack overrides that forward to the native callbacks. UI work is routed
 * through myHandler message codes or runOnUiThread. The static context is set in onCreateView and
 * read by static helpers and popups. Lifecycle hooks forward to the SDK and swap an hourly alarm,
 * cancelled on resume and scheduled on pause.
 */
package com.alnelia.nuan3.core;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.vng.ngoisaothoitrang.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

import vng.com.gtsdk.gtfacebookkit.social.GTFacebookSocial;

public class AppActivity extends Cocos2dxActivity implements SDKHelper.OnSDKCallBack {
    /**
     * Handler message code for closing the exit popup; closePopwindow sends the literal -102, so
     * the two values must stay equal.
     */
    private static final int CLOSEPOPWINDOW = -102;
    public static final int OK = 1;

    // popupWindow
    private MyPopupWindow popWindow = null;
    /**
     * Second popup, used only for the account-mismatch prompt that handler message 3 builds.
     */
    private MyPopupWindow popShowOtherAcount = null;

    /**
     * Opened in onCreate under the "demouser" file in private mode.
     */
    private static SharedPreferences preferences = null;
    /**
     * Static reference to the running activity, assigned in onCreateView; static helpers such as
     * getVersionName, getUUID and makeDir, and the handler's popups (which cast it to Activity),
     * depend on that having run.
     */
    public  static Context context = null;
    private static String app_id ;
    private static String app_key ;
    private static String merchant_id;
    private static String server_id ;

    private CustomDialog.Builder builder;
    private CustomDialog mCustomDialog;
    public AsyncHttpClient mHttpClient;

    /**
     * Called with 1 when the user picks the switch button in the mismatch popup of handler message
     * 3.
     */
    public static native void tcDifferentAccount(int ret);
    public static native void OnLoginCallBackFailure(int errorCode,String msg);
    /**
     * onLoginSuccess fills these by position, so pf arrives as deviceData, pfKey as session and
     * session as phonexx.
     */
    public static native void OnLoginCallBackSuccess(String channelId,int loginType,String accId,String nick,
                                                     String deviceData,String session,String phonexx);
    public static native void OnNoWechatCallBack();

    //刷新sdktoken
    public static native void onRefreshSDKToken(String sdkToken);

    public static native void wxRefreshTokenSucc(String accesstoken);
    public static native void geTargeturl();
    public static native String getTssdkURLcpp();
    public static native String getReqData();
    public static native String getReqEncodeKey();
    public static native String getImageServerUrl();
    /**
     * Reached from onPaymentSuccess with the SDK's values passed through unchanged.
     */
    public static native void onPayBackSuccess(int errorCode, String tconOrderId, String vngOrderId, int price, int channel, int balance, int type);
    public static native void onPayBackFailure(int errorCode,String tconOrderId,String vngOrderId,int price);
    public static native void onQQPayBack(int payresult,String tconOrderId,String vngOrderId,int productId);
    public static native void OnAutoLoginCallBackFailed();
    public static native void hideLoading();
    public static native void OnLoginCancelCallBack();

    public static native void setMyClassLoader(Context con);
    public static native void OnShareCallBack(int type, String strResult,int errcode,int share_type);
    public static native void OnSinaWeiboCallback(int shareType, String strResult);
	public static native void updateCallback();


	public static native void setRelationShip(int relation, String openid, String access_token);
	public static native void showNoticeWithLua(String param1, String param2, String param3);

    /**
     * Handler message codes: -102 closes the exit popup, 0 toggles it, 1 shows a toast from the
     * "msg" extra, 2 forwards "url" and "str", 3 shows the account-mismatch popup, 4 starts
     * payment and 5 opens the support view. It is built in a field initializer with no Looper
     * argument, so it binds to the looper of the thread that constructs the activity.
     */
    public  Handler myHandler =new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CLOSEPOPWINDOW:
                    if (popWindow != null&&popWindow.isShowing()) {
                        popWindow.dismiss();
                        popWindow.setFocusable(false);
                        popWindow = null;
                    }
                    break;
                // Toggle: a second showPopWindow while the popup is visible dismisses it instead
                // of stacking another one.
                case 0:
                    if (popWindow != null&&popWindow.isShowing()) {
                        popWindow.dismiss();
                        popWindow.setFocusable(false);
                        popWindow = null;
                    } else {
                        popWindow = new MyPopupWindow((Activity)context,
                                itemsOnClick,"Thoát game??");
                        // The popup is anchored at the bottom centre of the window, using the
                        // currently focused view as its parent token.
                        popWindow.showAtLocation((((Activity)context).getCurrentFocus()), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        popWindow.setFocusable(true);
                    }
                    break;
                case 1:
                    Toast.makeText(context, msg.getData().getString("msg"), Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    String url=msg.getData().getString("url");
                    String str=msg.getData().getString("str");
                    sendTSSDKDataByNative(url,str);
                    break;
                // Any open exit popup and any earlier mismatch popup are dismissed first, so at
                // most one of them is visible after this case.
                case 3:
                    if (popWindow != null&&popWindow.isShowing()) {
                        popWindow.dismiss();
                        popWindow.setFocusable(false);
                    }

                    if (popShowOtherAcount != null&&popShowOtherAcount.isShowing()) {
                        popShowOtherAcount.dismiss();
                        popShowOtherAcount.setFocusable(false);
                    }
					popShowOtherAcount = new MyPopupWindow((Activity)context, new View.OnClickListener(){
							public void onClick(View v) {
								int id = v.getId();
								// The first button keeps the local account and only closes the
								// popup.
								if (id ==  R.id.btn_1) {
									if (popShowOtherAcount != null) {
										popShowOtherAcount.dismiss();
										popShowOtherAcount.setFocusable(false);
									}
									// 不切换
									
								}else if (id ==  R.id.btn_2) {
									//通知游戏开始切换
									tcDifferentAccount(1);
									if (popShowOtherAcount != null) {
										popShowOtherAcount.dismiss();
										popShowOtherAcount.setFocusable(false);
									}
								}
							}
						} , "你当前拉起的账号与本地账号不一致，请选择哪个账号登陆?");
					popShowOtherAcount.setButton1Text("不切换");
					popShowOtherAcount.setButton2Text("切换账号");
					popShowOtherAcount.showAtLocation((((Activity)context).getCurrentFocus()), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					popShowOtherAcount.setFocusable(false);
                    break;
				// Uses the price, order and zone fields that OnFeeMethod stores on sdkHelper just
				// before it sends this code.
				case 4:
					sdkHelper.paymentWithParameters();
					break;
                // After opening the support view, control falls into default, which only breaks.
                case 5:
                    System.out.print("openSupportView2");
                    sdkHelper.openSupportView();
				default:
					break;
            }
        }
    };
    
    private int infoType = 0;
    /**
     * Every button dismisses the exit popup first; btn_2 then ends the Cocos2d-x director and
     * terminates the process with System.exit(0).
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            popWindow.dismiss();
            popWindow.setFocusable(false);
            if (v.getId() ==  R.id.btn_2) {
                Cocos2dxHelper.end();
                System.exit(0);
            }
            else if(v.getId() ==  R.id.btn_2)
            {
            }
        }
    };
    /**
     * Set from the game side through setEntergame.
     */
    private int enter_game = 0;
    /**
     * Set from the game side through setIsInLogin.
     */
    private int is_inlogin = 0;

    public String m_ProductId = "";
    private String pf = "";
    private String pfKey = "";
    private String payToken = "";
    String imei = "default";

    public AppActivity() {
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGBA8888 with depth and stencil buffers
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        // Assigned before the view is returned, so the static context is available as soon as the
        // GL view exists.
        context = this;
        return glSurfaceView;
    }

    /**
     * Encodes bytes as lower-case hex, two characters per byte; null or empty input returns null
     * rather than "". Masking with 0xFF stops sign extension: byte -1 becomes 255 and prints "ff",
     * while 0x0A prints "a" and gets a leading 0. Example: {0x0A, (byte)0xFF} gives "0aff".
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            String hv = Integer.toHexString(src[i] & 0xFF);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Only prints its tag; handler message 2 ends here.
     */
    public void sendTSSDKDataByNative(String url, String str) {
        System.out.print("sendTSSDKDataByNative");
    }

    /**
     * Joins the two arguments with "&": host "a.com" and param "x=1" give "a.com&x=1".
     */
    public String getHttpDns(String host, String param) {
        System.out.print("getHttpDns");
        return host + "&" + param;
    }

    /**
     * Always reports 0.
     */
    public int loginStatus() {
        return 0;
    }

    /**
     * Logs in with the game's login type. Exceptions from the SDK are dropped.
     */
    public void OnLoginMethod(final int type) {
        // Posted to the UI thread, so this method returns before the SDK login begins.
        this.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    sdkHelper.loginWithType(type);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Cancelling here pairs with setAlarm in onPause, so the hourly broadcast only fires while the
     * activity is in the background.
     */
    protected void onResume() {
        super.onResume();
        System.out.println("onresume===============");
        sdkHelper.onSDKResume();
        cancelAlarm();
    }

    /**
     * The alarm is scheduled each time the activity pauses; see setAlarm for how the first trigger
     * time is chosen.
     */
    protected void onPause() {
        super.onPause();
        System.out.println("onPause==================");
        sdkHelper.onSDKPause();
        setAlarm();
    }

    protected void onStop() {
        super.onStop();
        sdkHelper.onSDKStop();
    }

    protected void onDestroy() {
        super.onDestroy();
        System.out.println("onDestroy");
        sdkHelper.onSDKDestroy();
    }

    protected void onRestart() {
        super.onRestart();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    /**
     * Passes the logout type straight to the SDK helper.
     */
    public void OnLogout(int logouttype)
    {
        sdkHelper.logout(logouttype);
    }
    
    /**
     * Stores the order on sdkHelper and then posts message 4, so the payment call runs on the
     * handler's thread with these fields already set. The price becomes a string (cost 100 gives
     * "100") and vngOrderId goes into mProductId.
     */
    public void OnFeeMethod(int cost, String serverid,
			String tconOrderId, String vngOrderId) 
	{
		sdkHelper.mPrice=String.valueOf(cost);
		sdkHelper.mProductId =vngOrderId;
		sdkHelper.mOrderId=tconOrderId;
		sdkHelper.mZoneId=serverid;
		myHandler.sendEmptyMessage(4);
	}

    public void onQQMembership(String payToken, String openId, String pfKey, int openDiamond) {
    }


    /**
     * Forwards the SDK share result to the native side unchanged.
     */
    @Override
    public void onShareCallback(int status, String msg, int type, int share_type) {
        AppActivity.OnShareCallBack(status,msg,type,share_type);
    }

    void refreshSDKToken()
    {
        sdkHelper.refreshSDKToken();
    }
    
    public String getPf() {
        return pf;
    }
    public String getPfKey() {
        return pfKey;
    }
    public String getPayToken() 
    {
        return payToken;
    }
    public void setIsInLogin(int value) {
        is_inlogin = value;
    }
    
    /**
     * Returns 1 while the exit popup exists and is showing, otherwise 0, as an int for the native
     * caller.
     */
    public int isShowingPop()
    {
    	return(popWindow != null && popWindow.isShowing())?1:0;
    }
    public void closePopwindow()
    {
    	// Same code as CLOSEPOPWINDOW, handled on the handler's thread.
    	myHandler.sendEmptyMessage(-102);	
    }
    public String getIPAddress() {
		return "";
    }

	/**
	 * The support view opens asynchronously through handler message 5.
	 */
	public void openSupportView()
	{
        myHandler.sendEmptyMessage(5);
        Log.d("openSupportView:", "click");
	}

    /**
     * mImageName keeps the bare name. For types 1 and 2 the image argument is turned into a path
     * under the Cocos2d-x writable directory, so "shot.png" becomes "<writable>/shot.png"; other
     * types pass param4 through unchanged.
     */
    public void sdkShare(int iosType, String param1, String param2, String param3, String param4, String param5) {
        System.out.println("sdkShare  type" + iosType);
        System.out.println("sdkShare  title" + param1);
        System.out.println("sdkShare  summary" + param2);
        System.out.println("sdkShare  url" + param3);
        System.out.println("sdkShare  imageUrl" + param4);
        System.out.println("sdkShare  openid" + param5);
        sdkHelper.mImageName = param4;
        if (iosType == 1 || iosType == 2) {
            param4 = Cocos2dxHelper.getCocos2dxWritablePath() + "/" + param4;
        }
        sdkHelper.share(iosType, param1, param2, param3, param4, param5);
    }

    /**
     * Returns the package versionName (not the numeric code), or "1.0.0" if the package lookup
     * throws.
     */
    public String getVersionCode() {
        try {
            String pkName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            return versionName;
        } catch (Exception e) {
            return "1.0.0";
        }
    }
    /**
     * Static form of the version lookup that also caches the name in Cocos2d-x storage under
     * "VersionStr"; on any exception nothing is stored and "-1" is returned.
     */
    public static String getVersionName()
    {
        String versionName = "-1";
        try {
            String pkName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            Cocos2dxHelper.setStringForKey("VersionStr", versionName);
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * Returns the numeric versionCode as a string, or "1" if the lookup throws.
     */
    public String getVersionBuild() {
        try {
            String pkName = this.getPackageName();
            int versionCode = this.getPackageManager().getPackageInfo(pkName,
                    0).versionCode;
            return versionCode + "";
        } catch (Exception e) {
            return "1";
        }
    }

    /**
     * Stores the API level under "DeviceVersionCode" and returns it as a float, so API 33 gives
     * 33.0f.
     */
    public static float getDeviceVersion()
    {
        Cocos2dxHelper.setFloatForKey("DeviceVersionCode", Build.VERSION.SDK_INT);
        return (float) Build.VERSION.SDK_INT;
    }
    
    public static Object getActivityContext() {
        return context;
    }
    /**
     * Shows the page in a WebView placed inside an AlertDialog with a single close button; any
     * exception while building it is swallowed.
     */
    public void openWebview(final String url_) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WebView webView = new WebView(AppActivity.this);
                    webView.loadUrl(url_);
                    new AlertDialog.Builder(AppActivity.this).setTitle("show").setView(webView)
                            .setNegativeButton("close", null).show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The WebView loads the URL without being attached to any window or dialog, so nothing is
     * displayed by this call.
     */
    public void openWebviewOfDefault(final String url_) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    new WebView(AppActivity.this).loadUrl(url_);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Logs the ids but masks the session values before forwarding everything to the native login
     * callback.
     */
    @Override
    public void onLoginSuccess(String channelID, int loginType, String openId, String openKey, String pf, String pfKey, String session) {
        System.out.println("channelId == "+channelID);
        System.out.println("logintype == "+loginType );
        System.out.println("userId == "+openId);
        System.out.println("userName == "+openKey );
        System.out.println("sessionID == ***");
        System.out.println("sdkToken == ***");
        AppActivity.OnLoginCallBackSuccess(channelID,loginType,openId,openKey,pf,pfKey,session);
    }
    @Override
    public void onLoginFailed(int i, String s) {
        System.out.println("onLoginFailed11111111111111111  errorcode="+i+"   msg = "+s);
        AppActivity.OnLoginCallBackFailure(i,s);
    }
    /**
     * Forwards every SDK argument to the native payment-success callback in the same order.
     */
    @Override
    public void onPaymentSuccess(int errorCode, String tconOrderId, String vngOrderId, int price, int channel, int balance, int type) {
        AppActivity.onPayBackSuccess(errorCode, tconOrderId,vngOrderId, price, channel, balance, type);
    }
    /**
     * The SDK's msg text is not passed on; only the code, both order ids and the price reach the
     * native side.
     */
    @Override
    public void onPaymentFailed(int errorCode, String tconOrderId,String vngOrderId,int price,String msg) {
        AppActivity.onPayBackFailure(errorCode,tconOrderId,vngOrderId,price);
    }

    /**
     * Hands the new token to the native side through onRefreshSDKToken.
     */
    @Override
    public void onSDKRefreshToken(String sdkToken) {
        onRefreshSDKToken(sdkToken);
    }

    public static void reportEvent(String eventName, String jsonParam)
    {
    }

    public String tcNoticeData(String videourl,int posttime){
        Log.d("tcNoticeData:", videourl + "  " + posttime);
        return "";
    }
    /**
     * Sends code 5 to sdkHelper's own handler, not to this activity's myHandler.
     */
    public void getFriendList(final int offset)
    {
        System.out.println("getFriendList");
        sdkHelper.myHandler.sendEmptyMessage(5);
    }

    /**
     * While true, dispatchTouchEvent returns false for every event, so no view, including the GL
     * surface, receives touches.
     */
    public boolean isNoTouch = false;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isNoTouch) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
    public void dispatchTouch(boolean bNoTouch)
    {
        isNoTouch = bNoTouch;
    }

    public void setAndroidFtp(int number) {
    }


    
    /**
     * Reset to "" in requestStoregePermission whenever the write permission is denied.
     */
    String externalStoragePath = "";

	/**
	 * Expects a flat JSON object whose values Gson reads as strings, with keys alertTitle,
	 * alertBody, date, hour and min; any missing key yields null from the map.
	 */
	public void addLocalNotification(String jsoninfo)
	{
        showLog("addLocalNotification", "java json contents:" + jsoninfo);
		HashMap<String, String> map = new Gson().fromJson(jsoninfo, new TypeToken<HashMap<String, String>>() {}.getType());
		String alertTitle = map.get("alertTitle");
		String alertBody = map.get("alertBody");
		String date= map.get("date");
		String hour=map.get("hour");
		String min=map.get("min");
		
	}
	public void closeLocalNotification(String id)
	{
		
	}
    /**
     * Collects the permissions in the list that are not yet granted and, if any remain, shows an
     * explanation dialog on the UI thread; the yes button starts the system request with code 500
     * and the no button does nothing. Exceptions are printed, not rethrown.
     */
    private void requestPermissions(){
    	try{
        String[] permissions = new String[]{
                                        Manifest.permission.READ_PHONE_STATE};// 需要申请的权限

        //所需未允许的权限
        List<String> needPermissions = new ArrayList<>();

        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
            	needPermissions.add(permissions[i]); //暂时只保存未允许的权限
            }
        }
        // Copied into a final array so the anonymous listener below can capture it.
        final String[] needPermissions_ = new String[needPermissions.size()];
        for(int j = 0; j < needPermissions.size(); j++){
        	needPermissions_[j] = needPermissions.get(j);
        }
        if(needPermissions.size() > 0){// 先将还没允许的权限申请;
            runOnUiThread(new Runnable() {
				@Override
				public void run() {
					PermissionAlertView alertView = new PermissionAlertView(Cocos2dxActivity.getContext());
					alertView.setMessage(context.getString(R.string.permission_phonestate_msg));
					alertView.setYesOnclickListener("", new PermissionAlertView.onYesOnclickListener() {
						@Override public void onYesClick() {
							ActivityCompat.requestPermissions((Activity)context, needPermissions_, 500);
						}
					});
					alertView.setNoOnclickListener("", new PermissionAlertView.onNoOnclickListener() {
						@Override public void onNoClick() {

						}
					});
					alertView.show();
					
				}
			});
        }
    	}catch(Exception e){
    		e.printStackTrace();
    	}
	}
    //申请写SD卡权限
    public boolean requestStoregePermission()
    {
        // Returns false at once when the write permission is denied, while the explanation dialog
        // appears later on the UI thread; the caller has to check again after the user answers.
        // The system request uses code 400.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
            externalStoragePath = "";
            //动态申请 扩展权限(写入)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PermissionAlertView alertView = new PermissionAlertView(Cocos2dxActivity.getContext());
                    alertView.setMessage(context.getString(R.string.permission_storage_msg));
                    alertView.setYesOnclickListener("", new PermissionAlertView.onYesOnclickListener() {
                        @Override public void onYesClick() {
                            ActivityCompat.requestPermissions((Activity)context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 400);
                        }
                    });
                    alertView.setNoOnclickListener("", new PermissionAlertView.onNoOnclickListener() {
                        @Override public void onNoClick() {

                        }
                    });
                    alertView.show();

                }
            });

            return false;

        }else{
            return true;
        }
    }

    /**
     * Returns the absolute path of the app-specific external Pictures directory, which the
     * platform call creates if needed.
     */
    public static String makeDir(){
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }
    
    private boolean isNotGranted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
    }
    
    //请求读写权限
    public boolean requestWRPermission(){
        
    	final int permissionCode = 600;
    	final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    	
    	for (int i = 0; i < permissions.length; i++) {
            if (isNotGranted(this, permissions[i])) {
            	ActivityCompat.requestPermissions(this, permissions, permissionCode);
            	showLog("requestWRPermission", "requestWRPermissionAAA");
            	return false;
            }
        }
    	
    	showLog("requestWRPermission", "requestWRPermissionBBB");
    	return true;
    	
    }
    
    /**
     * Has an empty body, so every showLog call in this class produces no output.
     */
    public void showLog(final String info, final String tip) {
    }
    
    /**
     * Prefers the cached "UUID" value; if it is empty, "null" or at most five characters, it asks
     * TelephonyManager for the device id and caches that only if it passes the same test. Example:
     * with nothing cached and a null device id, "" + null gives "null", which fails the test, is
     * not stored and is returned as is. Any exception returns whatever uuid holds at that point.
     */
    public static String getUUID() {
    	String uuid = "";
    	try {
        	uuid += Cocos2dxHelper.getStringForKey("UUID", "");
        	if ("".equals(uuid) || "null".equals(uuid) || uuid.length() <= 5) {
        		uuid = "";
        		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        		uuid += tm.getDeviceId();
        		if ("".equals(uuid) || "null".equals(uuid) || uuid.length() <= 5) {
        			
        		}
        		else{
        			Cocos2dxHelper.setStringForKey("UUID", uuid);
        			uuid = new String(uuid.getBytes(), "UTF-8");
        		}
        	}
        	else{
        		uuid = new String(uuid.getBytes(), "UTF-8");
        	}
    		
    	} catch (Exception e) {
    	}
    	
    	
    	return uuid;
    }

    /**
     * Only prints its tag.
     */
    public void sdkInviteFriend(int type, String param1, String param2, String param3, String param4)
    {
        System.out.println("sdkInviteFriend");
    }

    public void showWebView(String url)
    {
        if (!url.isEmpty())
        {
           
        }
    }

    /**
     * Results are passed to the social kit; the PanoramaActivity result for request 103 also
     * arrives here.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GTFacebookSocial.onActivityResult(requestCode, resultCode, data);
    
    }

    public void startFTPServer(int maxClients) 
    {
        Log.d("FTPServer", "start startFTPServer");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
    public void stopFTPServer() 
    {
        Log.d("FTPServer", "stop stopFTPServer");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
               
            }
        });
    }
    public void showNotice(int nID, String tip) {
        showLog("showNotice", "showNotice:" + nID + ":" + tip);
    }
    /**
     * Type 1 checks one client package and any other type checks the other; a missing package
     * shows a toast and returns 1, an installed one returns 0.
     */
    public int checkShare(int iosType) {
        String ptdName = "com.tencent.mm";
        if (iosType == 1) {
            ptdName = "com.sina.weibo";
            if (!checkPackage(ptdName, (Activity) context)) {
                showToast("未安装新浪微博客户端");
                return 1;
            }
        }
        else
        {
            if (!checkPackage(ptdName, (Activity) context)) {
                showToast("未安装微信客户端");
                return 1;
            }
        }
		return 0;
    }

    /**
     * Null or empty names return false. getApplicationInfo throws when the package is unknown,
     * which maps to false; GET_UNINSTALLED_PACKAGES also matches apps removed with their data
     * kept.
     */
    public static boolean checkPackage(String pkgName, Activity activity) {
        if (pkgName == null || "".equals(pkgName))
            return false;
        try {
            activity.getPackageManager().getApplicationInfo(pkgName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Routed through handler code 1 so the Toast is built on the handler's thread; the "" + msg
     * concatenation turns a null msg into "null".
     */
    public void showToast(String msg) {
        Message nMsg = new Message();
        nMsg.what = 1;
        Bundle nBundle = new Bundle();
        nBundle.putString("msg", "" + msg);
        nMsg.setData(nBundle);
        myHandler.sendMessage(nMsg);
    }

    /**
     * Code 0 toggles the exit popup rather than always opening it.
     */
    public void showPopWindow() {
        myHandler.sendEmptyMessage(0);
    }


    /**
     * Reads the image from the Cocos2d-x writable path and writes it as a quality-60 JPEG of the
     * same name into an "image" folder at the external storage root, overwriting any old file.
     * Returns true only when the write completes. If decoding yields null, compress throws a
     * NullPointerException that the outer catch turns into a toast and false.
     */
    public boolean bitmapSaveToSd(String scpath) {
        String filepath = Cocos2dxHelper.getCocos2dxWritablePath()+"/"+scpath;
        boolean sucess = false;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(filepath);
            try {
                Bitmap bitmap;
                try (FileInputStream fis = new FileInputStream(file)) {
                    bitmap = BitmapFactory.decodeStream(fis);
                }
                File curdir = new File(Environment.getExternalStorageDirectory(),"image");
                if( !curdir.exists() )
                {
                    // mkdir creates only this one level; the storage root is assumed to exist.
                    curdir.mkdir();
                }

                file = new File(curdir,scpath);
                try (FileOutputStream fileout = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileout);
                    fileout.flush();
                    fileout.close();
                    sucess = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    showToast("没有找到截图");
                } catch (IOException e1) {
                    e1.printStackTrace();
                    showToast("没有找到截图");
                }

            } catch (Exception e) {
                e.printStackTrace();
                showToast("没有找到截图");
            }
        } else {
            showToast("没有找到sd卡");
        }
        return sucess;
    }

    /**
     * Returns null with a toast when the file cannot be opened; a file that opens but does not
     * decode returns null without a toast.
     */
    public Bitmap getBitmap(String scpath) {
        String filepath = Cocos2dxHelper.getCocos2dxWritablePath()+"/"+scpath;
        File file = new File(filepath);
        Bitmap bitmap = null;
        try (FileInputStream fis = new FileInputStream(file)) {
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (Exception e1) {
            showToast("没有找到截图");
        }
        return bitmap;
    }


    /**
     * Maps three listed SIM operator codes to display names; any other non-null code gives
     * "unknow" through ProvidersName, and a null code leaves simOperator as "unknow". Example:
     * "46001" takes the second branch.
     */
    public String getOperatorName() {
        String simOperator = "unknow";
        String ProvidersName = "unknow";
        TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = telManager.getSimOperator();

        if (IMSI != null) {
           if(IMSI.equals("46000") || IMSI.equals("46002")){
                ProvidersName = "中国移动";
            }
            else if(IMSI.equals("46001")){
                ProvidersName = "中国联通";
            }
            else if(IMSI.equals("46003")){
                ProvidersName = "中国电信";
            }
            simOperator = ProvidersName;
        }
        return simOperator;
    }

    /**
     * Selector used by the native side: 0 OS release, 1 device model, 2 network type, 3 SIM
     * operator; any other value gives "unknow".
     */
    public String getClientInfo(int infotype) {
        String value = "unknow";
        switch(infotype)
        {
            case 0:
                value = getClientOSName();
                break;
            case 1:
                value = getClientHardWare();
                break;
            case 2:
                value = getCurrentNetType();
                break;
            case 3:
                value = getOperatorName();
                break;
            default:
                value = "unknow";
                break;
        }
        showLog("getClientInfo", value);
        return value;
    }

    public String getClientOSName() {
        String osName = "unknow";
        try {
            osName = "" + android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return osName;
    }

    public String getClientHardWare() {
        String clientName = "unknow";
        try {
            clientName = "" + android.os.Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clientName;
    }

    /**
     * Wi-Fi gives "wifi"; mobile subtypes map to "2g", "3g" or "4g" from the listed constants,
     * e.g. LTE gives "4g" and HSDPA gives "3g". Unlisted subtypes, other network types, no active
     * network and any exception all give "unknow".
     */
    public String getCurrentNetType()
    {
        String netType = "unknow";
        try
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null)
            {
                if ( networkInfo.getType() == ConnectivityManager.TYPE_WIFI) //wifi
                {
                    netType = "wifi";
                }
                else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) 
                {
                    int nSubType = networkInfo.getSubtype();
                    
                    if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS || nSubType == TelephonyManager.NETWORK_TYPE_EDGE || nSubType == TelephonyManager.NETWORK_TYPE_CDMA)
                    {
                        netType = "2g";
                    }
                    else if (     nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                               || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                               || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                               || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                               || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B )
                    {
                        netType = "3g";
                    } 
                    else if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) 
                    {
                        netType = "4g";
                    }
                }
            }
        } catch (Exception e) {
            
        }
        
        return netType;
    }

    /**
     * Compresses at the given quality, then while the size in whole KiB (integer division, so
     * 100.9 KiB counts as 100) exceeds target, retries at a lower quality, stepping down by
     * quality/10. The first retry repeats the starting quality. Example: quality 80 steps by 8,
     * trying 80, 80, 72, ... 8 and stopping once tempQuality reaches 0.
     */
    private byte[] compressImage(Bitmap image,int quality,int target) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        int tempQuality = quality;
        while(baos.toByteArray().length / 1024>target && tempQuality>0)
        {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, tempQuality, baos);
            tempQuality -= (quality/10);
        }
        return baos.toByteArray();
    }

    /**
     * Returns 1 when external storage is mounted, else 0.
     */
    public int getStorageState()
    {
        int nRet = 0;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            nRet = 1;
        }
        return nRet;
    }
    
    /**
     * Created lazily once on the UI thread and reused by later showDialog calls.
     */
    private BaseProgressDialog mDialog;		
    public void showDialog()
    {	
    	this.runOnUiThread(new Runnable() {  
	        @Override  
	        public void run() {   
	        	if (mDialog == null) {
	        		mDialog = BaseProgressDialog.onCreateDialog(AppActivity.this, "");
				}
	        	mDialog.show();
	        }  
        });  

    }
	
    /**
     * cancel hides the dialog but keeps the instance, so the next showDialog reuses it.
     */
    public void dissDialog()
    {
    	this.runOnUiThread(new Runnable() {  
	        @Override  
	        public void run() {   
	        	if (mDialog != null) {
	        		mDialog.cancel();
				}
	        }  
        });  

	}
    public void setEntergame(int value) {
        enter_game = value;
    }
    /**
     * Starts PanoramaActivity without animation and with request code 103. The panorama bytes are
     * not put in the Intent; only the int returned by ResultIPC.setLargeByteArray travels under
     * "bigdata:synccode", and the receiver has to use that code to fetch the array.
     */
    public void showPanoramaView(final String frontPath,final String panoramaPath,final String savePath, final  byte[] panoramaData ,final   int frontWidth,final   int frontHeight,final  boolean isTouchTrackingEnabled, final float glviewScale) {//前景图片路径，背景全景图片路径或视频uri, 保存路径,前景图片宽,前景图片高,手势拖动
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                 Log.d("showPanoramaView","showPanoramaView");
                Intent intent = new Intent();
                intent.setClass(AppActivity.this, PanoramaActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                Bundle bundle = new Bundle();
                bundle.putString("frontPath", frontPath);
                bundle.putString("panoramaPath", panoramaPath);
                bundle.putString("savePath", savePath);
                bundle.putInt("frontwidth", frontWidth);
                bundle.putInt("frontheight", frontHeight);
                bundle.putInt("bigdata:synccode",ResultIPC.get().setLargeByteArray(panoramaData));
                bundle.putBoolean("isTouchTrackingEnabled", isTouchTrackingEnabled);
                bundle.putFloat("glviewScale", glviewScale);
                intent.putExtras(bundle);
                startActivityForResult(intent, 103);
            }
        });
    }

    private static native void sendDataToServer(byte[] btData, int nDataLen);

    /**
     * super.onCreate runs before the SDK is set up. registerCallbackListener(this) makes the
     * OnSDKCallBack overrides here receive the SDK's login, payment, share and token results.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("demouser", Context.MODE_PRIVATE);
        //init sdk
        sdkHelper = new SDKHelper();
        sdkHelper.initSDK(this);
        sdkHelper.registerCallbackListener(this);
    }

    //sdk
    SDKHelper sdkHelper;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    
    /**
     * Feature flag passed to FtFeature.isFeatureSupport in hasNotchAtVivo; VIVO_FILLET is not
     * passed anywhere in this class.
     */
    public final int VIVO_NOTCH = 0x00000020; //是否有凹槽
    public final int VIVO_FILLET = 0x00000008; //是否有圆角

    /**
     * Returns 0 when no notch is detected. If the lower-cased manufacturer contains the string
     * checked below, the vendor reflection call gives the size; on every other device the status
     * bar height stands in as the notch size.
     */
    public int getNotchSize() {

        if(!hasNotchScreen()){
            return 0;
        }
        String product = Build.MANUFACTURER.trim().toLowerCase();

        showLog("getDeviceBrand","product:"+product);
        int notchSize = 0;
        if (product.contains("huawei")) {
            notchSize = getHuaweiNotchSize(context);
        }else {
            notchSize = getOtherNotchSize(context);
        }
        showLog("getNotchSize","notchSize:"+notchSize);
        return notchSize;
    }

    /**判断是否有刘海屏幕适配
     */
    public boolean hasNotchScreen(){
        int ret = 0;

        Activity activity = (Activity)context;
        // The checks short-circuit from left to right, so the first detector returning true
        // decides and later reflection calls are skipped.
        if(getInt("ro.miui.notch",activity) == 1 || hasNotchAtHuawei(activity) || hasNotchAtOPPO(activity) || hasNotchAtVivo(activity) || isAndroidPNotch(activity)){
            ret = 1;
        }

        return ret==1;
    }

    /**
     * On API 28 and above a display cutout in the root insets counts as a notch; the insets are
     * null before the decor view is attached, giving false. On API 26 and 27 a framework bool
     * resource is read; a missing resource throws and is caught, giving false. Below 26 the result
     * is false.
     */
    public boolean isAndroidPNotch(Activity activity){
        boolean ret = false;
        View decorView = activity.getWindow().getDecorView();
        try {
            if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowInsets windowInsets = decorView.getRootWindowInsets();
                if (windowInsets != null && windowInsets.getDisplayCutout() != null) {
                    ret = true;
                }
            } else if (Build.VERSION.SDK_INT >= 26) {
                Resources resources = getResources();
                int resourceId = resources.getIdentifier("config_screen_has_notch", "bool", "android");
                ret = resources.getBoolean(resourceId);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        showLog("hasNotchAtAndroidP","ret:"+ret);
        return ret;
    }

    /**
     * Only when isXiaomi() is true, calls the hidden SystemProperties.getInt(key, 0) by
     * reflection; on other devices, or if reflection fails, the result is 0.
     */
    public int getInt(String key, Activity activity) {
        int result = 0;
        boolean isXiaomi = isXiaomi();
        if (isXiaomi) {// end of 判断是否为小米系统
            try {
                ClassLoader classLoader = activity.getClassLoader();
                @SuppressWarnings("rawtypes")
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                // 参数类型
                @SuppressWarnings("unchecked")
				Class[] paramTypes = new Class[2];
                paramTypes[0] = String.class;
                paramTypes[1] = int.class;
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                // 参数
                Object[] params = new Object[2];
                params[0] = new String(key);
                params[1] = new Integer(0);
                // getInt is static, so the receiver passed to invoke is ignored.
                result = (Integer) getInt.invoke(SystemProperties, params);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        showLog("getInt","key:"+key+" result:"+result);
        return result;
    }

    // 通过反射的方式判断华为是否有“刘海”
    public boolean hasNotchAtHuawei(Context context)  {
        boolean ret = false;

        // Returning from finally ends every path here with ret, which is false unless the
        // reflective call succeeded, and drops any exception thrown above.
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class hwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean)get.invoke(hwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            showLog("hasNotchAtHuawei","ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            showLog("hasNotchAtHuawei","NoSuchMethodException");
        } catch (Exception e) {
            showLog("hasNotchAtHuawei","Exception");
        }finally {
            showLog("hasNotchAtHuawei","ret:"+ret);
            return ret;
        }
    }

    //vivo
    public boolean hasNotchAtVivo(Context context){
        boolean ret = false;
        // Same reflection pattern as the check above, with the VIVO_NOTCH flag as the single
        // argument; the return in finally makes any failure return false.
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class ftFeature = classLoader.loadClass("android.util.FtFeature");
            Method method = ftFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean)method.invoke(ftFeature, VIVO_NOTCH);
        } catch (ClassNotFoundException e) {
            showLog("hasNotchAtVivo","ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            showLog("hasNotchAtVivo","NoSuchMethodException");
        } catch (Exception e) {
            showLog("hasNotchAtVivo","Exception");
        }finally {
            showLog("hasNotchAtVivo","ret:"+ret);
            return ret;
        }
    }

    //oppo
    public boolean hasNotchAtOPPO(Context context){
        // Detection rests only on the presence of a system feature string, with no reflection.
        boolean ret = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        showLog("hasNotchAtOPPO","ret:"+ret);
        return ret;
    }

    /**
     * Returns element 1 of the array from the vendor call; with the default {0, 0} every failure
     * returns 0, since the return sits in finally.
     */
    public static int getHuaweiNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("haha", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("haha", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("haha", "getNotchSize Exception");
        } finally {
            return ret[1];
        }

    }

    public static int getOtherNotchSize(Context context) {

        // Reads the framework status_bar_height dimension in pixels; 0 when the identifier is not
        // found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Converts dp to pixels with the display density and truncates: density 2.0 turns 10 dp into
     * 20 px.
     */
    private static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public boolean isXiaomi() {
		String mfg = android.os.Build.MANUFACTURER;
		// Exact, case-sensitive match on Build.MANUFACTURER.
		if ("Xiaomi".equals(mfg)) {
			return true;
		}
		return false;
	}

    //通知相关
    public void cancelAlarm() {
        // Builds the same PendingIntent identity as setAlarm (same receiver, action and request
        // code 1) so that cancel matches the scheduled alarm. API 31 and above require an explicit
        // mutability flag, hence FLAG_IMMUTABLE there and FLAG_CANCEL_CURRENT below.
        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.setAction("com.vng.ngoisaothoitrang");
        PendingIntent sender = null;
        if (android.os.Build.VERSION.SDK_INT >= 31){
            sender = PendingIntent.getBroadcast(this,
                    1,
                    intent, PendingIntent.FLAG_IMMUTABLE);
        }else{
            sender = PendingIntent.getBroadcast(this,
                    1,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        //获取AlarmManager系统服务
        AlarmManager am = (AlarmManager) super.getSystemService(ALARM_SERVICE);
        //取消警报
        am.cancel(sender);
    }
    /**
     * Schedules the receiver at the next whole hour at least one hour away, then every hour.
     * Example: at 14:25:30 it adds one hour to get 15:25:30 and zeroes minutes, seconds and
     * milliseconds, giving 15:00:00.
     */
    private void setAlarm() {
    	//发送广播，传递意图
        Intent intent =new Intent(this, AlarmReceiver.class);

		intent.setAction("com.vng.ngoisaothoitrang");// 这里定义的是动作字符串
		PendingIntent sender = null;

		if (android.os.Build.VERSION.SDK_INT >= 31){
			sender = PendingIntent.getBroadcast(this,
					1,
					intent, PendingIntent.FLAG_IMMUTABLE);
		}else{
			sender = PendingIntent.getBroadcast(this,
					1,
					intent, PendingIntent.FLAG_CANCEL_CURRENT);
		}

		//设置时间，开启服务，获取当前时间，触发服务的时间
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		AlarmManager am;
		am = (AlarmManager) super.getSystemService(ALARM_SERVICE);// 获取AlarmManager系统服务

        calendar.add(Calendar.HOUR_OF_DAY,1);//加一个小时
		calendar.set(Calendar.MINUTE, 00);
		calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

		//RTC_WAKEUP: 表示在指定的时间上唤醒设备
		am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 1000 * 60 * 60, sender);// 每个1h发送一次广播

	}

}
