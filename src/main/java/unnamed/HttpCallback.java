/*
 * Receives the two outcomes of an asynchronous HTTP call: an IOException failure or an OkHttp
 * Response.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Response;

/**
 * 一个异步请求回调
 * */
public interface HttpCallback {

    void onFailure(HttpCall httpCall, IOException e);

    void onResponse(HttpCall httpCall, Response response) throws IOException;

}
