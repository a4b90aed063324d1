/*
 * Names the four kinds of payment request: paying, checking an item reward, verifying a reward and
 * listing products. getEntries returns the entries list, which is built once from values().
 */
package vng.com.sdk.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentRequestType {
    PAY,
    CHECK_ITEM_REWARD,
    VERIFY_REWARD,
    GET_PRODUCT_LIST;

    private static final EnumEntries<PaymentRequestType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaymentRequestType> getEntries() {
        return $ENTRIES;
    }
}
