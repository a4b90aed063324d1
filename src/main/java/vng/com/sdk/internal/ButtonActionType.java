/*
 * Lists the three button actions. @SerializedName makes Gson read and write them as "url",
 * "deep_link" and "dismiss" rather than as the constant names.
 */
package vng.com.sdk.internal;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ButtonActionType {
    @SerializedName("url")
    URL,
    @SerializedName("deep_link")
    DEEP_LINK,
    @SerializedName("dismiss")
    DISMISS;

    /**
     * Built once from values() when the class initialises, so getEntries returns the same list on
     * every call.
     */
    private static final EnumEntries<ButtonActionType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ButtonActionType> getEntries() {
        return $ENTRIES;
    }
}
