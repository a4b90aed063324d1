/*
 * Dagger factory for SdkCore2. It gathers a Context and three Strings from their providers and
 * hands them to CryptoModule.provideCipherProvider. get() queries all four providers in
 * declaration order each time, then checks the module's result for null. The three String inputs
 * share a type, so only their slot position tells them apart: the order of arguments to create
 * must match.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSdkFactory implements Factory<SdkCore2> {
  private final CryptoModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> apiKeyProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<String> keyAliasProvider;

  public ProvideSdkFactory(CryptoModule module, Provider<Context> contextProvider,
      Provider<String> apiKeyProvider, Provider<String> baseUrlProvider,
      Provider<String> keyAliasProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.keyAliasProvider = keyAliasProvider;
  }

  @Override
  public SdkCore2 get() {
    // Positional mapping: apiKey, baseUrl and keyAlias go to the module's parameters in this
    // order. Swapping providers compiles but passes the wrong strings.
    return provideSdk(module, contextProvider.get(), apiKeyProvider.get(), baseUrlProvider.get(), keyAliasProvider.get());
  }

  public static ProvideSdkFactory create(CryptoModule module,
      Provider<Context> contextProvider, Provider<String> apiKeyProvider,
      Provider<String> baseUrlProvider, Provider<String> keyAliasProvider) {
    return new ProvideSdkFactory(module, contextProvider, apiKeyProvider, baseUrlProvider, keyAliasProvider);
  }

  public static SdkCore2 provideSdk(CryptoModule instance, Context context, String apiKey,
      String baseUrl, String keyAlias) {
    // A null from provideCipherProvider throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCipherProvider(context, apiKey, baseUrl, keyAlias), "Cannot return null from a non-@Nullable @Provides method");
  }
}
