/*
 * Two-value enum, NORMAL or ACCOUNT; getEntries returns the entries list built once from values()
 * when the class loads.
 */
package vng.com.sdk.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountType {
    NORMAL,
    ACCOUNT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    AccountType() {
    }

    public static EnumEntries<AccountType> getEntries() {
        return $ENTRIES;
    }
}
