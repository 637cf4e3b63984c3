/*
 * Lets OkHttp drive Bouncy Castle JSSE sockets. Before the handshake it sets the ALPN protocol
 * names on a BCSSLSocket, and afterwards it reads back the negotiated protocol. FACTORY lets a
 * DeferredSocketAdapter create this adapter lazily, and only when the Bouncy Castle platform is
 * available and the socket is a BCSSLSocket. Companion.getFactory and the static getFactory return
 * that same FACTORY instance. Trust-manager lookup and socket-factory matching fall through to the
 * SocketAdapter default implementations.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;
import okhttp3.internal.platform.BouncyCastlePlatform;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A socket adapter that delegates calls to Bouncy Castle socket.
 */
public final class BcSocketAdapter implements SocketAdapter {
    public static final Factory Companion = new Factory(null);
    /**
     * Unlike the instance matchesSocket, this one also checks platform support, so no deferred
     * adapter is built on a runtime without Bouncy Castle. create only null-checks the socket and
     * returns a new adapter, which holds no fields.
     */
    public static final DeferredSocketAdapter.Factory FACTORY = new DeferredSocketAdapter.Factory() {
        @Override
        public boolean matchesSocket(SSLSocket sslSocket) {
            Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
            return BouncyCastlePlatform.Companion.isSupported() && (sslSocket instanceof BCSSLSocket);
        }

        @Override
        public SocketAdapter create(SSLSocket sslSocket) {
            Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
            return new BcSocketAdapter();
        }
    };

    @Override
    public boolean isSupported() {
        return BouncyCastlePlatform.Companion.isSupported();
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        // Only the socket type is checked here. Platform availability is reported separately by
        // isSupported.
        return sslSocket instanceof BCSSLSocket;
    }

    @Override
    public X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        return SocketAdapter.DefaultImpls.trustManager(this, sslSocketFactory);
    }

    @Override
    public boolean matchesSocketFactory(SSLSocketFactory sslSocketFactory) {
        return SocketAdapter.DefaultImpls.matchesSocketFactory(this, sslSocketFactory);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        String applicationProtocol = ((BCSSLSocket) sslSocket).getApplicationProtocol();
        // Null and empty both mean no protocol was negotiated, so both map to null. For example,
        // "" returns null while "h2" is returned unchanged.
        if (applicationProtocol == null ? true : Intrinsics.areEqual(applicationProtocol, "")) {
            return null;
        }
        return applicationProtocol;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        // Sockets of other types are not cast, so calling this with one of them does nothing.
        if (matchesSocket(sslSocket)) {
            BCSSLSocket bcSocket = (BCSSLSocket) sslSocket;
            // Reads the socket's current parameters, replaces only the application protocol list
            // and writes them back, so the other settings read here go back unchanged.
            BCSSLParameters parameters = bcSocket.getParameters();
            // Platform.alpnProtocolNames turns the Protocol list into ALPN name strings. The
            // zero-length array lets toArray allocate a result of the right size.
            parameters.setApplicationProtocols((String[]) ((Collection) Platform.Companion.alpnProtocolNames(protocols)).toArray(new String[0]));
            bcSocket.setParameters(parameters);
        }
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Delegates to the private constructor and ignores the marker. The static Companion field
         * is created through this constructor with null.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final DeferredSocketAdapter.Factory getFactory() {
            return BcSocketAdapter.getFactory();
        }
    }

    public static final DeferredSocketAdapter.Factory getFactory() {
        return FACTORY;
    }
}
