/*
 * Builds toasts whose view is inflated from a custom layout with a fixed text size. The hint text
 * is centred horizontally only when its measured width is below the TextView's minimum width,
 * which is read once and cached in a static field.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.works.wemeeting.R;

public class ToastProvider implements ToastFactory {
    /**
     * Zero means not yet read; the first non-zero minimum width seen is kept for every later
     * toast.
     */
    public static int cachedMinWidth;

    /**
     * <p>文本内容能否显示在一行</p>
     * @param text 文本内容
     * @param hintView 文本控件
     * @return 结果
     */
    public static boolean fitsInOneLine(CharSequence text, TextView hintView) {
        if (cachedMinWidth == 0) {
            cachedMinWidth = hintView.getMinWidth();
        }
        // Measures with the paint's current text size, so the size must be set first. For example,
        // text 150 px wide against a 200 px minimum returns true.
        return hintView.getPaint().measureText(text.toString()) < cachedMinWidth;
    }

    @Override
    public Toast makeToast(Context context, CharSequence text, int duration) {
        Toast toast = new Toast(context);

        // 设置布局展示方式，位于屏幕底部，纵向偏移 sdk_adapter_dp_120
        toast.setGravity(Gravity.BOTTOM, 0, context.getResources().getDimensionPixelSize(R.dimen.sdk_adapter_dp_120));

        View view = createToastView(context, text);
        toast.setView(view);
        toast.setDuration(duration);

        return toast;
    }

    public final View createToastView(Context context, CharSequence text) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View toastView = layoutInflater.inflate(R.layout.wise_conference_toast_view_layout, null);
        TextView hintView = toastView.findViewById(R.id.toast_hint);
        // The text size is set before fitsInOneLine measures, so the comparison uses the final
        // size.
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sdk_adapter_sp_14));

        // Empty text skips measuring and keeps the layout's own gravity.
        if (!TextUtils.isEmpty(text)) {
            if (fitsInOneLine(text, hintView)) {
                hintView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }
        hintView.setText(text);

        return toastView;
    }

    @Override
    public Toast makeShortToast(Context context, CharSequence text) {
        int duration = Toast.LENGTH_LONG;
        return makeToast(context, text, duration);
    }
}
