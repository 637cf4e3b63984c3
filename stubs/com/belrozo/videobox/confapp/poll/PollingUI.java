/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.confapp.poll;

/** The meeting's polls as the UI sees them. */
public class PollingUI {
    private PollingUI() {
    }

    public interface IPollingUIListener {
        void onPollingStatusChanged(int status, String pollingId);

        void onPollingDocReceived();

        void onPollingResultUpdated(String pollingId);

        void onPollingActionResult(int action, String pollingId, int result);
    }
}
