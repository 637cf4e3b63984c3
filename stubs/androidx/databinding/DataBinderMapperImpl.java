/* Stand-in for the app-wide DataBinderMapperImpl that the data-binding compiler generates: own code. */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's mapper: asks the mappers of the modules that have binding layouts, and the mappers
 * they depend on, in turn; the first binding found wins. A module's mapper is looked up by class
 * name, so a module that is not in the build is skipped.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String[] MODULE_MAPPERS = {
        "com.huawei.cloudservice.mediaserviceui.DataBinderMapperImpl",
        "com.huawei.aarlib.DataBinderMapperImpl"
    };

    private final List<DataBinderMapper> mappers = new ArrayList<>();
    private final Set<Class<? extends DataBinderMapper>> added = new HashSet<>();

    public DataBinderMapperImpl() {
        for (String name : MODULE_MAPPERS) {
            try {
                addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                // the module is not in this build
            }
        }
    }

    private void addMapper(DataBinderMapper mapper) {
        if (!added.add(mapper.getClass())) {
            return;
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectMappers()) {
            addMapper(dependency);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
