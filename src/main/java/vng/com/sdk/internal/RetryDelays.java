/*
 * Shared singleton lookup table of retry delays. Retry counts 0 through 9 map to 30, count 10 maps
 * to 10800, and the table is never changed after class load.
 */
package vng.com.sdk.internal;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Delays keyed by retry count; -1 when the count has no entry.
 */
public final class RetryDelays {
    public static final RetryDelays instance = new RetryDelays();
    /**
     * Keys run contiguously from 0 to 10, so getDelayCount() returns 11 and counts 0 through
     * getDelayCount()-1 all have entries.
     */
    private static final HashMap<Integer, Long> retryDelays = MapsKt.hashMapOf(
          TuplesKt.to(0, 30L), TuplesKt.to(1, 30L), TuplesKt.to(2, 30L), TuplesKt.to(3, 30L),
                TuplesKt.to(4, 30L), TuplesKt.to(5, 30L), TuplesKt.to(6, 30L), TuplesKt.to(7, 30L),
                TuplesKt.to(8, 30L), TuplesKt.to(9, 30L), TuplesKt.to(10, 10800L)
    );

    private RetryDelays() {
    }

    public final long getRetryDelay(int retryCount) {
        Long delay = retryDelays.get(retryCount);
        // Example: getRetryDelay(9) gives 30, getRetryDelay(10) gives 10800, and getRetryDelay(11)
        // or a negative count gives -1.
        return delay != null ? delay : -1L;
    }

    public final int getDelayCount() {
        return retryDelays.size();
    }
}
