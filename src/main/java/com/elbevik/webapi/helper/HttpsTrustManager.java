/*
 * Wraps the platform's default X509 trust manager. The constructor looks it up from a
 * TrustManagerFactory initialized with the default key store, and each check is delegated to it.
 * If none was found, both checks throw CertificateException and no issuers are reported.
 */
package com.elbevik.webapi.helper;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认的证书校验
 */
public class HttpsTrustManager implements X509TrustManager {
    private final X509TrustManager mDefault;

    public HttpsTrustManager() {
        X509TrustManager found = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            // If several X509 managers are returned, the last one wins, because the loop keeps
            // overwriting found.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            // Lookup failures are only printed. mDefault then stays null and the checks below
            // throw.
            e.printStackTrace();
        }
        mDefault = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (mDefault == null) throw new CertificateException("no trust manager");
        mDefault.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (mDefault == null) throw new CertificateException("no trust manager");
        mDefault.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array rather than null when no delegate exists.
        return mDefault == null ? new X509Certificate[0] : mDefault.getAcceptedIssuers();
    }
}
