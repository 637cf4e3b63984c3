/*
 * Declares an adapter that turns a Retrofit Call into a value of type T and reports the response
 * type it expects. The nested factory's get returns such an adapter or null, and its static
 * helpers delegate type inspection to RetrofitUtils.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Retrofit;

public interface CallAdapter<R, T> {
    Type responseType();

    T adapt(Call<R> call);

    public static abstract class CallAdapterFactory {
        public static Type getParameterUpperBound(int index, ParameterizedType type) {
            return RetrofitUtils.getParameterUpperBound(index, type);
        }

        public static Class<?> getRawType(Type type) {
            return RetrofitUtils.getRawType(type);
        }

        @Nullable
        public abstract CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);
    }
}
