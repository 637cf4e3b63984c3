/*
 * Supplies Retrofit converters for a fixed set of body types and returns null for all others, so
 * Retrofit falls through to the next registered factory. Request bodies of RequestBody type pass
 * through unchanged. A response is buffered, streamed, discarded or mapped to a UnitObject,
 * depending on its declared type and any @Streaming annotation. Each converter is a field-less
 * singleton exposed as INSTANCE.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

/**
 * 内置转换器工厂，处理{@link RequestBody}、{@link ResponseBody}、{@code Void}和{@link UnitObject}类型。
 * 使用 {@code @Streaming} 标注时，{@code ResponseBody} 不缓存直接返回。
 */
public final class RetrofitConverterFactory extends Converter.Factory {

    @Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // getRawType strips generics, so any RequestBody subtype matches and passes through
        // unchanged.
        if (RequestBody.class.isAssignableFrom(getRawType(type))) {
            return RequestBodyIdentityConverter.INSTANCE;
        }
        return null;
    }

    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Identity comparison: only the exact ResponseBody and Void types match here, not
        // subclasses.
        if (type == ResponseBody.class) {
            if (RetrofitUtils.isAnnotationPresent(annotations, Streaming.class)) {
                return StreamingResponseConverter.INSTANCE;
            }
            return BufferedResponseConverter.INSTANCE;
        } else if (type == Void.class) {
            return VoidResponseConverter.INSTANCE;
        } else if (rxSupported) {
            // If UnitObject cannot be loaded, the NoClassDefFoundError is caught and rxSupported
            // is cleared, so later lookups skip this branch and return null.
            try {
                if (type == UnitObject.class) {
                    return UnitResponseConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError ignored) {
                rxSupported = false;
            }
        }
        return null;
    }

    // UnitObject 类不可用时置为 false
    public boolean rxSupported = true;

    /**
     * Converts a value by calling its toString.
     */
    public static final class ToStringConverter implements Converter<Object, String> {
        public static final RetrofitConverterFactory.ToStringConverter INSTANCE = new RetrofitConverterFactory.ToStringConverter();

        @Override
        public String convert(Object value) {
            return value.toString();
        }
    }

    public static final class RequestBodyIdentityConverter implements Converter<RequestBody, RequestBody> {
        public static final RequestBodyIdentityConverter INSTANCE =
                new RequestBodyIdentityConverter();

        @Override
        public RequestBody convert(RequestBody value) {
            return value;
        }
    }

    public static final class UnitResponseConverter implements Converter<ResponseBody, UnitObject> {
        public static final UnitResponseConverter INSTANCE = new UnitResponseConverter();

        @Override
        public UnitObject convert(ResponseBody value) {
            // The body is closed unread, because only the UnitObject singleton is returned.
            value.close();
            return UnitObject.INSTANCE;
        }
    }

    public static final class VoidResponseConverter implements Converter<ResponseBody, Void> {
        public static final VoidResponseConverter INSTANCE = new VoidResponseConverter();

        @Override
        public Void convert(ResponseBody value) {
            // Void responses close the body and yield null.
            value.close();
            return null;
        }
    }

    public static final class BufferedResponseConverter implements Converter<ResponseBody, ResponseBody> {
        public static final BufferedResponseConverter INSTANCE = new BufferedResponseConverter();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            // The whole body is copied into a new ResponseBody; finally closes the original
            // whether or not buffering succeeds.
            try {
                // Buffer the entire body.
                return RetrofitUtils.buffer(value);
            } finally {
                value.close();
            }
        }
    }

    public static final class StreamingResponseConverter implements Converter<ResponseBody, ResponseBody> {
        public static final StreamingResponseConverter INSTANCE = new StreamingResponseConverter();

        /**
         * Returned unread, so the caller owns the body and must close it.
         */
        @Override
        public ResponseBody convert(ResponseBody value) {
            return value;
        }
    }
}
