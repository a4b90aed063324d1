/*
 * Builds AppsFlyerAdRevenueTracker instances by pulling a Context and a GameInfo from their
 * providers and passing them to the tracker's constructor. Nothing is cached here.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class AppsFlyerAdRevenueTrackerFactory implements Factory<AppsFlyerAdRevenueTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public AppsFlyerAdRevenueTrackerFactory(Provider<Context> contextProvider, Provider<GameInfo> gameInfoProvider) {
    this.contextProvider = contextProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public AppsFlyerAdRevenueTracker get() {
    // The providers are read in constructor-argument order, Context first, and a new tracker is
    // built on every call.
    return new AppsFlyerAdRevenueTracker(contextProvider.get(), gameInfoProvider.get());
  }

  public static AppsFlyerAdRevenueTrackerFactory create(Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new AppsFlyerAdRevenueTrackerFactory(contextProvider, gameInfoProvider);
  }

  /**
   * Builds a tracker from values already in hand, with no provider lookups.
   */
  public static AppsFlyerAdRevenueTracker newInstance(Context context, GameInfo gameInfo) {
    return new AppsFlyerAdRevenueTracker(context, gameInfo);
  }
}
