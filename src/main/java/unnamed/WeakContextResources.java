/*
 * Resources wrapper that reports each drawable it loads to DrawableManager along with the context,
 * which is held weakly so that this wrapper does not keep it alive.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class WeakContextResources extends ResourcesWrapper {
    public final WeakReference<Context> contextRef;

    public WeakContextResources(Context context, Resources resources) {
        super(resources);
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public Drawable getDrawable(int id) throws Resources.NotFoundException {
        Drawable drawable = getBaseDrawable(id);
        Context context = this.contextRef.get();
        // Once the context is collected, or when no drawable loads, the drawable is returned
        // without any notification.
        if (drawable != null && context != null) {
            DrawableManager.getInstance().onDrawableLoaded(context, id, drawable);
        }
        return drawable;
    }
}
