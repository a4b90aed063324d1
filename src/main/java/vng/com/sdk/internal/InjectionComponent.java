/*
 * Dagger subcomponent in ActivityScope that fills the @Inject members of the listed screens,
 * dialogs and activities. Besides its parent's bindings, it can use bindings from SavedStateModule
 * and ViewModelBindingsModule. Each inject method works on an object that already exists and
 * returns nothing.
 */
package vng.com.sdk.internal;

import dagger.Subcomponent;

import vng.com.sdk.internal.core.ui.activities.main.MainActivity;
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyActivity;

/**
 * Within one component instance, each ActivityScope binding yields a single shared object;
 * creating a new component gives new scoped objects.
 */
@ActivityScope
@Subcomponent(modules = { SavedStateModule.class, ViewModelBindingsModule.class })
public interface InjectionComponent {
  void inject(LoginMainFragment loginMainFragment);

  void inject(PolicyDialog policyDialog);

  void inject(EmailForgotPasswordFragment emailForgotPasswordFragment);

  void inject(EmailRegisterFragment emailRegisterFragment);

  void inject(ZingIdLinkingFragment zingIdLinkingFragment);

  void inject(EmailLinkingFragment emailLinkingFragment);

  void inject(ZingLoginFragment zingLoginFragment);

  void inject(InAppMessageFragment inAppMessageFragment);

  void inject(LoginScreen loginScreen);

  void inject(ProfileFragment profileFragment);

  void inject(AppInboxFragment appInboxFragment);

  void inject(ProtectGuestFragment protectGuestFragment);

  void inject(ProductListActivity productListActivity);

  void inject(AppInboxFragment2 appInboxFragment2);

  void inject(MainActivity mainActivity);

  void inject(AppleLoginFragment appleLoginFragment);

  void inject(SwitchAccountFragment switchAccountFragment);

  // Dagger injects by the parameter's static type, so a subclass passed here gets only the members
  // that SdkDialog declares or inherits.
  void inject(SdkDialog viewBase);

  void inject(LoginFragment loginFragment);

  void inject(LoginFragment2 loginFragment2);

  void inject(SocialFragment socialFragment);

  void inject(EmptyActivity emptyActivity);

  void inject(SecureAccountFragment secureAccountFragment);

  void inject(RecoveryGuestFragment recoveryGuestFragment);

  void inject(GuestForgotPasswordFragment guestForgotPasswordFragment);

  void inject(UpdateUserFragment updateUserFragment);

  void inject(PermissionFragment permissionFragment);
}
