package vng.com.sdk.internal;

import androidx.fragment.app.FragmentActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;

@Subcomponent(modules = ComponentModules.class)
public interface FragmentSubcomponent {
    /**
     * Creates a child ScreenSubcomponent that can use this component's bindings, including the
     * activity.
     */
    ScreenSubcomponent plus(ScreenModule module);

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
