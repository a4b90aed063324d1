/*
 * Builds a CreateUserFromSocialViewModel for Dagger from a CreateUserFromSocialUseCase and a
 * GameInfo. get() takes one value from each provider and passes both to the static createSession,
 * which only calls the constructor. create wraps the two providers in a new factory.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class GameSessionFactory3 implements Factory<CreateUserFromSocialViewModel> {
  private final Provider<CreateUserFromSocialUseCase> createUserFromSocialUseCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public GameSessionFactory3(Provider<CreateUserFromSocialUseCase> createUserFromSocialUseCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.createUserFromSocialUseCaseProvider = createUserFromSocialUseCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public CreateUserFromSocialViewModel get() {
    // Java evaluates arguments left to right, so on every call the use-case provider is asked
    // before the GameInfo provider.
    return createSession(createUserFromSocialUseCaseProvider.get(), gameInfoProvider.get());
  }

  public static GameSessionFactory3 create(
      Provider<CreateUserFromSocialUseCase> createUserFromSocialUseCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new GameSessionFactory3(createUserFromSocialUseCaseProvider, gameInfoProvider);
  }

  public static CreateUserFromSocialViewModel createSession(
      CreateUserFromSocialUseCase createUserFromSocialUseCase, GameInfo gameInfo) {
    return new CreateUserFromSocialViewModel(createUserFromSocialUseCase, gameInfo);
  }
}
