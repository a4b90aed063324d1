/*
 * Runs the SDK's account screens. Each entry point stores the caller's listener in the shared
 * instance, waits for MainActivity to report ready, then builds a login controller from a class
 * name and either presents it or has it log in with a saved or given type. The static loginForm
 * and shared.loginListener are the state the later screens read, so showLogin, autoLogin or
 * directLogin should run before the guest, protect or notification forms, whose results go to that
 * same listener. After login, showUserNotification posts a popup query, and each of its callbacks
 * hands the user to onSuccess and closes the SDK UI. Other helpers build adapters by reflection
 * and fetch event button data from the server.
 */
package vng.com.gtsdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vng.com.gtsdk.core.MainActivity;
import vng.com.gtsdk.core.enums.EEventButtonPosition;
import vng.com.gtsdk.core.forgot.ViewController.ForgotPasswordViewController;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.login.ViewController.BaseLoginViewController;
import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.model.BootInfo;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.core.network.Request;
import vng.com.gtsdk.core.network.RequestListener;
import vng.com.gtsdk.core.protect.ViewController.ProtectGuestViewController;
import vng.com.gtsdk.core.protect.adapter.ProtectGuestAdapter;
import vng.com.gtsdk.core.recovery.ViewController.RecoveryGuestViewController;
import vng.com.gtsdk.core.recovery.adapter.RecoveryGuestAdapter;
import vng.com.gtsdk.core.support.ViewController.SupportViewController;
import vng.com.gtsdk.core.update.ViewController.UpdateGuestViewController;
import vng.com.gtsdk.core.usernotification.ViewController.UserNotificationListener;
import vng.com.gtsdk.core.usernotification.ViewController.UserNotificationViewController;
import vng.com.gtsdk.core.view.eventbutton.EventButton;
import vng.com.gtsdk.core.view.eventbutton.EventButtonItem;
import vng.com.sdk.R;

public class GTLoginManager {
    /**
     * String form of the type being logged in, set through UserInfo.stringType before the
     * controller logs in; empty until then.
     */
    public static String currentloginType = "";
    /**
     * Singleton created eagerly; its loginListener and activity are the shared state the static
     * methods read.
     */
    public static GTLoginManager shared = new GTLoginManager();
    /**
     * Controller from the latest login(boolean) call, and the only one onActivityResult forwards
     * to; login(int, LoginListener) uses its own local controller and leaves this field untouched.
     */
    private static BaseLoginViewController loginForm;
    /**
     * Listener given to every form this class builds, so it receives the final UserInfo whichever
     * screen finishes the flow.
     */
    public LoginListener loginListener;
    public Activity activity;

    /**
     * showLogin:
     *
     * @param delegate(LoginListener): sẽ trả về data dạng UserInfo khi đăng nhập thành công.
     */

    public static void showLogin(Activity activity, final LoginListener delegate) {
        // Only showLogin stores the activity here; autoLogin and directLogin pass it only to
        // Utils.
        shared.activity = activity;
        Utils.setActivity(activity);
        shared.loginListener = delegate;

        // Login is deferred until MainActivity calls onReady, so the form is presented on a host
        // that is ready for it.
        MainActivity.show(activity, new MainActivity.MainActivityStatus() {
            @Override
            public void onReady() {
                login(false);
            }
        });
    }

    /**
     * autoLogin:
     *
     * @param delegate(LoginListener): sẽ trả về data dạng UserInfo khi đăng nhập thành công.
     * tự động đăng nhập
     */

    public static void autoLogin(Activity activity, final LoginListener delegate) {
        // Same setup as showLogin, but login(true) first tries the saved user and shows the form
        // only when that user can't be used.
        Utils.setActivity(activity);
        shared.loginListener = delegate;

        MainActivity.show(activity, new MainActivity.MainActivityStatus() {
            @Override
            public void onReady() {
                login(true);
            }
        });
    }

