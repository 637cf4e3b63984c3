/*
 * Plugs Android's platform TLS socket API, android.net.ssl.SSLSockets, into OkHttp's SocketAdapter
 * contract, and only on Android API 29 or later. OkHttp calls matchesSocket to pick an adapter for
 * a socket. It then calls configureTlsExtensions before the handshake to turn on session tickets
 * and advertise ALPN protocols, and getSelectedProtocol afterwards to read the negotiated one.
 * Trust-manager lookup and factory matching use the interface defaults. Instances come from
 * Companion.buildIfSupported, which returns null when the platform check fails.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.SocketAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"NewApi"})
public final class AndroidSocketAdapter implements SocketAdapter {
    public static final Companion Companion = new Companion(null);

    @Override
    public boolean matchesSocket(SSLSocket sSLSocket) {
            // Only sockets from the platform provider match; any other socket is left to other
            // adapters.
            return SSLSockets.isSupportedSocket(sSLSocket);
    }

    @Override
    public boolean isSupported() {
        return Companion.isSupported();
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
    public void configureTlsExtensions(SSLSocket sSLSocket, String hostname, List<? extends Protocol> list) {

            try {
                SSLSockets.setUseSessionTickets(sSLSocket, true);
                SSLParameters sSLParameters = sSLSocket.getSSLParameters();

                // alpnProtocolNames turns the Protocol list into protocol names, and the copy into
                // String[] is needed because setApplicationProtocols takes an array.
                Object[] array = ((Collection) Platform.Companion.alpnProtocolNames(list)).toArray(new String[0]);

                sSLParameters.setApplicationProtocols((String[]) array);
                // The edited parameters must be written back to the socket, or the ALPN list has
                // no effect on it.
                sSLSocket.setSSLParameters(sSLParameters);
                return;
            } catch (IllegalArgumentException e) {

                // The platform's IllegalArgumentException is rewrapped as an IOException and
                // thrown through sneakyThrow without a throws clause, so callers see an I/O
                // failure.
                throw sneakyThrow(new IOException("Android internal error", e));
            }

    }

    @Override
    @SuppressLint({"NewApi"})
    public String getSelectedProtocol(SSLSocket sSLSocket) {
            String applicationProtocol = sSLSocket.getApplicationProtocol();
            // Null and the empty string both come back as null, so callers have a single "no
            // protocol" case.
            if (applicationProtocol == null || Intrinsics.areEqual(applicationProtocol, "")) {
                applicationProtocol = null;
            }

        
        return applicationProtocol;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only exists so callers can write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
    
    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {
        }

        public final boolean isSupported() {
            // Both conditions must hold: the Android runtime and SDK 29, the level where
            // SSLSockets and getApplicationProtocol exist.
            return Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29;
        }

        /**
         * Returns null below API 29 or off Android, so callers must check for
         * null.
         */
        public final SocketAdapter buildIfSupported() {
            if (isSupported()) {
                return new AndroidSocketAdapter();
            }
            return null;
        }
    }
}
