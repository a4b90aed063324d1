/*
 * Subscription states whose Gson names and value strings are the same lowercase words, so JSON
 * "active" or "expired" maps to these constants and getValue returns that same text.
 */
package vng.com.sdk.internal;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SubscriptionStatus {
    /**
     * Keep the annotation string and the constructor string equal: Gson uses the first, getValue
     * returns the second.
     */
    @SerializedName("active")
    ACTIVE("active"),
    @SerializedName("expired")
    EXPIRED("expired");

    private final String value;

    private static final EnumEntries<SubscriptionStatus> entries = EnumEntriesKt.enumEntries(SubscriptionStatus.values());

    SubscriptionStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static EnumEntries<SubscriptionStatus> getEntries() {
        return entries;
    }
}
