/*
 * Supplies LogFlowRuid from AppModule.provideLogFlowRuid, which takes no inputs, so this factory
 * needs no providers.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogFlowRuidFactory implements Factory<LogFlowRuid> {
    private final AppModule module;

    public LogFlowRuidFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public LogFlowRuid get() {
        // The module is called on each get; nothing is cached here.
        return provideLogFlowRuid(module);
    }

    public static LogFlowRuidFactory create(AppModule module) {
        return new LogFlowRuidFactory(module);
    }

    public static LogFlowRuid provideLogFlowRuid(AppModule instance) {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideLogFlowRuid(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
