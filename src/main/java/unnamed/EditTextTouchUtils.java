/*
 * Tells whether a touch lies outside an EditText's rectangle by comparing the event coordinates
 * with the view's position in its window.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * EditText触摸区域判断
 */
public class EditTextTouchUtils {
    /**
     * 判断触摸区域是否为EditText外部
     *
     * @param v     控件对象
     * @param event 触摸事件
     * @return true：是、false：否
     */
    public static boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] leftTop = {0, 0};
        v.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        // The borders are exclusive, so a touch exactly on an edge counts as outside. A view that
        // is not an EditText returns false.
        return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
    }
}
