/*
 * Names three phases in order, INITIATION, SUCCESS and FAIL, with ordinals 0 to 2. getEntries
 * returns one list that is built once from values().
 */
package vng.com.sdk.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Phase {
    INITIATION,
    SUCCESS,
    FAIL;
    private static final EnumEntries<Phase> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Phase> getEntries() {
        return entries;
    }
}
