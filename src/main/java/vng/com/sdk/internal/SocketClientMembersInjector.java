/*
 * Fills four fields of an existing SocketClient: context, gameInfo, client and gameConfigLazy. The
 * first three are resolved from their providers right away, while the game config repository is
 * wrapped in a Lazy and obtained only when first requested. Each static setter can also be called
 * on its own.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;

public final class SocketClientMembersInjector implements MembersInjector<SocketClient> {
  private final Provider<Context> contextProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

  public SocketClientMembersInjector(Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    this.contextProvider = contextProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.httpClientProvider = httpClientProvider;
    this.gameConfigProvider = gameConfigProvider;
  }

  public static MembersInjector<SocketClient> create(Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    return new SocketClientMembersInjector(contextProvider, gameInfoProvider, httpClientProvider, gameConfigProvider);
  }

  @Override
  public void injectMembers(SocketClient instance) {
    injectContext(instance, contextProvider.get());
    injectGameInfo(instance, gameInfoProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    // DoubleCheck.lazy defers the provider call until the first get, then returns the same cached
    // repository on later calls, with thread-safe initialization. Because the provider is not
    // called here, injection does not need the config repository to be buildable yet.
    injectGameConfigLazy(instance, DoubleCheck.lazy(gameConfigProvider));
  }

  public static void injectContext(SocketClient instance, Context context) {
    instance.context = context;
  }

  public static void injectGameInfo(SocketClient instance, GameInfo gameInfo) {
    instance.gameInfo = gameInfo;
  }

  /**
   * The target field is named client, not httpClient.
   */
  public static void injectHttpClient(SocketClient instance, OkHttpClient httpClient) {
    instance.client = httpClient;
  }

  public static void injectGameConfigLazy(SocketClient instance,
      Lazy<ConfigRepository<GameConfig>> gameConfigLazy) {
    instance.gameConfigLazy = gameConfigLazy;
  }
}
