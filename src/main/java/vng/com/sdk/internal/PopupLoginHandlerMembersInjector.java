/*
 * Puts a PopupLoginService into an existing PopupLoginHandler. The service is taken from its
 * provider during injectMembers and stored in the handler's popupLoginExecutor field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PopupLoginHandlerMembersInjector implements MembersInjector<PopupLoginHandler> {
  private final Provider<PopupLoginService> popupLoginServiceProvider;

  public PopupLoginHandlerMembersInjector(Provider<PopupLoginService> popupLoginServiceProvider) {
    this.popupLoginServiceProvider = popupLoginServiceProvider;
  }

  public static MembersInjector<PopupLoginHandler> create(
      Provider<PopupLoginService> popupLoginServiceProvider) {
    return new PopupLoginHandlerMembersInjector(popupLoginServiceProvider);
  }

  @Override
  public void injectMembers(PopupLoginHandler instance) {
    // The provider is called once per injection, so injecting the same handler twice replaces the
    // field with a second get() result.
    injectPopupLoginService(instance, popupLoginServiceProvider.get());
  }

  /**
   * The field is named popupLoginExecutor but holds the service instance passed in here.
   */
  public static void injectPopupLoginService(PopupLoginHandler instance, PopupLoginService service) {
    instance.popupLoginExecutor = service;
  }
}
