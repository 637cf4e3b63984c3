package unnamed;

import java.io.IOException;

import okhttp3.Response;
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
        return RealInterceptorChain.copyDefault(realChain, 0, realChain.getCall().initExchange(realChain), null, 0, 0, 0, 61, null).proceed(realChain.getRequest());
    }
}
