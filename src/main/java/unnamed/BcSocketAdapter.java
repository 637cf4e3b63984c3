package unnamed;

import org.aspectj.runtime.reflect.Factory;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A socket adapter that delegates calls to Bouncy Castle socket.
 */
public final class BcSocketAdapter implements TlsSocketDelegate {
    public static final Factory Companion = new Factory(null);
    /**
     * Matches only BCSSLSocket instances, and only while Bouncy Castle support reports itself
     * available. Each match gets a new stateless adapter.
     */
    public static final TlsSocketFactoryDelegate.SocketAdapterFactory FACTORY = new TlsSocketFactoryDelegate.SocketAdapterFactory() {
        @Override
        public boolean matchesSocket(SSLSocket sslSocket) {
            Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
            return BcPlatformSupport.Companion.isSupported() && (sslSocket instanceof BCSSLSocket);
        }

        @Override
        public TlsSocketDelegate createDelegate(SSLSocket sslSocket) {
            Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
            return new BcSocketAdapter();
        }
    };

    @Override
    public boolean isSupported() {
        return BcPlatformSupport.Companion.isSupported();
    }

    @Override
    public boolean isSupportedSocket(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        return sslSocket instanceof BCSSLSocket;
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        String applicationProtocol = ((BCSSLSocket) sslSocket).getApplicationProtocol();
        // A null or empty negotiated protocol is returned as null, so callers check for one "none"
        // value only.
        if (applicationProtocol == null ? true : Intrinsics.areEqual(applicationProtocol, "")) {
            return null;
        }
        return applicationProtocol;
    }

    @Override
    public void configureProtocols(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        // Sockets that are not Bouncy Castle sockets are left unchanged, and no exception is
        // thrown.
        if (isSupportedSocket(sslSocket)) {
            BCSSLSocket bcSocket = (BCSSLSocket) sslSocket;
            BCSSLParameters parameters = bcSocket.getParameters();
            // The protocol names become a String array. The parameters are then set back on the
            // socket to take effect.
            parameters.setApplicationProtocols((String[]) ((Collection) TlsPlatform.Companion.protocolNames(protocols)).toArray(new String[0]));
            bcSocket.setParameters(parameters);
        }
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Only forwards to the private constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final TlsSocketFactoryDelegate.SocketAdapterFactory getFactory() {
            return BcSocketAdapter.getFactory();
        }
    }

    public static final TlsSocketFactoryDelegate.SocketAdapterFactory getFactory() {
        return FACTORY;
    }
}
