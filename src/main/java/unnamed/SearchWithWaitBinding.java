/*
 * Data binding for a layout with a search area, waiting and in-meeting user counts, a split view
 * and two recycler lists. The static table maps six view ids to slots in the array that
 * mapBindings fills. The constructor hands those views to the parent binding and tags the root. A
 * dirty flag tracks whether a rebind is pending, and executeBindings only clears it because no
 * variables are bound.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SearchWithWaitBinding extends ChatPanelBinding {

	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * These slot numbers must match the indices cast in the private constructor; slot 0 is the
	 * root LinearLayout.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(ViewIds.cl_search_with_wait, 1);
		sViewsWithIds.put(ViewIds.tv_waiting_user_num, 2);
		sViewsWithIds.put(ViewIds.v_waiting_room_split, 3);
		sViewsWithIds.put(ViewIds.rv_hold_list, 4);
		sViewsWithIds.put(ViewIds.tv_inmeeting_user_num, 5);
		sViewsWithIds.put(ViewIds.rv_attendee_list, 6);
	}

	// views
	public final LinearLayout mRootLayout;

	/**
	 * Starts at -1, marking everything dirty, until invalidateAll in the constructor narrows it to
	 * 1.
	 */
	public long mDirtyFlags = -1L;

	public SearchWithWaitBinding(DataBindingComponent bindingComponent, View root) {
		// Seven slots cover the root at 0 plus the six mapped views.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private SearchWithWaitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 0 passed to super is the count of locally observed fields, which is none here.
		super(bindingComponent, root, 0
		, (ConstraintLayout) bindings[1]
		, (RecyclerView) bindings[6]
		, (RecyclerView) bindings[4]
		, (TextView) bindings[5]
		, (TextView) bindings[2]
		, (View) bindings[3]
		);

		mRootLayout = (LinearLayout) bindings[0];
		mRootLayout.setTag(null);
		setRootTag(root);
		// Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
		// executeBindings runs.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		// Locks on this binding so this read pairs with the writes in invalidateAll and
		// executeBindings.
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0x0L;
		}
	}
}
