package vng.com.gtsdk.gtloginkit.ViewController;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.AccessToken;
import com.zing.zalo.zalosdk.oauth.AuthenticateExtention;
import com.zing.zalo.zalosdk.oauth.LoginForm;
import com.zing.zalo.zalosdk.oauth.LoginVia;
import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener;
import com.zing.zalo.zalosdk.oauth.OauthResponse;
import com.zing.zalo.zalosdk.oauth.ValidateOAuthCodeCallback;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

import vng.com.gtsdk.GTLoginManager;
import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.GTSocialManager;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.helper.nH;
import vng.com.gtsdk.core.login.ViewController.BaseLoginViewController;
import vng.com.gtsdk.core.model.BootInfo;
import vng.com.gtsdk.core.model.ExtManager;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.core.network.Request;
import vng.com.gtsdk.core.network.RequestListener;
import vng.com.gtsdk.core.social.SocialModule;

/**
 * Shows the Zalo LoginForm, hidden until initUI runs, and turns each Zalo OAuth result into a
 * session on the user login server. The Zalo channel name picks the login type sent to that
 * server.
 */
public class LoginViewController extends BaseLoginViewController {

    private UserInfo userInfo;
    private LoginForm loginForm;
    private AuthenticateExtention authenticateExtention;
    private LoginListener listener;
    private HashMap<String, LoginType> mapZaloLoginType = new HashMap<>();

