/*
 * ViewBinding whose root is the FrameLayout given to the constructor; getRoot returns that same
 * view, typed as View.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class RootViewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public RootViewBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
