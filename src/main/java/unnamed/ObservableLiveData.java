package unnamed;

import androidx.lifecycle.LiveData;

/**
 * The l and n overrides only forward to the superclass, adding no behavior.
 */
public class ObservableLiveData<T> extends LiveData<T> {

    public ObservableLiveData(T value) {
        super(value);
    }

    public ObservableLiveData() {
    }

    @Override
    public void l(T value) {
        super.l(value);
    }

    @Override
    public void n(T value) {
        super.n(value);
    }
}
