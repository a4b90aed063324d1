/*
 * Stand-in for ironSource LevelPlay (com.ironsource.mediationsdk / adqualitysdk), which the build's
 * package registry does not serve. It keeps only the members the SDK's IronSource use case and
 * rewarded video listener call; no ad is loaded or shown.
 */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
