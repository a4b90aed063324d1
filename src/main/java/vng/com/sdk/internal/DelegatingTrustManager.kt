/*
 * Wraps the default-algorithm X509 trust manager built over a given KeyStore, so that store
 * decides which certificate chains pass. All setup happens once at construction, and every check
 * and the issuer list go straight to that one delegate.
 */
package vng.com.sdk.internal

import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class DelegatingTrustManager(store : KeyStore) : X509TrustManager {

    private val delegate: X509TrustManager

    init {
        // Initializing the factory with this store makes its certificates, not the system
        // defaults, the trust anchors.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(store)
        val trustManagers = factory.trustManagers
        if (trustManagers.isEmpty()) {
            throw NoSuchAlgorithmException("no trust manager found")
        }
        // Only the first manager is used; if it is not an X509TrustManager, the cast throws
        // ClassCastException and construction fails.
        delegate = trustManagers[0] as X509TrustManager
    }

    override fun checkClientTrusted(certs: Array<out X509Certificate>?, authType: String?) {
        delegate.checkClientTrusted(certs, authType)
    }

    /**
     * Returning normally accepts the chain; a rejection surfaces as the delegate's
     * CertificateException.
     */
    override fun checkServerTrusted(array: Array<out X509Certificate>?, authType: String?) {
        delegate.checkServerTrusted(array, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return delegate.acceptedIssuers
    }

}
