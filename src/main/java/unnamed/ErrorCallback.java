/*
 * Receives an error event as a numeric code and a message.
 */
package unnamed;

public interface ErrorCallback {

    public void onEvent(int errorCode, String errorMessage);
}
