package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class ContinuationProbes {
    /**
     * Only the null check runs. The same object is returned, cast without checking.
     */
    public static final <T> CoroutineFrame<T> wrapCompletion(CoroutineFrame<? super T> completion) {
        Intrinsics.checkNotNull(completion, "completion");
        return (CoroutineFrame<T>) completion;
    }

    public static final void checkSuspendFrame(CoroutineFrame<?> frame) {
        Intrinsics.checkNotNull(frame, "frame");
    }

    public static final void checkResumeFrame(CoroutineFrame<?> frame) {
        Intrinsics.checkNotNull(frame, "frame");
    }
}
