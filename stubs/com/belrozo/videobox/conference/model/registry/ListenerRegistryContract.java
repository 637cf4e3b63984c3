/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.conference.model.registry;

import com.belrozo.videobox.conference.model.listener.ActivityListener;

public interface ListenerRegistryContract {
    void addListener(ActivityListener listener);

    void removeListener(ActivityListener listener);
}
