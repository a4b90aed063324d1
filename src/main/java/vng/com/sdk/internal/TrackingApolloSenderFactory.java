/*
 * Builds TrackingApolloSender objects from a GameInfo and an ApolloTrackingUseCaseHolder. get
 * resolves both through providers, while newInstance takes them directly.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class TrackingApolloSenderFactory implements Factory<TrackingApolloSender> {
  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<ApolloTrackingUseCaseHolder> useCaseHolderProvider;

  public TrackingApolloSenderFactory(Provider<GameInfo> gameInfoProvider,
      Provider<ApolloTrackingUseCaseHolder> useCaseHolderProvider) {
    this.gameInfoProvider = gameInfoProvider;
    this.useCaseHolderProvider = useCaseHolderProvider;
  }

  @Override
  public TrackingApolloSender get() {
    // A new sender is constructed on every call, with both dependencies freshly resolved from
    // their providers.
    return new TrackingApolloSender(gameInfoProvider.get(), useCaseHolderProvider.get());
  }

  public static TrackingApolloSenderFactory create(Provider<GameInfo> gameInfoProvider,
      Provider<ApolloTrackingUseCaseHolder> useCaseHolderProvider) {
    return new TrackingApolloSenderFactory(gameInfoProvider, useCaseHolderProvider);
  }

  /**
   * Direct construction path with no provider lookups, for callers that already hold both
   * dependencies.
   */
  public static TrackingApolloSender newInstance(GameInfo gameInfo,
      ApolloTrackingUseCaseHolder useCaseHolder) {
    return new TrackingApolloSender(gameInfo, useCaseHolder);
  }
}
