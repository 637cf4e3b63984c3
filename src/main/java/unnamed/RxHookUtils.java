package unnamed;

import io.reactivex.rxjava3.functions.Function;

/**
 * The hook HttpSender runs on each request before it is built: a registered assembly function may
 * add common parameters or headers, on requests that leave assembly enabled.
 */
public final class RxHookUtils {
    private static volatile Function<ChainableRequest, ChainableRequest> assemblyHook;

    private RxHookUtils() {
    }

    public static ChainableRequest applyAssemblyHook(ChainableRequest request) {
        Function<ChainableRequest, ChainableRequest> hook = assemblyHook;
        if (hook == null || request == null || !request.isAssemblyEnabled()) {
            return request;
        }
        try {
            return hook.apply(request);
        } catch (Throwable throwable) {
            throw new IllegalStateException("request assembly failed", throwable);
        }
    }
}
