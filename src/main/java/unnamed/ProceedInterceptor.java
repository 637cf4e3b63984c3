package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.connection.ConnectInterceptor;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless, so the one shared INSTANCE serves every chain. The chain must be a
 * RealInterceptorChain or the cast throws ClassCastException.
 */
public final class ProceedInterceptor implements Interceptor {
    public static final ProceedInterceptor INSTANCE = new ProceedInterceptor();

    private ProceedInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // okhttp's own connect step: copy the chain with a new exchange (the other fields kept) and
        // proceed with the same request
        return ConnectInterceptor.INSTANCE.intercept(chain);
    }
}
