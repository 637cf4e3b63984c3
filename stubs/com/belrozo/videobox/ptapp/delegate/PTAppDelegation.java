/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.ptapp.delegate;

import com.belrozo.videobox.confapp.component.ZMConfComponentMgr;

/** The SDK's app-level actions that reach beyond the meeting screen. */
public class PTAppDelegation {
    private static PTAppDelegation instance;

    private PTAppDelegation() {
    }

    public static synchronized PTAppDelegation getInstance() {
        if (instance == null) {
            instance = new PTAppDelegation();
        }
        return instance;
    }

    /** Stops presenting (sharing) to the room; true when a share was running. */
    public boolean stopPresentToRoom(boolean byUser) {
        ZMConfComponentMgr share = ZMConfComponentMgr.getInstance();
        boolean wasSharing = share.isSharing();
        share.stopShare();
        return wasSharing;
    }
}
