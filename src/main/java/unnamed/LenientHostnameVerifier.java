/*
 * Hostname check for TLS connections, with its behaviour fixed at construction. With the flag off,
 * every host is accepted after a log line; with it on, OkHttp's standard hostname verifier
 * decides.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class LenientHostnameVerifier implements HostnameVerifier {
    public final boolean verifyEnabled;

    public LenientHostnameVerifier(boolean enableVerify) {
        this.verifyEnabled = enableVerify;
    }

    @Override
    public boolean verify(String host, SSLSession sslSession) {
        if (!verifyEnabled) {
            HCLog.info("HTTPModule", "no need verify.");
            return true;
        }

        return okhttp3.internal.tls.OkHostnameVerifier.INSTANCE.verify(host, sslSession);
    }
}
