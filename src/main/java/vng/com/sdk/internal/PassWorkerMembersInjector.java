/*
 * Gives an existing PassWorker its GameConfig ConfigRepository. injectMembers reads the provider
 * once per call, and the static injectGameConfig writes the value straight into the worker's
 * field. Code that already holds a repository can call injectGameConfig without any provider.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.PassWorker;

public final class PassWorkerMembersInjector implements MembersInjector<PassWorker> {
  private final Provider<ConfigRepository<GameConfig>> gameConfigProvider;

  public PassWorkerMembersInjector(Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    this.gameConfigProvider = gameConfigProvider;
  }

  public static MembersInjector<PassWorker> create(
      Provider<ConfigRepository<GameConfig>> gameConfigProvider) {
    return new PassWorkerMembersInjector(gameConfigProvider);
  }

  @Override
  public void injectMembers(PassWorker instance) {
    injectGameConfig(instance, gameConfigProvider.get());
  }

  public static void injectGameConfig(PassWorker instance,
      ConfigRepository<GameConfig> gameConfig) {
    // This is a direct field write, so PassWorker.gameConfig must stay visible to this package.
    instance.gameConfig = gameConfig;
  }
}
