package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class CallAdapterFactory extends CallAdapter.CallAdapterFactory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, RetrofitConfig retrofit) {
        Class rawType = CallAdapter.CallAdapterFactory.getRawType(returnType);
        // Returning null declines return types that are not ApiCall.
        if (!ApiCall.class.isAssignableFrom(rawType)) {
            return null;
        }
        // The return type must be parameterized. A raw ApiCall fails this cast.
        final Type type = CallAdapter.CallAdapterFactory.getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, ApiCall<?>>() {

            @Override
            public Type responseType() {
                return type;
            }

            @Override
            public ApiCall<?> adapt(Call<Object> call) {
                // Exact class match: any other subclass gets a plain ApiCall.
                if (ManagedRequest.class.equals(rawType)) {
                    return new ManagedRequest<>(call);
                }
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
