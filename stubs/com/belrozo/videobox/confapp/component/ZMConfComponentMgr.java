/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.confapp.component;

import com.belrozo.videobox.ConfActivity;

/**
 * The meeting screen's share: the stand-in meeting shares a web page (by its URL) or the screen;
 * the meeting screen is told when sharing starts and stops.
 */
public class ZMConfComponentMgr {
    private static ZMConfComponentMgr instance;

    private String sharedUrl;
    private boolean sharing;

    private ZMConfComponentMgr() {
    }

    public static synchronized ZMConfComponentMgr getInstance() {
        if (instance == null) {
            instance = new ZMConfComponentMgr();
        }
        return instance;
    }

    public void startShareWebview(String url) {
        sharedUrl = url;
        setSharing(true);
    }

    /** Starts sharing the screen (no URL). */
    public void startShareScreen() {
        sharedUrl = null;
        setSharing(true);
    }

    public void stopShare() {
        sharedUrl = null;
        setSharing(false);
    }

    public boolean isSharing() {
        return sharing;
    }

    private void setSharing(boolean on) {
        if (sharing == on) {
            return;
        }
        sharing = on;
        ConfActivity.onShareChanged(on);
    }
}
