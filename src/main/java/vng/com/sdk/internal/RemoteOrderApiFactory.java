/*
 * Dagger factory that delegates to ApiModule.remoteOrderApi on every get, with no caching of its
 * own.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteOrderApiFactory implements Factory<RemoteOrderApi> {
    private final ApiModule apiModule;

    public RemoteOrderApiFactory(ApiModule apiModule) {
        this.apiModule = apiModule;
    }

    @Override
    public RemoteOrderApi get() {
        return provideRemoteOrderApi(apiModule);
    }

    /**
     * Static creator, so component code need not call the constructor.
     */
    public static RemoteOrderApiFactory create(ApiModule apiModule) {
        return new RemoteOrderApiFactory(apiModule);
    }

    public static RemoteOrderApi provideRemoteOrderApi(ApiModule instance) {
        // A null result fails here with NullPointerException rather than reaching consumers.
        return Preconditions.checkNotNull(instance.remoteOrderApi(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
