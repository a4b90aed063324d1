/*
 * Three request states, in the declaration order PENDING, REQUESTING, COMPLETED; getEntries
 * returns a cached EnumEntries built once from values().
 */
package vng.com.sdk.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RequestState {
    PENDING,
    REQUESTING,
    COMPLETED;

    private static final EnumEntries<RequestState> entries = EnumEntriesKt.enumEntries(RequestState.values());

    public static EnumEntries<RequestState> getEntries() {
        return entries;
    }
}
