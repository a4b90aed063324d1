package vng.com.sdk.internal;

import androidx.fragment.app.FragmentActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;

@Subcomponent(modules = ComponentModules.class)
public interface FragmentSubcomponent {
    /**
     * Creates the child component of a screen (InjectionComponent, with its saved state), which can use this component's bindings, including the
     * activity.
     */
    InjectionComponent newFragmentComponent(SavedStateModule module);

    @Subcomponent.Builder
    interface Builder {
        /**
         * The activity given here becomes injectable as FragmentActivity.
         */
        @BindsInstance
        Builder activity(FragmentActivity fragmentActivity);

        Builder module(ComponentModules componentModules);

        FragmentSubcomponent build();
    }
}
