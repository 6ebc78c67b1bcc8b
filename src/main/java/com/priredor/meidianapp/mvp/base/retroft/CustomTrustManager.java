/*
 * Trust manager with empty check bodies: neither checkClientTrusted nor checkServerTrusted ever
 * throws, so no chain is rejected here.
 */
package com.priredor.meidianapp.mvp.base.retroft;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trusts every server certificate (BaseApiImpl's SSL factory).
 */
public class CustomTrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // A new zero-length array on every call, never null.
        return new X509Certificate[0];
    }
}
