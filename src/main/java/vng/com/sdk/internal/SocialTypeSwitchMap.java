/*
 * Maps SocialType ordinals to case numbers: FACEBOOK's slot holds 1 and all others 0. If FACEBOOK
 * is missing at run time, the error is swallowed and every slot stays 0.
 */
package vng.com.sdk.internal;

import vng.com.sdk.core.enums.SocialType;

public abstract class SocialTypeSwitchMap {
    public static final int[] $SwitchMap$vng$com$sdk$core$enums$SocialType;

    static {
        int[] is = new int[SocialType.values().length];
        try {
            is[SocialType.FACEBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$vng$com$sdk$core$enums$SocialType = is;
    }
}
