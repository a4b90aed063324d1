/*
 * View binding that pairs a RelativeLayout root with the CustomWebView inside it; it only stores
 * the two views and has no inflate method.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import vng.com.sdk.internal.core.ui.views.CustomWebView;

public final class FragmentAppleLoginBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
 @NonNull
    public final CustomWebView webView;
 public FragmentAppleLoginBinding(@NonNull RelativeLayout rootView, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }
  
  /**
   * Returns the RelativeLayout, not the web view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return this.rootView;
  }

}
