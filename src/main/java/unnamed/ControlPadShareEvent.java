package unnamed;

/**
 * EventBus event: the user opened the control pad from the share float window.
 */
public class ControlPadShareEvent {
}
