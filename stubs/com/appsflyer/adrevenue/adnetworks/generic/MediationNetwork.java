/*
 * Stand-in for AppsFlyer's MediationNetwork (com.appsflyer.adrevenue.adnetworks.generic), which
 * the build's package registry does not serve: the mediation platform an ad revenue report came
 * through. It lists the one mediation this project uses, IronSource.
 */
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    ironsource
}
