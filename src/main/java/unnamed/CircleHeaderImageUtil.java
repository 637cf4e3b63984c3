/*
 * Puts a generated circular avatar drawable for the given id into an image view, or a fixed
 * drawable resource when the factory returns none; a null view is ignored.
 */
package unnamed;

import android.widget.ImageView;

import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;

public class CircleHeaderImageUtil {
    public static void setCircleHeaderImage(int uniqueId, ImageView imageView, int defaultImageRes) {
        if (imageView == null) {
            return;
        }
        CircleHeaderDefaultDrawable drawable = AvatarDrawableFactory.createDrawable(uniqueId, true);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageResource(defaultImageRes);
        }
    }
}
