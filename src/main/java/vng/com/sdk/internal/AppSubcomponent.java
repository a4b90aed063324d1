package vng.com.sdk.internal;

import dagger.Subcomponent;

import vng.com.gtsdk.core.analytic.GTAnalytics;

/**
 * Subcomponent that adds NetworkModule, so the clients injected below can receive its
 * OkHttpClient.
 */
@Subcomponent(
        modules = {NetworkModule.class}
)
public interface AppSubcomponent {

    void inject(GTAnalytics client);

    void inject(ApolloSocketManager client);

    void inject(SocketClient client);

    @Subcomponent.Builder
    interface Builder {
        AppSubcomponent build();
    }
}
