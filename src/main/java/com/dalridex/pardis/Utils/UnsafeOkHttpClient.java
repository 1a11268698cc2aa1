/*
 * Builds an OkHttp client that routes through the given proxy and applies one timeout, in seconds,
 * to connect, read and write. TLS is validated with the platform's default trust store and
 * OkHttp's standard hostname check.
 */
package com.dalridex.pardis.Utils;

import java.net.Proxy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

public class UnsafeOkHttpClient {

    public static OkHttpClient getUnsafeOkHttpClientWithProxy(int timeout, Proxy proxy) {
        try {
            // The platform's default trust managers check the server's certificate chain
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the system's default trust anchors.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp needs the X509TrustManager that matches the socket factory, so the first
            // default trust manager is cast and passed alongside it.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            // OkHttp's default verifier: the certificate must name the host
            builder.hostnameVerifier(OkHostnameVerifier.INSTANCE);

            return builder.connectTimeout(timeout, TimeUnit.SECONDS).writeTimeout(timeout, TimeUnit.SECONDS).readTimeout(timeout, TimeUnit.SECONDS).proxy(proxy).build();
        } catch (Exception e) {
            // Any setup failure, such as a missing algorithm or protocol, is wrapped so callers
            // face no checked exceptions.
            throw new RuntimeException(e);
        }


    }
}
