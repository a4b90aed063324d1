/*
 * Returns the CountryApi made by ExecutorModule.provideCountryApi, which takes no arguments and is
 * called again for every get.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidesCountryApiFactory implements Factory<CountryApi> {

    private final ExecutorModule module;

    public ProvidesCountryApiFactory(ExecutorModule module) {
        this.module = module;
    }

    public static CountryApi provideCountryApi(ExecutorModule instance) {
        // A null result is rejected with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideCountryApi(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CountryApi get() {
        return provideCountryApi(module);
    }

    public static ProvidesCountryApiFactory create(ExecutorModule module) {
        return new ProvidesCountryApiFactory(module);
    }
}
