/*
 * Resolves the issuing CA of a certificate from a fixed set of CA certificates. The constructor
 * groups the CAs by subject name. resolve looks up the group that matches the certificate's issuer
 * name and returns the first CA whose public key verifies the certificate's signature, or null if
 * none does. Equality and hash depend only on that grouping.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;
import kotlin.jvm.internal.Intrinsics;

public final class CertificateTrustAnchors implements CertificateResolver {
    public final Map<X500Principal, Set<X509Certificate>> issuerMap;

    public CertificateTrustAnchors(X509Certificate... caCerts) {

        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        // The linked map and sets keep constructor order, so resolve tries CAs that share a
        // subject in the order they were given; equal certificates collapse into one entry.
        Map map = new LinkedHashMap();
        for (X509Certificate caCert : caCerts) {
            X500Principal subject = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subject, "caCert.subjectX500Principal");
            Set set = (Set) map.get(subject);
            if (set == null) {
                set = new LinkedHashSet();
                map.put(subject, set);
            }
            set.add(caCert);
        }
        this.issuerMap = map;
    }

    @Override
    public X509Certificate resolve(X509Certificate cert) {
        Intrinsics.checkNotNullParameter(cert, "cert");
        Object issuer = null;
        Set<X509Certificate> certs = (Set)issuerMap.get(cert.getIssuerX500Principal());
        if (certs == null) {
            return null;
        }
        for (Object candidate : certs) {
            boolean signedBy;
            X509Certificate caCert = (X509Certificate) candidate;
            try {
                cert.verify(caCert.getPublicKey());
                signedBy = true;
            } catch (Exception e) {
                signedBy = false;
            }
            if (signedBy) {
                issuer = candidate;
                break;
            }
        }
        return (X509Certificate) issuer;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof CertificateTrustAnchors) && Intrinsics.areEqual(((CertificateTrustAnchors) obj).issuerMap, this.issuerMap));
    }

    @Override
    public int hashCode() {
        return this.issuerMap.hashCode();
    }
}
