/*
 * Returns a SocialNavigator typed as whatever subtype T the caller expects.
 */
package vng.com.sdk.internal;

public interface SocialResolver {

    <T extends SocialNavigator> T resolve();
}
