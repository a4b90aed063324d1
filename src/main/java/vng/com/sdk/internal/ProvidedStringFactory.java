package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the String from ConfigModule.provideString(). A null return raises a
 * NullPointerException with the message below.
 */
public final class ProvidedStringFactory implements Factory<String> {
    private final ConfigModule module;

    public ProvidedStringFactory(ConfigModule module) {
        this.module = module;
    }

    public static String provideString(ConfigModule configModule) {
        return Preconditions.checkNotNull(configModule.provideString(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideString(module);
    }

    public static ProvidedStringFactory create(ConfigModule configModule) {
        return new ProvidedStringFactory(configModule);
    }
}
