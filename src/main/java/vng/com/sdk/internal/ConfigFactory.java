/*
 * Dagger factory that wraps the SdkCore2 from its provider in a new CoreConfig on every get call.
 * It caches nothing, so any reuse must come from whatever wraps this factory.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFactory implements Factory<CoreConfig> {
    private final Provider<SdkCore2> sdkCore2Provider;

    public ConfigFactory(Provider<SdkCore2> sdkCore2Provider) {
        this.sdkCore2Provider = sdkCore2Provider;
    }

    @Override
    public CoreConfig get() {
        return newInstance(this.sdkCore2Provider.get());
    }

    public static ConfigFactory create(Provider<SdkCore2> sdkCore2Provider) {
        return new ConfigFactory(sdkCore2Provider);
    }

    public static CoreConfig newInstance(SdkCore2 core) {
        return new CoreConfig(core);
    }
}
