package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Resources over the same assets, metrics and configuration as the wrapped ones, so a subclass can
 * change how drawables are loaded while every other lookup stays the same.
 */
public class ResourcesWrapper extends Resources {
    public final Resources resources;

    public ResourcesWrapper(Resources resources) {
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
        this.resources = resources;
    }

    /**
     * The wrapped resources' own drawable lookup, bypassing any override of getDrawable.
     */
    public Drawable getBaseDrawable(int id) throws Resources.NotFoundException {
        return resources.getDrawable(id);
    }
}
