package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The type Context provided factory.
 */
public final class ContextProvidedFactory implements Factory<MetaAudienceNetworkUseCaseBase> {
    private final ServiceModule module;
    private final Provider<Context> contextProvider;

    /**
     * Instantiates a new Context provided factory.
     *
     * @param module          the module
     * @param contextProvider the context provider
     */
    public ContextProvidedFactory(
            ServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public MetaAudienceNetworkUseCaseBase get() {
        // contextProvider is read on each get(), and the module is called again each time, so no
        // result is kept in this factory.
        return provideContextObject(module, contextProvider.get());
    }

    /**
     * Create context provided factory.
     *
     * @param module          the module
     * @param contextProvider the context provider
     * @return the context provided factory
     */
    public static ContextProvidedFactory create(
            ServiceModule module, Provider<Context> contextProvider) {
        return new ContextProvidedFactory(module, contextProvider);
    }

    /**
     * Provide meta audience network use case base.
     *
     * @param module  the module
     * @param context the context
     * @return the meta audience network use case base
     */
    public static MetaAudienceNetworkUseCaseBase provideContextObject(
            ServiceModule module, Context context) {
        // A null from the module turns into a NullPointerException carrying this message, so
        // callers never receive null.
        return Preconditions.checkNotNull(
                module.provideMetaAudienceNetworkUseCase(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