    /**
     * Skips the form and logs in straight away with the given type; login(int) also records
     * currentloginType.
     */
    public static void directLogin(final Activity activity, final int loginType, final LoginListener delegate) {
        Utils.setActivity(activity);
        shared.loginListener = delegate;

        MainActivity.show(activity, new MainActivity.MainActivityStatus() {
            @Override
            public void onReady() {
                login(loginType);
            }
        });
    }


    public static void logout() {
        // Social sessions are signed out before the locally saved users for each type are logged
        // out.
        GTSocialManager.shared.logout();
        // every saved login type except guest (5)
        for (int i = 1; i <= 6; i++) {
            if (i != 5) {
                UserInfo info = UserInfo.loadUserWithType(i);
                if (info != null) {
                    info.logout();
                }
            }
        }
        // Removing lastLoginType happens last, after every per-type user has been logged out.
        Utils.removeModel("lastLoginType");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does nothing when login(boolean) has not yet created a controller.
        if (loginForm != null) {
            loginForm.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void login(boolean autoLogin) {
        // A fresh controller is created on every call and replaces the previous one, so
        // onActivityResult always reaches the newest form.
        loginForm = BaseLoginViewController.create("vng.com.gtsdk.gtloginkit" +
                ".ViewController.LoginViewController");
        if (loginForm != null) {
            loginForm.listener = shared.loginListener;
        } else {
            Exception exception = new Exception("vng.com.gtsdk.gtloginkit" +
                    ".ViewController.LoginViewController" + " " + "not found.");
            Utils.throwException(exception);
        }
        // The controller needs this flag before either login or presentation below.
        loginForm.isAutoLogin = autoLogin;
        // Example: auto login with a saved user of type 2 sets currentloginType and calls
        // loginForm.login(2) without showing the form; no saved user, or type 0, shows the form
        // instead.
        if (autoLogin) {
            UserInfo info = UserInfo.currentUser();
            if (info == null) {
                showView();
            } else if (info.type != 0) {
                currentloginType = UserInfo.stringType(info.type);
                loginForm.login(info.type);
            } else {
                showView();
            }
        } else {
            showView();
        }
    }

    private static void showView() {
        // The controller's isShowFullUI decides between full-screen and normal presentation.
        if (loginForm.isShowFullUI) {
            GTSDK.shared.presentControllerFullUI(loginForm);
        } else {
            GTSDK.shared.presentController(loginForm);
        }
    }

    public static void login(final int loginType) {
        // Records the string type before delegating, so it is already set while that login runs.
        currentloginType = UserInfo.stringType(loginType);
        login(loginType, shared.loginListener);
    }

    public static void login(final int loginType, final LoginListener delegate) {

        // Replaces the shared listener as well, so later forms such as the protect and
        // notification screens report to this delegate.
        shared.loginListener = delegate;
        // This local controller shadows the static field; it is never presented and only performs
        // login(type).
        BaseLoginViewController loginForm =
                BaseLoginViewController.create("vng.com.gtsdk" + ".gtloginkit" +
                        ".ViewController.LoginViewController");
        if (loginForm != null) {
            loginForm.listener = delegate;
        } else {
            Exception exception = new Exception("vng.com.gtsdk" + ".gtloginkit" +
                    ".ViewController.LoginViewController" + " " + "not found.");
            Utils.throwException(exception);
        }

        loginForm.login(loginType);
    }

    public static void showUpdateGuestForm() {
        // The listener is assigned after presenting but before any user input can complete the
        // form.
        UpdateGuestViewController view = new UpdateGuestViewController(R.layout
                .sdk_fragment_update_user);
        GTSDK.shared.presentController(view);
        view.listener = shared.loginListener;
        GTSDK.shared.hideHud();
    }

    public static void showProtectGuestForm(boolean canBack) {
        // The current user is read before the branch and is not checked for null.
        UserInfo userInfo = UserInfo.currentUser();
        if (canBack) {
            // Only a guest (type 5) whose map flag is false goes through the counter; any other
            // user goes straight to the popup check.
            if (userInfo.type == 5 && !userInfo.map) {
                int count = Utils.loadInt("counter_guest_login");
                count += 1;
                Utils.saveInt(count, "counter_guest_login");
                // Example: with protectAccountCounter 3, the first two guest logins go to the
                // popup check and the third and later ones show the protect form, because the
                // counter keeps growing.
                if (count >= BootInfo.shared.protectAccountCounter) {
                    ProtectGuestViewController view = new ProtectGuestViewController(R.layout.sdk_protect_guest_form);
                    view.setup(canBack, UserInfo.currentUser(), shared.loginListener);
                    GTSDK.shared.presentController(view);
                    GTSDK.shared.hideHud();
                } else {
                    showUserNotification(userInfo);
                }
            } else {
                showUserNotification(userInfo);
            }
        } else {
            // With canBack false the protect form is shown at once and the counter is neither read
            // nor increased.
            ProtectGuestViewController view = new ProtectGuestViewController(R.layout.sdk_protect_guest_form);
            view.setup(canBack, UserInfo.currentUser(), shared.loginListener);
            GTSDK.shared.presentController(view);
            GTSDK.shared.hideHud();
        }
    }

    /**
     * Shows server-provided text in a full-screen web view and reports completion or error to the
     * given listener.
     */
    public static void showUserNotification(String string, final UserNotificationListener
            listener) {
        UserNotificationViewController view =
                new UserNotificationViewController(R.layout.sdk_webview,
                        string, listener);
        GTSDK.shared.presentControllerFullUI(view);
    }

    /*
    asks the server for a popup to show before finishing the login
     */
    public static void showUserNotification(final UserInfo userInfo) {

        // The HUD stays up until the response; it is hidden when a body arrives, and
        // GTSDK.shared.close ends the UI on the other paths.
        GTSDK.shared.showHub();
        HashMap<String, String>
                params = new HashMap<String, String>();
        params.put("do", "Popup.show");
        params.put("os", "android");
        params.put("lang", Utils.getLocaleLanguage());
        params.put("userID", userInfo.userId);
        // The host app's package name is sent so the server can pick a popup for that app.
        params.put("package", Utils.getActivity().getPackageName());

        // Every outcome, including the popup error callback, ends the login with onSuccess. A
        // failed request or a null body does not block the user.
        Request.post(Utils.getRootURL(), params, new RequestListener() {
            @Override
            public void success(JSONObject jsonObject) {
                if (jsonObject == null) {
                    // Only the part before the first dash is kept, for example "12345-abc" becomes
                    // "12345"; an id with no dash is unchanged.
                    userInfo.userId = userInfo.userId.split("-")[0];
                    shared.loginListener.onSuccess(userInfo);
                    GTSDK.shared.close();
                    return;
                }
                GTSDK.shared.hideHud();
                // optBoolean gives false when "show" is missing, so a body without it skips the
                // popup.
                Boolean show = jsonObject.optBoolean("show");
                String notify = jsonObject.optString("notify");
                if (show && notify != null) {
                    showUserNotification(notify, new UserNotificationListener() {
                        @Override
                        public void onComplete() {
                            userInfo.userId = userInfo.userId.split("-")[0];
                            shared.loginListener.onSuccess(userInfo);
                            GTSDK.shared.close();
                        }

                        @Override
                        public void onError(Error error) {
                            userInfo.userId = userInfo.userId.split("-")[0];
                            shared.loginListener.onSuccess(userInfo);
                            GTSDK.shared.close();
                        }
                    });
                } else {
                    userInfo.userId = userInfo.userId.split("-")[0];
                    shared.loginListener.onSuccess(userInfo);
                    GTSDK.shared.close();
                }
            }

            @Override
            public void fail(Error error) {
                userInfo.userId = userInfo.userId.split("-")[0];
                shared.loginListener.onSuccess(userInfo);
                GTSDK.shared.close();
            }
        });

    }

    /**
     * The recovery form reports to the shared login listener like the other guest forms.
     */
    public static void showRecoveryGuestForm() {
        RecoveryGuestViewController view = new RecoveryGuestViewController(R
                .layout.sdk_recovery_guest_form);
        view.listener = shared.loginListener;
        GTSDK.shared.presentController(view);
        GTSDK.shared.hideHud();
    }

    public static void showForgotPasswordForm() {
        ForgotPasswordViewController view = new ForgotPasswordViewController
                (R.layout
                        .sdk_fragment_guest_forgot_password);
        // No listener is set on this form, unlike the guest forms.
        GTSDK.shared.presentController(view);
    }

    public static void showSupportForm() {
        SupportViewController viewController = new SupportViewController(R.layout
                .sdk_support_form);
        GTSDK.shared.presentController(viewController);
    }

    /**
     * An empty class name gives the default adapter; otherwise the named class is built through
     * its public no-argument constructor.
     */
    public static ProtectGuestAdapter initAdapterProtectAccount(String
                                                                        customClass) {
        ProtectGuestAdapter adapter = null;
        if (customClass.isEmpty()) {
            adapter = new ProtectGuestAdapter();
        } else {
            try {
                Class<?> c = Class.forName(customClass);
                Constructor<?> cons = c.getConstructor();
                // setAccessible is called before newInstance so access checks don't block the
                // constructor call.
                cons.setAccessible(true);
                adapter = (ProtectGuestAdapter) cons.newInstance();
                return adapter;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // Returns null when any of the caught reflection exceptions occurred; their stack traces
        // are printed.
        return adapter;
    }

    /**
     * Same lookup as the protect adapter, but for the recovery adapter type.
     */
    public static RecoveryGuestAdapter initAdapterRecoverAccount(String
                                                                         customClass) {
        RecoveryGuestAdapter adapter = null;
        if (customClass.isEmpty()) {
            adapter = new RecoveryGuestAdapter();
        } else {
            try {
                Class<?> c = Class.forName(customClass);
                Constructor<?> cons = c.getConstructor();
                cons.setAccessible(true);
                adapter = (RecoveryGuestAdapter) cons.newInstance();
                return adapter;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return adapter;
    }

    public static void showEventButton(final Activity activity, final
    EEventButtonPosition position) {
        // With no current user an empty userID is sent.
        String userId = GTSDK.currentUserInfo() != null ? GTSDK.currentUserInfo().userId : "";
        HashMap<String, String>
                params = new HashMap<String, String>();
        params.put("do", "EventButton.show");
        params.put("os", "android");
        params.put("userID", userId);

        Request.post(Utils.getRootURL(), params, new RequestListener() {
            @Override
            public void success(JSONObject jsonObject) {
                String showValue = jsonObject != null ? jsonObject.optString("show") : "";
                // "show" must be the string "true" in any letter case, so "TRUE" passes and "1"
                // does not.
                if (!TextUtils.isEmpty(showValue) && showValue.equalsIgnoreCase("true")) {
                    final ArrayList<EventButtonItem> listData = new ArrayList<EventButtonItem>();
                    try {
                        // A missing "data" array or a bad entry throws JSONException, which is
                        // logged; the button is then not shown, because show runs only after the
                        // whole list is built.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            EventButtonItem item = new EventButtonItem();
                            item.show = obj.optString("show");
                            item.timeStamp = obj.optString("timestamp");
                            item.link = obj.optString("link");
                            item.index = obj.optString("index");
                            item.imageLink = obj.optString("image");
                            item.imageReddotLink = obj.optString("image_reddot");
                            listData.add(item);
                        }
                        // Items keep the server's order; their index and timestamp strings are
                        // passed on unparsed.
                        EventButton.getInstance().show(activity, position, listData);
                    } catch (JSONException ex) {
                        Utils.printLog("showEventButton: " + ex.getMessage());
                    }
                } else {
                    Utils.printLog("showEventButton: " + showValue);
                }
            }

            @Override
            public void fail(Error error) {
                // A failed request is only logged and the button stays as it was.
                Utils.printLog("Error: " + error.getMessage());
            }
        });
    }

    public static void hideEventButton() {
        // Delegates to the same EventButton singleton that showEventButton uses.
        EventButton.getInstance().hide();
    }
}
