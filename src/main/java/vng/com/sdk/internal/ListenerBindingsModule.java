/*
 * Dagger module that contributes eleven login handlers into one map of SocialNavigator, each keyed
 * by its own class through @SocialNavigatorKey, and binds SocialCreator as the SocialResolver.
 * Consumers look a navigator up by handler class. Adding a login method means adding another
 * @Binds @IntoMap method with a new key. Reusing a key is a duplicate map key, which Dagger
 * rejects at build time.
 */
package vng.com.sdk.internal;

import dagger.Binds;
import dagger.multibindings.IntoMap;

@dagger.Module
public abstract class ListenerBindingsModule {
  @Binds
  @IntoMap
  @SocialNavigatorKey(UnsupportedSocial.class)
  public abstract SocialNavigator bindUnsupportedSocial(UnsupportedSocial myUnsupportedSocial);

  @Binds
  @IntoMap
  @SocialNavigatorKey(GgidAuthHandler.class)
  public abstract SocialNavigator bindGgidAuthHandler(GgidAuthHandler ggidAuthHandler);

  @Binds
  @IntoMap
  @SocialNavigatorKey(ZingIdAuthHandler.class)
  public abstract SocialNavigator bindZingIdAuthHandler(ZingIdAuthHandler zingIdAuthHandler);

  @Binds
  @IntoMap
  @SocialNavigatorKey(EmailLoginProvider.class)
  public abstract SocialNavigator bindEmailLoginProvider(EmailLoginProvider emailLoginProvider);

  @Binds
  @IntoMap
  @SocialNavigatorKey(GoogleLoginProvider.class)
  public abstract SocialNavigator bindGoogleLoginProvider(GoogleLoginProvider googleLoginProvider);

  @Binds
  @IntoMap
  @SocialNavigatorKey(AppleSocialLogin.class)
  public abstract SocialNavigator bindAppleSocialLogin(AppleSocialLogin appleSocialLogin);

  @Binds
  @IntoMap
  @SocialNavigatorKey(InstagramSocial.class)
  public abstract SocialNavigator bindInstagramSocial(InstagramSocial instagramSocial);

  @Binds
  @IntoMap
  @SocialNavigatorKey(FacebookSocial.class)
  public abstract SocialNavigator bindFacebookSocial(FacebookSocial facebookSocial);

  @Binds
  @IntoMap
  @SocialNavigatorKey(PhoneSignInHandler.class)
  public abstract SocialNavigator bindPhoneSignInHandler(PhoneSignInHandler phoneSignInHandler);

  @Binds
  @IntoMap
  @SocialNavigatorKey(ZaloActivity.class)
  public abstract SocialNavigator bindZaloActivity(ZaloActivity zaloActivity);

  @Binds
  @IntoMap
  @SocialNavigatorKey(GuestLoginMethod.class)
  public abstract SocialNavigator bindGuestLoginMethod(GuestLoginMethod guestLoginMethod);

  /**
   * This binding stands apart from the map: any request for SocialResolver is served by
   * SocialCreator.
   */
  @Binds
  public abstract SocialResolver bindSocialCreator(SocialCreator socialCreator);
}
