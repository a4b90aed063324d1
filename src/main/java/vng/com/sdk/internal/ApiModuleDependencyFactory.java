package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The type Api module dependency factory.
 */
public final class ApiModuleDependencyFactory implements Factory<AcceptPolicyTrackingUseCase> {
    private final ApiModule module;

    /**
     * Instantiates a new Api module dependency factory.
     *
     * @param module the module
     */
    public ApiModuleDependencyFactory(ApiModule module) {
        this.module = module;
    }

    /**
     * Provide dependency accept policy tracking use case.
     *
     * @param module the module
     * @return the accept policy tracking use case
     */
    public static AcceptPolicyTrackingUseCase provideDependency(ApiModule module) {
        // A null from the module becomes a NullPointerException carrying this message, so get()
        // never returns null.
        return Preconditions.checkNotNull(module.provideAcceptPolicyTrackingUseCase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AcceptPolicyTrackingUseCase get() {
        // Each get() asks the module again; no instance is cached in this factory.
        return provideDependency(module);
    }

    /**
     * Create api module dependency factory.
     *
     * @param module the module
     * @return the api module dependency factory
     */
    public static ApiModuleDependencyFactory create(ApiModule module) {
        return new ApiModuleDependencyFactory(module);
    }
}
