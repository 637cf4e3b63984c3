/*
 * Null-checks Kotlin continuations passed in by callers; wrapCompletion hands back its argument
 * unchanged under a narrowed type, and the two frame checks only fail on null.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class ContinuationProbes {
    public static final <T> Continuation<T> wrapCompletion(Continuation<? super T> completion) {
        Intrinsics.checkNotNull(completion, "completion");
        return (Continuation<T>) completion;
    }

    public static final void checkSuspendFrame(Continuation<?> frame) {
        Intrinsics.checkNotNull(frame, "frame");
    }

    public static final void checkResumeFrame(Continuation<?> frame) {
        Intrinsics.checkNotNull(frame, "frame");
    }
}
