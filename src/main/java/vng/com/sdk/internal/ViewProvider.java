package vng.com.sdk.internal;

import android.view.View;

/**
 * Interface that provide view as well as its identification label
 */
public interface ViewProvider {

    /**
     * Paired with getBackView() so callers can tell the provided views apart.
     */
    String getLabel();

    /**
     * @return the live view
     */
    View getBackView();

}
