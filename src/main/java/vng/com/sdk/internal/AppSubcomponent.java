/*
 * Child injection scope built from NetworkModule's bindings. It fills the injectable fields of
 * ApolloSocketManager and SocketClient objects, and instances are obtained through its Builder.
 */
package vng.com.sdk.internal;

import dagger.Subcomponent;

@Subcomponent(
        modules = {NetworkModule.class}
)
public interface AppSubcomponent {

    void inject(ApolloSocketManager client);

    void inject(SocketClient client);

    @Subcomponent.Builder
    interface Builder {
        AppSubcomponent build();
    }
}
