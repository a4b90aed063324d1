/*
 * Exposes the TranslateHandler that ApiModule's translateHandler returns, calling the module on
 * every get. checkNotNull turns a null result into a NullPointerException with the message shown.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TranslateHandlerFactory implements Factory<TranslateHandler> {
  private final ApiModule module;

  public TranslateHandlerFactory(ApiModule module) {
    this.module = module;
  }

  public static TranslateHandler provideTranslateHandler(ApiModule module) {
    return Preconditions.checkNotNull(module.translateHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TranslateHandler get() {
    return provideTranslateHandler(module);
  }

  public static TranslateHandlerFactory create(ApiModule module) {
    return new TranslateHandlerFactory(module);
  }
}
