/*
 * Defines an abstract cleaner that turns a peer's certificate list into a cleaned chain for a
 * hostname. The companion's create asks OkHttp's current platform for a cleaner built from the
 * given trust manager. It wraps that cleaner in an anonymous subclass that passes each
 * cleanCertificates call straight to it.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CertificateChainCleaner {
  public static final Companion Companion = new Companion(null);

  public abstract List<Certificate> cleanCertificates(List<? extends Certificate> list, String hostname) throws SSLPeerUnverifiedException;

  public static final class Companion {
    private Companion() {
    }

    /**
     * The marker argument is ignored; it lets the static Companion field be built through this
     * public constructor, which only runs the private one.
     */
    public Companion(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public final CertificateChainCleaner create(X509TrustManager trustManager) {
        okhttp3.internal.tls.CertificateChainCleaner cleaner = okhttp3.internal.platform.Platform.Companion.get().buildCertificateChainCleaner(trustManager);
        return new CertificateChainCleaner() {
            @Override
            public List<Certificate> cleanCertificates(List<? extends Certificate> list, String hostname) throws SSLPeerUnverifiedException {
                // The cast only changes the static type and does not copy the list.
                return cleaner.clean((List<Certificate>) list, hostname);
            }
        };
    }
  }
}
