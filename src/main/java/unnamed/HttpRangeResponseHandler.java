package unnamed;

import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;

import io.reactivex.rxjava3.annotations.NonNull;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRangeResponseHandler implements ResponseConverter<Response> {

    public String url;

    public HttpRangeResponseHandler(@NonNull String url) {
        this.url = url;
    }

    @Override
    public Response handleResponse(Response response) throws IOException {
        if (null == response) {
            return null;
        }
        ResponseBody res = response.body();
        if (response.code() < 200 || response.code() >= 400) {
            throw new HttpStatusCodeException(response);
        }

        RequestTracer.trace(response, url);
        boolean isIncomplete = null != response.header("Content-Range");
        if (response.code() == 200 && response.header("Content-Length") != null) {
            CertificateFileLoader.load(res.a(), url, isIncomplete);
        }
        return response;
    }
}
