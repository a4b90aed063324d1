package com.android.m6.guestlogin.ui;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.m6.guestlogin.helper.Constants;
import com.android.m6.guestlogin.utils.FileUtils;

/**
 * The customer-support page (the event button whose timestamp is "-1"), opened in a full-screen
 * web view on the API with the user and the game character the question is about.
 */
public class CustomerSupport {
	public static void show(Activity act, String serverID, String roleID, String roleName, String level,
			String extra) {
		String userID = FileUtils.getLastestSupport(act, "userId");
		Uri uri = Uri.parse(Constants.getURL(act)).buildUpon()
				.appendQueryParameter("do", "Support.show")
				.appendQueryParameter("os", "android")
				.appendQueryParameter("package", act.getPackageName())
				.appendQueryParameter("userID", userID != null ? userID : "")
				.appendQueryParameter("serverID", serverID)
				.appendQueryParameter("roleID", roleID)
				.appendQueryParameter("roleName", roleName)
				.appendQueryParameter("level", level)
				.appendQueryParameter("extra", extra).build();
		Dialog dialog = new Dialog(act, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WebView webView = new WebView(act);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(uri.toString());
		dialog.setContentView(webView);
		dialog.show();
	}
}
