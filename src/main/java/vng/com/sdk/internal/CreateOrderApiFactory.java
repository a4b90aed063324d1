/*
 * Dagger factory that asks ExecutorModule for the order API on each get and throws
 * NullPointerException with a fixed message if the module returns null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateOrderApiFactory implements Factory<CreateOrderApi> {
    private final ExecutorModule executorModule;

    public CreateOrderApiFactory(ExecutorModule executorModule) {
        this.executorModule = executorModule;
    }

    @Override
    public CreateOrderApi get() {
        return provideCreateOrderApi(executorModule);
    }

    public static CreateOrderApiFactory create(ExecutorModule executorModule) {
        return new CreateOrderApiFactory(executorModule);
    }

    /**
     * Static so component code can call the module method without building this factory.
     */
    public static CreateOrderApi provideCreateOrderApi(ExecutorModule instance) {
        return Preconditions.checkNotNull(instance.provideCreateOrderApi(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
