/*
 * Dagger factory producing an ApolloTrackingUseCaseHolder. get reads an ApolloTrackingUseCase and
 * an SDKLogDatabase from their providers and passes them with the ServiceModule to provideSdkLog.
 * That method delegates to module.provideApolloTrackingUseCase and turns a null result into a
 * NullPointerException carrying Dagger's standard message.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;

public final class SdkLogFactory implements Factory<ApolloTrackingUseCaseHolder> {
    private final ServiceModule module;
    private final Provider<ApolloTrackingUseCase> apolloTrackingUseCaseProvider;
    private final Provider<SDKLogDatabase> databaseProvider;

    public SdkLogFactory(ServiceModule module, Provider<ApolloTrackingUseCase> apolloTrackingUseCaseProvider, Provider<SDKLogDatabase> databaseProvider) {
        this.module = module;
        this.apolloTrackingUseCaseProvider = apolloTrackingUseCaseProvider;
        this.databaseProvider = databaseProvider;
    }


    @Override
    public ApolloTrackingUseCaseHolder get() {
        // Both providers are queried on every call, and this factory keeps no copy of the holder.
        return provideSdkLog(module, apolloTrackingUseCaseProvider.get(), databaseProvider.get());
    }

    public static SdkLogFactory create(ServiceModule module, Provider<ApolloTrackingUseCase> apolloTrackingUseCaseProvider, Provider<SDKLogDatabase> databaseProvider) {
        return new SdkLogFactory(module, apolloTrackingUseCaseProvider, databaseProvider);
    }

    public static ApolloTrackingUseCaseHolder provideSdkLog(ServiceModule module, ApolloTrackingUseCase useCase, SDKLogDatabase db) {
        return Preconditions.checkNotNull(module.provideApolloTrackingUseCase(useCase, db), "Cannot return null from a non-@Nullable @Provides method");
    }
}
