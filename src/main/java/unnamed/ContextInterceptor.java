/*
 * A coroutine context element that can wrap a continuation and later release it, found in a
 * context through the single KEY.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface ContextInterceptor extends CoroutineContext.Element {
    public static final ContextKey KEY = ContextKey.INSTANCE;

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    void releaseContinuation(Continuation<?> continuation);

    /**
     * The private constructor and the INSTANCE field make this the only key, so lookups compare
     * the same object.
     */
    public static final class ContextKey implements CoroutineContext.Key<ContextInterceptor> {
        public static final ContextKey INSTANCE = new ContextKey();

        private ContextKey() {
        }
    }
}
