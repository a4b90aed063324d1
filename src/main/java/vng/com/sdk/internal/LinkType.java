/*
 * Link display kinds that Gson maps to and from the kebab-case strings in @SerializedName instead
 * of the constant names.
 */
package vng.com.sdk.internal;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LinkType {
    @SerializedName("unknown")
    UNKNOWN,

    @SerializedName("native-header")
    NATIVE_HEADER,

    @SerializedName("native-half-modal")
    NATIVE_HALF_MODAL,

    @SerializedName("native-full-modal")
    NATIVE_FULL_MODAL,

    @SerializedName("h5-fullscreen")
    H5_FULL_SCREEN,

    @SerializedName("h5-banner")
    H5_BANNER;

    /**
     * Built once from values(); getEntries returns this same list on each call, whereas values()
     * creates a new array every time.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LinkType> getEntries() {
        return entries;
    }
}
