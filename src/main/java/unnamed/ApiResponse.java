package unnamed;

import com.huawei.cloudservice.opensdk.provider.net.BaseException;

import retrofit2.Response;

/**
 * The outcome of an ApiCall: the server's HTTP response (whatever its status), or the exception
 * that kept the request from getting one.
 */
public class ApiResponse<T> {
    public final Response<T> exchange;

    public final BaseException exception;

    public ApiResponse(Response<T> exchange) {
        this.exchange = exchange;
        this.exception = null;
    }

    public ApiResponse(BaseException exception) {
        this.exchange = null;
        this.exception = exception;
    }

    public Response<T> getExchange() {
        return exchange;
    }

    public BaseException getException() {
        return exception;
    }

    /**
     * The parsed body of a successful HTTP response; null on an error status or a failure.
     */
    public T getBody() {
        return exchange != null ? exchange.body() : null;
    }
}
