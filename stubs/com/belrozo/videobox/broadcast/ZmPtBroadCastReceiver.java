/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.broadcast;

import android.content.Context;
import android.content.Intent;

import com.belrozo.videobox.broadcast.model.BroadcastEvent;

/** Sends the meeting's events to the app's side as a broadcast within this app's package. */
public class ZmPtBroadCastReceiver {
    /** The action; the event is the serializable extra EXTRA_EVENT. */
    public static final String ACTION_PT_EVENT = "com.belrozo.videobox.broadcast.PT_EVENT";
    public static final String EXTRA_EVENT = "event";

    private ZmPtBroadCastReceiver() {
    }

    public static void sendBroadcast(Context context, BroadcastEvent<?> event) {
        Intent intent = new Intent(ACTION_PT_EVENT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EVENT, event);
        context.sendBroadcast(intent);
    }
}
