package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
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
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        // Copy the chain with a new exchange (mask 61 keeps the other fields) and proceed with the same request
        return RealInterceptorChain.copy$okhttp$default(realChain, 0, realChain.getCall$okhttp().initExchange$okhttp(realChain), null, 0, 0, 0, 61, null).proceed(realChain.getRequest$okhttp());
    }
}
