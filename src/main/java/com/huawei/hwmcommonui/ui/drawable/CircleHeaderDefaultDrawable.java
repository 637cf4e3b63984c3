/*
 * Draws one inner contentDrawable stretched to this drawable's size, built one of two ways. The
 * bitmap constructor wraps the bitmap directly and keeps the default YELLOW theme. The user-id
 * constructor takes the first character of the converted, lowercased user id, looks it up in
 * iconResIds for a glyph resource, and tints that glyph with the main color of a theme chosen from
 * the access code. In that constructor initIconResIds must run before getIconDrawable, or every
 * lookup falls through to the fallback icon. Alpha and color filters are ignored.
 */
package com.huawei.hwmcommonui.ui.drawable;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.huawei.hwmsdk.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.ChineseSpelling;
import unnamed.StringUtil;

/**
 * default head portrait drawable
 */
public class CircleHeaderDefaultDrawable extends Drawable {

    /**
     * Inner drawable that draw renders; it is set by every constructor.
     */
    public Drawable contentDrawable;

    /**
     * Keys are one-character strings; the map stays empty unless initIconResIds runs, which the
     * bitmap constructor never calls.
     */
    public Map<String, Integer> iconResIds = new HashMap<>();

    /**
     * Stays YELLOW for bitmap-built instances; the user-id constructor replaces it.
     */
    public HeaderColorTheme colorTheme = HeaderColorTheme.YELLOW;

    public CircleHeaderDefaultDrawable(Bitmap bitmap) {
        contentDrawable = new BitmapDrawable(AppContextHolder.getContext().getResources(), bitmap);
    }

    /**
     * Mutating the wrapped drawable gives it its own state, so the tint does not spread to other
     * drawables loaded from the same resource.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        wrappedDrawable = wrappedDrawable.mutate();
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    /**
     * The char is turned into a one-character string to match the map keys. For example 'k' gives
     * its letter glyph, while '?' or any unmapped char gives the fallback resource.
     */
    public final Drawable getIconDrawable(Context context, char firstChar) {
        int contentResId;
        if (iconResIds.containsKey(firstChar + "")) {
            contentResId = iconResIds.get(firstChar + "");
        } else {
            contentResId = R.drawable.hwmconf_commonui_svg_col_small_default_ot;
        }
        return ResourcesCompat.getDrawable(context.getResources(), contentResId, null);
    }

    /**
     * Registers 41 entries: digits 0 to 9, lowercase a to z, and five symbol keys; only lowercase
     * letters are listed, which is why the user-id constructor lowercases first.
     */
    public final void initIconResIds() {
        iconResIds.put("0", R.drawable.hwmconf_commonui_svg_col_small_default_0);
        iconResIds.put("1", R.drawable.hwmconf_commonui_svg_col_small_default_1);
        iconResIds.put("2", R.drawable.hwmconf_commonui_svg_col_small_default_2);
        iconResIds.put("3", R.drawable.hwmconf_commonui_svg_col_small_default_3);
        iconResIds.put("4", R.drawable.hwmconf_commonui_svg_col_small_default_4);
        iconResIds.put("5", R.drawable.hwmconf_commonui_svg_col_small_default_5);
        iconResIds.put("6", R.drawable.hwmconf_commonui_svg_col_small_default_6);
        iconResIds.put("7", R.drawable.hwmconf_commonui_svg_col_small_default_7);
        iconResIds.put("8", R.drawable.hwmconf_commonui_svg_col_small_default_8);
        iconResIds.put("9", R.drawable.hwmconf_commonui_svg_col_small_default_9);
        iconResIds.put("a", R.drawable.hwmconf_commonui_svg_col_small_default_a);
        iconResIds.put("b", R.drawable.hwmconf_commonui_svg_col_small_default_b);
        iconResIds.put("c", R.drawable.hwmconf_commonui_svg_col_small_default_c);
        iconResIds.put("d", R.drawable.hwmconf_commonui_svg_col_small_default_d);
        iconResIds.put("e", R.drawable.hwmconf_commonui_svg_col_small_default_e);
        iconResIds.put("f", R.drawable.hwmconf_commonui_svg_col_small_default_f);
        iconResIds.put("g", R.drawable.hwmconf_commonui_svg_col_small_default_g);
        iconResIds.put("h", R.drawable.hwmconf_commonui_svg_col_small_default_h);
        iconResIds.put("i", R.drawable.hwmconf_commonui_svg_col_small_default_i);
        iconResIds.put("j", R.drawable.hwmconf_commonui_svg_col_small_default_j);
        iconResIds.put("k", R.drawable.hwmconf_commonui_svg_col_small_default_k);
        iconResIds.put("l", R.drawable.hwmconf_commonui_svg_col_small_default_l);
        iconResIds.put("m", R.drawable.hwmconf_commonui_svg_col_small_default_m);
        iconResIds.put("n", R.drawable.hwmconf_commonui_svg_col_small_default_n);
        iconResIds.put("o", R.drawable.hwmconf_commonui_svg_col_small_default_o);
        iconResIds.put("p", R.drawable.hwmconf_commonui_svg_col_small_default_p);
        iconResIds.put("q", R.drawable.hwmconf_commonui_svg_col_small_default_q);
        iconResIds.put("r", R.drawable.hwmconf_commonui_svg_col_small_default_r);
        iconResIds.put("s", R.drawable.hwmconf_commonui_svg_col_small_default_s);
        iconResIds.put("t", R.drawable.hwmconf_commonui_svg_col_small_default_t);
        iconResIds.put("u", R.drawable.hwmconf_commonui_svg_col_small_default_u);
        iconResIds.put("v", R.drawable.hwmconf_commonui_svg_col_small_default_v);
        iconResIds.put("w", R.drawable.hwmconf_commonui_svg_col_small_default_w);
        iconResIds.put("x", R.drawable.hwmconf_commonui_svg_col_small_default_x);
        iconResIds.put("y", R.drawable.hwmconf_commonui_svg_col_small_default_y);
        iconResIds.put("z", R.drawable.hwmconf_commonui_svg_col_small_default_z);
        iconResIds.put("*", R.drawable.hwmconf_commonui_svg_col_small_default_star_key);
        iconResIds.put("#", R.drawable.hwmconf_commonui_svg_col_small_default_hashtag);
        iconResIds.put("-", R.drawable.hwmconf_commonui_svg_col_small_default_hardterminal);
        iconResIds.put("@", R.drawable.hwmconf_commonui_svg_col_small_default_email);
        iconResIds.put("&", R.drawable.hwmconf_commonui_svg_col_small_default_phone);
    }

