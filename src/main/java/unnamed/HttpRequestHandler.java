/*
 * Contract for supplying request headers and sending a DownloadRequest, yielding another
 * DownloadRequest or throwing HttpException.
 */
package unnamed;

import com.huawei.cloudservice.opensdk.provider.net.BaseException;
import com.huawei.cloudservice.opensdk.provider.net.HttpException;

import java.util.Map;

public interface HttpRequestHandler
{
    Map<String, String> getRequestHeaders() throws BaseException;

    DownloadRequest sendRequest(DownloadRequest inDownloadRequest) throws HttpException;
}
