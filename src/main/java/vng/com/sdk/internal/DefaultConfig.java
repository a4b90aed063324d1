/*
 * Final subclass adding nothing to BaseConfig, so it cannot be extended further.
 */
package vng.com.sdk.internal;

public final class DefaultConfig extends BaseConfig {
}
