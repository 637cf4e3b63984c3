/*
 * Resources wrapper that loads drawables through DrawableManager while its Context is still
 * reachable, and from the wrapped resources once it is not.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class ContextResources extends ResourcesWrapper {
    public static boolean debugEnabled = false;
    /**
     * Held weakly so this wrapper does not keep the Context alive.
     */
    public final WeakReference<Context> contextRef;

    public ContextResources(Context context, Resources resources) {
        super(resources);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public Drawable getDrawable(int id) throws Resources.NotFoundException {
        Context context = this.contextRef.get();

        if (context != null) {
            return DrawableManager.getInstance().loadDrawable(context, this, id);
        }

        return getBaseDrawable(id);
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Always returns false; the isDebugEnabled call has no effect on the result.
     */
    public static boolean isLegacy() {
        isDebugEnabled();
        return false;
    }
}
