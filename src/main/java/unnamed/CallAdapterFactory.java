/*
 * Retrofit call-adapter factory that serves only return types assignable to ApiCall; it returns
 * null for any other type so Retrofit tries the next factory. The body type is the first type
 * argument of the return type. Each Call is wrapped as a DownloadRequest when that exact class was
 * declared, and as an ApiCall otherwise.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class rawType = CallAdapter.Factory.getRawType(returnType);
        if (!ApiCall.class.isAssignableFrom(rawType)) {
            return null;
        }
        // The return type must be parameterized; for example, ApiCall<User> yields User as the
        // response type.
        final Type type = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, ApiCall<?>>() {

            @Override
            public Type responseType() {
                return type;
            }

            @Override
            public ApiCall<?> adapt(Call<Object> call) {
                // This uses equals rather than isAssignableFrom, so only the exact DownloadRequest
                // class gets the download wrapper and subclasses get a plain ApiCall.
                if (DownloadRequest.class.equals(rawType)) {
                    return new DownloadRequest<>(call);
                }
                return new ApiCall<>(call);
            }
        };
    }

    public static CallAdapterFactory create() {
        return new CallAdapterFactory();
    }
}
