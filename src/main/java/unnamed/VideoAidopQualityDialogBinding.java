/*
 * Data binding for a dialog layout of audio and video quality statistics. The constructor locates
 * 36 views by slot, hands 35 of them to the base binding and keeps the root scroll view itself. No
 * variables are bound, so mDirtyFlags only tracks whether a rebind is pending. invalidateAll sets
 * the flag and schedules a rebind, and executeBindings clears it, both under the object's lock.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public class VideoAidopQualityDialogBinding extends VideoAidopQualityDialogBaseBinding {
    /**
     * Null because the layout includes no other binding layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is not
     * listed because it holds the root view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so a binding is pending from creation until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final NestedScrollView scrollView;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings, which then clears the flag.
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds.put(ViewIds.horizontal_scroll, 1);
        sViewsWithIds.put(ViewIds.line, 2);
        sViewsWithIds.put(ViewIds.linear_audio_title, 3);
        sViewsWithIds.put(ViewIds.tv_audio_loss_title, 4);
        sViewsWithIds.put(ViewIds.tv_audio_title_default, 5);
        sViewsWithIds.put(ViewIds.linear_audio_send, 6);
        sViewsWithIds.put(ViewIds.tv_audio_send_sample, 7);
        sViewsWithIds.put(ViewIds.tv_audio_send_rate, 8);
        sViewsWithIds.put(ViewIds.tv_audio_send_loss, 9);
        sViewsWithIds.put(ViewIds.tv_audio_send_delay, 10);
        sViewsWithIds.put(ViewIds.tv_audio_send_default, 11);
        sViewsWithIds.put(ViewIds.linear_audio_receive, 12);
        sViewsWithIds.put(ViewIds.tv_audio_received_sample, 13);
        sViewsWithIds.put(ViewIds.tv_audio_received_rate, 14);
        sViewsWithIds.put(ViewIds.tv_audio_received_loss, 15);
        sViewsWithIds.put(ViewIds.tv_audio_received_delay, 16);
        sViewsWithIds.put(ViewIds.tv_audio_received_default, 17);
        sViewsWithIds.put(ViewIds.video_layout, 18);
        sViewsWithIds.put(ViewIds.line2, 19);
        sViewsWithIds.put(ViewIds.linear_video_title, 20);
        sViewsWithIds.put(ViewIds.tv_video_loss_title, 21);
        sViewsWithIds.put(ViewIds.linear_video_send, 22);
        sViewsWithIds.put(ViewIds.tv_conf_receiver, 23);
        sViewsWithIds.put(ViewIds.tv_video_kbs, 24);
        sViewsWithIds.put(ViewIds.tv_video_resolution, 25);
        sViewsWithIds.put(ViewIds.tv_video_fps, 26);
        sViewsWithIds.put(ViewIds.tv_video_loss_rate, 27);
        sViewsWithIds.put(ViewIds.tv_video_delay, 28);
        sViewsWithIds.put(ViewIds.linear_video_receive, 29);
        sViewsWithIds.put(ViewIds.tv_remote_video_kbs, 30);
        sViewsWithIds.put(ViewIds.tv_remote_video_resolution, 31);
        sViewsWithIds.put(ViewIds.tv_remote_video_fps, 32);
        sViewsWithIds.put(ViewIds.tv_remote_video_loss_rate, 33);
        sViewsWithIds.put(ViewIds.tv_remote_video_delay, 34);
        sViewsWithIds.put(ViewIds.iv_close, 35);
    }



    public VideoAidopQualityDialogBinding(DataBindingComponent bindingComponent, View view) {
        // 36 is the slot count: slot 0 for the root plus slots 1 to 35 from sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 36, sIncludes, sViewsWithIds));
    }



    private VideoAidopQualityDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base binding's parameter order, not slot order, and each cast must
        // match the view type in the layout. For example, slot 35 is the ImageView for iv_close,
        // and slot 18 is the LinearLayout video_layout, passed last.
        super(bindingComponent, view, 0, (HorizontalScrollView) bindings[1], (ImageView) bindings[35], (TextView) bindings[2], (TextView) bindings[19], (LinearLayout) bindings[12], (LinearLayout) bindings[6], (LinearLayout) bindings[3], (LinearLayout) bindings[29], (LinearLayout) bindings[22], (LinearLayout) bindings[20], (TextView) bindings[4], (TextView) bindings[17], (TextView) bindings[16], (TextView) bindings[15], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[23], (TextView) bindings[34], (TextView) bindings[32], (TextView) bindings[30], (TextView) bindings[33], (TextView) bindings[31], (TextView) bindings[28], (TextView) bindings[26], (TextView) bindings[24], (TextView) bindings[27], (TextView) bindings[21], (TextView) bindings[25], (LinearLayout) bindings[18]);
        // Slot 0 is the layout root, cast here to NestedScrollView.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag("video_aidop_quality_dialog");
        // setRootTag links this binding to the root view so it can be looked up from that view.
        setRootTag(view);
        // The binding starts dirty, so the first hasPendingBindings() after construction returns true.
        invalidateAll();
    }



}