    /**
     * The user URL is set first, before bootstrap or any request, because requestSession posts to
     * Utils.getUserURL().
     */
    public LoginViewController() {
        //Set user url theo game id
        Utils.setUserURL("https://login." + GTSDK.shared.gameInfo.gameID + ".g6.game.example/");
        getBootstrap();
        // Keys must match Zalo channel names exactly, both getLastestLoginChannel() and
        // OauthResponse.getChannel().name(). An unmapped channel makes the map lookups in
        // requestSession return null and throw. Index 5 is the guest type that onSuccess checks.
        mapZaloLoginType.put("ZALO", new LoginType(2,"ZL"));
        mapZaloLoginType.put("GOOGLE", new LoginType(3,"GG"));
        mapZaloLoginType.put("FACEBOOK",new LoginType(1,"FB"));
        mapZaloLoginType.put("ZINGME",new LoginType(4,"ZM"));
        mapZaloLoginType.put("GUEST",new LoginType(5,"GU_ZL"));
        //Init view and login form view
        RelativeLayout rlContainer = new RelativeLayout(Utils.getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlContainer.setLayoutParams(lp);
        // lp is one object shared by the container and the form, so this centering rule applies to
        // both even though it is added after setLayoutParams.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        loginForm = new LoginForm(Utils.getActivity());
        loginForm.setLayoutParams(lp);
        rlContainer.addView(loginForm);
        listener = new LoginListener();
        loginForm.setZaloLoginVia(LoginVia.APP_OR_WEB);
        loginForm.setOAuthCompleteListener(listener);
        //Ẩn form login skin đi
        loginForm.setVisibility(View.GONE);
        this.view = rlContainer;
        authenticateExtention = new AuthenticateExtention();
        isShowFullUI = true;
    }
    @Override
    protected void initUI()
    {
        //Check trạng thái đăng nhập Zalo SDK rồi tắt hiện form bảo vệ tài khoản guest mặc định của login form
        ZaloSDK.Instance.isAuthenticate(new ValidateOAuthCodeCallback() {
            @Override
            public void onValidateComplete(boolean b, int i, long l, String s) {
                // Returning false turns off the form's own guest protection prompt. It is
                // registered only once the isAuthenticate callback fires, whatever that result is.
                loginForm.setOnShowProtectGuestAccountListener(new LoginForm.ShowProtectGuestAccountListener() {
                    @Override
                    public boolean onShowProtectGuestAccount(int i, int i2, Date date) {
                        return false;
                    }
                });
            }
        });
        //Show login skin lên
        loginForm.setVisibility(View.VISIBLE);
        GTSDK.shared.hideHud();

    }
    @Override
    protected void setupLocalizable() {

    }
    @Override
    public void login(int id)
    {
        //Start login
        UserInfo userInfo = UserInfo.currentUser();
        // The id argument is not used. The login repeats with the last Zalo channel and the saved
        // user's id and oauth code, so UserInfo.currentUser() must not be null here.
        requestSession(ZaloSDK.Instance.getLastestLoginChannel(), userInfo.userId, userInfo.oauthen);
    }
    @Override
    public void onSuccess(UserInfo info)
    {
        // This counter is increased here and also in handleLoginSuccessfully, once per call of
        // either.
        int counterLogin = Utils.loadInt("counter_guest_login");
        counterLogin++;
        Utils.saveInt(counterLogin,"counter_guest_login");
        //Nếu extInfo khác null và không bypass hoặc có show form --> show UI xử lý tài khoản thường
        if (ExtManager.shared.extInfo!= null && (!ExtManager.shared.byPass || ExtManager.shared.isShowFormInfo()))
        {
            GTLoginManager.showUpdateGuestForm();
        }
        else if (info.type == 5 && !info.map && counterLogin >= BootInfo.shared.protectAccountCounter)
        {
            //Hiện form bảo vệ tài khoản guest
            GTLoginManager.showProtectGuestForm(true);
        }
        else
        {
            //Kết thúc phiên đăng nhập và trả về account login
            GTSDK.shared.hideHud();
            handleLoginSuccess(info);
            GTSDK.shared.close();
        }
    }
    @Override
    public void onFail(Error error)
    {
        //Xử lý đăng nhập fail
        handleLoginFail(error);
    }
    //Chuyển kết quả activity cho login form và authenticateExtention
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (loginForm != null)
        {
            loginForm.onActivityResult(Utils.getActivity(), requestCode, resultCode, data);
        }
        if (authenticateExtention != null)
        {
            authenticateExtention.onActivityResult(Utils.getActivity(), requestCode, resultCode, data);
        }
    }
    //Hàm gửi request login lên userLogin server.
    //loginType: Loại login như FB, Google..., userID, oauthcode dùng để xác thực.
    private void requestSession(String loginType, String userID, String oauthcode)
    {
        HashMap<String, String> data = new HashMap<>();
        // Milliseconds since the epoch, in decimal.
        String timestamp = Long.toString(new Date().getTime());
        // loginType must be a key of mapZaloLoginType. For example "FACEBOOK" sends "FB".
        String type = mapZaloLoginType.get(loginType).mValue;
        // The signature covers timestamp, userID and type in this order, and the same strings are
        // sent below.
        String sig = nH.a(new String[]{timestamp, userID, type});
        String deviceID = Utils.getDeviceID();
        data.put("timestamp", timestamp);
        data.put("sig", sig);
        data.put("userID", userID);
        data.put("sessionID", "");
        data.put("type", type);
        data.put("device_id", deviceID);
        data.put("oauthcode", oauthcode);
        data.put("do", "Createv2.SendUserID");
        //Tạo request gửi lên server. userURL đã set ở ban đầu
        Request.post(Utils.getUserURL(), data, new RequestListener() {
            @Override
            public void success(JSONObject jsonObject) {
                //returnCode == 1 thì là thành công, data chứa userID và sessionID
                if (jsonObject != null && jsonObject.has("returnCode")) {
                    // Parsed as a double and then truncated, so "1" and "1.0" both count as
                    // success. A non-numeric value throws NumberFormatException.
                    int returnCode = (int) Double.parseDouble(jsonObject.optString("returnCode"));
                    if (returnCode == 1) {
                        if (jsonObject.has("data")) {
                            JSONObject dataObj = jsonObject.optJSONObject("data");
                            String userIDStr = "";
                            if (dataObj.has("userID")) {
                                userIDStr = dataObj.optString("userID");
                                // Only the part before the first "-" is kept, so "123-abc" becomes
                                // "123". A value with no dash is kept whole.
                                userIDStr = userIDStr.split("-")[0];
                            }
                            String sessionID = "";
                            if (dataObj.has("sessionID")) {
                                sessionID = dataObj.optString("sessionID");
                            }
                            //Tạo userInfo từ data trả về.
                            UserInfo info = new UserInfo();
                            info.type = mapZaloLoginType.get(loginType).mIndex;
                            info.displayName = ZaloSDK.Instance.getZaloDisplayname();
                            info.userId = userIDStr;
                            info.sessionId = sessionID;
                            info.lastupdateSession = System.currentTimeMillis();
                            info.oauthen = oauthcode;
                            if (dataObj.has("map")) {
                                // Only the string "true", in any case, gives true. If the key is
                                // absent, map keeps its default.
                                info.map = Boolean.parseBoolean(dataObj.optString("map"));
                            }
                            //lưu userInfo
                            info.save();
                            //trả về kết quả đăng nhập thành công
                            handleLoginSuccessfully(info);
                        }
                    } else {
                        String msg = "";
                        if (jsonObject.has("message"))
                        {
                            msg = jsonObject.optString("message");
                        }
                        Error error = new Error(msg);
                        //xử lý trả về thất bại
                        handleLoginFail(error);
                    }
                }
            }

            @Override
            public void fail(Error error) {
                //xử lý trả về thất bại
                handleLoginFail(error);
            }
        });
    }
    //Trả về kết quả đăng nhập thành công
    private void handleLoginSuccessfully(UserInfo newInfo)
    {
        //Gửi log lên server
        sendLog(newInfo);
        //Summarize các tracking đăng nhập và gửi lên server
        logSubmitTracking(newInfo);
        userInfo = newInfo;
        int counterLogin = Utils.loadInt("counter_guest_login");
        counterLogin++;
        Utils.saveInt(counterLogin,"counter_guest_login");
        //Ẩn loginForm skin đi
        loginForm.setVisibility(View.GONE);
        // If protectAccountCounter is -1, the threshold is 1. With a threshold of 3, counts 1 and
        // 2 go straight to the notification, and count 3 goes on to the guest check.
        if (counterLogin < (BootInfo.shared.protectAccountCounter != -1 ? BootInfo.shared.protectAccountCounter : 1))
        {
            showCustomerNotification(newInfo);
        }
        else
        {
            //Check để hiện UI xử lý bảo vệ tài khoản
            //GUEST CHƯA LẦN NÀO BẢO VỆ TÀI KHOẢN THÌ HIỆN FORM
            if (ZaloSDK.Instance.getLastestLoginChannel().equals("GUEST"))
            {
                // Only guest logins get here. The protect dialog gets the same listener, so skip
                // and complete come back through LoginListener.
                ZaloSDK.Instance.isAuthenticate(new ValidateOAuthCodeCallback() {
                    @Override
                    public void onValidateComplete(boolean b, int i, long l, String s) {
                        if(!authenticateExtention.isGuestAccProtected())
                        {
                            authenticateExtention.openProtectGuestDialog(Utils.getActivity(), listener);
                        }
                        else
                        {
                            //Ko cần hiện form, hiện UserNotification đăng nhập thành công để đóng viewcontroller này lại.
                            showCustomerNotification(newInfo);
                        }
                    }
                });

            }
            //Không phải tài khoản guest thì ko cần hiện UI bảo vệ tài khoản
            else
            {
                showCustomerNotification(newInfo);
                return;
            }
        }

    }
    //Hàm hiện thông báo đăng nhập thành công hoặc form cập nhật thông tin.
    private void showCustomerNotification(UserInfo info)
    {
        // This is the same test as in onSuccess: when extInfo exists and is not bypassed, or the
        // info form is forced, the update form is shown instead of the notification.
        if (ExtManager.shared.extInfo != null)
        {
            if (!ExtManager.shared.byPass || ExtManager.shared.isShowFormInfo())
            {
                GTLoginManager.showUpdateGuestForm();
                return;
            }
        }
        GTLoginManager.showUserNotification(info);
    }

