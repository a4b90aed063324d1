/*
 * Stand-in for Google's AdWords conversion-tracking library, a retired jar that no package registry
 * serves. Plain: the conversion is not sent.
 */
package com.google.ads.conversiontracking;

import android.content.Context;

public final class AdWordsConversionReporter {
    private AdWordsConversionReporter() {
    }

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
            boolean isRepeatable) {
    }
}
