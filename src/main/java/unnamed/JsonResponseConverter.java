/*
 * Turns an OkHttp response body into T. readString gets the body text; a String target gets that
 * text as-is, and any other type is parsed with GsonUtil. A null parse result becomes a
 * ParseException that carries the response.
 */
package unnamed;

import com.huawei.cloudlink.http.wrapper.exception.ParseException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

public class JsonResponseConverter<T> extends AbstractConverter<T> {
    public JsonResponseConverter(Type type) {
        super(type);
    }

    public static <T> JsonResponseConverter<T> of(Class<T> clazz) {
        return new JsonResponseConverter<>(clazz);
    }

    @Override
    public T convert(Response response) throws IOException {
        String string = readString(response);
        // This is an identity check, so only a type of exactly String.class skips parsing.
        if (this.type == String.class) {
            return (T) string;
        }
        T data = (T) GsonUtil.fromJson(string, this.type);
        if (data != null) {
            return data;
        }
        throw new ParseException("data parse fail", response);
    }
}
