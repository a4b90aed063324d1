package com.android.m6.guestlogin.model;

import vng.com.sdk.internal.core.helper.lib352.SignatureHelper;

/** The M6 request signer; the signature is the one SignatureHelper makes (as the GT SDK's nH). */
public class nH {
	public static String a(String[] values) {
		return SignatureHelper.sign(values);
	}
}
