/*
 * Stand-in for AppsFlyer's ad revenue connector (com.appsflyer.adrevenue), which the build's
 * package registry does not serve. It keeps the one call the SDK makes, logAdRevenue: each report
 * is recorded in loggedRevenues and sent nowhere.
 */
package com.appsflyer.adrevenue;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppsFlyerAdRevenue {
    /** The reports logged so far, oldest first, each as its arguments under their names. */
    public static final List<Map<String, Object>> loggedRevenues = new ArrayList<>();

    private AppsFlyerAdRevenue() {
    }

    public static synchronized void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork,
            Currency eventRevenueCurrency, Double eventRevenue, Map<String, String> nonMandatory) {
        Map<String, Object> report = new HashMap<>();
        report.put("monetizationNetwork", monetizationNetwork);
        report.put("mediationNetwork", mediationNetwork);
        report.put("eventRevenueCurrency", eventRevenueCurrency);
        report.put("eventRevenue", eventRevenue);
        report.put("nonMandatory", nonMandatory);
        loggedRevenues.add(report);
    }
}
