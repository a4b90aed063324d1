/*
 * Builds a SocialNavigator by passing a GoogleLoginProvider from its provider to
 * SocialModule.provideSocialNavigator, and rejects a null result.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSocialNavigatorFactory implements Factory<SocialNavigator> {
  private final SocialModule module;
  
  private final Provider<GoogleLoginProvider> provider;
  
  public ProvideSocialNavigatorFactory(SocialModule module, Provider<GoogleLoginProvider> googleLoginProvider) {
    this.module = module;
    this.provider = googleLoginProvider;
  }
  
  @Override
  public SocialNavigator get(){
    return provideInstance(this.module, this.provider.get());
  }
  
  public static ProvideSocialNavigatorFactory create(SocialModule module, Provider<GoogleLoginProvider> googleLoginProvider) {
    return new ProvideSocialNavigatorFactory(module, googleLoginProvider);
  }
  
  /**
   * Preconditions.checkNotNull turns a null navigator from the module into a NullPointerException
   * with this message.
   */
  public static SocialNavigator provideInstance(SocialModule module, GoogleLoginProvider googleLoginProvider) {
    return Preconditions.checkNotNull(module.provideSocialNavigator(googleLoginProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
