/*
 * Combines an RxJava Observer of T with an Observable2 of R.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;

public interface TypedSourceSink<T, R> extends Observer<T>, Observable2<R> {
}
