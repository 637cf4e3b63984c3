/*
 * Single-method callback that receives an integer event id and an untyped parameter, which the
 * receiver has to cast.
 */
package unnamed;

public interface EventCallback {
    void onEvent(int eventId, Object param);
}
