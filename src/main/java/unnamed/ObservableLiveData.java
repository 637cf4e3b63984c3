package unnamed;

import androidx.lifecycle.LiveData;

/**
 * The postValue and setValue overrides only make them public; they forward to the superclass.
 */
public class ObservableLiveData<T> extends LiveData<T> {

    public ObservableLiveData(T value) {
        super(value);
    }

    public ObservableLiveData() {
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
