/*
 * Locates the internal views of an AppCompat Toolbar, which does not expose them, by scanning its
 * direct children. The logo is the ImageView whose drawable shares the logo's constant state. The
 * title and subtitle are TextViews whose text equals the toolbar's, and when several match, the
 * title is the topmost and the subtitle the lowest by top coordinate.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ToolbarUtils {

    private ToolbarUtils() { }

    public static ImageView findImageViewByDrawable(Toolbar toolbar, Drawable drawable) {
        for (int i=0; i<toolbar.getChildCount(); ++i) {
            View child = toolbar.getChildAt(i);
            if(child instanceof ImageView) {
                ImageView imageView = (ImageView)child;
                // Comparing constant states matches a view that shows the same drawable resource
                // even when the Drawable object differs; a null logo always yields null.
                if(drawable!=null && imageView.getDrawable()!=null && imageView.getDrawable().getConstantState()!=null && imageView.getDrawable().getConstantState().equals(drawable.getConstantState())) {
                    return imageView;
                }
            }
        }
        return null;
    }

    public static final Comparator<View> VIEW_TOP_COMPARATOR = new Comparator<View>() {
        @Override
        public int compare(View lhs, View rhs) {
            return lhs.getTop()-rhs.getTop();
        }
    };

    public static List<TextView> findTextViewsByText(Toolbar toolbar, CharSequence charSequence) {
        List<TextView> list = new ArrayList<>();
        for (int i=0; i<toolbar.getChildCount(); ++i) {
            View child = toolbar.getChildAt(i);
            if(child instanceof TextView) {
                TextView textView = (TextView)child;
                if(TextUtils.equals(textView.getText(), charSequence)) {
                    list.add(textView);
                }
            }
        }
        return list;

    }

    public static ImageView getLogoView(Toolbar toolbar) {
        return findImageViewByDrawable(toolbar, toolbar.getLogo());
    }

    public static TextView getTitleView(Toolbar toolbar) {
        List<TextView> list = findTextViewsByText(toolbar, toolbar.getTitle());
        // If the title and subtitle text are equal, both lists hold the same views, and min versus
        // max still splits them by position; no match gives null.
        return list.isEmpty()? null : Collections.min(list, VIEW_TOP_COMPARATOR);
    }

    public static TextView getSubtitleView(Toolbar toolbar) {
        List<TextView> list = findTextViewsByText(toolbar, toolbar.getSubtitle());
        return list.isEmpty()? null : Collections.max(list, VIEW_TOP_COMPARATOR);
    }
}
