package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.appcompat.widget.DrawableUtils;
import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.huawei.hwmlogger.HCLog;

import java.util.WeakHashMap;

/**
 * Loads drawables and tints them: the delegate may build a drawable itself and names the tint
 * list, tint mode or colour filter for each resource id. Tint lists are cached per Context.
 */
public final class DrawableManager {
    public static final String TAG = "DrawableManager";

    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;

    public static DrawableManager instance;

    /**
     * Colour filters by colour and mode; six is enough for the few tints a screen uses.
     */
    public static final LruCache<Integer, PorterDuffColorFilter> COLOR_FILTERS = new LruCache<>(6);

    public final WeakHashMap<Context, SparseArray<ColorStateList>> tintLists = new WeakHashMap<>();

    public TintDelegate delegate;

    public static synchronized DrawableManager getInstance() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    public static synchronized PorterDuffColorFilter createColorFilter(int color, PorterDuff.Mode mode) {
        int key = (31 + color) * 31 + mode.hashCode();
        PorterDuffColorFilter filter = COLOR_FILTERS.get(key);
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, mode);
            COLOR_FILTERS.put(key, filter);
        }
        return filter;
    }

    /**
     * Sets a colour filter from the tint info for the given drawable state, or clears the filter
     * when the info has neither a tint list nor a mode.
     */
    public static void applyTint(Drawable d, TintInfo tintInfo, int[] state) {
        if (DrawableUtils.canSafelyMutateDrawable(d) && d.mutate() != d) {
            HCLog.debug(TAG, "Mutated drawable is not the same instance as the input.");
            return;
        }
        if (tintInfo.hasTintList || tintInfo.hasTintMode) {
            ColorStateList tint = tintInfo.hasTintList ? tintInfo.tintList : null;
            PorterDuff.Mode mode = tintInfo.hasTintMode ? tintInfo.tintMode : DEFAULT_MODE;
            d.setColorFilter(tint == null || mode == null ? null
                    : createColorFilter(tint.getColorForState(state, 0), mode));
        } else {
            d.clearColorFilter();
        }
    }

    public synchronized void setDelegate(TintDelegate delegate) {
        this.delegate = delegate;
    }

    public synchronized Drawable getDrawable(Context context, int resId) {
        return getDrawableWithTint(context, resId, false);
    }

    /**
     * With failIfNotKnown, a drawable that no tint rule covers is dropped and null comes back.
     */
    public synchronized Drawable getDrawableWithTint(Context context, int resId, boolean failIfNotKnown) {
        Drawable drawable = delegate == null ? null : delegate.createDrawable(this, context, resId);
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, resId);
        }
        if (drawable != null) {
            drawable = tint(context, resId, failIfNotKnown, drawable);
        }
        return drawable;
    }

    /**
     * For resources that load their own drawables: the delegate's drawable when it builds one,
     * else the wrapped resources' own, tinted either way.
     */
    public synchronized Drawable loadDrawable(Context context, ContextResources resources, int resId) {
        Drawable drawable = delegate == null ? null : delegate.createDrawable(this, context, resId);
        if (drawable == null) {
            drawable = resources.getBaseDrawable(resId);
        }
        if (drawable != null) {
            return tint(context, resId, false, drawable);
        }
        return null;
    }

    /**
     * A drawable that resources loaded themselves gets the delegate's colour filter, if any.
     */
    public void onDrawableLoaded(Context context, int resId, Drawable drawable) {
        if (delegate != null) {
            delegate.tintDrawable(context, resId, drawable);
        }
    }

    public synchronized ColorStateList getTintList(Context context, int resId) {
        SparseArray<ColorStateList> lists = tintLists.get(context);
        ColorStateList tint = lists == null ? null : lists.get(resId);
        if (tint == null && delegate != null) {
            tint = delegate.getTintList(context, resId);
            if (tint != null) {
                if (lists == null) {
                    lists = new SparseArray<>();
                    tintLists.put(context, lists);
                }
                lists.append(resId, tint);
            }
        }
        return tint;
    }

    /**
     * Drops the tint lists cached for the context, e.g. after its configuration changed.
     */
    public synchronized void clearCache(Context context) {
        tintLists.remove(context);
    }

    public final Drawable tint(Context context, int resId, boolean failIfNotKnown, Drawable drawable) {
        ColorStateList tint = getTintList(context, resId);
        if (tint != null) {
            if (DrawableUtils.canSafelyMutateDrawable(drawable)) {
                drawable = drawable.mutate();
            }
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(drawable, tint);
            PorterDuff.Mode mode = delegate == null ? null : delegate.getTintMode(resId);
            if (mode != null) {
                DrawableCompat.setTintMode(drawable, mode);
            }
            return drawable;
        }
        if (delegate != null && delegate.tintDrawableCustom(context, resId, drawable)) {
            return drawable;
        }
        if (!(delegate != null && delegate.tintDrawable(context, resId, drawable)) && failIfNotKnown) {
            return null;
        }
        return drawable;
    }

    /**
     * What the manager asks its owner for each resource id.
     */
    public interface TintDelegate {
        Drawable createDrawable(DrawableManager manager, Context context, int resId);

        boolean tintDrawable(Context context, int resId, Drawable drawable);

        ColorStateList getTintList(Context context, int resId);

        boolean tintDrawableCustom(Context context, int resId, Drawable drawable);

        PorterDuff.Mode getTintMode(int resId);
    }
}
