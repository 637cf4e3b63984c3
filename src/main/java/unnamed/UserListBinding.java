/*
 * Data binding for the user list screen. It maps the inflated layout's views into the
 * ConfMainBinding fields and wires three click handlers to the current ViewModel. The constructor
 * gathers views with mapBindings: slots 0 to 3 are the tagged views and 4 to 24 come from
 * sViewsWithIds. setViewModel and invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, then sets or clears the listeners.
 * The three listener objects are created once and rebound to each new view model.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.huawei.cloudservice.mediaserviceui.conference.view.InterceptFrameLayout;

public class UserListBinding extends ConfMainBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id-only view to its slot in the bindings array, for example ViewIds.title_bar to
     * slot 4.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The layout's root, taken from slot 0.
     */
    public final LinearLayout rootView;
    /**
     * Zero means nothing is pending, which is exactly what hasPendingBindings reports.
     */
    public long dirtyFlags;
    /**
     * Each of the three listeners is created on the first bind with a non-null view model and
     * reused afterwards.
     */
    public RightClickListener clickListenerC;
    public SearchCancelListener clickListenerA;
    public TitleShareListener clickListenerB;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title_bar, 4);
        sViewsWithIds.put(ViewIds.tv_title_bar_title, 5);
        sViewsWithIds.put(ViewIds.iv_title_share, 6);
        sViewsWithIds.put(ViewIds.iv_title_right, 7);
        sViewsWithIds.put(ViewIds.ll_search_container, 8);
        sViewsWithIds.put(ViewIds.ll_search_bg, 9);
        sViewsWithIds.put(ViewIds.wise_et_search, 10);
        sViewsWithIds.put(ViewIds.wise_tv_search, 11);
        sViewsWithIds.put(ViewIds.iv_search_clear, 12);
        sViewsWithIds.put(ViewIds.tv_search_cancel, 13);
        sViewsWithIds.put(ViewIds.ll_speaker_area, 14);
        sViewsWithIds.put(ViewIds.ll_max_speaker, 15);
        sViewsWithIds.put(ViewIds.iv_conf_speaker, 16);
        sViewsWithIds.put(ViewIds.tv_max_speaker, 17);
        sViewsWithIds.put(ViewIds.ll_second_speaker, 18);
        sViewsWithIds.put(ViewIds.iv_second_speaker, 19);
        sViewsWithIds.put(ViewIds.tv_second_speaker, 20);
        sViewsWithIds.put(ViewIds.fl_search_container, 21);
        sViewsWithIds.put(ViewIds.user_list_tab, 22);
        sViewsWithIds.put(ViewIds.list_container, 23);
        sViewsWithIds.put(ViewIds.fl_search_with_wait, 24);
    }

    public UserListBinding(DataBindingComponent bindingComponent, View view) {
        // 25 is the bindings array size, one slot for each index from 0 to 24.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, sIncludes, sViewsWithIds));
    }

    private UserListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot is cast to its parameter's type, so a layout whose view in a slot has another
        // type fails here with ClassCastException.
        super(bindingComponent, view, 0, (InterceptFrameLayout) bindings[21], (FrameLayout) bindings[24],
                (ImageView) bindings[1], (ImageView) bindings[16], (ImageView) bindings[12],
                (ImageView) bindings[19], (ImageView) bindings[7], (ImageView) bindings[6],
                (ViewPager) bindings[23], (LinearLayout) bindings[15], (LinearLayout) bindings[9], (LinearLayout) bindings[8],
                (LinearLayout) bindings[18], (LinearLayout) bindings[14], (RelativeLayout) bindings[3],
                (RelativeLayout) bindings[2], (RelativeLayout) bindings[4], (TextView) bindings[17],
                (TextView) bindings[13], (TextView) bindings[20], (TextView) bindings[5],
                (TabLayout) bindings[22], (EditText) bindings[10], (TextView) bindings[11]);
        // All bits are set first. invalidateAll below narrows this to 2 and schedules the first
        // bind.
        this.dirtyFlags = -1L;
        // Tags are cleared on the root and on the three views that receive click listeners in executeBindings().
        this.micIcon.setTag(null);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.topLayout.setTag(null);
        this.contentLayout.setTag(null);
        // setRootTag links the root view to this binding so the binding can be found from the
        // view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that setViewModel, invalidateAll and executeBindings use.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 marks a new view model. Bit 2 marks full invalidation. executeBindings() rebinds when either
            // is set (mask 3).
            this.dirtyFlags |= 1L;
        }
        // Observers of this binding learn that viewModel changed before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces a pending bit 1, which is harmless because executeBindings() treats bits
            // 1 and 2 the same way.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared in one locked step. A change made during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewModel viewModel = this.viewModel;
        RightClickListener viewModelAndroidViewViewOnClic = null;
        TitleShareListener viewModelOnShareClick = null;
        SearchCancelListener viewModelOnSearchCancelClick = null;

        // With a null view model the three locals stay null, and the listeners set below are
        // cleared.
        if ((dirtyFlags & 3L) != 0) {

            if (viewModel != null) {
                // read viewModel::onInviteClick
                viewModelAndroidViewViewOnClic = (this.clickListenerC == null) ? (this.clickListenerC = new RightClickListener()) : this.clickListenerC;
                RightClickListener inviteListener = viewModelAndroidViewViewOnClic;
                viewModelAndroidViewViewOnClic = inviteListener.bind(viewModel);

                // read viewModel::onCancelClick
                viewModelOnSearchCancelClick = (this.clickListenerA == null) ? (this.clickListenerA = new SearchCancelListener()) : this.clickListenerA;
                SearchCancelListener cancelListener = viewModelOnSearchCancelClick;
                viewModelOnSearchCancelClick = cancelListener.bind(viewModel);

                // read viewModel::onShareClick
                viewModelOnShareClick = (this.clickListenerB == null) ? (this.clickListenerB = new TitleShareListener()) : this.clickListenerB;
                TitleShareListener shareListener = viewModelOnShareClick;
                viewModelOnShareClick = shareListener.bind(viewModel);
            }
        }
        // Listeners are set whenever bit 1 or 2 was pending, including set to null when there is
        // no view model.
        if ((dirtyFlags & 3L) != 0) {
            // micIcon gets the invite handler, topLayout the share handler and
            // contentLayout the cancel handler.
            this.micIcon.setOnClickListener(viewModelAndroidViewViewOnClic);
            this.topLayout.setOnClickListener(viewModelOnShareClick);
            this.contentLayout.setOnClickListener(viewModelOnSearchCancelClick);
        }
    }

    /**
     * Forwards clicks to onInviteClick on the most recently bound model. onClick needs that model
     * to be non-null.
     */
    public static class RightClickListener implements View.OnClickListener {
        public ViewModel value;

        /**
         * Returns this when a model is bound, or null so the view is left with no listener.
         */
        public RightClickListener bind(ViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onInviteClick(view);
        }
    }

    /**
     * Forwards clicks to onCancelClick and follows the same bind rule as RightClickListener.
     */
    public static class SearchCancelListener implements View.OnClickListener {
        public ViewModel value;

        public SearchCancelListener bind(ViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onCancelClick(view);
        }
    }

    /**
     * Forwards clicks to onShareClick and follows the same bind rule as RightClickListener.
     */
    public static class TitleShareListener implements View.OnClickListener {
        public ViewModel value;

        public TitleShareListener bind(ViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onShareClick(view);
        }
    }
}
