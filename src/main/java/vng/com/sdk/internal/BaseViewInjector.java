package vng.com.sdk.internal;

import vng.com.sdk.internal.core.ui.fragments.empty.EmptyActivity;

/**
 * The base-view step of the screen injectors: writes the view-model factory, the one dependency
 * every SDK screen and dialog gets injected, into its field. Injection has to happen before the
 * screen creates its view model.
 */
public final class BaseViewInjector {
    private BaseViewInjector() {
    }

    /** A BaseFragment screen (LoginFragment, ...): its viewModelFactory. */
    public static void injectDependency(BaseFragment<?, ?> instance, ViewModelFactory dependency) {
        instance.viewModelFactory = dependency;
    }

    /** The SDK dialog (ViewBase): its viewModelFactory. */
    public static void injectViewModelFactory(SdkDialog instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /** The screenless host (EmptyActivity): its viewModelFactory. */
    public static void injectViewModelFactory(EmptyActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
