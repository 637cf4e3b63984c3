/*
 * Callback that receives one OkHttp Response through onResult.
 */
package unnamed;

import okhttp3.Response;

public interface ResultCallback6 {
    void onResult(Response response);
}
