package app.base.conf.presentation.event;

import android.content.Context;

/**
 * Posted when the user taps the hand-off (continue on another device) entry; carries the
 * context of the view that was tapped.
 */
public class HarmonyContinuationClickEvent {
    public final Context context;

    public HarmonyContinuationClickEvent(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
