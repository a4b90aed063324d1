/*
 * Wraps an inflated RelativeLayout as a ViewBinding and returns it from getRoot, so callers can
 * attach or display the layout.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeLayoutViewBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public RelativeLayoutViewBinding(final RelativeLayout rootView,
      final TextView navigationDescription,
      final View divider, final View space) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
