/*
 * Supplies an untyped Object by feeding a Context from its provider into
 * AppModule.provideContextObject. It has the same shape as AltContextObjectFactory but calls a
 * different module method.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextObjectFactory implements Factory<Object> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public ContextObjectFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }


    @Override
    public Object get() {
        return provideObject(module, contextProvider.get());
    }

    public static ContextObjectFactory create(AppModule module,
                                              Provider<Context> contextProvider) {
        return new ContextObjectFactory(module, contextProvider);
    }

    /**
     * The result is returned without a null check, so whatever the module method returns,
     * including null, reaches the caller.
     */
    public static Object provideObject(AppModule instance, Context context) {
        return instance.provideContextObject(context);
    }

}
