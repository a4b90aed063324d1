/*
 * Declares an interface with no members; implementing it only adds a type.
 */
package vng.com.sdk.internal;

public abstract interface SdkMarker { }
