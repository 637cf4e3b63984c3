/*
 * Supplies Retrofit call adapters that move the callbacks of a Call onto a chosen Executor. get
 * accepts only parameterized Call return types and reads their body type. It wraps each call in
 * ExecutorCallbackCall unless no executor was given or the method carries MethodMarker; in those
 * cases the call is returned unchanged. The wrapper forwards every operation to its delegate and
 * changes only the thread on which enqueue callbacks run.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ExecutorCallAdapterFactory extends CallAdapter.Factory {
    @Nullable
    public final Executor callbackExecutor;

    public ExecutorCallAdapterFactory(@Nullable Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    @Nullable
    public CallAdapter<?, ?> get(
            final Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = CallAdapter.Factory.getRawType(returnType);
        if (rawType != Call.class) {
            // Returning null tells Retrofit this factory does not handle the type, so Retrofit
            // moves on to the next factory.
            return null;
        } else if (returnType instanceof ParameterizedType) {
            // The first type argument of Call becomes the response type that Retrofit converts the
            // body into.
            final Type responseType = RetrofitUtils.getParameterUpperBound(0, (ParameterizedType)returnType);
            // A method annotated with MethodMarker gets a null executor, so adapt returns its
            // calls unwrapped and callbacks run wherever the delegate delivers them.
            final Executor executor = RetrofitUtils.containsAnnotation(annotations, MethodMarker.class) ? null : this.callbackExecutor;
            return new CallAdapter<Object, Call<?>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public Call<Object> adapt(Call<Object> call) {
                    return executor == null ? call : new ExecutorCallbackCall<>(executor, call);
                }
            };
        } else {
            // A raw Call has no body type to report, so it is rejected rather than adapted.
            throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        }
    }

    public static final class ExecutorCallbackCall<T> implements Call<T> {
        public final Executor callbackExecutor;
        public final Call<T> delegate;

        public ExecutorCallbackCall(Executor callbackExecutor, Call<T> delegate) {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            Objects.requireNonNull(callback, "callback == null");
            this.delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, final Response<T> response) {
                    ExecutorCallbackCall.this.callbackExecutor.execute(() -> {
                        // Checked on the executor thread, so a call cancelled after its response
                        // arrived but before this task ran reports an IOException failure instead
                        // of the response.
                        if (ExecutorCallbackCall.this.delegate.isCanceled()) {
                            callback.onFailure(ExecutorCallbackCall.this, new IOException("Canceled"));
                        } else {
                            callback.onResponse(ExecutorCallbackCall.this, response);
                        }
                    });
                }

                @Override
                public void onFailure(Call<T> call, final Throwable t) {
                    ExecutorCallbackCall.this.callbackExecutor.execute(() -> {
                        // Failures are passed through unchanged, only moved onto the executor.
                        callback.onFailure(ExecutorCallbackCall.this, t);
                    });
                }
            });
        }

        @Override
        public Response<T> execute() throws IOException {
            // Synchronous execution skips the executor entirely and returns on the calling thread.
            return this.delegate.execute();
        }

        @Override
        public void cancel() {
            this.delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return this.delegate.isCanceled();
        }

        @Override
        public Call<T> clone() {
            // Clones the delegate but keeps the same executor, so the copy can be run again with
            // the same callback threading.
            return new ExecutorCallbackCall<>(this.callbackExecutor, this.delegate.clone());
        }

        @Override
        public Request request() {
            return this.delegate.request();
        }

        @Override
        public boolean isExecuted() {
            return this.delegate.isExecuted();
        }

        @Override
        public Timeout timeout() {
            return this.delegate.timeout();
        }

    }
}
