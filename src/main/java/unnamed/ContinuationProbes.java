package unnamed;

public final class ContinuationProbes {
    /**
     * Only the null check runs. The same object is returned, cast without checking.
     */
    public static final <T> CoroutineFrame<T> wrapCompletion(CoroutineFrame<? super T> completion) {
        Checks.checkNotNull(completion, "completion");
        return (CoroutineFrame<T>) completion;
    }

    public static final void checkSuspendFrame(CoroutineFrame<?> frame) {
        Checks.checkNotNull(frame, "frame");
    }

    public static final void checkResumeFrame(CoroutineFrame<?> frame) {
        Checks.checkNotNull(frame, "frame");
    }
}
