package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Creates a EventPoster for the given event bus.
 */
public interface PopupProvider {

    EventPoster createPopup(EventBus eventBus);

    boolean hasPopup();
}
