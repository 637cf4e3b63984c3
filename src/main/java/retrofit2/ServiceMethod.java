/*
 * Validates a reflected service interface method and turns it into something callable. Request
 * details are parsed from annotations first; then the generic return type is checked, and
 * HTTP-specific parsing is delegated to HttpServiceMethod. invoke runs the method for one call's
 * argument array.
 */
package retrofit2;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import unnamed.RetrofitUtils;

public abstract class ServiceMethod<T> {
    public static <T> ServiceMethod<T> parseAnnotations(Retrofit retrofit, Method method) {
        RequestFactory requestFactory = RequestFactory.parseAnnotations(retrofit, method);

        Type returnType = method.getGenericReturnType();
        if (RetrofitUtils.hasUnresolvableType(returnType)) {
            throw RetrofitUtils.methodError(method,
                    "Method return type must not include a type variable or wildcard: %s", returnType);
        }
        // void is rejected on its own, since it passes the type-variable check above.
        if (returnType == void.class) {
            throw RetrofitUtils.methodError(method, "Service methods cannot return void.");
        }

        return HttpServiceMethod.parseAnnotations(retrofit, method, requestFactory);
    }

    @Nullable
    public abstract T invoke(Object[] args);
}
