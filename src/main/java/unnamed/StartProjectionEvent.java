package unnamed;

/**
 * Sticky marker that a projection (casting) start is pending while the conference reconnects.
 */
public class StartProjectionEvent {
}
