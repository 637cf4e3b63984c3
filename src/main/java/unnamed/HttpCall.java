/*
 * Call abstraction over an OkHttp Request that runs synchronously or enqueued with a callback and
 * can be cancelled, plus a factory that creates calls.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public interface HttpCall extends Cloneable {
    void enqueue(HttpCallback httpCallback);

    Response execute() throws IOException;

    void cancel();

    boolean isExecuted();

    Request request();

    interface Factory {
        HttpCall newCall(Request request);
    }
}
