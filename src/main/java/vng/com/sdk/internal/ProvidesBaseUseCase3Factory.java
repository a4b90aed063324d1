/*
 * Produces a BaseUseCase3 by giving a RemoteOrderApi from its provider to
 * ServiceModule.provideVerifyReceiptInfoUseCase.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesBaseUseCase3Factory implements Factory<BaseUseCase3> {

    private final ServiceModule module;

    private final Provider<RemoteOrderApi> remoteOrderApiProvider;

    public ProvidesBaseUseCase3Factory(ServiceModule module, Provider<RemoteOrderApi> remoteOrderApiProvider) {
        this.module = module;
        this.remoteOrderApiProvider = remoteOrderApiProvider;
    }

    @Override
    public BaseUseCase3 get() {
        // The RemoteOrderApi is fetched from the provider on every get, and the module is called
        // each time.
        return provideBaseUseCase3(module, remoteOrderApiProvider.get());
    }

    public static ProvidesBaseUseCase3Factory create(ServiceModule module,
            Provider<RemoteOrderApi> remoteOrderApiProvider) {
        return new ProvidesBaseUseCase3Factory(module, remoteOrderApiProvider);
    }

    public static BaseUseCase3 provideBaseUseCase3(ServiceModule instance, RemoteOrderApi remoteOrderApi) {
        // Whatever provideVerifyReceiptInfoUseCase returns is handed back as the BaseUseCase3. A
        // null result becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideVerifyReceiptInfoUseCase(remoteOrderApi),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
