/*
 * Dagger members injector for SdkInjectedExecutorHolder. injectMembers obtains a
 * UserInfoRequestHandler from the provider and stores it in the holder's executor field through
 * the static injectExecutor.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SdkInjectedExecutorHolderMembersInjector implements MembersInjector<SdkInjectedExecutorHolder> {
  private final Provider<UserInfoRequestHandler> userInfoRequestHandlerProvider;

  public SdkInjectedExecutorHolderMembersInjector(Provider<UserInfoRequestHandler> userInfoRequestHandlerProvider) {
    this.userInfoRequestHandlerProvider = userInfoRequestHandlerProvider;
  }

  public static MembersInjector<SdkInjectedExecutorHolder> create(
      Provider<UserInfoRequestHandler> userInfoRequestHandlerProvider) {
    return new SdkInjectedExecutorHolderMembersInjector(userInfoRequestHandlerProvider);
  }

  @Override
  public void injectMembers(SdkInjectedExecutorHolder instance) {
    injectExecutor(instance, userInfoRequestHandlerProvider.get());
  }

  /**
   * Plain field assignment, so the field must not be private. A second call overwrites the earlier
   * handler, and the previous value is simply dropped.
   */
  public static void injectExecutor(SdkInjectedExecutorHolder instance,
      UserInfoRequestHandler executor) {
    instance.executor = executor;
  }
}
