/*
 * Collector for coroutine-style flows: subclasses emit one value or an iterator's values.
 * collectFrom passes an iterable's iterator to emitAll and returns the suspended marker unchanged,
 * otherwise UnitObject.INSTANCE.
 */
package unnamed;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

public abstract class AbstractFlowCollector<T> {
    public abstract Object emit(T t, Continuation<? super UnitObject> continuation);

    public abstract Object emitAll(Iterator<? extends T> iterator, Continuation<? super UnitObject> continuation);

    public final Object collectFrom(TypedIterable<? extends T> typedIterable, Continuation<? super UnitObject> continuation) {
        Object emitAll = emitAll(typedIterable.iterator(), continuation);
        return emitAll == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emitAll : UnitObject.INSTANCE;
    }
}
