/*
 * An empty interface; it declares no methods, so implementing it demands nothing.
 */
package vng.com.sdk.internal;

public interface Listener {
}
