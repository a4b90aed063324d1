/*
 * AiHelpHandler is abstract, so the concrete object comes from ServiceModule.provideAiHelpHandler,
 * which is called with a GameInfo. The module object is held directly, while the GameInfo is read
 * from its provider on each get().
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class ProvideAiHelpHandlerFactory implements Factory<AiHelpHandler> {
  private final ServiceModule serviceModule;

  private final Provider<GameInfo> gameInfoProvider;

  public ProvideAiHelpHandlerFactory(ServiceModule serviceModule, Provider<GameInfo> gameInfoProvider) {
    this.serviceModule = serviceModule;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public AiHelpHandler get() {
    return provideAiHelpHandler(serviceModule, gameInfoProvider.get());
  }

  public static ProvideAiHelpHandlerFactory create(ServiceModule serviceModule,
      Provider<GameInfo> gameInfoProvider) {
    return new ProvideAiHelpHandlerFactory(serviceModule, gameInfoProvider);
  }

  public static AiHelpHandler provideAiHelpHandler(ServiceModule instance, GameInfo gameInfo) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // returning the null.
    return Preconditions.checkNotNull(instance.provideAiHelpHandler(gameInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
