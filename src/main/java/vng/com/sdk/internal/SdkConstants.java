/*
 * Holds four int constants, which are compile-time constants, and one shared instance; the private
 * constructor prevents any other instance.
 */
package vng.com.sdk.internal;

public final class SdkConstants {
    public static final int codeMinus21 = -21;
    public static final int codeMinus22 = -22;
    public static final int code432 = 432;
    public static final int codeOne = 1;

    public static final SdkConstants instance = new SdkConstants();

    private SdkConstants() {}
}
