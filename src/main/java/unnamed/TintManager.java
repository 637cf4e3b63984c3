/*
 * Applies appcompat-style tinting on top of a shared DrawableManager. createInstance builds the
 * singleton once, takes DrawableManager.getInstance(), and installs an anonymous TintDelegate. For
 * a drawable resource id, that delegate supplies a drawable it builds itself, a theme-color
 * filter, a ColorStateList, a tint mode, or per-layer filters for seek and rating bars. Instance
 * methods forward to mDrawableManager under the instance lock. createColorFilter and applyTint
 * forward to DrawableManager's statics. getInstance is the entry point, because it runs
 * createInstance when no instance exists yet.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.appcompat.R;
import androidx.appcompat.widget.DrawableUtils;

public final class TintManager {
    /**
     * Used wherever no per-resource mode is chosen. SRC_IN keeps the drawable's alpha shape and
     * replaces its colors with the tint.
     */
    public static final PorterDuff.Mode DEFAULT_TINT_MODE;
    /**
     * Set only by createInstance. getInstance reads it while holding the TintManager class lock.
     */
    public static TintManager sInstance;
    public DrawableManager mDrawableManager;

    /**
     * The method and the inner block both lock TintManager.class, so the null check and
     * createInstance run as one step. The first caller creates the instance and later callers get
     * the same one.
     */
    public static synchronized TintManager getInstance() {
        TintManager tintManager;
        synchronized (TintManager.class) {
            if (sInstance == null) {
                createInstance();
            }
            tintManager = sInstance;
        }
        return tintManager;
    }

    /**
     * Builds the filter through DrawableManager's static factory while holding the class lock.
     * tintDrawable and tintDrawableWithMode both get their filters here.
     */
    public static synchronized PorterDuffColorFilter createColorFilter(int color, PorterDuff.Mode mode) {
        PorterDuffColorFilter createColorFilter;
        synchronized (TintManager.class) {
            createColorFilter = DrawableManager.createColorFilter(color, mode);
        }
        return createColorFilter;
    }

    public synchronized Drawable getDrawable(Context context, int resId) {
        return this.mDrawableManager.getDrawable(context, resId);
    }

    public synchronized Drawable getDrawableWithTint(Context context, int resId, boolean tintable) {
        return this.mDrawableManager.getDrawableWithTint(context, resId, tintable);
    }

    static {
        DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    }

    /**
     * Does nothing when an instance already exists, so the delegate is installed on the manager at
     * most once through this path.
     */
    public static synchronized void createInstance() {
        if (sInstance == null) {
            sInstance = new TintManager();
            sInstance.mDrawableManager = DrawableManager.getInstance();
            sInstance.mDrawableManager.setDelegate(new DrawableManager.TintDelegate() {
                // Ids that tintDrawable filters with the colorControlActivated color.
                public final int[] colorActivatedTintId = new int[]{DrawableRes.abc_textfield_activated_mtrl_alpha, DrawableRes.abc_textfield_search_activated_mtrl_alpha, DrawableRes.abc_cab_background_top_mtrl_alpha, DrawableRes.abc_text_cursor_material, DrawableRes.abc_text_select_handle_left_mtrl, DrawableRes.abc_text_select_handle_middle_mtrl, DrawableRes.abc_text_select_handle_right_mtrl};
                // Ids that getTintList maps to the abc_tint_btn_checkable color list.
                public final int[] colorCheckableTintIds = new int[]{DrawableRes.abc_btn_check_material, DrawableRes.abc_btn_radio_material, DrawableRes.abc_btn_check_material_anim, DrawableRes.abc_btn_radio_material_anim};
                // Ids that getTintList maps to the abc_tint_default color list.
                public final int[] colorControlNormalTintIds = new int[]{DrawableRes.abc_tab_indicator_material, DrawableRes.abc_textfield_search_material};
                // Ids that getTintList maps to the theme's colorControlNormal state list.
                public final int[] colorNormalTintIds = new int[]{DrawableRes.abc_ic_commit_search_api_mtrl_alpha, DrawableRes.abc_seekbar_tick_mark_material, DrawableRes.abc_ic_menu_share_mtrl_alpha, DrawableRes.abc_ic_menu_copy_mtrl_am_alpha, DrawableRes.abc_ic_menu_cut_mtrl_alpha, DrawableRes.abc_ic_menu_selectall_mtrl_alpha, DrawableRes.abc_ic_menu_paste_mtrl_am_alpha};
                // Ids that tintDrawable filters with the single colorControlNormal color. This
                // group is tested first there.
                public final int[] colorNormalTintIdsPreV21 = new int[]{DrawableRes.abc_textfield_search_default_mtrl_alpha, DrawableRes.abc_textfield_default_mtrl_alpha, DrawableRes.abc_ab_share_pack_mtrl_alpha};
                // Ids that tintDrawable filters with colorBackground in MULTIPLY mode instead of
                // SRC_IN.
                public final int[] colorMultiplyTintIds = new int[]{DrawableRes.abc_popup_background_mtrl_mult, DrawableRes.abc_cab_background_internal_bg, DrawableRes.abc_menu_hardkey_panel_mtrl_mult};

                // Constructs four ids in code: the action-bar background as two stacked layers,
                // and three rating-bar sizes built from star bitmaps. Every other id gets null.
                @Override
                public Drawable createDrawable(DrawableManager delegate, Context context, int resId) {
                    if (resId == DrawableRes.abc_cab_background_top_material) {
                        // LayerDrawable draws its array in order, so
                        // abc_cab_background_internal_bg sits beneath
                        // abc_cab_background_top_mtrl_alpha.
                        return new LayerDrawable(new Drawable[]{delegate.getDrawable(context, DrawableRes.abc_cab_background_internal_bg), delegate.getDrawable(context, DrawableRes.abc_cab_background_top_mtrl_alpha)});
                    }
                    if (resId == DrawableRes.abc_ratingbar_material) {
                        // The three rating-bar variants differ only in star size: abc_star_big,
                        // abc_star_medium and abc_star_small.
                        return createStarDrawable(delegate, context, DimenRes.abc_star_big);
                    }
                    if (resId == DrawableRes.abc_ratingbar_indicator_material) {
                        return createStarDrawable(delegate, context, DimenRes.abc_star_medium);
                    }
                    if (resId == DrawableRes.abc_ratingbar_small_material) {
                        return createStarDrawable(delegate, context, DimenRes.abc_star_small);
                    }
                    return null;
                }

                // Applies one color filter chosen by resource group and returns true. When the id
                // is in no group, it returns false and leaves the drawable untouched. Groups are
                // tested in order, so the first match wins.
                @Override
                public boolean tintDrawable(Context context, int resId, Drawable drawable) {
                    boolean hasFilter = true;
                    PorterDuff.Mode tintMode = TintManager.getDefaultTintMode();
                    // Alpha -1 marks that the drawable's alpha is left unchanged below.
                    int themeAttr = 0;
                    int alpha = -1;
                    if (containsId(this.colorNormalTintIdsPreV21, resId)) {
                        themeAttr = R.attr.colorControlNormal;
                    } else if (containsId(this.colorActivatedTintId, resId)) {
                        themeAttr = R.attr.colorControlActivated;
                    } else if (containsId(this.colorMultiplyTintIds, resId)) {
                        themeAttr = android.R.attr.colorBackground;
                        tintMode = PorterDuff.Mode.MULTIPLY;
                    } else if (resId == DrawableRes.abc_list_divider_mtrl_alpha) {
                        themeAttr = android.R.attr.colorForeground;
                        // Math.round(40.8f) is 41, so the list divider is drawn in colorForeground
                        // at alpha 41 of 255.
                        alpha = Math.round(40.8f);
                    } else if (resId == DrawableRes.abc_dialog_material_background) {
                        themeAttr = android.R.attr.colorBackground;
                    } else {
                        hasFilter = false;
                    }
                    if (hasFilter) {
                        // mutate() gives this drawable its own state, so the filter does not
                        // spread to other drawables from the same resource. When
                        // canSafelyMutateDrawable returns false, the drawable is filtered as is.
                        if (DrawableUtils.canSafelyMutateDrawable(drawable)) {
                            drawable = drawable.mutate();
                        }
                        // The theme attribute resolves to one color for this context. For example,
                        // a multiply-group id gets colorBackground in MULTIPLY mode.
                        drawable.setColorFilter(TintManager.createColorFilter(ThemeUtils.resolveColor(context, themeAttr), tintMode));
                        if (alpha != -1) {
                            drawable.setAlpha(alpha);
                        }
                        return true;
                    }
                    return false;
                }

                // A linear scan is enough here, because no group array holds more than seven ids.
                public final boolean containsId(int[] array, int value) {
                    for (int id : array) {
                        if (id == value) {
                            return true;
                        }
                    }
                    return false;
                }

                // Picks the ColorStateList for a resource id, testing single ids before the
                // groups. The first match wins and unmatched ids get null. Most lists come from
                // color resources or theme attributes; the switch thumb and the three button kinds
                // are built in code below.
                @Override
                public ColorStateList getTintList(Context context, int resId) {
                    if (resId == DrawableRes.abc_edit_text_material) {
                        return ThemeResourceHelper.getColorStateList(context, ColorRes.abc_tint_edittext);
                    }
                    if (resId == DrawableRes.abc_switch_track_mtrl_alpha) {
                        return ThemeResourceHelper.getColorStateList(context, ColorRes.abc_tint_switch_track);
                    }
                    if (resId == DrawableRes.abc_switch_thumb_material) {
                        return getSwitchThumbTint(context);
                    }
                    if (resId == DrawableRes.abc_btn_default_mtrl_shape) {
                        return getDefaultButtonTint(context);
                    }
                    if (resId == DrawableRes.abc_btn_borderless_material) {
                        return getBorderlessButtonTint(context);
                    }
                    if (resId == DrawableRes.abc_btn_colored_material) {
                        return getAccentTint(context);
                    }
                    // Both spinner backgrounds share the abc_tint_spinner list.
                    if (resId == DrawableRes.abc_spinner_mtrl_am_alpha || resId == DrawableRes.abc_spinner_textfield_background_material) {
                        return ThemeResourceHelper.getColorStateList(context, ColorRes.abc_tint_spinner);
                    }
                    if (containsId(this.colorNormalTintIds, resId)) {
                        return ThemeUtils.resolveColorStateList(context, R.attr.colorControlNormal);
                    }
                    if (containsId(this.colorControlNormalTintIds, resId)) {
                        return ThemeResourceHelper.getColorStateList(context, ColorRes.abc_tint_default);
                    }
                    if (containsId(this.colorCheckableTintIds, resId)) {
                        return ThemeResourceHelper.getColorStateList(context, ColorRes.abc_tint_btn_checkable);
                    }
                    if (resId == DrawableRes.abc_seekbar_thumb_material) {
                        return ThemeResourceHelper.getColorStateList(context, ColorRes.abc_tint_seek_thumb);
                    }
                    return null;
                }

                // Tints layered drawables layer by layer and returns true, or returns false for
                // any other id. For the matched ids the drawable must be a LayerDrawable, or the
                // cast throws ClassCastException.
                @Override
                public boolean tintDrawableCustom(Context context, int resId, Drawable drawable) {
                    if (resId == DrawableRes.abc_seekbar_track_material) {
                        LayerDrawable layer = (LayerDrawable) drawable;
                        // Seek bar track: the background and secondary-progress layers take
                        // colorControlNormal, and the progress layer takes colorControlActivated,
                        // all in SRC_IN.
                        tintDrawableWithMode(layer.findDrawableByLayerId(android.R.id.background), ThemeUtils.resolveColor(context, R.attr.colorControlNormal), TintManager.getDefaultTintMode());
                        tintDrawableWithMode(layer.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeUtils.resolveColor(context, R.attr.colorControlNormal), TintManager.getDefaultTintMode());
                        tintDrawableWithMode(layer.findDrawableByLayerId(android.R.id.progress), ThemeUtils.resolveColor(context, R.attr.colorControlActivated), TintManager.getDefaultTintMode());
                        return true;
                    } else if (resId != DrawableRes.abc_ratingbar_material && resId != DrawableRes.abc_ratingbar_indicator_material && resId != DrawableRes.abc_ratingbar_small_material) {
                        return false;
                    } else {
                        LayerDrawable layer2 = (LayerDrawable) drawable;
                        // Rating bars: the background takes the disabled variant of
                        // colorControlNormal, while secondary and full progress take
                        // colorControlActivated. The layer ids looked up here are the ones
                        // createStarDrawable assigns.
                        tintDrawableWithMode(layer2.findDrawableByLayerId(android.R.id.background), ThemeUtils.resolveDisabledColor(context, R.attr.colorControlNormal), TintManager.getDefaultTintMode());
                        tintDrawableWithMode(layer2.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeUtils.resolveColor(context, R.attr.colorControlActivated), TintManager.getDefaultTintMode());
                        tintDrawableWithMode(layer2.findDrawableByLayerId(android.R.id.progress), ThemeUtils.resolveColor(context, R.attr.colorControlActivated), TintManager.getDefaultTintMode());
                        return true;
                    }
                }

                // Mutates the drawable when DrawableUtils allows it, then sets the filter. A null
                // mode falls back to SRC_IN, though every caller here already passes the default
                // mode.
                public final void tintDrawableWithMode(Drawable d, int color, PorterDuff.Mode mode) {
                    if (DrawableUtils.canSafelyMutateDrawable(d)) {
                        d = d.mutate();
                    }
                    if (mode == null) {
                        mode = TintManager.getDefaultTintMode();
                    }
                    d.setColorFilter(TintManager.createColorFilter(color, mode));
                }

                // Only the switch thumb gets a mode of its own, MULTIPLY; every other id gets
                // null.
                @Override
                public PorterDuff.Mode getTintMode(int resId) {
                    return resId == DrawableRes.abc_switch_thumb_material ? PorterDuff.Mode.MULTIPLY : null;
                }

                // Base color 0 is fully transparent ARGB, so a borderless button shows no fill
                // until it is pressed or focused.
                public final ColorStateList getBorderlessButtonTint(Context context) {
                    return createColorStateList(context, 0);
                }

                public final ColorStateList getDefaultButtonTint(Context context) {
                    return createColorStateList(context, ThemeUtils.resolveColor(context, R.attr.colorButtonNormal));
                }

                // Builds a four-entry button list. ColorStateList returns the color of the first
                // state set that matches, so the order is disabled, pressed, focused, then the
                // empty set. The empty set matches any state, so it must come last.
                public final ColorStateList createColorStateList(Context context, int baseColor) {
                    int[][] states = new int[4][];
                    int[] colors = new int[4];
                    // This local holds the resolved colorControlHighlight. It is composited with
                    // baseColor for the pressed and focused entries.
                    int colorButtonNormal = ThemeUtils.resolveColor(context, R.attr.colorControlHighlight);
                    // The disabled entry always uses the disabled variant of colorButtonNormal,
                    // whatever baseColor is.
                    int colorButtonDisabled = ThemeUtils.resolveDisabledColor(context, R.attr.colorButtonNormal);
                    states[0] = ThemeUtils.DISABLED_STATE_SET;
                    colors[0] = colorButtonDisabled;
                    states[1] = ThemeUtils.PRESSED_STATE_SET;
                    colors[1] = ColorSpaceUtils.compositeColors(colorButtonNormal, baseColor);
                    states[2] = ThemeUtils.FOCUSED_STATE_SET;
                    colors[2] = ColorSpaceUtils.compositeColors(colorButtonNormal, baseColor);
                    states[3] = ThemeUtils.EMPTY_STATE_SET;
                    colors[3] = baseColor;
                    return new ColorStateList(states, colors);
                }

                // Builds three entries: disabled, checked, then default. When
                // colorSwitchThumbNormal is missing or is a single color, disabled and default are
                // resolved from that attribute; otherwise they come from the theme's own list.
                // Checked is always colorControlActivated.
                public final ColorStateList getSwitchThumbTint(Context context) {
                    int[][] states = new int[3][];
                    int[] colors = new int[3];
                    ColorStateList themeStateList = ThemeUtils.resolveColorStateList(context, R.attr.colorSwitchThumbNormal);
                    if (themeStateList == null || !themeStateList.isStateful()) {
                        states[0] = ThemeUtils.DISABLED_STATE_SET;
                        colors[0] = ThemeUtils.resolveDisabledColor(context, R.attr.colorSwitchThumbNormal);
                        states[1] = ThemeUtils.CHECKED_STATE_SET;
                        colors[1] = ThemeUtils.resolveColor(context, R.attr.colorControlActivated);
                        states[2] = ThemeUtils.EMPTY_STATE_SET;
                        colors[2] = ThemeUtils.resolveColor(context, R.attr.colorSwitchThumbNormal);
                    } else {
                        states[0] = ThemeUtils.DISABLED_STATE_SET;
                        // Fallback 0, which is transparent, is used only when no entry of the
                        // theme list matches the disabled state.
                        colors[0] = themeStateList.getColorForState(states[0], 0);
                        states[1] = ThemeUtils.CHECKED_STATE_SET;
                        colors[1] = ThemeUtils.resolveColor(context, R.attr.colorControlActivated);
                        states[2] = ThemeUtils.EMPTY_STATE_SET;
                        colors[2] = themeStateList.getDefaultColor();
                    }
                    return new ColorStateList(states, colors);
                }

                // Colored buttons use colorAccent as the base color, with the same pressed,
                // focused and disabled handling as the other buttons.
                public final ColorStateList getAccentTint(Context context) {
                    return createColorStateList(context, ThemeUtils.resolveColor(context, R.attr.colorAccent));
                }

                // Builds the background, secondary-progress and tiled progress layers of a rating bar.
                public final LayerDrawable createStarDrawable(DrawableManager drawableManager, Context context, int dimenId) {
                    BitmapDrawable backgroundDrawable;
                    BitmapDrawable progressDrawable;
                    BitmapDrawable secondaryDrawable;
                    // starDim is the target square size in pixels. For example, with starDim 36
                    // and a 48×48 star, the star is drawn scaled into a new 36×36 bitmap. A 36×36
                    // BitmapDrawable is used directly instead.
                    int starDim = context.getResources().getDimensionPixelSize(dimenId);
                    Drawable starDrawable = drawableManager.getDrawable(context, DrawableRes.abc_star_black_48dp);
                    Drawable halfStarDrawable = drawableManager.getDrawable(context, DrawableRes.abc_star_half_black_48dp);
                    if (!(starDrawable instanceof BitmapDrawable) || starDrawable.getIntrinsicWidth() != starDim || starDrawable.getIntrinsicHeight() != starDim) {
                        Bitmap bitmap = Bitmap.createBitmap(starDim, starDim, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        starDrawable.setBounds(0, 0, starDim, starDim);
                        starDrawable.draw(canvas);
                        backgroundDrawable = new BitmapDrawable(bitmap);
                        progressDrawable = new BitmapDrawable(bitmap);
                    } else {
                        // A correctly sized BitmapDrawable serves as the background. Progress
                        // wraps the same bitmap in a new drawable, so the tiling set next stays
                        // off the background; the other branch makes two drawables for the same
                        // reason.
                        backgroundDrawable = (BitmapDrawable) starDrawable;
                        progressDrawable = new BitmapDrawable(backgroundDrawable.getBitmap());
                    }
                    // Repeating along x draws one star per starDim of width, so the progress layer
                    // shows as many stars as its bounds hold.
                    progressDrawable.setTileModeX(Shader.TileMode.REPEAT);
                    // The half star is reused only when it is already a BitmapDrawable of exactly
                    // starDim by starDim. Otherwise it is redrawn into a new bitmap, like the full
                    // star.
                    if ((halfStarDrawable instanceof BitmapDrawable) && halfStarDrawable.getIntrinsicWidth() == starDim && halfStarDrawable.getIntrinsicHeight() == starDim) {
                        secondaryDrawable = (BitmapDrawable) halfStarDrawable;
                    } else {
                        Bitmap progressBitmap = Bitmap.createBitmap(starDim, starDim, Bitmap.Config.ARGB_8888);
                        Canvas canvas2 = new Canvas(progressBitmap);
                        halfStarDrawable.setBounds(0, 0, starDim, starDim);
                        halfStarDrawable.draw(canvas2);
                        secondaryDrawable = new BitmapDrawable(progressBitmap);
                    }
                    LayerDrawable d = new LayerDrawable(new Drawable[]{backgroundDrawable, secondaryDrawable, progressDrawable});
                    // tintDrawableCustom finds each layer by these ids through
                    // findDrawableByLayerId.
                    d.setId(0, android.R.id.background);
                    d.setId(1, android.R.id.secondaryProgress);
                    d.setId(2, android.R.id.progress);
                    return d;
                }
            });
        }
    }

    public synchronized ColorStateList getTintList(Context context, int resId) {
        return this.mDrawableManager.getTintList(context, resId);
    }

    public synchronized void clearCache(Context context) {
        this.mDrawableManager.clearCache(context);
    }

    public static PorterDuff.Mode getDefaultTintMode() {
        return DEFAULT_TINT_MODE;
    }

    /**
     * Unlike the instance methods, this static forward takes no lock.
     */
    public static void applyTint(Drawable d, TintInfo tintInfo, int[] state) {
        DrawableManager.applyTint(d, tintInfo, state);
    }
}
