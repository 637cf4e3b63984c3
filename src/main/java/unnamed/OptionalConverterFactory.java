/*
 * Retrofit converter factory that lets a service method return Optional<T>. It unwraps T, borrows
 * the converter another registered factory supplies for T, and wraps that converter's result.
 * Declining non-Optional types makes Retrofit move on to its next factory.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A converter factory which wraps converted response bodies in an {@link Optional}.
 */
@IgnoreJRERequirement
public final class OptionalConverterFactory extends Converter.Factory{
    public static final Converter.Factory INSTANCE = new OptionalConverterFactory();

    @Override public @Nullable Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                                Annotation[] annotations, Retrofit retrofitConfig) {
        if (Converter.Factory.getRawType(type)!=Optional.class) {
            return null;
        }
        // Expects a parameterized type such as Optional<User>. The upper bound of argument 0,
        // User, picks the delegate. Asking Retrofit for that delegate reaches this factory again
        // with User, which it declines.
        Converter<ResponseBody, Object> delegate = retrofitConfig
                .responseBodyConverter(Converter.Factory.getParameterUpperBound(0, (ParameterizedType) type),
                        annotations);

        return new OptionalResponseBodyConverter<>(delegate);
    }

    @IgnoreJRERequirement
    public static final class OptionalResponseBodyConverter<T>
            implements Converter<ResponseBody, Optional<T>> {
        public final Converter<ResponseBody, T> delegate;

        public OptionalResponseBodyConverter(Converter<ResponseBody, T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Optional<T> convert(ResponseBody value) throws IOException {
            // A null from the delegate becomes Optional.empty() rather than a null return.
            return Optional.ofNullable(delegate.convert(value));
        }
    }
}
