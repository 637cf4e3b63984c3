package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.resources.MaterialAttributes;

public class ColorHelper {

    /** Private constructor */
    private ColorHelper() {
    }

    /**
     * 将透明度乘上color颜色的透明度
     *
     * @param color 目标颜色
     * @param alpha 透明度
     * @return 将透明度乘上color颜色后颜色值
     */
    public static int multiplyAlpha(int color, int alpha) {
        // Scales the colour's own alpha by alpha/255 using integer division. For example, alpha
        // 128 on a colour with alpha 200 gives 128*200/255 = 100.
        return ColorUtils.setAlphaComponent(color, alpha * Color.alpha(color) / 255);
    }

    /**
     * 获取theme中对应的颜色值
     *
     * @param context 上下文
     * @param attr 资源id
     * @param defaultValue 默认的颜色值
     * @return 获取theme中对应的颜色值
     */
    public static int getThemeColor(Context context, int attr, int defaultValue) {
        // defaultValue is used only when no TypedValue is returned. If one is returned, its data
        // is used as-is, whatever its type.
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        if (typedValue != null) {
            return typedValue.data;
        }
        return defaultValue;
    }

    /**
     * 获取view类的theme中对应的颜色值
     *
     * @param view 上下文
     * @param attr 资源id
     * @param defaultValue 默认的颜色值
     * @return 获取theme中对应的颜色值
     */
    public static int getViewThemeColor(
            View view, int attr, int defaultValue) {
        return getThemeColor(view.getContext(), attr, defaultValue);
    }

    /**
     * 获取颜色值
     *
     * @param context 上下文
     * @param attr 资源id
     * @param errMsg 错误信息
     * @return 颜色值
     */
    public static int resolveColor(Context context, int attr,
                                   String errMsg) {
        return MaterialAttributes.resolveOrThrow(context, attr, errMsg);
    }

    /**
     * 获取view的颜色值
     *
     * @param view 视图
     * @param attr 资源id
     * @return view的颜色值
     */
    public static int resolveViewColor(View view, int attr) {
        return MaterialAttributes.resolveOrThrow(view, attr);
    }

    /**
     * 给ARGB颜色添加alpha透明度，并将添加透明度后的颜色透明度覆盖原颜色后面的颜色
     *
     * @param backgroundColor 底层颜色
     * @param argbColor 顶层ARGB颜色
     * @return 透明度覆盖
     */
    public static int overlayColor(
            int backgroundColor,
            int argbColor) {
        return ColorUtils.compositeColors(argbColor, backgroundColor);
    }

    /**
     * 给ARGB颜色添加alpha透明度，并将添加透明度后的颜色透明度覆盖原颜色后面的颜色
     *
     * @param backgroundColor 底层颜色
     * @param overlayColor 顶层颜色
     * @param alphaFactor 透明度
     * @return 透明度覆盖
     */
    public static int blendColors(
            int backgroundColor,
            int overlayColor,
            float alphaFactor) {
        // The overlay's alpha is scaled and rounded before blending. For example, alpha 255 with
        // factor 0.4 gives 102.
        int multipliedOverlay = ColorUtils.setAlphaComponent(overlayColor,
                Math.round(Color.alpha(overlayColor) * alphaFactor));
        return overlayColor(backgroundColor, multipliedOverlay);
    }

    /**
     * 给alpha透明度，将resources中id为 ${earlierColorResId} 的颜色覆盖 resources中id为 ${laterColorResId}的颜色
     *
     * @param view 上下文View对象
     * @param earlierColorResId 底层颜色ID
     * @param laterColorResId 顶层颜色ID
     * @param alphaFactor 透明度
     * @return 透明度覆盖
     */
    public static int blendViewColors(
            View view,
            int earlierColorResId,
            int laterColorResId,
            float alphaFactor) {
        // Both ids are resolved through the view, and earlierColorResId becomes the bottom layer.
        int backgroundColor = ColorHelper.resolveViewColor(view, earlierColorResId);
        int overlayColor = ColorHelper.resolveViewColor(view, laterColorResId);
        return blendColors(backgroundColor, overlayColor, alphaFactor);
    }

    /**
     * 判断一个颜色是否为亮色
     *
     * @param color 颜色值
     * @return 颜色非透明且亮度大于0.5时返回true
     */
    public static boolean isLight(int color) {
        // Only the exact value Color.TRANSPARENT is excluded. Other colours with zero alpha still
        // go through the brightness check.
        return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5d;
    }
}
