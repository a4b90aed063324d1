package vng.com.sdk.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VerifyState {
    /**
     * Verify state unknown.
     */
    UNKNOWN,
    /**
     * Verifying receipt currently.
     */
    VERIFYING,
    /**
     * Pending verify currently.
     */
    PENDING_VERIFY,
    /**
     * Should consume order immediately.
     */
    CONSUME;
    /**
     * Created once from values(). getEntries() returns this same list instead of copying the array
     * on each call.
     */
    private static final EnumEntries<VerifyState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<VerifyState> getEntries() {
        return entries;
    }
}
