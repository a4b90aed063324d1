/*
 * Dagger factory that turns a Context into an untyped Object: get pulls the Context from its
 * provider and delegates to the static provideContextObject, which calls ContextModule.provide.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextScopedFactory implements Factory<Object> {
    private final ContextModule module;
    private final Provider<Context> contextProvider;

    public ContextScopedFactory(ContextModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ContextScopedFactory create(ContextModule module, Provider<Context> contextProvider) {
        return new ContextScopedFactory(module, contextProvider);
    }

    @Override
    public Object get() {
        return provideContextObject(module, contextProvider.get());
    }

    /**
     * Returns module.provide's result unchanged; callers receive a plain Object and must cast it
     * themselves.
     */
    public static Object provideContextObject(ContextModule module, Context context) {
        return module.provide(context);
    }
}
