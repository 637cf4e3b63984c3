package unnamed;

import com.huawei.cloudservice.opensdk.provider.net.BaseException;

import java.util.Map;

/**
 * Provides request headers.
 */
public interface HeaderProvider {
    /**
     * Returns the request headers.
     *
     * @return Map
     * @throws BaseException baseException
     */
    Map<String, String> getRequestHeaders() throws BaseException;
}
