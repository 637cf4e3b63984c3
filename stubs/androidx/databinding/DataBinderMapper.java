/* Stand-in for androidx.databinding:databinding-runtime's DataBinderMapper, which Maven Central does not serve as a jar: own code, called members only. */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout id to the binding class made for it. A module's mapper answers null for layouts
 * it does not know, and names the mappers of the modules it depends on in collectMappers.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    public List<DataBinderMapper> collectMappers() {
        return Collections.emptyList();
    }
}
