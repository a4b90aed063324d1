/*
 * Builds an ExtInfoViewModel from an UpdateExtInfoTaskBase and a GameInfo, each taken from its
 * provider when get is called.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class ExtInfoViewModelFactory implements Factory<ExtInfoViewModel> {
  private final Provider<UpdateExtInfoTaskBase> updateExtInfoTaskProvider;
  
  private final Provider<GameInfo> gameInfoProvider;
  
  public ExtInfoViewModelFactory(Provider<UpdateExtInfoTaskBase> updateExtInfoTaskProvider, Provider<GameInfo> gameInfoProvider) {
    this.updateExtInfoTaskProvider = updateExtInfoTaskProvider;
    this.gameInfoProvider = gameInfoProvider;
  }
  
  /**
   * Returns a new view model on each call. The task provider is read before the game info
   * provider, because Java evaluates arguments from left to right.
   */
  @Override
  public ExtInfoViewModel get(){
    return newInstance(this.updateExtInfoTaskProvider.get(), this.gameInfoProvider.get());
  }
  
  public static ExtInfoViewModelFactory create(Provider<UpdateExtInfoTaskBase> updateExtInfoTaskProvider, Provider<GameInfo> gameInfoProvider) {
    return new ExtInfoViewModelFactory(updateExtInfoTaskProvider, gameInfoProvider);
  }
  
  /**
   * Builds the view model from values already in hand, without going through the providers.
   */
  public static ExtInfoViewModel newInstance(UpdateExtInfoTaskBase updateExtInfoTask, GameInfo gameInfo) {
    return new ExtInfoViewModel(updateExtInfoTask, gameInfo);
  }
}
