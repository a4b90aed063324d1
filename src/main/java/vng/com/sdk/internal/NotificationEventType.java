/*
 * Names notification event types, each tied to a wire string. Gson reads and writes the
 * @SerializedName string, and getValue returns the string given to the constructor. getEntries
 * gives the constants in declaration order.
 */
package vng.com.sdk.internal;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationEventType {
    @SerializedName("received")
    RECEIVED("received"),
    @SerializedName("received-foreground")
    RECEIVED_FOREGROUND("received-foreground"),
    @SerializedName("clicked")
    CLICKED("clicked"),
    @SerializedName("dismissed")
    DISMISSED("dismissed"),
    @SerializedName("impression")
    IMPRESSION("impression"),
    @SerializedName("close")
    CLOSE("close"),
    @SerializedName("open")
    OPENAPP("open"),
    @SerializedName("opt-in")
    OPTINT("opt-in"),
    @SerializedName("opt-out")
    OPTOUT("opt-out"),
    @SerializedName("open")
    OPEN("open"),
    @SerializedName("read")
    READ("read");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    public static EnumEntries<NotificationEventType> getEntries() {
        return $ENTRIES;
    }

    NotificationEventType(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
