/*
 * Callback contract that receives a result value tagged with an EventKey.
 */
package unnamed;

public interface EventPoster {

    void onResult(EventKey key, Object value);

}
