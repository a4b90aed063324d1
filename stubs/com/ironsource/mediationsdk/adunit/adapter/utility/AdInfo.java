/*
 * Stand-in for ironSource LevelPlay (com.ironsource.mediationsdk / adqualitysdk), which the build's
 * package registry does not serve. It keeps only the members the SDK's IronSource use case and
 * rewarded video listener call; no ad is loaded or shown.
 */
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
