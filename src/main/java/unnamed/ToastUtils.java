/*
 * Shows short or long toasts with either a caller's Context or WeApp.getContext(). The resource
 * variants first turn a string id into text through the app context, then call the text variants.
 * As with any Toast, calls need a thread with a Looper.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.huawei.works.wemeeting.WeApp;

public class ToastUtils {
    public static void showShort(final Context context, final String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortText(final String text) {
        Toast.makeText(WeApp.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(final Context context, final int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showLongText(final String text) {
        Toast.makeText(WeApp.getContext(), text, Toast.LENGTH_LONG).show();
    }

    public static void showLongResource(int resId) {
        showLongText(WeApp.getContext().getString(resId));
    }

    public static void showShortResource(int resId) {
        showShortText(WeApp.getContext().getString(resId));
    }
}
