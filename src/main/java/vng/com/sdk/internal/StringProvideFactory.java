/*
 * Supplies a String, the config file name from IronSourceModule.provideConfigFileName, asking the
 * module again on each get call; a null result becomes a NullPointerException.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringProvideFactory implements Factory<String> {
    private final IronSourceModule module;

    public StringProvideFactory(IronSourceModule ironSourceModule) {
        this.module = ironSourceModule;
    }

    public static StringProvideFactory create(IronSourceModule ironSourceModule) {
        return new StringProvideFactory(ironSourceModule);
    }

    /**
     * This static form reads the value from a module without building the factory.
     */
    public static String provideString(IronSourceModule ironSourceModule) {
        return Preconditions.checkNotNull(ironSourceModule.provideConfigFileName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideString(this.module);
    }
}
