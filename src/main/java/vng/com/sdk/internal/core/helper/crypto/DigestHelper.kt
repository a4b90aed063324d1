package vng.com.sdk.internal.core.helper.crypto

/** The payment signer, imported from this package by PaymentManager. */
typealias DigestHelper = vng.com.sdk.internal.core.helper.lib352.DigestHelper
