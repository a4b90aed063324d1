/*
 * Provides a String binding computed from GameInfo. get() fetches the GameInfo from its provider,
 * then asks GameModule.provideGameName for the text. A null name throws a NullPointerException
 * rather than being injected.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class GameInfoStringFactory implements Factory<String> {
  private final GameModule module;

  private final Provider<GameInfo> gameInfoProvider;

  public GameInfoStringFactory(GameModule module, Provider<GameInfo> gameInfoProvider) {
    this.module = module;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public String get() {
    // GameInfo is pulled fresh from its provider on every call and is not kept in this factory, so
    // each string reflects whatever that provider returns at the time.
    return provideString(module, gameInfoProvider.get());
  }

  public static GameInfoStringFactory create(GameModule module,
      Provider<GameInfo> gameInfoProvider) {
    return new GameInfoStringFactory(module, gameInfoProvider);
  }

  public static String provideString(GameModule instance, GameInfo gameInfo) {
    return Preconditions.checkNotNull(instance.provideGameName(gameInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
