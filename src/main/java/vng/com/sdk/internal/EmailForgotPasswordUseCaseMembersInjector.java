/*
 * Targets ForgotPasswordRepository and fills its executor field with a
 * BaseEmailForgotPasswordService taken from its provider.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailForgotPasswordUseCaseMembersInjector implements MembersInjector<ForgotPasswordRepository> {
  private final Provider<BaseEmailForgotPasswordService> dependencyProvider;

  /**
   * Holds the provider rather than the service, so the service is only resolved when injectMembers
   * runs.
   */
  public EmailForgotPasswordUseCaseMembersInjector(Provider<BaseEmailForgotPasswordService> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<ForgotPasswordRepository> create(
      Provider<BaseEmailForgotPasswordService> dependencyProvider) {
    return new EmailForgotPasswordUseCaseMembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordRepository instance) {
    // Requests one service per injection and assigns it through injectDependency.
    injectDependency(instance, dependencyProvider.get());
  }

  /**
   * Assigns the field directly, so executor must stay at least package-visible for this to compile.
   */
  public static void injectDependency(ForgotPasswordRepository instance,
      BaseEmailForgotPasswordService dependency) {
    // Overwrites any value already in executor.
    instance.executor = dependency;
  }
}
