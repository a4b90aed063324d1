/*
 * Supplies an ApolloAppInboxCategoryUseCase by calling ApiModule.createUseCase on every get call,
 * with no caching here. provide throws a NullPointerException with the shown message if
 * createUseCase returns null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkModuleProvideFactory implements Factory<ApolloAppInboxCategoryUseCase> {
    private final ApiModule module;

    public SdkModuleProvideFactory(ApiModule apiModule) {
        this.module = apiModule;
    }

    public static SdkModuleProvideFactory create(ApiModule apiModule) {
        return new SdkModuleProvideFactory(apiModule);
    }

    public static ApolloAppInboxCategoryUseCase provide(ApiModule apiModule) {
        return Preconditions.checkNotNull(apiModule.createUseCase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApolloAppInboxCategoryUseCase get() {
        return provide(this.module);
    }
}