    //Class xử lý trả về của Zalo Form
    private class LoginListener extends OAuthCompleteListener {
        //Hàm này trả về khi đăng nhập zalo lỗi
        @Override
        public void onAuthenError(int errorCode, String message) {
            // The failure is reported before the Zalo base handler runs.
            Error error = new Error(message);
            handleLoginFail(error);
            super.onAuthenError(errorCode, message);
        }
        //Hàm trả về khi đăng nhập zalo xong, tạo session trên userLogin server
        @Override
        public void onGetOAuthComplete(OauthResponse oauthResponse) {
            super.onGetOAuthComplete(oauthResponse);
            // The Facebook token is set only when the Facebook module exists and both the token
            // and the app ID are non-empty. The Zalo uId is used as the Facebook user id.
            SocialModule module = GTSocialManager.shared.getModule("Facebook");
            String appID = "";
            if (module != null)
            {
                appID = module.socialAppID;
                //Tạo facebook accesstoken để sử dụng get list friend của FB..
                if (!TextUtils.isEmpty(oauthResponse.getFacebookAccessToken()) && !TextUtils.isEmpty(appID))
                {
                    AccessToken.setCurrentAccessToken(new AccessToken(oauthResponse.getFacebookAccessToken(), appID, String.valueOf(oauthResponse.getuId()), null, null, null, null, null, null));
                }
            }
            // The channel enum name has to match a mapZaloLoginType key.
            requestSession(oauthResponse.getChannel().name(), Long.toString(oauthResponse.getuId()), oauthResponse.getOauthCode());
        }
        //Hàm trả về khi skip bảo vệ tài khoản
        @Override
        public void onSkipProtectAcc(Dialog dialog) {
            // userInfo was set in handleLoginSuccessfully before the protect dialog could open.
            showCustomerNotification(userInfo);
            dialog.dismiss();
        }
        //Hàm trả về khi hoàn thành bảo vệ tài khoản
        @Override
        public void onProtectAccComplete(int protectType, String message, Dialog dialog) {
            // Any other protectType leaves the dialog open and reports nothing.
            if (protectType == 0)
            {
                //Hiện thông báo đăng nhập thành công
                showCustomerNotification(userInfo);
                dialog.dismiss();
            }
        }
    }
    //Class để lưu login type mapping voi login type ở userlogin server.
    //index là loại login, mapping với các trường hợp login tương ứng trên userloignserver.
    //mValue là giá trị trên userloginserver. Ví dụ login Facebook thì type trên server là FB, thì FB login type phải có index là 1.
    private class LoginType
    {
        String mValue;
        int mIndex;
        LoginType(int index, String value)
        {
            mIndex = index;
            mValue = value;
        }
    }
}
