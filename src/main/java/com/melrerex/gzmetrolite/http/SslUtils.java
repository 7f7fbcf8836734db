/*
 * Supplies TLS settings for the HTTP client, built from the platform defaults. The X509 trust
 * manager is taken once, at class load, from the default TrustManagerFactory initialised with the
 * system key store. getSocketFactory builds a new TLS context around it on each call, and
 * getHostnameVerifier returns the HttpsURLConnection default.
 */
package com.melrerex.gzmetrolite.http;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 客户端的SSL设置：系统默认的证书校验与主机名校验
 */
public class SslUtils {

    private static final TrustAllCertsManager TRUST_MANAGER = new TrustAllCertsManager();

    private static final X509TrustManager DEFAULT_TRUST_MANAGER = defaultTrustManager();

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
            // This runs in a static initialiser, so a failure here makes the first use of the
            // class throw ExceptionInInitializerError.
            throw new IllegalStateException("No X509TrustManager available");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static SSLSocketFactory getSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{DEFAULT_TRUST_MANAGER}, new SecureRandom());
            return context.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static X509TrustManager getTrustManager() {
        return DEFAULT_TRUST_MANAGER;
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
