/*
 * Puts an UpdateExtInfoUseCase into an existing UpdateExtInfoHandler. The use case comes from a
 * provider when injectMembers runs and is stored in the handler's executor field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateExtInfoHandlerMembersInjector implements MembersInjector<UpdateExtInfoHandler> {
  private final Provider<UpdateExtInfoUseCase> updateExtInfoUseCaseProvider;

  public UpdateExtInfoHandlerMembersInjector(Provider<UpdateExtInfoUseCase> updateExtInfoUseCaseProvider) {
    this.updateExtInfoUseCaseProvider = updateExtInfoUseCaseProvider;
  }

  public static MembersInjector<UpdateExtInfoHandler> create(
      Provider<UpdateExtInfoUseCase> updateExtInfoUseCaseProvider) {
    return new UpdateExtInfoHandlerMembersInjector(updateExtInfoUseCaseProvider);
  }

  @Override
  public void injectMembers(UpdateExtInfoHandler instance) {
    // The provider is called on every injection, so injecting the same handler again replaces
    // executor with a new get() result.
    injectUpdateExtInfoUseCase(instance, updateExtInfoUseCaseProvider.get());
  }

  /**
   * Static form that writes an already resolved use case, bypassing the provider.
   */
  public static void injectUpdateExtInfoUseCase(UpdateExtInfoHandler instance, UpdateExtInfoUseCase useCase) {
    instance.executor = useCase;
  }
}
