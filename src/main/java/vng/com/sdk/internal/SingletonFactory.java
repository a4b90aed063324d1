/*
 * Dagger factory with one shared factory INSTANCE. Each get still builds a new DefaultUseCase, so
 * only the factory, not what it produces, is single.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<DefaultUseCase> {
    private static final SingletonFactory INSTANCE = new SingletonFactory();

    public static SingletonFactory getInstance() {
        return INSTANCE;
    }

    public static DefaultUseCase newInstance() {
        return new DefaultUseCase();
    }

    @Override
    public DefaultUseCase get() {
        return newInstance();
    }
}
