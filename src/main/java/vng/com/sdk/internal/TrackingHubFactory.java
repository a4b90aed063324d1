/*
 * Builds a TrackingHub from nine trackers or senders plus GameInfo. Each dependency has its own
 * provider, stored in the constructor. On each get() every provider is asked once, in a fixed
 * order, and the results go straight into the TrackingHub constructor. No provider is cached here,
 * so each hub receives whatever the providers return at that moment. The static create and
 * newTrackingHub methods let callers build the factory or a hub without the instance path.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class TrackingHubFactory implements Factory<TrackingHub> {
  /**
   * The provider fields are set only in the constructor, and each get() reads all of them, so none
   * may be null when get() runs.
   */
  private final Provider<AppsFlyerTracker> appsFlyerTrackerProvider;

  private final Provider<FacebookTracker> facebookTrackerProvider;

  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  private final Provider<VngGamesIdTracking> gameIdTrackerProvider;

  private final Provider<PassLogTracker> passLogTrackerProvider;

  private final Provider<AppsFlyerAdRevenueTracker> adRevenueTrackerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<ThinkingDataTracker> thinkingDataTrackerProvider;

  private final Provider<TrackingApolloSender> apolloSenderProvider;

  /**
   * GameInfo is the only non-tracker input. It is passed last, both to the constructor and to
   * newTrackingHub.
   */
  private final Provider<GameInfo> gameInfoProvider;

  public TrackingHubFactory(Provider<AppsFlyerTracker> appsFlyerTrackerProvider, Provider<FacebookTracker> facebookTrackerProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider, Provider<VngGamesIdTracking> gameIdTrackerProvider,
      Provider<PassLogTracker> passLogTrackerProvider, Provider<AppsFlyerAdRevenueTracker> adRevenueTrackerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<ThinkingDataTracker> thinkingDataTrackerProvider,
      Provider<TrackingApolloSender> apolloSenderProvider, Provider<GameInfo> gameInfoProvider) {
    this.appsFlyerTrackerProvider = appsFlyerTrackerProvider;
    this.facebookTrackerProvider = facebookTrackerProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.gameIdTrackerProvider = gameIdTrackerProvider;
    this.passLogTrackerProvider = passLogTrackerProvider;
    this.adRevenueTrackerProvider = adRevenueTrackerProvider;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    this.thinkingDataTrackerProvider = thinkingDataTrackerProvider;
    this.apolloSenderProvider = apolloSenderProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public TrackingHub get() {
    // The providers are called left to right in argument order, appsFlyer first and gameInfo last.
    // If, for example, the firebase provider throws, the appsFlyer and facebook objects have
    // already been obtained, but no hub is built.
    return newTrackingHub(appsFlyerTrackerProvider.get(), facebookTrackerProvider.get(), firebaseTrackerProvider.get(), gameIdTrackerProvider.get(), passLogTrackerProvider.get(), adRevenueTrackerProvider.get(), cleverTapTrackerProvider.get(), thinkingDataTrackerProvider.get(), apolloSenderProvider.get(), gameInfoProvider.get());
  }

  /**
   * Keeps the same ten-argument order as the constructor. Swapping two providers of the same
   * generic shape would still fail to compile only if their types differ.
   */
  public static TrackingHubFactory create(Provider<AppsFlyerTracker> appsFlyerTrackerProvider,
      Provider<FacebookTracker> facebookTrackerProvider, Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<VngGamesIdTracking> gameIdTrackerProvider, Provider<PassLogTracker> passLogTrackerProvider,
      Provider<AppsFlyerAdRevenueTracker> adRevenueTrackerProvider, Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<ThinkingDataTracker> thinkingDataTrackerProvider, Provider<TrackingApolloSender> apolloSenderProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new TrackingHubFactory(appsFlyerTrackerProvider, facebookTrackerProvider, firebaseTrackerProvider, gameIdTrackerProvider, passLogTrackerProvider, adRevenueTrackerProvider, cleverTapTrackerProvider, thinkingDataTrackerProvider, apolloSenderProvider, gameInfoProvider);
  }

  /**
   * Static construction path that takes already resolved objects. Arguments must follow the
   * TrackingHub constructor order, since they are passed through unchanged.
   */
  public static TrackingHub newTrackingHub(AppsFlyerTracker appsFlyerTracker, FacebookTracker facebookTracker,
      FirebaseTracker firebaseTracker, VngGamesIdTracking gameIdTracker, PassLogTracker passLogTracker,
      AppsFlyerAdRevenueTracker adRevenueTracker, CleverTapTracker cleverTapTracker,
      ThinkingDataTracker thinkingDataTracker, TrackingApolloSender apolloSender, GameInfo gameInfo) {
    // Each call creates a new TrackingHub. Any sharing of a single hub has to come from a scope
    // outside this factory.
    return new TrackingHub(appsFlyerTracker, facebookTracker, firebaseTracker, gameIdTracker, passLogTracker, adRevenueTracker, cleverTapTracker, thinkingDataTracker, apolloSender, gameInfo);
  }
}
