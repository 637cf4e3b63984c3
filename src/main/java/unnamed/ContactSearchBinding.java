/*
 * Holds final references to the views of one data-bound layout: a header with a title and left and
 * right icons, a container, the RecyclerView, a footer and an action text. The references are set
 * once in the constructor and stay fixed.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ContactSearchBinding
 */
public abstract class ContactSearchBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final LinearLayout footerLayout;

    public final ImageView rightIcon;

    public final RelativeLayout headerLayout;

    public final LinearLayout container;

    public final ImageView leftIcon;

    public final AppCompatTextView actionText;

    /**
     * ContactSearchBinding
     */
    public ContactSearchBinding(Object bindingComponent, View view, int localFieldCount, TextView titleView, ImageView leftIcon, ImageView rightIcon,
                                LinearLayout container, RecyclerView recyclerView, RelativeLayout headerLayout, LinearLayout footerLayout, AppCompatTextView actionText) {
        // bindingComponent, the root view and localFieldCount go to ViewDataBinding unchanged. The
        // view arguments are stored exactly as the caller passes them.
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.actionText = actionText;
    }
}
