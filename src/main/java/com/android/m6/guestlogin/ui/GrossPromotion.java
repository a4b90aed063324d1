package com.android.m6.guestlogin.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.m6.guestlogin.M6_LoginManager;
import com.android.m6.guestlogin.listener.M6_PromotionListener;

/**
 * The promotion page (the link of Popup.show or of an event button) in a full-screen web view.
 * Closing it calls the pending promotion listener: LoginActivity's when its login waits on it,
 * else M6_LoginManager's.
 */
public class GrossPromotion {
	public static void show(Activity act, String url) {
		final Dialog dialog = new Dialog(act, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WebView webView = new WebView(act);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
		dialog.setContentView(webView);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				M6_PromotionListener listener = LoginActivity.promotionListener != null
						? LoginActivity.promotionListener : M6_LoginManager.promotionListener;
				if (listener != null) {
					listener.onCancel();
				}
			}
		});
		dialog.show();
	}
}
