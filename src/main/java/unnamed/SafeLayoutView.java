/*
 * Positions a view by calling View.setLeftTopRightBottom directly, guarded by one static flag that
 * every instance shares.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * 通过setLeftTopRightBottom设置View的位置，方法不可用后不再调用
 *
 */
public class SafeLayoutView extends AlphaCompat {
    public static boolean useLeftTopRightBottom = true;

    @SuppressLint("NewApi")
    @Override
    public void setBounds(View v, int left, int top, int right, int bottom) {
        if (useLeftTopRightBottom) {
            try {
                v.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                // The first NoSuchMethodError clears the flag for the whole process; from then on
                // setBounds does nothing, and the flag is never set back.
                useLeftTopRightBottom = false;
            }
        }
    }
}
