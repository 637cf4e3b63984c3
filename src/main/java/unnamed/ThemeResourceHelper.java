package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;

/**
 * 主题资源处理帮助类
 **/
@SuppressLint("RestrictedAPI")
public final class ThemeResourceHelper {
    /**
     * This class has static helpers only; the private constructor blocks instances.
     */
    private ThemeResourceHelper() {}

    /**
     * 获取图形状态颜色
     *
     * @param context 上下文参数
     * @param resourceId 资源id
     * @return 图形状态颜色
     */
    public static ColorStateList getColorStateList(Context context, int resourceId) {
        // Passes context and resourceId through to ContextCompat unchanged.
        return ContextCompat.getColorStateList(context, resourceId);
    }

    /**
     * 获取图形
     *
     * @param context 上下文参数
     * @param resourceId 资源id
     * @return 图形
     */
    public static Drawable getDrawable(Context context, int resourceId) {
        // Passes context and resourceId through to AppCompatDrawableManager unchanged.
        return AppCompatDrawableManager.get().getDrawable(context, resourceId);
    }
}
