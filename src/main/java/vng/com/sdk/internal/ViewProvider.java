package vng.com.sdk.internal;

import android.view.View;

/**
 * Interface that provide view as well as its identification label
 */
public interface ViewProvider {

    /**
     * Paired with getView() so callers can tell the provided views apart.
     */
    String getLabel();

    /**
     * @return the live view
     */
    View getView();

}
