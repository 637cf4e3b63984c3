/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.sdk;

import android.view.ViewGroup;

/** Keeps the meeting screen's root view group (private field e) while a meeting screen is shown. */
public class l {
    private static l instance;

    private ViewGroup e;

    private l() {
    }

    public static synchronized l a() {
        if (instance == null) {
            instance = new l();
        }
        return instance;
    }

    /** Set by the meeting screen when it builds its views, cleared (null) when it goes. */
    public void attach(ViewGroup root) {
        this.e = root;
    }
}
