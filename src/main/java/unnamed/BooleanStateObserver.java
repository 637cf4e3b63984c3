/*
 * Lets callers register and unregister callbacks that receive Boolean state values.
 */
package unnamed;

public interface BooleanStateObserver {
    void addListener(ConfCallback<Boolean> confCallback);

    void removeListener(ConfCallback<Boolean> confCallback);
}
