/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.conference.model.listener;

import us.zoom.androidlib.app.ZMActivity;

/** Told of the meeting screen's life: created, resumed, destroyed. */
public interface ActivityListener {
    void onActivityCreate(ZMActivity activity);

    void onActivityResume();

    void onActivityDestroy();
}
