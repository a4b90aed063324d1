/*
 * Opens a transparent activity over the game, passes the caller's ready callback to its onCreate,
 * and keeps itself in a static field so GTSDK can present controllers and toggle the spinner on
 * it. Results of launched activities go on to the Facebook, login and payment handlers, and on
 * destroy the game's activity becomes Utils' activity again.
 */
package vng.com.gtsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import vng.com.gtsdk.GTLoginManager;
import vng.com.gtsdk.GTPaymentManager;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.view.BaseViewController;
import vng.com.gtsdk.gtfacebookkit.social.GTFacebookSocial;

/**
 * The GT SDK's own screen: it hosts the presented view controllers and the loading indicator.
 * show() opens it over the game and reports ready once it is up; the game's activity is the
 * SDK's activity again once it closes.
 */
public class MainActivity extends Activity {
    /**
     * Set in onCreate and cleared in onDestroy, but only by the same instance.
     */
    public static MainActivity currentActivity;

    /**
     * Held between show and onCreate, which reads it once and nulls it, so each callback fires at
     * most once; a second show before creation replaces the first callback.
     */
    private static MainActivityStatus pendingStatus;
    private static Activity gameActivity;

    private FrameLayout root;
    private ProgressBar hud;
    private BaseViewController controller;

    public interface MainActivityStatus {
        void onReady();
    }

    /** Reports ready at once when the screen is already up, else opens it and reports once up. */
    public static void show(Activity activity, MainActivityStatus status) {
        // A screen that is finishing counts as closed, so a new one is started.
        if (currentActivity != null && !currentActivity.isFinishing()) {
            status.onReady();
            return;
        }
        gameActivity = activity;
        pendingStatus = status;
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        Utils.setActivity(this);
        root = new FrameLayout(this);
        root.setBackgroundColor(Color.TRANSPARENT);
        hud = new ProgressBar(this);
        hud.setVisibility(View.GONE);
        root.addView(hud, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        MainActivityStatus status = pendingStatus;
        pendingStatus = null;
        if (status != null) {
            status.onReady();
        }
    }

    /** Shows the controller's view in place of the current one; full UI fills the screen. */
    public void present(BaseViewController viewController, boolean fullUI) {
        controller = viewController;
        // This also removes the spinner; it is added back after the controller's view so that it
        // draws on top.
        root.removeAllViews();
        if (viewController.view != null) {
            // Android refuses to add a view that already has a parent, so a view reused from an
            // earlier screen is detached first.
            if (viewController.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) viewController.view.getParent()).removeView(viewController.view);
            }
            FrameLayout.LayoutParams lp = fullUI
                    ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            root.addView(viewController.view, lp);
        }
        root.addView(hud, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        viewController.onPresent();
    }

    public void showHub() {
        hud.setVisibility(View.VISIBLE);
        hud.bringToFront();
    }

    public void hideHud() {
        hud.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // When onBack returns true the controller has handled Back; otherwise the activity closes
        // as usual.
        if (controller == null || !controller.onBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GTFacebookSocial.onActivityResult(requestCode, resultCode, data);
        GTLoginManager.shared.onActivityResult(requestCode, resultCode, data);
        if (GTPaymentManager.shared != null) {
            GTPaymentManager.shared.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already hold the field; only that current one clears it and
        // restores the game's activity for Utils.
        if (currentActivity == this) {
            currentActivity = null;
            if (gameActivity != null) {
                Utils.setActivity(gameActivity);
            }
        }
    }
}
