/*
 * Stand-in for AppsFlyer's ad revenue connector (com.appsflyer.adrevenue), which the build's
 * package registry does not serve. It keeps the one call the SDK makes, logAdRevenue, and sends
 * the report nowhere.
 */
package com.appsflyer.adrevenue;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.Currency;
import java.util.Map;

public final class AppsFlyerAdRevenue {
    private AppsFlyerAdRevenue() {
    }

    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork,
            Currency eventRevenueCurrency, Double eventRevenue, Map<String, String> nonMandatory) {
    }
}
