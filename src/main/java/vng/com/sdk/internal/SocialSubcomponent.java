/*
 * Dagger subcomponent for social login. It injects a SocialManager using the social, login-manager
 * and social-login modules plus the SocialType and SocialLoginCallback bound on its builder.
 */
package vng.com.sdk.internal;

import dagger.BindsInstance;
import dagger.Subcomponent;

import vng.com.sdk.core.enums.SocialType;

@Subcomponent(modules = {SocialModule.class, LoginManagerModule.class, SocialLoginModule.class})
public interface SocialSubcomponent {
    void inject(SocialManager socialManager);

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        Builder socialType(SocialType socialType);

        @BindsInstance
        Builder listener(SocialLoginCallback socialLoginCallback);

        SocialSubcomponent build();

        final class DefaultImpls {
            // Default argument bridge: bit 0 of the mask means the listener was omitted.
            public static Builder listener$default(Builder builder, SocialLoginCallback listener, int mask,
                    Object handler) {
                // A non-null last argument marks a super call with defaults, which this bridge
                // cannot serve, so it throws.
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listener");
                }
                // Example: mask 1 passes null as the listener, while mask 0 passes the given one.
                return builder.listener((mask & 1) != 0 ? null : listener);
            }
        }
    }
}
