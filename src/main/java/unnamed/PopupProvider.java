package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Creates a ResultCallback3 for the given event bus.
 */
public interface PopupProvider {

    ResultCallback3 createPopup(EventBus eventBus);

    boolean hasPopup();
}
