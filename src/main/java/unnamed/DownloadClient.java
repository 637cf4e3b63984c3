package unnamed;

import com.huawei.cloudlink.http.wrapper.param.NoBodyParam;

/**
 * A request without a body (GET), built through DownloadRequestFactory.get.
 */
public class DownloadClient extends DownloadRequestFactory<NoBodyParam, DownloadClient> {
    public DownloadClient(NoBodyParam param) {
        super(param);
    }
}
