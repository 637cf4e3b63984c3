package unnamed;

/**
 * Posted when the multi-share bar is tapped; open tips of the bar close on it.
 */
public class MultiShareBarClickEvent {
}
