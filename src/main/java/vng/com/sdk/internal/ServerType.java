/*
 * Four server kinds, with UNKNOWN first; getEntries returns a cached EnumEntries built once from
 * values() in declaration order.
 */
package vng.com.sdk.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServerType {
    UNKNOWN,
    GGID_TYPE,
    LOGIN_SERVER,
    PAYMENT_SERVER;

    private static final EnumEntries<ServerType> entries = EnumEntriesKt.enumEntries(ServerType.values());

    public static EnumEntries<ServerType> getEntries() {
        return entries;
    }
}
