package vng.com.gtsdk.core.helper;

import vng.com.sdk.internal.core.helper.lib352.SignatureHelper;

/** The GT SDK's request signer; the signature is the one SignatureHelper makes. */
public class nH {
    public static String a(String[] values) {
        return SignatureHelper.sign(values);
    }
}
