/*
 * Supplies an untyped Object for injection by taking a Context from its provider and passing it to
 * AppModule's provideAltContextObject method.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AltContextObjectFactory implements Factory<Object> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AltContextObjectFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }


    @Override
    public Object get() {
        return provideObject(module, contextProvider.get());
    }

    public static AltContextObjectFactory create(AppModule module,
                                                 Provider<Context> contextProvider) {
        return new AltContextObjectFactory(module, contextProvider);
    }

    /**
     * Static path that skips the provider; the module's return value is passed back without a null
     * check, so a null result reaches the caller.
     */
    public static Object provideObject(AppModule instance, Context context) {
        return instance.provideAltContextObject(context);
    }

}
