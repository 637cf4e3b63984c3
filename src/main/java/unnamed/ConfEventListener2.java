package unnamed;

/**
 * Adds no methods to ConfEventCallback.
 */
public interface ConfEventListener2 extends ConfEventCallback {
}
