/*
 * Exposes the PopupLoginService that ExecutorModule's providePopupLoginService returns. The
 * factory holds only the module and asks it again on every get call rather than keeping an
 * instance.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PopupLoginFactory implements Factory<PopupLoginService> {
  private final ExecutorModule module;

  public PopupLoginFactory(ExecutorModule module) {
    this.module = module;
  }

  public static PopupLoginService providePopupLogin(ExecutorModule module) {
    // If the module returns null, this throws NullPointerException with this message instead of
    // handing null to the caller.
    return Preconditions.checkNotNull(module.providePopupLoginService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PopupLoginService get() {
    return providePopupLogin(module);
  }

  public static PopupLoginFactory create(ExecutorModule module) {
    return new PopupLoginFactory(module);
  }
}
