/*
 * A Variant subclass that adds nothing and cannot itself be extended.
 */
package vng.com.sdk.internal;

public final class DefaultVariant extends Variant {
}
