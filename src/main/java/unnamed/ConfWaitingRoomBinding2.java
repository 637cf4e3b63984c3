/*
 * Data binding for a conference waiting-room layout that wires three click targets to a
 * BaseVideoControllerUI. The private constructor receives the views found by
 * ViewDataBinding.mapBindings, passes them to the base binding and then marks everything dirty.
 * setVideoController stores the controller, sets a dirty bit and asks for a rebind.
 * executeBindings later reads and clears the dirty bits under a lock, then attaches cached
 * listener objects, or null when there is no controller. The mDirtyFlags field is shared between
 * those callers and is only read or written inside synchronized blocks.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import com.huawei.hwmsdk.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.BaseVideoControllerUI;
import com.huawei.cloudservice.mediaserviceui.view.RoundedButton;
import com.huawei.cloudservice.mediaserviceui.view.WebinarPauseView;
import com.huawei.uikit.hwtextview.widget.HwTextView;

/**
 * 会议等待页面的数据绑定
 */
public class ConfWaitingRoomBinding2 extends BaseVideoWaitingBinding {

    /**
     * No layouts are included, so mapBindings receives null for the include table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 4–17 of the bindings array. Slots 0–3 are filled from tagged views
     * instead.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Created on the first binding pass that has a controller and reused afterwards. Each pass
     * only rebinds its controller.
     */
    public LeaveClickListener mLeaveListener;

    public PauseClickListener mPauseListener;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the first executeBindings() pass clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 4);
        sViewsWithIds.put(R.id.rl_waiting_content, 5);
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.tv_top_title, 7);
        sViewsWithIds.put(R.id.tv_top_meeting_id, 8);
        sViewsWithIds.put(R.id.rl_waiting_center_container, 9);
        sViewsWithIds.put(R.id.tv_wait_hint, 10);
        sViewsWithIds.put(R.id.conf_wait_room_divider_view, 11);
        sViewsWithIds.put(R.id.ll_title_container, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.tv_meeting_id, 14);
        sViewsWithIds.put(R.id.tv_user_name, 15);
        sViewsWithIds.put(R.id.wise_room_change_name_iv, 16);
        sViewsWithIds.put(R.id.wise_pause_wait, 17);
    }

    public ConfWaitingRoomBinding2(DataBindingComponent dataBindingComponent, View view) {
        // 18 is the total number of binding slots, indices 0 through 17, covering both tagged
        // views and views with ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock used by every writer of mDirtyFlags, so a change made on
        // another thread is never missed.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setVideoController(BaseVideoControllerUI controller) {
        mVideoController = controller;
        synchronized (this) {
            // Bit 1 marks the controller as changed. executeBindings() masks with 3, so this bit alone is enough
            // to rebind the listeners.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.videoController);
        super.requestRebind();
    }

    /**
     * 标记全部绑定为脏并请求重新绑定
     */
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 differs from the controller bit, but both fall inside the mask of 3 in executeBindings(), so
            // either one triggers a full rebind.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared together, so a change made while bindings run sets
        // fresh bits and triggers a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BaseVideoControllerUI videoController = mVideoController;
        long changedFlags = dirtyFlags & 3L;
        LeaveClickListener leaveClickListener = null;
        PauseClickListener pauseClickListener = null;
        // Listeners are only built when there is a controller. Otherwise both stay null and the
        // assignments below remove any earlier click handlers.
        if (changedFlags != 0 && videoController != null) {
            LeaveClickListener cachedLeaveListener = mLeaveListener;
            if (cachedLeaveListener == null) {
                cachedLeaveListener = new LeaveClickListener();
                mLeaveListener = cachedLeaveListener;
            }
            leaveClickListener = cachedLeaveListener.bind(videoController);
            PauseClickListener cachedPauseListener = mPauseListener;
            if (cachedPauseListener == null) {
                cachedPauseListener = new PauseClickListener();
                mPauseListener = cachedPauseListener;
            }
            pauseClickListener = cachedPauseListener.bind(videoController);
        }
        // Setters run on any dirty pass, even with a null controller, so clearing the controller
        // also detaches the clicks.
        if (changedFlags != 0) {
            pauseButton.setOnClickListener(pauseClickListener);
            leaveButton.setOnClickListener(leaveClickListener);
            // The leave button and the leave icon share one listener instance.
            leaveIcon.setOnClickListener(leaveClickListener);
        }
    }

    private ConfWaitingRoomBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots 0–3 come from tagged views, with slot 0 being the root RelativeLayout. The
        // remaining slots use the indices registered in sViewsWithIds.
        super(dataBindingComponent, view, 0, (ImageView) bindings[4], (RoundedButton) bindings[3], (View) bindings[11], (ImageView) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[12], (RelativeLayout) bindings[0], (RelativeLayout) bindings[9], (RelativeLayout) bindings[5], (RelativeLayout) bindings[6], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[15], (HwTextView) bindings[10], (WebinarPauseView) bindings[17], (ImageView) bindings[16]);

        // mapBindings finds these views by their binding tags, so the tags are cleared once the
        // views are captured. The root gets its own tag so the binding can be found from the view.
        pauseButton.setTag(null);
        leaveButton.setTag(null);
        leaveIcon.setTag(null);
        changeNameIcon.setTag(null);
        setRootTag(view);

        // Marks the binding dirty, so the first executeBindings pass attaches the listeners.
        invalidateAll();
    }

    /**
     * Forwards clicks to the controller's handleClick with the clicked view.
     */
    public static class PauseClickListener implements View.OnClickListener {

        public BaseVideoControllerUI videoController;

        /**
         * Returns null for a null controller, so the caller ends up setting no listener at all.
         */
        public PauseClickListener bind(BaseVideoControllerUI controller) {
            videoController = controller;
            if (controller == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View v) {
            videoController.handleClick(v);
        }
    }

    /**
     * Forwards clicks to the controller's onLeaveClick with the clicked view.
     */
    public static class LeaveClickListener implements View.OnClickListener {

        public BaseVideoControllerUI videoController;

        public LeaveClickListener bind(BaseVideoControllerUI controller) {
            videoController = controller;
            if (controller == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View v) {
            videoController.onLeaveClick(v);
        }
    }
}
