/*
 * Holds one integer constant; the private constructor lets only INSTANCE exist.
 */
package vng.com.sdk.internal;

public final class AppConstants {
    public static final int DEFAULT_VALUE = 13;

    public static final AppConstants INSTANCE = new AppConstants();

    private AppConstants() {
    }
}