    @Override
    public void draw(Canvas canvas) {
        // The inner bounds start at the origin and take this drawable's width and height, and they
        // are reapplied on every draw so size changes are picked up.
        contentDrawable.setBounds(0, 0, getBounds().width(), getBounds().height());
        contentDrawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        // Do nothing
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        // Do nothing
    }

    @Override
    public int getOpacity() {
        // UNKNOWN is returned because the opacity depends on whatever the inner drawable holds.
        return PixelFormat.UNKNOWN;
    }

    public CircleHeaderDefaultDrawable(Context context, String userid, String accessCode) {
        char firstChar;
        // TextUtils.isEmpty is true for both null and empty, so either gives '#', which maps to
        // the hashtag glyph.
        if (!TextUtils.isEmpty(userid)) {
            // The string from ChineseSpelling.toPinyinOrSelf is lowercased with Locale.US so the
            // result does not depend on the device locale before taking its first char.
            firstChar = ChineseSpelling.toPinyinOrSelf(userid, "").toLowerCase(Locale.US).charAt(0);
        } else {
            firstChar = '#';
        }

        initIconResIds();
        // The access code alone picks the theme, so it can differ from the theme chosen for the
        // same user id elsewhere.
        colorTheme = HeaderColorTheme.build(accessCode);
        contentDrawable = tintDrawable(getIconDrawable(context, firstChar), colorTheme.maincolor);
    }

    /**
     * This value is exposed for callers; draw itself uses only the main color.
     */
    public int getLightColor() {
        return colorTheme.lightcolor;
    }

    /**
     * The declaration order matters, because build indexes values() by position.
     */
    public enum HeaderColorTheme {
        YELLOW(Color.parseColor("#DD7538"), Color.parseColor("#FDCD8A")),
        BLUE(Color.parseColor("#578EEB"), Color.parseColor("#5ACDFE")),
        PURPLE(Color.parseColor("#6837CF"), Color.parseColor("#C0CDFF")),
        GREEN(Color.parseColor("#328550"), Color.parseColor("#9DF0B8"));

        public int maincolor;

        public int lightcolor;

        HeaderColorTheme(int maincolor, int lightColor) {
            this.maincolor = maincolor;
            this.lightcolor = lightColor;
        }

        /**
         * The value of StringUtil.sumCodePoints modulo 4 picks the entry; for example 10 gives 10
         * % 4 = 2, which is PURPLE.
         */
        public static HeaderColorTheme build(String accessCode) {
            int result = StringUtil.sumCodePoints(accessCode);
            return HeaderColorTheme.values()[result % 4];
        }
    }
}
