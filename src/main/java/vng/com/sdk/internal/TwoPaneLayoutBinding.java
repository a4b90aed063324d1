package vng.com.sdk.internal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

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
}
