package vng.com.gtsdk.core.view;

import android.view.View;
import android.view.ViewGroup;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.model.UserInfo;

/**
 * A screen of the GT SDK shown in its MainActivity (GTSDK.presentController): a view, made from
 * a layout or by the subclass, set up when it is presented.
 */
public class BaseViewController {
    public View view;

    public BaseViewController() {
    }

    public BaseViewController(int layoutId) {
        view = Utils.getActivity().getLayoutInflater().inflate(layoutId, null);
    }

    /** Called when the screen is presented: texts first, then the rest of the view. */
    public void onPresent() {
        setupLocalizable();
        initUI();
    }

    protected void initUI() {
    }

    protected void setupLocalizable() {
    }

    /** Called when the user leaves the screen with back; true when the screen handled it. */
    public boolean onBack() {
        return false;
    }

    /** Ends the login this screen is part of: the listener gets the user and the SDK's screen closes. */
    protected static void endLogin(LoginListener listener, UserInfo user) {
        listener.onSuccess(user);
        GTSDK.shared.close();
    }

    /** The first view of that type in the screen's view, or null. */
    protected <T extends View> T findViewOfType(Class<T> type) {
        return findViewOfType(view, type);
    }

    private static <T extends View> T findViewOfType(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findViewOfType(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
