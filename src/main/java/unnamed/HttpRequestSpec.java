/*
 * Describes an HTTP request through its URL, method, headers, body, cache control and tag, and
 * buildRequest assembles these into an OkHttp Request.
 */
package unnamed;

import com.huawei.cloudlink.http.wrapper.param.Method;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public interface HttpRequestSpec {

    String getUrl();

    Method getMethod();

    Request buildRequest();

    String getSimpleUrl();

    CacheControl getCacheControl();

    Headers getHeaders();

    RequestBody getRequestBody();

    Object getTag();
}
