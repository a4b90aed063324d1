/*
 * Hands out the BaseRequest made by the no-argument ExecutorModule.provideBaseRequest, calling the
 * module again on each get.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidesBaseRequestFactory implements Factory<BaseRequest> {

    private final ExecutorModule module;

    public ProvidesBaseRequestFactory(ExecutorModule module) {
        this.module = module;
    }

    public static BaseRequest provideBaseRequest(ExecutorModule instance) {
        // A null from the module is turned into a NullPointerException with this message, so get
        // never yields null.
        return Preconditions.checkNotNull(instance.provideBaseRequest(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BaseRequest get() {
        return provideBaseRequest(module);
    }

    public static ProvidesBaseRequestFactory create(ExecutorModule module) {
        return new ProvidesBaseRequestFactory(module);
    }
}
