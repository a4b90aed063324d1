/*
 * Dagger members injector for CreateUserFromSocialUseCase. Its only job is to set the LogFlowRuid
 * through UseCaseMembersInjector.injectLogFlowRuid, the same helper GameConfigMembersInjector2
 * uses.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenMembersInjector implements MembersInjector<CreateUserFromSocialUseCase> {
  private final Provider<LogFlowRuid> storageProvider;

  public ScreenMembersInjector(Provider<LogFlowRuid> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<CreateUserFromSocialUseCase> create(
      Provider<LogFlowRuid> storageProvider) {
    return new ScreenMembersInjector(storageProvider);
  }

  @Override
  public void injectMembers(CreateUserFromSocialUseCase instance) {
    // The provider is queried on every injection.
    UseCaseMembersInjector.injectLogFlowRuid(instance, storageProvider.get());
  }
}
