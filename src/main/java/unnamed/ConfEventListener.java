/*
 * Callback for a conference event and its accompanying extended message.
 */
package unnamed;

public interface ConfEventListener {
    void onEvent(ConfEvent ev, DataConfExtendMsg response);
}
