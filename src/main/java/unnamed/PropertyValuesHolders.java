package unnamed;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

public class PropertyValuesHolders {
    private PropertyValuesHolders() {
    }

    /**
     * Constructs and returns a PropertyValuesHolder with a given property and path.
     *
     * @param property The property being animated
     * @param path     The Path with values that the object should animate between
     */
    public static PropertyValuesHolder createPathValuesHolder(Property<?, PointF> property, Path path) {

        // With a null converter the path's points are handed over as PointF, so the property must
        // take a PointF value.
        return PropertyValuesHolder.ofObject(property, null, path);
    }
}
