/*
 * Stand-in for the Zalo SDK (com.zing.zalo, 2.x API), an outside SDK that the package registry does
 * not serve in the form the code calls. Plain: no Zalo server is reached.
 */
package com.zing.zalo.zalosdk.core.exception;

/** Thrown when the SDK is used before it is initialised. */
public class InitializedException extends RuntimeException {
    public InitializedException(String message) {
        super(message);
    }
}
