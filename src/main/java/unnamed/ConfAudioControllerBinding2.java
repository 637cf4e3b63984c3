/*
 * Binds a ConfAudioControllerUI to the audio controller layout by attaching click listeners that
 * forward to the controller's handlers. The constructor maps the layout's views into a 20-slot
 * array, hands them to the base binding and calls invalidateAll. setAudioController and
 * invalidateAll set dirty bits and request a rebind. executeBindings later reads and clears those
 * bits under the object's lock and reattaches every listener. Listener objects are created once
 * per binding and reused, each holding the current controller.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.ConfAudioControllerUI;
import com.huawei.cloudservice.mediaserviceui.view.SignalView;

public class ConfAudioControllerBinding2 extends ConfAudioControllerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to fixed slots 10 through 19 of the array filled by mapBindings; slot 0
     * holds the root, and slots 1 to 9 are not listed here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.tv_conf_audio_time, 10);
        sViewsWithIds.put(ViewIds.ll_conf_audio_bottom_bar, 11);
        sViewsWithIds.put(ViewIds.iv_conf_audio_mic, 12);
        sViewsWithIds.put(ViewIds.iv_conf_audio_speaker, 13);
        sViewsWithIds.put(ViewIds.tv_conf_audio_speaker, 14);
        sViewsWithIds.put(ViewIds.iv_conf_audio_share, 15);
        sViewsWithIds.put(ViewIds.tv_conf_audio_share, 16);
        sViewsWithIds.put(ViewIds.iv_conf_audio_participant, 17);
        sViewsWithIds.put(ViewIds.iv_hold_tips, 18);
        sViewsWithIds.put(ViewIds.cl_audio_top_bar, 19);
    }
    /**
     * Root of the layout, taken from slot 0 and given the fixed tag "audio_controller" in the
     * constructor.
     */
    public final ConstraintLayout rootLayout3;
    // holder
    public ParticipantClickListener holderParticipant;
    /**
     * Each holder is created on the first bind with a non-null controller and then reused; the
     * handler it reaches is the one in its nested class's onClick, for example holderMute calls
     * onOpenFloatViewClick.
     */
    public  HoldClickListener holderHold;
    public SpeakerClickListener holderSpeaker;
    public  ShareClickListener holderShare;
    public TipsClickListener holderTips;
    public  MuteClickListener holderMute;
    public  InviteClickListener holderInvite;
    public  MicClickListener holderMic;
    /**
     * All bits are set so that hasPendingBindings is true before the first bind. invalidateAll
     * replaces this with 0x2.
     */
    public long dirtyFlags = -1L;

    /**
     * Reads the flags under the same lock executeBindings uses to clear them, so a bit set
     * concurrently is either seen here or kept for the next bind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Bit 0x1 records a controller change; executeBindings tests it with mask 0x3, so it has the
     * same effect as the invalidateAll bit 0x2. Observers of BR.audioController are told first,
     * then requestRebind schedules executeBindings.
     */
    @Override
    public void setAudioController(ConfAudioControllerUI controller) {
        this.mAudioController = controller;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.audioController);
        super.requestRebind();
    }

    public ConfAudioControllerBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and returns a 20-element array indexed by the slot
        // numbers in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ConfAudioControllerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array index, not the parameter position, ties each view to its layout id, so the
        // base constructor's parameter order must match these indices.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (android.widget.ImageView) bindings[1]
                , (com.huawei.cloudservice.mediaserviceui.view.SignalView) bindings[2]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[13]
                , (android.view.View) bindings[18]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[10]
        );
        // Each view that receives a listener has its tag reset to null once it has been mapped.
        this.icon1.setTag(null);
        this.signalView.setTag(null);
        this.icon2.setTag(null);
        this.row2.setTag(null);
        this.row3.setTag(null);
        this.row4.setTag(null);
        this.row5.setTag(null);
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag("audio_controller");
        this.label1.setTag(null);
        this.label2.setTag(null);
        setRootTag(root);
        // Schedules the first bind; if no controller has been set by then, every view gets a null
        // click listener.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside the lock means a bit set by setAudioController
        // while this bind runs stays set for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConfAudioControllerUI controller = this.mAudioController;
        // All listener locals start null and stay null when the controller is null, so the views'
        // listeners are cleared rather than left pointing at an earlier controller.
        android.view.View.OnClickListener mControllerLeaveClickAndroidViewView = null;
        android.view.View.OnClickListener mControllerOnSignalQualityClickAndroidViewView = null;
        android.view.View.OnClickListener mControllerOnOpenFloatViewClickAndroidViewView = null;
        android.view.View.OnClickListener mControllerOnSwitchMicClickAndroidViewView = null;
        android.view.View.OnClickListener mControllerOnSwitchSpeakerClickAndroidViewView = null;
        android.view.View.OnClickListener mControllerOnScreenShareClickAndroidViewView = null;
        android.view.View.OnClickListener mHolderSpeaker = null;
        android.view.View.OnClickListener mControllerOnShowAttendListClickAndroidViewView = null;

        // After invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the listeners are
        // rebuilt; after setAudioController, 0x1 & 0x3 does the same.
        if ((dirtyFlags & 0x3L) != 0) {


            // Keeping the same holder objects means only their controller field changes on each
            // rebind.
            if (controller != null) {
                // read controller::onOpenFloatViewClick(android.view.View)
                mControllerOnOpenFloatViewClickAndroidViewView = (((holderMute == null) ? (holderMute = new MuteClickListener()) : holderMute).setController(controller));
                // read controller::onSwitchSpeakerClick(android.view.View)
                mControllerOnSwitchSpeakerClickAndroidViewView = (((holderInvite == null) ? (holderInvite = new InviteClickListener()) : holderInvite).setController(controller));
                // read controller::onSwitchMicClick(android.view.View)
                mControllerOnSwitchMicClickAndroidViewView = (((holderShare == null) ? (holderShare = new ShareClickListener()) : holderShare).setController(controller));
                // read controller::onShowConferenceInfoClick(android.view.View)
                mControllerOnScreenShareClickAndroidViewView = (((holderSpeaker == null) ? (holderSpeaker = new SpeakerClickListener()) : holderSpeaker).setController(controller));
                // read controller::onShowAttendListClick(android.view.View)
                mControllerOnShowAttendListClickAndroidViewView = (((holderMic == null) ? (holderMic = new MicClickListener()) : holderMic).setController(controller));
                // read controller::onScreenShareClick(android.view.View)
                mHolderSpeaker = (((holderParticipant == null) ? (holderParticipant = new ParticipantClickListener()) : holderParticipant).setController(controller));
                // read controller::onSignalQualityClick(android.view.View)
                mControllerOnSignalQualityClickAndroidViewView = (((holderHold == null) ? (holderHold = new HoldClickListener()) : holderHold).setController(controller));
                // read controller::onLeaveClick(android.view.View)
                mControllerLeaveClickAndroidViewView = (((holderTips == null) ? (holderTips = new TipsClickListener()) : holderTips).setController(controller));
            }
        }
        // Wiring: icon1 calls onLeaveClick, signalView onSignalQualityClick, icon2
        // onOpenFloatViewClick, row2 onSwitchMicClick, row3 onSwitchSpeakerClick, row4
        // onShowConferenceInfoClick, row5 onShowAttendListClick, and both label1 and label2
        // onScreenShareClick.
        if ((dirtyFlags & 0x3L) != 0) {
            // 注册监听器
            this.icon1.setOnClickListener(mControllerLeaveClickAndroidViewView);
            this.signalView.setOnClickListener(mControllerOnSignalQualityClickAndroidViewView);
            this.icon2.setOnClickListener(mControllerOnOpenFloatViewClickAndroidViewView);
            this.row2.setOnClickListener(mControllerOnSwitchMicClickAndroidViewView);
            this.row3.setOnClickListener(mControllerOnSwitchSpeakerClickAndroidViewView);
            this.row4.setOnClickListener(mControllerOnScreenShareClickAndroidViewView);
            this.row5.setOnClickListener(mControllerOnShowAttendListClickAndroidViewView);
            this.label1.setOnClickListener(mHolderSpeaker);
            this.label2.setOnClickListener(mHolderSpeaker);
        }
    }

    /**
     * The flags are overwritten, not ORed, so a pending 0x1 is replaced by 0x2; executeBindings
     * treats both bits alike, so the current controller is still bound.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    /**
     * Forwards icon2 clicks to onOpenFloatViewClick of the controller last given to setController.
     */
    public static class MuteClickListener implements View.OnClickListener {
        public ConfAudioControllerUI controller;

        /**
         * Returns this so the result can go straight into setOnClickListener, or null for a null
         * controller so the view ends up with no listener; every holder's setController follows
         * this rule.
         */
        public MuteClickListener setController(ConfAudioControllerUI value) {
            this.controller = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The controller is non-null whenever this listener is attached, because
            // executeBindings only calls setController inside its controller != null branch.
            controller.onOpenFloatViewClick(view);
        }
    }

    /**
     * Forwards signalView clicks to onSignalQualityClick.
     */
    public static class HoldClickListener implements View.OnClickListener {
        public ConfAudioControllerUI controller;

        public HoldClickListener setController(ConfAudioControllerUI value) {
            this.controller = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            controller.onSignalQualityClick(view);
        }
    }

    /**
     * Forwards clicks on both label1 and label2 to onScreenShareClick.
     */
    public static class ParticipantClickListener implements View.OnClickListener {
        public ConfAudioControllerUI controller;

        public ParticipantClickListener setController(ConfAudioControllerUI value) {
            this.controller = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            controller.onScreenShareClick(view);
        }
    }

    /**
     * Forwards row5 clicks to onShowAttendListClick.
     */
    public static class MicClickListener implements View.OnClickListener {
        public ConfAudioControllerUI controller;

        public MicClickListener setController(ConfAudioControllerUI value) {
            this.controller = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            controller.onShowAttendListClick(view);
        }
    }

    /**
     * Forwards row4 clicks to onShowConferenceInfoClick.
     */
    public static class SpeakerClickListener implements View.OnClickListener {
        public ConfAudioControllerUI controller;

        public SpeakerClickListener setController(ConfAudioControllerUI value) {
            this.controller = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            controller.onShowConferenceInfoClick(view);
        }
    }

    /**
     * Forwards row2 clicks to onSwitchMicClick.
     */
    public static class ShareClickListener implements View.OnClickListener {
        public ConfAudioControllerUI controller;

        public ShareClickListener setController(ConfAudioControllerUI value) {
            this.controller = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            controller.onSwitchMicClick(view);
        }
    }


    /**
     * Forwards row3 clicks to onSwitchSpeakerClick.
     */
    public static class InviteClickListener implements View.OnClickListener {
        public ConfAudioControllerUI controller;

        public InviteClickListener setController(ConfAudioControllerUI value) {
            this.controller = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            controller.onSwitchSpeakerClick(view);
        }
    }

    /**
     * Forwards icon1 clicks to onLeaveClick.
     */
    public static class TipsClickListener implements View.OnClickListener {
        public ConfAudioControllerUI controller;

        public TipsClickListener setController(ConfAudioControllerUI value) {
            this.controller = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            controller.onLeaveClick(view);
        }
    }
}
