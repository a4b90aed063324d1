package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassMembersInjector implements MembersInjector<SocialManager> {
  private final Provider<SocialResolver> provider;

  public PassMembersInjector(Provider<SocialResolver> provider) {
    this.provider = provider;
  }

  public static MembersInjector<SocialManager> create(Provider<SocialResolver> provider) {
    return new PassMembersInjector(provider);
  }

  @Override
  public void injectMembers(SocialManager instance) {
    injectField(instance, provider.get());
  }

  /**
   * Writes the resolver straight into social, so that field must stay non-private for this
   * assignment to compile.
   */
  public static void injectField(SocialManager instance, SocialResolver provider) {
    instance.social = provider;
  }
}
