/*
 * Lists the three authentication methods; getEntries returns a Kotlin EnumEntries that is built
 * once from values() and keeps declaration order.
 */
package vng.com.sdk.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthMethod {
    APOLLO,
    P13,
    PASS;

    private static final EnumEntries<AuthMethod> entries = EnumEntriesKt.enumEntries(AuthMethod.values());

    public static EnumEntries<AuthMethod> getEntries() {
        return entries;
    }
}
