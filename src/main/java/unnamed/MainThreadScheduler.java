package unnamed;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

/**
 * hwmf scheduler so default scheduler will run in main thread
 */
public class MainThreadScheduler implements PopupProvider {

    /**
     * create the main thread handler for the event bus
     *
     * @param eventBus event bus
     * @return EventPoster
     */
    @Override
    public EventPoster createPopup(EventBus eventBus) {
        return new LooperEventHandler(eventBus, Looper.getMainLooper(), 10);
    }

    // true when called on the main thread
    @Override
    public boolean hasPopup() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
