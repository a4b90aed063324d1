/*
 * Declares an empty final class that has no members of its own.
 */
package vng.com.sdk.internal;

public final class SdkFactories {
}
