/*
 * Supplies TranslateUseCase objects. get() resolves a TranslateHandler from its provider and
 * passes it to ServiceModule.provideTranslateUseCase, whose result is returned after a non-null
 * check. The handler is fetched again on every get() call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TranslateUseCaseFactory implements Factory<TranslateUseCase> {
  private final ServiceModule module;

  private final Provider<TranslateHandler> translateHandlerProvider;

  public TranslateUseCaseFactory(ServiceModule module, Provider<TranslateHandler> translateHandlerProvider) {
    this.module = module;
    this.translateHandlerProvider = translateHandlerProvider;
  }

  @Override
  public TranslateUseCase get() {
    // The handler provider is called before the module method, so the handler must be resolvable
    // whenever a TranslateUseCase is requested.
    return provideTranslateUseCase(module, translateHandlerProvider.get());
  }

  public static TranslateUseCaseFactory create(ServiceModule module,
      Provider<TranslateHandler> translateHandlerProvider) {
    return new TranslateUseCaseFactory(module, translateHandlerProvider);
  }

  public static TranslateUseCase provideTranslateUseCase(ServiceModule instance,
      TranslateHandler translateHandler) {
    // A null from the module throws a NullPointerException here rather than leaving a caller with
    // a null use case.
    return Preconditions.checkNotNull(instance.provideTranslateUseCase(translateHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
