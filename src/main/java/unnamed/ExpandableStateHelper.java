package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Utility class to store and modify the expanded state of an Expandable view.
 * Call {@link #saveState()} to create a Bundle and
 * {@link #restoreState(Bundle)} to restore that state.
 */
public final class ExpandableStateHelper {

    public final View mView;
    public int mExpandedComponentIdHint;
    public boolean mExpanded = false;

    /**
     * The argument is cast to View, so whatever implements ExpandableWidget here must also be a View
     * subclass, or construction throws ClassCastException.
     */
    public ExpandableStateHelper(ExpandableWidget view) {
        mView = (View) view;
    }

    public final void updateCoordinatorLayout() {
        ViewParent parent = mView.getParent();
        // Only a direct CoordinatorLayout parent is told about the view; any other parent, or
        // none, leaves this a no-op.
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
            coordinatorLayout.dispatchDependentViewsChanged(mView);
        }
    }

    /**
     * Reports if the view should be in the expanded state or not.
     *
     * @return True if expanded, false otherwise.
     */
    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * @return the hint ID for which component the underlying View has expanded to cover.
     */
    public int getExpandedComponentIdHint() {
        return mExpandedComponentIdHint;
    }

    /**
     * Set the hint ID for which component the underlying View has expanded to cover.
     *
     * @param id ID of the component expanded to.
     */
    public void setExpandedComponentIdHint(int id) {
        mExpandedComponentIdHint = id;
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        // These keys must match the ones read in restoreState.
        bundle.putBoolean("expanded", mExpanded);
        bundle.putInt("expandedComponentIdHint", mExpandedComponentIdHint);
        return bundle;
    }

    public void restoreState(Bundle bundle) {
        // Missing keys fall back to collapsed and hint 0, so an empty bundle restores the default
        // state.
        mExpanded = bundle.getBoolean("expanded", false);
        mExpandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        // The parent is only updated when restoring into the expanded state.
        if (mExpanded) {
            updateCoordinatorLayout();
        }
    }
}
