/*
 * Loads one X.509 certificate or CRL from a file path through the standard CertificateFactory.
 * Each loader opens the file in a try-with-resources block, so the stream is closed on success and
 * on failure, and turns any read, parse or type error into a logged null.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;

/**
 * Reads X.509 certificates and certificate revocation lists from files. A file that is missing or
 * does not parse gives null.
 */
public class CertificateFileLoader {
    public static final String TAG = "CertificateFileLoader";

    public static X509Certificate loadCertificate(String path) {
        try (InputStream in = new FileInputStream(path)) {
            // A factory result of another type raises ClassCastException, which is caught below
            // like a parse error.
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        } catch (IOException | GeneralSecurityException | ClassCastException e) {
            // Only the exception's class name is logged.
            HCLog.error(TAG, "loadCertificate failed: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public static X509CRL loadCrl(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(in);
        } catch (IOException | GeneralSecurityException | ClassCastException e) {
            HCLog.error(TAG, "loadCrl failed: " + e.getClass().getSimpleName());
            return null;
        }
    }
}
