package vng.com.sdk.core.interfaces;

/**
 * Told whether quick login as guest is shown.
 */
public interface CheckVisibilityQuickLoginAsGuestListener {
    void onVisibility(boolean visible);
}
