/*
 * Dagger module that wires view models into a map. bindViewModelFactory exposes ViewModelFactory
 * as the AndroidX ViewModelProvider.Factory. Each @Binds @IntoMap method adds one entry, keyed by
 * the class named in @ViewModelKey, with the bound instance typed as BaseViewModel. Dagger
 * collects all these entries into a single multibound map. Because @Binds only aliases one type to
 * another, every bound class needs its own @Inject constructor or some other binding.
 */
package vng.com.sdk.internal;

import androidx.lifecycle.ViewModelProvider;

import dagger.Binds;
import dagger.multibindings.IntoMap;

import vng.com.sdk.internal.core.ui.fragments.empty.EmptyViewModel;
import vng.com.sdk.internal.core.ui.fragments.social.SocialViewModel;

@dagger.Module
public abstract class ViewModelBindingsModule {
    @Binds
    public abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);

    /**
     * In each entry below, the key class equals the parameter's class, so a lookup by a view
     * model's class finds its own binding. The parameter type must also be assignable to
     * BaseViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LoginTypeViewModel.class)
    public abstract BaseViewModel bindLoginTypeViewModel(LoginTypeViewModel loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(InjectableViewModel.class)
    public abstract BaseViewModel bindInjectableViewModel(InjectableViewModel loginActivityViewModel);

    /**
     * The two injectable view models use separate keys. A duplicate key anywhere in this map makes
     * Dagger reject the graph at build time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(InjectableViewModelAlt.class)
    public abstract BaseViewModel bindAltInjectableViewModel(InjectableViewModelAlt loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(FragmentArgsViewModel.class)
    public abstract BaseViewModel bindFragmentArgsViewModel(FragmentArgsViewModel loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ZingIdViewModel.class)
    public abstract BaseViewModel bindZingIdViewModel(ZingIdViewModel loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(DefaultNetworkHandler.class)
    public abstract BaseViewModel bindDefaultNetworkHandler(DefaultNetworkHandler loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SecureAccountViewModel.class)
    public abstract BaseViewModel bindSecureAccountViewModel(SecureAccountViewModel loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(EmailForgotPasswordViewModel.class)
    public abstract BaseViewModel bindEmailForgotPasswordViewModel(EmailForgotPasswordViewModel loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(LoginWithEmailViewModel.class)
    public abstract BaseViewModel bindLoginWithEmailViewModel(LoginWithEmailViewModel loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(DefaultService.class)
    public abstract BaseViewModel bindDefaultService(DefaultService loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(RegisterViewModel.class)
    public abstract BaseViewModel bindRegisterViewModel(RegisterViewModel loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ExtInfoViewModel.class)
    public abstract BaseViewModel bindExtInfoViewModel(ExtInfoViewModel loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(MappingGuestViewModel.class)
    public abstract BaseViewModel bindMappingGuestViewModel(MappingGuestViewModel loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(InboxViewModel.class)
    public abstract BaseViewModel bindInboxViewModel(InboxViewModel loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SecureAccountViewModel2.class)
    public abstract BaseViewModel bindSecureAccountViewModel2(SecureAccountViewModel2 loginActivityViewModel);

    /**
     * EmptyViewModel and SocialViewModel come from sub-packages and are imported; the other key
     * classes resolve within this package.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EmptyViewModel.class)
    public abstract BaseViewModel bindEmptyViewModel(EmptyViewModel loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SocialViewModel.class)
    public abstract BaseViewModel bindSocialViewModel(SocialViewModel loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ApolloAppInboxViewModel.class)
    public abstract BaseViewModel bindApolloAppInboxViewModel(ApolloAppInboxViewModel loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(InAppMessageViewModel.class)
    public abstract BaseViewModel bindInAppMessageViewModel(InAppMessageViewModel inAppMessageViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SecureAccountViewModel3.class)
    public abstract BaseViewModel bindSecureAccountViewModel3(SecureAccountViewModel3 loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SupportItemsProvider.class)
    public abstract BaseViewModel bindSupportItemsProvider(SupportItemsProvider loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(AppleLoginViewModel.class)
    public abstract BaseViewModel bindAppleLoginViewModel(AppleLoginViewModel loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(Scheduler.class)
    public abstract BaseViewModel bindScheduler(Scheduler loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(DefaultUseCase.class)
    public abstract BaseViewModel bindDefaultUseCase(DefaultUseCase loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(RecoveryGuestViewModel.class)
    public abstract BaseViewModel bindRecoveryGuestViewModel(RecoveryGuestViewModel loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PermissionViewModel.class)
    public abstract BaseViewModel bindPermissionViewModel(PermissionViewModel loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PagedUrlViewModel.class)
    public abstract BaseViewModel bindPagedUrlViewModel(PagedUrlViewModel loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CreateUserFromSocialViewModel.class)
    public abstract BaseViewModel bindCreateUserFromSocialViewModel(CreateUserFromSocialViewModel loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel2.class)
    public abstract BaseViewModel bindLoginViewModel2(LoginViewModel2 loginActivityViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(DialogViewModel.class)
    public abstract BaseViewModel bindDialogViewModel(DialogViewModel dialogViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PolicyDialogViewModel.class)
    public abstract BaseViewModel bindPolicyDialogViewModel(PolicyDialogViewModel policyDialogViewModel);

    /**
     * Adding a view model means one more method like this, with a unique key and a type that
     * Dagger can already construct.
     */
    @Binds
    @IntoMap
    @ViewModelKey(GuestForgotPasswordViewModel.class)
    public abstract BaseViewModel bindGuestForgotPasswordViewModel(GuestForgotPasswordViewModel guestForgotPasswordViewModel);


}
