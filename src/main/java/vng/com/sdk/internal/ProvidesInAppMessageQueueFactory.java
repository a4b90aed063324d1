/*
 * Hands out an InAppMessageQueue, which it gets from GameModule.provideStateStore. The module is
 * called again for every get.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidesInAppMessageQueueFactory implements Factory<InAppMessageQueue> {

    private final GameModule module;

    public ProvidesInAppMessageQueueFactory(GameModule module) {
        this.module = module;
    }

    public static InAppMessageQueue provideInAppMessageQueue(GameModule instance) {
        // The value returned by provideStateStore is the queue. A null value becomes a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideStateStore(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InAppMessageQueue get() {
        return provideInAppMessageQueue(module);
    }

    public static ProvidesInAppMessageQueueFactory create(GameModule module) {
        return new ProvidesInAppMessageQueueFactory(module);
    }
}
