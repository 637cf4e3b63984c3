/*
 * Turns an OkHttp Response into its text or into a value of type T.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

import java.io.IOException;

import okhttp3.Response;

public interface ResponseConverter<T> {
    @NonNull
    String readString(@NonNull Response body) throws IOException;
    T convert(@NonNull Response body) throws IOException;
}
