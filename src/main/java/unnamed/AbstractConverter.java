package unnamed;

import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Base of the converters that turn a response body into T. readString fails an unsuccessful
 * response with HttpStatusCodeException and otherwise gives the (decrypted) body text.
 */
public abstract class AbstractConverter<T> implements ResponseConverter<T> {
    public final Type type;

    public AbstractConverter(Type type) {
        this.type = type;
    }

    @Override
    public String readString(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new HttpStatusCodeException(response);
        }
        return ResponseDecryptor.readDecryptedBody(this, response);
    }
}
