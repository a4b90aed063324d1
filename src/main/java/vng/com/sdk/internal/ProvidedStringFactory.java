package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the String from SdkConfigModule.provideLogName() (the log database name). A null return raises a
 * NullPointerException with the message below.
 */
public final class ProvidedStringFactory implements Factory<String> {
    private final SdkConfigModule module;

    public ProvidedStringFactory(SdkConfigModule module) {
        this.module = module;
    }

    public static String provideString(SdkConfigModule configModule) {
        return Preconditions.checkNotNull(configModule.provideLogName(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideString(module);
    }

    public static ProvidedStringFactory create(SdkConfigModule configModule) {
        return new ProvidedStringFactory(configModule);
    }
}
