/*
 * Lists four tracking types, each tied to a wire string that Gson uses through @SerializedName and
 * that getValue returns. getEntries gives them in declaration order.
 */
package vng.com.sdk.internal;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrackingType2 {
    @SerializedName("non-track")
    NON_TRACK("non-track"),
    @SerializedName("out-app")
    OUT_APP("out-app"),
    @SerializedName("in-app")
    IN_APP("in-app"),
    @SerializedName("token")
    TOKEN("token");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    TrackingType2(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    public static EnumEntries<TrackingType2> getEntries() {
        return $ENTRIES;
    }
}
