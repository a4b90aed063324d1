/*
 * Supplies a CoroutineScope derived from another scope. get() takes the incoming scope from its
 * provider and passes it to SdkModule.provideMainScope, which returns the scope to inject. A null
 * result throws a NullPointerException.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ProvidedScopeFactory implements Factory<CoroutineScope> {
  private final SdkModule module;

  private final Provider<CoroutineScope> scopeProvider;

  public ProvidedScopeFactory(SdkModule module, Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public CoroutineScope get() {
    // The source scope is fetched before the module call, so the scope behind scopeProvider must
    // be resolvable whenever this scope is requested.
    return provideScope(module, scopeProvider.get());
  }

  public static ProvidedScopeFactory create(SdkModule module,
      Provider<CoroutineScope> scopeProvider) {
    return new ProvidedScopeFactory(module, scopeProvider);
  }

  public static CoroutineScope provideScope(SdkModule instance, CoroutineScope scope) {
    return Preconditions.checkNotNull(instance.provideMainScope(scope), "Cannot return null from a non-@Nullable @Provides method");
  }
}
