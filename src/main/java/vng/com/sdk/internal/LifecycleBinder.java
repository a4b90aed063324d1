package vng.com.sdk.internal;

import androidx.lifecycle.Lifecycle;

public interface LifecycleBinder {
    /**
     * Paired with detach(), which takes no lifecycle argument.
     */
    void attach(Lifecycle lifecycle);

    void detach();
}
