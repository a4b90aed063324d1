/*
 * Supplies an InitSecureAccountAction with a SecureInitService, which is stored in the action's
 * executor field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitSecureAccountActionMembersInjector implements MembersInjector<InitSecureAccountAction> {
  private final Provider<SecureInitService> provider;
  
  public InitSecureAccountActionMembersInjector(Provider<SecureInitService> secureInitServiceProvider) {
    this.provider = secureInitServiceProvider;
  }
  
  public static MembersInjector<InitSecureAccountAction> create(Provider<SecureInitService> secureInitServiceProvider) {
    return new InitSecureAccountActionMembersInjector(secureInitServiceProvider);
  }
  
  /**
   * Reads the provider each time it injects, so the provider's scoping decides whether actions
   * share one service.
   */
  @Override
  public void injectMembers(InitSecureAccountAction instance){
    injectDependency(instance, this.provider.get());
  }
  
  /**
   * Writes the field directly, so executor must stay non-private and non-final for this package.
   */
  public static void injectDependency(InitSecureAccountAction instance, SecureInitService secureInitService) {
    instance.executor = secureInitService;
  }
}
