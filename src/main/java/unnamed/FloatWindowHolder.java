/*
 * Base for objects that wrap a value and build WindowManager layout parameters for a floating
 * overlay window. Subclasses implement createLayoutParams, while buildFloatLayoutParams supplies
 * the shared setup: it picks a window type by API level and ROM, and it takes the size from the
 * WindowLayoutHost and the position from the caller.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager;

public abstract class FloatWindowHolder<T> {
    public T value;

    /**
     * @param value the value that this holder wraps
     */
    public FloatWindowHolder(T value) {
        this.value = value;
    }

    public abstract WindowManager.LayoutParams createLayoutParams(Context context);

    public WindowManager.LayoutParams buildFloatLayoutParams(Context context,
            final WindowLayoutHost layoutHost, int alignment, int posX, int posY) {
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.packageName = context.getPackageName();
        // 如果当前系统版本Android O或更高
        int input;
        // API 26 and up use TYPE_APPLICATION_OVERLAY, API 24 and 25 start with TYPE_PHONE, and
        // older levels use TYPE_TOAST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            input = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            input = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            input = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // 低于Android 7.1且不是MIUI时使用TYPE_TOAST
        if (!RomUtils.isMiui() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            // Reached below API 25 on non-MIUI devices only: on API 24 this replaces TYPE_PHONE
            // with TYPE_TOAST, while a MIUI device on API 24 keeps TYPE_PHONE.
            input = WindowManager.LayoutParams.TYPE_TOAST;
        }

        mLayoutParams.type = input;
        mLayoutParams.format = PixelFormat.RGBA_8888;
        // The window takes no key focus and lets touches outside its bounds reach the windows
        // behind it.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mLayoutParams.gravity = alignment;
        mLayoutParams.width = layoutHost.getViewWidth();
        mLayoutParams.height = layoutHost.getViewHeight();

        mLayoutParams.x = posX;
        mLayoutParams.y = posY;
        return mLayoutParams;
    }
}
