/*
 * Anything that accepts an RxJava Observer for values of type T.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;

public interface Observable2<T> {
    void subscribe(Observer<? super T> observer);
}
