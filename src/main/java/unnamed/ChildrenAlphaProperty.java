/*
 * Exposes one alpha value for all children of a ViewGroup as a Property. set stores the value in a
 * view tag and applies it to each current child. get reads the tag back and returns 1.0 when
 * nothing has been stored.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    @Override
    public Float get(ViewGroup object) {
        Float rememberedAlpha = (Float) object.getTag(com.google.android.material.R.id.mtrl_internal_children_alpha_tag);
        if (rememberedAlpha != null) {
            return rememberedAlpha;
        }
        return Float.valueOf(1.0f);
    }

    @Override
    public void set(ViewGroup object, Float value) {
        object.setTag(com.google.android.material.R.id.mtrl_internal_children_alpha_tag, Float.valueOf(value.floatValue()));
        int childCount = object.getChildCount();
        float alpha = value.floatValue();
        // Only the children present now are updated; children added later keep their own alpha.
        for (int i = 0; i < childCount; i++) {
            object.getChildAt(i).setAlpha(alpha);
        }
    }

    private ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }
}
