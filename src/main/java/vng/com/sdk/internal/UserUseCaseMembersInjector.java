/*
 * Gives an existing UserUseCase a SecureAccountRequestHandler. injectMembers reads the provider on
 * each call, and injectExecutor writes the value into the instance's executor field. That field
 * must therefore stay visible to this package.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserUseCaseMembersInjector implements MembersInjector<UserUseCase> {
  private final Provider<SecureAccountRequestHandler> requestHandlerProvider;

  public UserUseCaseMembersInjector(Provider<SecureAccountRequestHandler> requestHandlerProvider) {
    this.requestHandlerProvider = requestHandlerProvider;
  }

  public static MembersInjector<UserUseCase> create(
      Provider<SecureAccountRequestHandler> requestHandlerProvider) {
    return new UserUseCaseMembersInjector(requestHandlerProvider);
  }

  @Override
  public void injectMembers(UserUseCase instance) {
    injectExecutor(instance, requestHandlerProvider.get());
  }

  public static void injectExecutor(UserUseCase instance, SecureAccountRequestHandler executor) {
    instance.executor = executor;
  }
}
