/* Stand-in for the outside meeting SDK (us.zoom.sdk), which is not served: own code, called members only. */
package us.zoom.sdk;

/** One certificate that failed verification; untrust refuses the connection that met it. */
public class SSLCertVerificationHandler {
    private boolean refused;

    public void untrust() {
        refused = true;
    }

    boolean isRefused() {
        return refused;
    }
}
