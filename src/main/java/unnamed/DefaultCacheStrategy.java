/*
 * HeaderProvider that supplies no request headers: getRequestHeaders returns null, not an empty
 * map.
 */
package unnamed;

import java.util.Map;

public class DefaultCacheStrategy implements HeaderProvider {
    public DefaultCacheStrategy() {
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return null;
    }
}
