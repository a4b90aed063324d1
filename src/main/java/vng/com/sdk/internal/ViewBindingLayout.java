/*
 * Wraps a LinearLayout as a ViewBinding. getRoot() returns that layout, and the public root field
 * exposes it directly to callers.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ViewBindingLayout implements ViewBinding {
  public final LinearLayout root;

  public ViewBindingLayout(LinearLayout root, ImageView policyImage,
      TextView policyTxt) {
    this.root = root;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
