/*
 * Supplies an SDKLogDatabase by passing a Context and a database name, each from its own provider,
 * to SdkConfigModule.provideSdkLogDatabase. A null result is refused.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;

public final class SDKLogDatabaseFactory implements Factory<SDKLogDatabase> {
    private final SdkConfigModule module;

    private final Provider<Context> contextProvider;

    /**
     * Supplies the String that the module receives as its name argument.
     */
    private final Provider<String> nameProvider;

    public SDKLogDatabaseFactory(SdkConfigModule module, Provider<Context> contextProvider,
                                 Provider<String> nameProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
    }

    @Override
    public SDKLogDatabase get() {
        // Both providers are read on every call, Context first, and the result is not stored here.
        return provideDatabase(module, contextProvider.get(), nameProvider.get());
    }

    public static SDKLogDatabaseFactory create(SdkConfigModule module,
                                               Provider<Context> contextProvider,
                                               Provider<String> nameProvider) {
        return new SDKLogDatabaseFactory(module, contextProvider, nameProvider);
    }

    public static SDKLogDatabase provideDatabase(SdkConfigModule instance, Context context,
                                                 String name) {
        // Throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(instance.provideSdkLogDatabase(context, name),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
