/*
 * Supplies SocialManager objects from SdkModule.provideSocialManager. get() and the static method
 * share that one call, and a null result throws a NullPointerException instead of being injected.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocialManagerFactory implements Factory<SocialManager> {
  private final SdkModule module;

  public SocialManagerFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public SocialManager get() {
    return provideSocialManager(module);
  }

  public static SocialManagerFactory create(SdkModule module) {
    return new SocialManagerFactory(module);
  }

  public static SocialManager provideSocialManager(SdkModule instance) {
    return Preconditions.checkNotNull(instance.provideSocialManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
