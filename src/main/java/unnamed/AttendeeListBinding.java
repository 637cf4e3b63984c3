/*
 * Abstract data-binding class with typed references to a list layout's container, its RecyclerView
 * and three text views. Its constructor stores the given views in final fields and passes the root
 * view and the count of observed local fields to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AttendeeListBinding extends ViewDataBinding {
    public final LinearLayout container;

    public final RecyclerView recyclerView;

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView countView;

    public AttendeeListBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout container,
                               RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView countText) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleView = titleText;
        this.subtitleView = subtitleText;
        this.countView = countText;
    }
}
