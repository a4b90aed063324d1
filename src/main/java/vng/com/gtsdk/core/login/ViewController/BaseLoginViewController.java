package vng.com.gtsdk.core.login.ViewController;

import android.content.Intent;

import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;

import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.model.BootInfo;
import vng.com.gtsdk.core.model.ExtManager;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.core.network.Request;
import vng.com.gtsdk.core.network.RequestListener;
import vng.com.gtsdk.core.view.BaseViewController;

/**
 * The login form of a login kit, made by class name (create). It logs in by type (login) or
 * through its UI, and ends in handleLoginSuccess / handleLoginFail, which tell the listener.
 */
public abstract class BaseLoginViewController extends BaseViewController implements LoginListener {
    public LoginListener listener;
    public boolean isAutoLogin;
    public boolean isShowFullUI;

    /** Logs in again with the saved user of that login type. */
    public abstract void login(int id);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onSuccess(UserInfo info) {
        handleLoginSuccess(info);
    }

    @Override
    public void onFail(Error error) {
        handleLoginFail(error);
    }

    protected void handleLoginSuccess(UserInfo info) {
        if (listener != null) {
            listener.onSuccess(info);
        }
    }

    protected void handleLoginFail(Error error) {
        GTSDK.shared.hideHud();
        if (listener != null) {
            listener.onFail(error);
        }
    }

    /**
     * Asks the login server (the user URL) for the login settings: the protect-guest counter and
     * the extra info form. A failed request keeps the settings known so far.
     */
    protected void getBootstrap() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("do", "Bootstrap.show");
        params.put("os", "android");
        params.put("lang", Utils.getLocaleLanguage());
        params.put("package", Utils.getActivity().getPackageName());
        Request.post(Utils.getUserURL(), params, new RequestListener() {
            @Override
            public void success(JSONObject jsonObject) {
                if (jsonObject != null) {
                    BootInfo.shared.update(jsonObject);
                    ExtManager.shared.update(jsonObject);
                }
            }

            @Override
            public void fail(Error error) {
                Utils.printLog("getBootstrap: " + error.getMessage());
            }
        });
    }

    /** Logs the login of this user to AppsFlyer, as its customer user id. */
    protected void sendLog(UserInfo info) {
        AppsFlyerLib.getInstance().setCustomerUserId(info.userId);
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("type", UserInfo.stringType(info.type));
        AppsFlyerLib.getInstance().logEvent(Utils.getActivity(), AFInAppEventType.LOGIN, values);
    }

    /** Submits the login to the tracking of the GT server. */
    protected void logSubmitTracking(UserInfo info) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("do", "Tracking.submitTracking");
        params.put("os", "android");
        params.put("userID", info.userId);
        params.put("type", UserInfo.stringType(info.type));
        params.put("device_id", Utils.getDeviceID());
        params.put("advertising_id", Utils.getAdID());
        Request.post(Utils.getRootURL(), params, new RequestListener() {
            @Override
            public void success(JSONObject jsonObject) {
            }

            @Override
            public void fail(Error error) {
                Utils.printLog("logSubmitTracking: " + error.getMessage());
            }
        });
    }

    /** The form of that class (public no-argument constructor), or null when it cannot be made. */
    public static BaseLoginViewController create(String clsName) {
        try {
            Class<?> cls = Class.forName(clsName);
            Constructor<?> constructor = cls.getConstructor();
            constructor.setAccessible(true);
            return (BaseLoginViewController) constructor.newInstance();
        } catch (Exception e) {
            Utils.printLog("BaseLoginViewController.create: " + e);
            return null;
        }
    }
}
