package unnamed;

import java.security.cert.X509Certificate;

/**
 * Single-method contract: takes a certificate and returns the resolved one.
 */
public interface CertificateResolver {
    /**
     * 解析证书
     * @param certificate 待解析证书
     * @return 解析得到的证书
     */
    X509Certificate resolve(X509Certificate certificate);
}
