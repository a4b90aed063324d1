/*
 * Returns the ConfigRequestHandler built by the no-argument ApiModule.provideConfigRequestHandler,
 * calling the module on each get.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidesConfigRequestHandlerFactory implements Factory<ConfigRequestHandler> {

    private final ApiModule module;

    public ProvidesConfigRequestHandlerFactory(ApiModule module) {
        this.module = module;
    }

    public static ConfigRequestHandler provideConfigRequestHandler(ApiModule instance) {
        // A null from the module triggers a NullPointerException with this message, so callers
        // never receive null.
        return Preconditions.checkNotNull(instance.provideConfigRequestHandler(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ConfigRequestHandler get() {
        return provideConfigRequestHandler(module);
    }

    public static ProvidesConfigRequestHandlerFactory create(ApiModule module) {
        return new ProvidesConfigRequestHandlerFactory(module);
    }
}
