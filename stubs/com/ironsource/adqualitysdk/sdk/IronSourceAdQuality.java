/*
 * Stand-in for ironSource LevelPlay (com.ironsource.mediationsdk / adqualitysdk), which the build's
 * package registry does not serve. It keeps only the members the SDK's IronSource use case and
 * rewarded video listener call; no ad is loaded or shown.
 */
package com.ironsource.adqualitysdk.sdk;

import android.content.Context;

public class IronSourceAdQuality {
    private static final IronSourceAdQuality INSTANCE = new IronSourceAdQuality();

    public static IronSourceAdQuality getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String appKey) {
    }
}
