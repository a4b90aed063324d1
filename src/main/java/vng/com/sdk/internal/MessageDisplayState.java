/*
 * Lists three display states for messages. getEntries returns the constants in declaration order
 * as a Kotlin EnumEntries list built once at class load.
 */
package vng.com.sdk.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageDisplayState {
    IDLE,
    SHOWING_IN_APP_MESSAGE,
    SHOWING_APP_INBOX;
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MessageDisplayState> getEntries() {
        return $ENTRIES;
    }
}
