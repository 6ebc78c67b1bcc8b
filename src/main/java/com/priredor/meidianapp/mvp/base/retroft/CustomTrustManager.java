/*
 * Sends every certificate check, client or server, and the accepted-issuer list straight to the
 * platform's default X509 trust manager. A chain therefore passes only when the system trust store
 * accepts it.
 */
package com.priredor.meidianapp.mvp.base.retroft;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks server certificates against the system's trusted authorities (BaseApiImpl's SSL factory).
 */
public class CustomTrustManager implements X509TrustManager {

    /**
     * Set once in the constructor and used by all three callbacks.
     */
    private final X509TrustManager system;

    public CustomTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trust store.
        factory.init((KeyStore) null);
        // Takes the first manager the factory returns; the cast throws ClassCastException if that
        // manager is not an X509TrustManager.
        system = (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        system.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        system.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return system.getAcceptedIssuers();
    }
}
