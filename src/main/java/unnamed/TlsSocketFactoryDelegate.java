/*
 * An OkHttp SocketAdapter that passes the TLS work to a delegate it creates lazily. The factory
 * decides which SSLSockets match and builds the delegate from the first matching socket.
 * getSelectedProtocol and configureTlsExtensions go through getDelegate, so before a match they
 * return null or do nothing. Once created, the delegate is kept and reused for every later socket,
 * whether or not it matches. The socket-factory methods report no match and no trust manager.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Protocol;
import okhttp3.internal.platform.android.SocketAdapter;

public final class TlsSocketFactoryDelegate implements SocketAdapter {
    public final SocketAdapterFactory socketAdapterFactory;
    /**
     * Null until the first matching socket reaches getDelegate, and never reset afterwards.
     */
    public SocketAdapter delegate;

    public  TlsSocketFactoryDelegate(SocketAdapterFactory socketAdapterFactory) {
        Intrinsics.checkNotNullParameter(socketAdapterFactory, "socketAdapterFactory");
        this.socketAdapterFactory = socketAdapterFactory;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        return this.socketAdapterFactory.matchesSocket(sslSocket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        SocketAdapter delegate = this.getDelegate(sslSocket);
        return null != delegate ? delegate.getSelectedProtocol(sslSocket) : null;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        SocketAdapter delegate = this.getDelegate(sslSocket);
        if (null != delegate) {
            delegate.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }

    /**
     * Reports support unconditionally, whatever the factory can match.
     */
    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        return null;
    }

    @Override
    public boolean matchesSocketFactory(SSLSocketFactory sslSocketFactory) {
        return false;
    }

    /**
     * Synchronized so that concurrent first calls create only one delegate; after that the factory
     * is no longer asked to match.
     */
    public final synchronized SocketAdapter getDelegate(SSLSocket sslSocket) {
        if (null == this.delegate && this.socketAdapterFactory.matchesSocket(sslSocket)) {
            this.delegate = this.socketAdapterFactory.createDelegate(sslSocket);
        }

        return this.delegate;
    }

    public  interface SocketAdapterFactory {
        boolean matchesSocket(SSLSocket sslSocket);

        SocketAdapter createDelegate(SSLSocket sslSocket);
    }
}
