package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

/**
 * Builds one delegate lazily, for the first socket the factory matches, and reuses it for every
 * later socket.
 */
public final class TlsSocketFactoryDelegate implements TlsSocketDelegate {
    public final SocketAdapterFactory socketAdapterFactory;
    public TlsSocketDelegate delegate;

    public  TlsSocketFactoryDelegate(SocketAdapterFactory socketAdapterFactory) {
        Preconditions2.checkNotNull(socketAdapterFactory, "socketAdapterFactory");
        this.socketAdapterFactory = socketAdapterFactory;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        Preconditions2.checkNotNull(sslSocket, "sslSocket");
        return this.socketAdapterFactory.matchesSocket(sslSocket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        Preconditions2.checkNotNull(sslSocket, "sslSocket");
        TlsSocketDelegate delegate = this.getDelegate(sslSocket);
        // Null until the factory has matched a socket and a delegate exists.
        return null != delegate ? delegate.getSelectedProtocol(sslSocket) : null;
    }

    @Override
    public void configureSocket(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        Preconditions2.checkNotNull(sslSocket, "sslSocket");
        Preconditions2.checkNotNull(protocols, "protocols");
        TlsSocketDelegate delegate = this.getDelegate(sslSocket);
        if (null != delegate) {
            delegate.configureSocket(sslSocket, hostname, protocols);
        }
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    /**
     * Synchronized so the delegate is created at most once. Once it is set, later sockets get it
     * without being matched again.
     */
    public final synchronized TlsSocketDelegate getDelegate(SSLSocket sslSocket) {
        if (null == this.delegate && this.socketAdapterFactory.matchesSocket(sslSocket)) {
            this.delegate = this.socketAdapterFactory.createDelegate(sslSocket);
        }

        return this.delegate;
    }

    public  interface SocketAdapterFactory {
        boolean matchesSocket(SSLSocket sslSocket);

        TlsSocketDelegate createDelegate(SSLSocket sslSocket);
    }
}
