package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * Makes the binding object for an inflated layout id; a module's mapper also names the mappers of
 * the modules it depends on.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinders(DataBindingComponent component, View[] views, int layoutId);

    public List<DataBinderMapper> collectMappers() {
        return Collections.emptyList();
    }
}
