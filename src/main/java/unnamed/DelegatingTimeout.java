/*
 * An Okio timeout with no state of its own that forwards every query and setter to a replaceable
 * delegate, so the timeout callers see can be swapped through setDelegate. Setters return whatever
 * the delegate returns, not this wrapper, so chained calls continue on the delegate.
 */
package unnamed;

import okio.Timeout;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public class DelegatingTimeout extends Timeout {
    /**
     * Public and non-final, so it can also be replaced directly, which skips the null check that
     * the constructor and setDelegate apply.
     */
    public Timeout delegate;

    public DelegatingTimeout(Timeout delegate) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override // unnamed.Timeout
    public Timeout clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override // unnamed.Timeout
    public Timeout clearTimeout() {
        return this.delegate.clearTimeout();
    }

    public final Timeout getDelegate() {
        return this.delegate;
    }

    @Override // unnamed.Timeout
    public long timeoutNanos() {
        return this.delegate.timeoutNanos();
    }

    /**
     * Returns this for chaining; the old delegate keeps its own deadline and timeout, which the
     * wrapper stops reporting.
     */
    public final DelegatingTimeout setDelegate(Timeout delegate) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        this.delegate = delegate;
        return this;
    }

    @Override // unnamed.Timeout
    public Timeout deadlineNanoTime(long duration) {
        return this.delegate.deadlineNanoTime(duration);
    }

    @Override // unnamed.Timeout
    public long deadlineNanoTime() {
        return this.delegate.deadlineNanoTime();
    }

    @Override // unnamed.Timeout
    public boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override // unnamed.Timeout
    public void throwIfReached() throws IOException {
        this.delegate.throwIfReached();
    }

    @Override // unnamed.Timeout
    public Timeout timeout(long timeout, TimeUnit unit) {
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        return this.delegate.timeout(timeout, unit);
    }
}
