/*
 * Dagger factory that builds a new PrefStore on each get from a Context, a String, a
 * SharedPreferences and a Boolean, each pulled from its own provider at that moment.
 */
package vng.com.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.PrefStore;

public final class PrefStoreFactory implements Factory<PrefStore> {
    private final Provider<Context> contextProvider;

    /**
     * The component decides which String binding fills this; the value becomes PrefStore's name
     * argument.
     */
    private final Provider<String> stringProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * Unboxed when passed to newInstance, so a null Boolean from this provider throws
     * NullPointerException.
     */
    private final Provider<Boolean> booleanProvider;

    public PrefStoreFactory(Provider<Context> contextProvider, Provider<String> stringProvider,
                    Provider<SharedPreferences> preferencesProvider,
                    Provider<Boolean> booleanProvider) {
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
        this.preferencesProvider = preferencesProvider;
        this.booleanProvider = booleanProvider;
    }

    @Override
    public PrefStore get() {
        // Arguments follow newInstance's order: context, name, preferences, flag.
        return newInstance(contextProvider.get(), stringProvider.get(), preferencesProvider.get(), booleanProvider.get());
    }

    public static PrefStoreFactory create(Provider<Context> contextProvider,
                                          Provider<String> stringProvider,
                                          Provider<SharedPreferences> preferencesProvider,
                                          Provider<Boolean> booleanProvider) {
        return new PrefStoreFactory(contextProvider, stringProvider, preferencesProvider, booleanProvider);
    }

    /**
     * Does construction only; no members are injected afterwards.
     */
    public static PrefStore newInstance(Context context, String name,
                                 SharedPreferences preferences, boolean flag) {
        return new PrefStore(context, name, preferences, flag);
    }
}
