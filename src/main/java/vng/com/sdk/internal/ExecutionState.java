/*
 * Two-state enum, Idle or Executing, with a cached entries list that getEntries returns without
 * rebuilding it.
 */
package vng.com.sdk.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExecutionState {
    Idle,
    Executing;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    ExecutionState() {
    }

    public static EnumEntries<ExecutionState> getEntries() {
        return $ENTRIES;
    }
}
