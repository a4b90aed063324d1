package vng.com.sdk.internal;

import dagger.Subcomponent;

import vng.com.sdk.internal.core.ui.activities.main.MainActivity;
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyActivity;

@ActivityScope
@Subcomponent(modules = { SavedStateModule.class, ViewModelBindingsModule.class })
public interface InjectionComponent {
  void inject(LoginMainFragment loginMainFragment);

  void inject(DialogManager dialogManager);

  void inject(PolicyDialog policyDialog);

  void inject(EmailForgotPasswordFragment emailForgotPasswordFragment);

  void inject(EmailRegisterFragment emailRegisterFragment);

  void inject(ChannelFragment channelFragment);

  void inject(SettingsFragment settingsFragment);

  void inject(ZingIdLinkingFragment zingIdLinkingFragment);

  void inject(EmailLinkingFragment emailLinkingFragment);

  void inject(ZingLoginFragment zingLoginFragment);

  void inject(InAppMessageFragment inAppMessageFragment);

  void inject(ChangePasswordFragment changePasswordFragment);

  void inject(LoginScreen loginScreen);

  void inject(PhoneFragment phoneFragment);

  void inject(ProfileFragment profileFragment);

  void inject(SdkScreen sdkScreen);

  void inject(AppInboxFragment appInboxFragment);

  void inject(ProtectGuestFragment protectGuestFragment);

  void inject(ProductListActivity productListActivity);

  void inject(AppInboxFragment2 appInboxFragment2);

  void inject(DebugFragment debugFragment);

  void inject(ShareFragment shareFragment);

  void inject(MainActivity mainActivity);

  void inject(EmptyActivity emptyActivity);

  void inject(AppleLoginFragment appleLoginFragment);

  void inject(SwitchAccountFragment switchAccountFragment);

  void inject(ActivityHost activityHost);

  void inject(SdkDialog viewBase);

  void inject(ActivityBase activityBase);

  void inject(WebFragment webFragment);

  void inject(ShowPageActivity showPageActivity);

  void inject(LoginFragment loginFragment);

  void inject(TermsFragment termsFragment);

  void inject(LoginFragment2 loginFragment2);

  void inject(SocialFragment socialFragment);
}
