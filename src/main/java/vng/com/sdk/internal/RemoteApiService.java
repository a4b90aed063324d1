/*
 * Adds no methods to ApiEndpoints; handlers return it from getServiceClass.
 */
package vng.com.sdk.internal;

public interface RemoteApiService extends ApiEndpoints {
}
