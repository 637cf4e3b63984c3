/*
 * Holds direct references to a panel layout's views: a constraint root, two recycler lists, two
 * text views and a divider view. Each reference is final and assigned once in the constructor, so
 * callers read the views through these fields. The class is abstract, so a concrete subclass
 * supplies the rest of the binding behaviour.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatPanelBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final RecyclerView primaryList;

    public final RecyclerView secondaryList;

    public final TextView titleView;

    public final TextView subtitleView;

    public final View dividerView;

    // Constructor, handled by DataBinding generation
    public ChatPanelBinding(java.lang.Object bindingComponent, android.view.View root, int localFieldCount,
                            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                            androidx.recyclerview.widget.RecyclerView primaryList,
                            androidx.recyclerview.widget.RecyclerView secondaryList,
                            android.widget.TextView titleView,
                            android.widget.TextView subtitleView,
                            android.view.View dividerView) {
        // Java requires the superclass call first; localFieldCount goes to ViewDataBinding, which
        // uses it to size its tracking of observable fields.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }
}
