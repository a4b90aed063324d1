package vng.com.sdk.internal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;

public final class TwoPaneLayoutBinding implements ViewBinding {
  public final LinearLayout contentLayout;

  public final LinearLayout rootLayout;

  /**
   * The first argument becomes the root that getRoot returns. The second is kept as contentLayout.
   */
  public TwoPaneLayoutBinding(LinearLayout rootView, LinearLayout contentLayout) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Binds an inflated sdk_fragment_main_login: the root must be a LinearLayout holding the
   * LinearLayout lltContent, or this throws (NullPointerException naming the missing view).
   */
  public static TwoPaneLayoutBinding bind(View rootView) {
    LinearLayout lltContent = ViewBindings.findChildViewById(rootView, R.id.lltContent);
    if (lltContent == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.lltContent);
      throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
    return new TwoPaneLayoutBinding((LinearLayout) rootView, lltContent);
  }
}
