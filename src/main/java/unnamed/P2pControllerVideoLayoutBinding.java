/*
 * Android data binding for the P2P video controller layout. The public constructor maps the view
 * tree into a 22-slot array and hands the typed views to the parent binding. setController stores
 * a P2pVideoControllerUi and schedules a rebind. executeBindings then wires click listeners that
 * forward each click to that controller. The state these steps share is mDirtyFlags, always read
 * and written under synchronized(this): bit 0x1 marks a controller change and 0x2 a full
 * invalidation.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.P2pVideoControllerUi;
import com.huawei.cloudservice.mediaserviceui.view.SignalView;

public class P2pControllerVideoLayoutBinding extends P2pVideoControllerBinding {
    /**
     * This layout has no included layouts, so mapBindings receives null here.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; the static block fills slots 12 to 21.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The root RelativeLayout, taken from slot 0 of the bindings array.
     */
    public final RelativeLayout mboundView0;
    /**
     * Listener instances are cached in these fields. Each is created on the first rebind that has
     * a non-null controller, then reused and re-attached on every later rebind.
     */
    public ControllerClickListener8 mLeaveClickListener;
    public ControllerClickListener7 mSignalQualityClickListener;
    public ControllerClickListener6 mSwitchCameraClickListener;
    public ControllerClickListener5 mSwitchMicClickListener;
    public ControllerClickListener4 mMainActionClickListener;
    public ControllerClickListener3 mFilterTouchClickListener;
    public ControllerClickListener2 mInviteClickListener;
    public ControllerClickListener1 mSwitchSpeakerClickListener;
    public ControllerClickListener0 mOpenFloatViewClickListener;
    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to 0x2, and
     * executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1;

    static {
        // The constructor casts each slot to a fixed view type, so these ids and slot numbers must
        // stay in step with the cast list there.
        sViewsWithIds.put(ViewIds.iv_p2p_video_mic, 12);
        sViewsWithIds.put(ViewIds.iv_p2p_video_camera, 13);
        sViewsWithIds.put(ViewIds.iv_p2p_video_invite, 14);
        sViewsWithIds.put(ViewIds.tv_p2p_video_invite, 15);
        sViewsWithIds.put(ViewIds.ll_p2p_video_change, 16);
        sViewsWithIds.put(ViewIds.iv_p2p_video_change, 17);
        sViewsWithIds.put(ViewIds.tv_p2p_id, 18);
        sViewsWithIds.put(ViewIds.tv_p2p_time, 19);
        sViewsWithIds.put(ViewIds.ll_mic_switch, 20);
        sViewsWithIds.put(ViewIds.tv_mic_state_tips, 21);
    }

    public P2pControllerVideoLayoutBinding(DataBindingComponent component, View root) {
        // 22 is the size of the bindings array, covering slots 0 through 21.
        this(component, root, ViewDataBinding.mapBindings(component, root, 22, sIncludes, sViewsWithIds));
    }

    private P2pControllerVideoLayoutBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Each slot is cast to the view type at that parameter position. If a slot number changes
        // in sViewsWithIds, the matching argument here must change too.
        super(component, root, 0, (ImageView) bindings[11], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[13], (ImageView) bindings[17], (ImageView) bindings[14], (ImageView) bindings[12], (SignalView) bindings[9], (LinearLayout) bindings[20], (LinearLayout) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[16], (LinearLayout) bindings[4], (LinearLayout) bindings[2], (RelativeLayout) bindings[5], (TextView) bindings[21], (TextView) bindings[18], (TextView) bindings[8], (TextView) bindings[19], (TextView) bindings[15], (ImageView) bindings[10]);
        // The bound child views have their tags cleared; only the root below gets a fixed tag
        // string.
        this.cameraIcon.setTag(null);
        this.micIcon.setTag(null);
        this.speakerIcon.setTag(null);
        this.signalView.setTag(null);
        this.chatLayout.setTag(null);
        this.middleLayout.setTag(null);
        this.shareLayout.setTag(null);
        this.audioLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag("video_controller");
        this.contentLayout.setTag(null);
        this.statusText.setTag(null);
        this.moreIcon.setTag(null);
        setRootTag(root);
        // Raises the full-invalidation flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock that setController, invalidateAll and executeBindings take for
        // mDirtyFlags.
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setController(P2pVideoControllerUi controller) {
        // The controller is stored before the flag is raised, so the rebind this schedules reads
        // the new value.
        this.controller = controller;
        synchronized(this) {
            // OR sets the controller bit and keeps any pending 0x2 bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending flags are replaced by the full-invalidation
            // bit; the 0x3 mask still covers it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setController call during the rest of
        // this pass sets fresh bits and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so the whole pass uses one controller even if the field changes meanwhile.
        P2pVideoControllerUi controller = this.controller;
        ControllerClickListener8 leaveClickListener = null;
        ControllerClickListener7 signalQualityClickListener = null;
        ControllerClickListener6 switchCameraClickListener = null;
        ControllerClickListener5 switchMicClickListener = null;
        ControllerClickListener4 mainActionClickListener = null;
        ControllerClickListener3 filterTouchClickListener = null;
        ControllerClickListener2 inviteClickListener = null;
        ControllerClickListener1 switchSpeakerClickListener = null;
        ControllerClickListener0 openFloatViewClickListener = null;
        // Either flag triggers rewiring. With a null controller the locals stay null and no
        // listener is created.
        if ((dirtyFlags & 0x3L) != 0 && controller != null) {
            if (mLeaveClickListener == null) {
                mLeaveClickListener = new ControllerClickListener8();
            }
            // attach stores the controller and returns this listener, or returns null when the
            // controller is null.
            leaveClickListener = mLeaveClickListener.attach(controller);
            if (mSignalQualityClickListener == null) {
                mSignalQualityClickListener = new ControllerClickListener7();
            }
            signalQualityClickListener = mSignalQualityClickListener.attach(controller);
            if (mSwitchCameraClickListener == null) {
                mSwitchCameraClickListener = new ControllerClickListener6();
            }
            switchCameraClickListener = mSwitchCameraClickListener.attach(controller);
            if (mSwitchMicClickListener == null) {
                mSwitchMicClickListener = new ControllerClickListener5();
            }
            switchMicClickListener = mSwitchMicClickListener.attach(controller);
            if (mMainActionClickListener == null) {
                mMainActionClickListener = new ControllerClickListener4();
            }
            mainActionClickListener = mMainActionClickListener.attach(controller);
            if (mFilterTouchClickListener == null) {
                mFilterTouchClickListener = new ControllerClickListener3();
            }
            filterTouchClickListener = mFilterTouchClickListener.attach(controller);
            if (mInviteClickListener == null) {
                mInviteClickListener = new ControllerClickListener2();
            }
            inviteClickListener = mInviteClickListener.attach(controller);
            if (mSwitchSpeakerClickListener == null) {
                mSwitchSpeakerClickListener = new ControllerClickListener1();
            }
            switchSpeakerClickListener = mSwitchSpeakerClickListener.attach(controller);
            if (mOpenFloatViewClickListener == null) {
                mOpenFloatViewClickListener = new ControllerClickListener0();
            }
            openFloatViewClickListener = mOpenFloatViewClickListener.attach(controller);
        }
        // Runs even when the controller is null. For example, invalidateAll with no controller
        // gives dirtyFlags 0x2, and 0x2 & 0x3 is nonzero, so every view below gets a null
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // cameraIcon and audioLayout share the filter-touch listener, and chatLayout and
            // contentLayout share the switch-mic listener.
            this.cameraIcon.setOnClickListener(filterTouchClickListener);
            this.micIcon.setOnClickListener(leaveClickListener);
            this.speakerIcon.setOnClickListener(switchSpeakerClickListener);
            this.signalView.setOnClickListener(signalQualityClickListener);
            this.chatLayout.setOnClickListener(switchMicClickListener);
            this.middleLayout.setOnClickListener(inviteClickListener);
            this.shareLayout.setOnClickListener(switchCameraClickListener);
            this.audioLayout.setOnClickListener(filterTouchClickListener);
            this.contentLayout.setOnClickListener(switchMicClickListener);
            this.statusText.setOnClickListener(openFloatViewClickListener);
            this.moreIcon.setOnClickListener(mainActionClickListener);
        }
    }

    /**
     * Forwards clicks to onOpenFloatViewClick on the attached controller; it is installed on
     * statusText. The ControllerClickListener classes below follow the same pattern, each with a
     * different controller method.
     */
    public static class ControllerClickListener0 implements View.OnClickListener {
        public P2pVideoControllerUi controller;

        @Override
        public void onClick(View view) {
            // Reached only while the listener is installed, which needs a non-null controller from
            // attach.
            this.controller.onOpenFloatViewClick(view);
        }

        /**
         * Keeps the controller even when it is null, but then returns null so the caller installs
         * no listener.
         */
        public ControllerClickListener0 attach(P2pVideoControllerUi controller) {
            this.controller = controller;
            if(controller == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards to onSwitchSpeakerClick; installed on speakerIcon.
     */
    public static class ControllerClickListener1 implements View.OnClickListener {
        public P2pVideoControllerUi controller;

        @Override
        public void onClick(View view) {
            this.controller.onSwitchSpeakerClick(view);
        }

        public ControllerClickListener1 attach(P2pVideoControllerUi controller) {
            this.controller = controller;
            if(controller == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards to onInviteClick; installed on middleLayout.
     */
    public static class ControllerClickListener2 implements View.OnClickListener {
        public P2pVideoControllerUi controller;

        @Override
        public void onClick(View view) {
            this.controller.onInviteClick(view);
        }

        public ControllerClickListener2 attach(P2pVideoControllerUi controller) {
            this.controller = controller;
            if(controller == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards to onFilterTouchClick; installed on both cameraIcon and audioLayout.
     */
    public static class ControllerClickListener3 implements View.OnClickListener {
        public P2pVideoControllerUi controller;

        @Override
        public void onClick(View view) {
            this.controller.onFilterTouchClick(view);
        }

        public ControllerClickListener3 attach(P2pVideoControllerUi controller) {
            this.controller = controller;
            if(controller == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards to onMainActionClick; installed on moreIcon.
     */
    public static class ControllerClickListener4 implements View.OnClickListener {
        public P2pVideoControllerUi controller;

        @Override
        public void onClick(View view) {
            this.controller.onMainActionClick(view);
        }

        public ControllerClickListener4 attach(P2pVideoControllerUi controller) {
            this.controller = controller;
            if(controller == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards to onSwitchMicClick; installed on both chatLayout and contentLayout.
     */
    public static class ControllerClickListener5 implements View.OnClickListener {
        public P2pVideoControllerUi controller;

        @Override
        public void onClick(View view) {
            this.controller.onSwitchMicClick(view);
        }

        public ControllerClickListener5 attach(P2pVideoControllerUi controller) {
            this.controller = controller;
            if(controller == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards to onSwitchCameraClick; installed on shareLayout.
     */
    public static class ControllerClickListener6 implements View.OnClickListener {
        public P2pVideoControllerUi controller;

        @Override
        public void onClick(View view) {
            this.controller.onSwitchCameraClick(view);
        }

        public ControllerClickListener6 attach(P2pVideoControllerUi controller) {
            this.controller = controller;
            if(controller == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards to onSignalQualityClick; installed on signalView.
     */
    public static class ControllerClickListener7 implements View.OnClickListener {
        public P2pVideoControllerUi controller;

        @Override
        public void onClick(View view) {
            this.controller.onSignalQualityClick(view);
        }

        public ControllerClickListener7 attach(P2pVideoControllerUi controller) {
            this.controller = controller;
            if(controller == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards to onLeaveClick; installed on micIcon.
     */
    public static class ControllerClickListener8 implements View.OnClickListener {
        public P2pVideoControllerUi controller;

        @Override
        public void onClick(View view) {
            this.controller.onLeaveClick(view);
        }

        /**
         * As in the other listeners, a null controller yields null, which clears micIcon's click
         * listener.
         */
        public ControllerClickListener8 attach(P2pVideoControllerUi controller) {
            this.controller = controller;
            if(controller == null) {
                return null;
            }
            return this;
        }
    }
}
