/*
 * Retrofit call adapter factory that lets a service method return CompletableFuture. get inspects
 * the return type and picks one of two adapters: one completes the future with the response body
 * and fails it on a non-2xx status, the other completes it with the whole Response. Both adapt a
 * Call by wrapping it in a CallFuture and enqueueing it, so the request starts when adapt runs and
 * a callback completes the future later. Cancelling the future with interruption also cancels the
 * underlying Call.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

@IgnoreJRERequirement
public final class CompletableFutureCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Shared instance; the factory has no fields, so one instance can serve any number of Retrofit
     * builders.
     */
    public static final CallAdapter.Factory INSTANCE = new CompletableFutureCallAdapterFactory();

    @Override
    @Nullable
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
        Retrofit retrofit) {
        //Ignores any calls not relating to the Java 8 class
        if (CallAdapter.Factory.getRawType(returnType) != CompletableFuture.class) {
            return null;
        }
        // Example: CompletableFuture<User> gives a BodyCallAdapter for User,
        // CompletableFuture<Response<User>> gives a ResponseCallAdapter for User, and a raw
        // CompletableFuture reaches the throw below.
        if (returnType instanceof ParameterizedType) {
            //extracts the type in the forms of <desired_type>
            Type callType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) returnType);
            final Type responseType;

            if (CallAdapter.Factory.getRawType(callType) != Response.class) {
                //not wrapped in Response, so the body type is adapted directly
                responseType = callType;
                return new BodyCallAdapter<>(responseType);
            } else {
                // A raw Response has no body type to read, so it is rejected.
                if (callType instanceof ParameterizedType) {
                    responseType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) callType);
                    return new ResponseCallAdapter<>(responseType);
                } else {
                    throw new IllegalStateException("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
                }
            }
        }
        else {
            throw new IllegalStateException("CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
        }
    }

    @IgnoreJRERequirement
    public static final class BodyCallAdapter<R> implements CallAdapter<R, CompletableFuture<R>> {

        public final Type responseType;

        public BodyCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public CompletableFuture<R> adapt(Call<R> call) {
            // adapt starts the request immediately; the returned future is completed later by
            // BodyCallback.
            CallFuture<R> callFuture = new CallFuture<>(call);
            call.enqueue(new BodyCallback(callFuture));
            return callFuture;
        }

        @IgnoreJRERequirement
        public class BodyCallback implements Callback<R> {

            public final CompletableFuture<R> future;

            public BodyCallback(CompletableFuture<R> future) {
                this.future = future;
            }

            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                // A 2xx response completes with its body, which may be null; any other status
                // fails the future with an HttpException wrapping the response.
                if (response.isSuccessful()) {
                    future.complete(response.body());
                } else {
                    future.completeExceptionally(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<R> call, Throwable t) {
                // Network and conversion errors arrive here and fail the future.
                future.completeExceptionally(t);
            }
        }
    }

    @IgnoreJRERequirement
    public static final class ResponseCallAdapter<R> implements CallAdapter<R, CompletableFuture<Response<R>>> {

        public final Type responseType;

        public ResponseCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public CompletableFuture<Response<R>> adapt(Call<R> call) {
            CallFuture<Response<R>> callFuture = new CallFuture<>(call);
            call.enqueue(new ResponseAdapterCallback(callFuture));
            return callFuture;
        }

        @IgnoreJRERequirement
        public class ResponseAdapterCallback implements Callback<R> {

            public final CompletableFuture<Response<R>> future;

            public ResponseAdapterCallback(CompletableFuture<Response<R>> future) {
                this.future = future;
            }

            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                // Completes with the Response for every status code, so callers must check
                // isSuccessful themselves; only onFailure makes this future exceptional.
                future.complete(response);
            }

            @Override
            public void onFailure(Call<R> call, Throwable t) {
                future.completeExceptionally(t);
            }
        }
    }

    /**
     * Future that keeps its Call so that cancelling the future can stop the request.
     */
    @IgnoreJRERequirement
    public static final class CallFuture<T> extends CompletableFuture<T> {
        public final Call<?> call;

        public CallFuture(Call<?> call) {
            this.call = call;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // cancel(false) only marks the future cancelled while the request keeps running; the
            // callback's later complete calls are then ignored because the future is already done.
            if (mayInterruptIfRunning) {
                call.cancel();
            }
            return super.cancel(mayInterruptIfRunning);
        }
    }

}
