/*
 * Builds TLS sockets from a "TLSv1.2" SSLContext and restricts each one to the protocols held in
 * the static protocol field. The cipher-suite getters return the static cipherSuite field. Both
 * static fields are shared by every instance and are read at call time, so they must be set before
 * sockets are created or suites are queried. The overloads that take only InetAddress arguments
 * refuse to build sockets.
 */
package com.huawei.cloudlink.http.wrapper.ssl;

import android.os.Build;

import com.huawei.hwmlogger.HCLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 重写SSLSocketFactory接口，按配置的协议版本创建TLS套接字，并返回配置的加密套件。
 *
 */
public class SSLSocketFactoryImpl extends SSLSocketFactory {
    public static final String TAG = "SSLSocketFactoryImpl";

    /**
     * Shared by all instances. While it is null, sockets keep the enabled protocols chosen by the
     * default factory.
     */
    public static String[] protocol;

    /**
     * Returned unchanged by both cipher-suite getters, so they return null until this is assigned.
     */
    public static String[] cipherSuite;

    public SSLSocketFactory defaultFactory;

    public SSLSocketFactoryImpl(X509TrustManager x509TrustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            SecureRandom secureRandom = new SecureRandom();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    secureRandom = SecureRandom.getInstanceStrong();
                } else {
                    secureRandom = SecureRandom.getInstance("SHA1PRNG");
                }

            } catch (NoSuchAlgorithmException e) {
                HCLog.error(TAG, " NoSuchAlgorithmException use default");
            }

            // No key managers are passed, so no client certificate is offered. A null trust
            // manager gives the platform default trust.
            sslContext.init(null,
                    x509TrustManager == null ? null : new X509TrustManager[]{x509TrustManager},
                    secureRandom);
            defaultFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Any setup failure becomes an AssertionError without its cause, so the object is
            // never half-built.
            throw new AssertionError();
        }
    }

    public final void upgradeTLS(SSLSocket ssl) {
        if (protocol != null) {
            ssl.setEnabledProtocols(protocol);
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return cipherSuite;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return cipherSuite;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port,
                               boolean autoClose) throws IOException {
        Socket ssl = defaultFactory.createSocket(s, host, port, autoClose);
        // Only SSLSocket results have their protocols changed; any other socket is returned as
        // created.
        if (ssl instanceof SSLSocket) {
            upgradeTLS((SSLSocket) ssl);
        }

        return ssl;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket ssl = defaultFactory.createSocket(host, port);
        if (ssl instanceof SSLSocket) {
            upgradeTLS((SSLSocket) ssl);
        }

        return ssl;
    }

    @Override
    public Socket createSocket(String host, int port,
                               InetAddress localHost, int localPort)
            throws IOException {
        Socket ssl = defaultFactory.createSocket(host, port, localHost, localPort);
        if (ssl instanceof SSLSocket) {
            upgradeTLS((SSLSocket) ssl);
        }

        return ssl;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) {
		// This always throws, so callers must use the host-name overloads.
		throw new SecurityException();
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) {
		throw new SecurityException();
    }

}
