/*
 * Data-binding class for the peer-to-peer audio controller layout: the constructor maps the view
 * hierarchy into 22 slots, hands them to the superclass fields and schedules a first rebind. State
 * changes set bits in mDirtyFlags under the object lock; executeBindings snapshots and clears
 * them, then attaches or detaches click listeners depending on whether a controller is present.
 * Listener objects are created lazily, kept in fields and retargeted on each rebind rather than
 * replaced.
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

import com.huawei.cloudservice.mediaserviceui.conference.view.P2pAudioControllerUi;
import com.huawei.cloudservice.mediaserviceui.view.SignalView;

/**
 * Binds the peer-to-peer audio controller layout and attaches click listeners for its six controls
 * (the mic's container and icon both toggle the mic; change opens the camera) that forward to
 * the P2pAudioControllerUi set through setAudioController.
 */
public class P2pAudioControllerBinding2 extends P2pAudioControllerBinding {
    /**
     * No included layouts are passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 7 through 21 of the bindings array; slots 0 to 6 are not listed here
     * and are located by mapBindings from view tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(ViewIds.iv_audio_signal, 7);
        sViewsWithIds.put(ViewIds.ll_p2p_audio_time, 8);
        sViewsWithIds.put(ViewIds.tv_p2p_audio_time, 9);
        sViewsWithIds.put(ViewIds.tv_p2p_audio_state, 10);
        sViewsWithIds.put(ViewIds.ll_p2p_audio_bottom_bar, 11);
        sViewsWithIds.put(ViewIds.iv_p2p_audio_mic, 12);
        sViewsWithIds.put(ViewIds.iv_p2p_audio_speaker, 13);
        sViewsWithIds.put(ViewIds.tv_p2p_audio_speaker, 14);
        sViewsWithIds.put(ViewIds.iv_p2p_audio_invite, 15);
        sViewsWithIds.put(ViewIds.tv_p2p_audio_invite, 16);
        sViewsWithIds.put(ViewIds.ll_p2p_audio_change, 17);
        sViewsWithIds.put(ViewIds.iv_p2p_audio_change, 18);
        sViewsWithIds.put(ViewIds.tv_p2p_audio_change, 19);
        sViewsWithIds.put(ViewIds.tv_p2p_audio_title, 20);
        sViewsWithIds.put(ViewIds.cl_audio_top_bar, 21);
    }

    public P2pAudioControllerBinding2(DataBindingComponent bindingComponent, View root) {
        // 22 is the slot count, one more than the highest index 21 used below.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts with every bit set; bit value 1 marks a new audio controller and 2 a full
     * invalidation, and executeBindings tests only these two low bits.
     */
    public long mDirtyFlags = -1L;

    private P2pAudioControllerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot mapBindings filled and the superclass constructor's
        // parameter order; the 0 is the count of observable local fields.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[21],
                (ImageView) bindings[1],
                (SignalView) bindings[7],
                (ImageView) bindings[18],
                (ImageView) bindings[5],
                (ImageView) bindings[15],
                (ImageView) bindings[12],
                (ImageView) bindings[13],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[17],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[8],
                (TextView) bindings[19],
                (TextView) bindings[6],
                (TextView) bindings[16],
                (TextView) bindings[14],
                (TextView) bindings[10],
                (TextView) bindings[9],
                (TextView) bindings[20]);

        // Clears the tags on the tag-located views after mapping; the root layout gets a string
        // tag of its own.
        mIconContainer5.setTag(null);
        mIconContainer2.setTag(null);
        mIcon4.setTag(null);
        mIconContainer4.setTag(null);
        mIcon5.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag("p2p_audio_controller");
        mIconContainer3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAudioController(P2pAudioControllerUi audioController) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new controller.
        this.mAudioController = audioController;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies observers under Constants2.DEFAULT_LEVEL before requesting the rebind.
        notifyPropertyChanged(Constants2.DEFAULT_LEVEL);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing it in; requestRebind then schedules executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen under the lock, so a setter called during binding sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        P2pAudioControllerUi mUiState = this.mAudioController;

        ChangeClickListener changeListener;
        MicClickListener micListener;
        InviteClickListener inviteListener;
        HangupClickListener hangupListener;
        SpeakerClickListener speakerListener;
        // Masks the two known bits: the initial -1 gives 3, setAudioController gives 1 and
        // invalidateAll gives 2; any of these rebinds the listeners.
        long dirty3Value = dirtyFlags & 3;
        if (dirty3Value != 0 && mUiState != null) {
            // listeners are created once and reused across rebinds
            if (pendingListenerE == null) {
                pendingListenerE = new ChangeClickListener();
            }
            changeListener = pendingListenerE.setUi(mUiState);

            if (pendingListenerA == null) {
                pendingListenerA = new MicClickListener();
            }
            micListener = pendingListenerA.setUi(mUiState);

            if (pendingListenerB == null) {
                pendingListenerB = new InviteClickListener();
            }
            inviteListener = pendingListenerB.setUi(mUiState);

            if (pendingListenerD == null) {
                pendingListenerD = new HangupClickListener();
            }
            hangupListener = pendingListenerD.setUi(mUiState);

            if (pendingListenerF == null) {
                pendingListenerF = new SpeakerClickListener();
            }
            speakerListener = pendingListenerF.setUi(mUiState);
        } else {
            // With no controller every listener is null, which removes the click listeners from
            // all six views below.
            changeListener = null;
            micListener = null;
            inviteListener = null;
            speakerListener = null;
            hangupListener = null;
        }

        if ((dirty3Value) != 0) {
            this.mIconContainer5.setOnClickListener(speakerListener);
            this.mIconContainer2.setOnClickListener(changeListener);
            this.mIcon4.setOnClickListener(inviteListener);
            // The mic container and mic icon share one listener instance.
            this.mIconContainer4.setOnClickListener(micListener);
            this.mIcon5.setOnClickListener(micListener);
            this.mIconContainer3.setOnClickListener(hangupListener);
        }
    }

    // Listener Stub Implementations
    public InviteClickListener pendingListenerB;

    /**
     * Each listener class forwards onClick to one P2pAudioControllerUi method; its ui field is
     * reassigned on every rebind so the same instance follows the current controller.
     */
    public static class InviteClickListener implements android.view.View.OnClickListener {
        public P2pAudioControllerUi ui;

        @Override
        public void onClick(final android.view.View view) {
            // Bound to mIcon4 in executeBindings.
            this.ui.onInviteClick(view);
        }

        public InviteClickListener setUi(final P2pAudioControllerUi ui) {
            this.ui = ui;
            // Returns null for a null ui so the result can go straight to setOnClickListener and
            // detach the listener.
            return (ui == null) ? null : this;
        }
    }

    public static class MicClickListener implements android.view.View.OnClickListener {
        public P2pAudioControllerUi ui;

        @Override
        public void onClick(final android.view.View view) {
            this.ui.onSwitchMicClick(view);
        }

        public MicClickListener setUi(final P2pAudioControllerUi ui) {
            this.ui = ui;
            return (ui == null) ? null : this;
        }
    }

    public MicClickListener pendingListenerA;

    public static class ChangeClickListener implements android.view.View.OnClickListener {
        public P2pAudioControllerUi ui;

        @Override
        public void onClick(final android.view.View view) {
            // Bound to mIconContainer2 in executeBindings.
            this.ui.onSwitchCameraClick(view);
        }

        public ChangeClickListener setUi(final P2pAudioControllerUi ui) {
            this.ui = ui;
            return (ui == null) ? null : this;
        }
    }

    public ChangeClickListener pendingListenerE;

    public static class HangupClickListener implements android.view.View.OnClickListener {
        public P2pAudioControllerUi ui;

        @Override
        public void onClick(final android.view.View view) {
            // Bound to mIconContainer3 in executeBindings.
            this.ui.onLeaveClick(view);
        }

        public HangupClickListener setUi(final P2pAudioControllerUi ui) {
            this.ui = ui;
            return (ui == null) ? null : this;
        }
    }

    public HangupClickListener pendingListenerD;

    public static class SpeakerClickListener implements android.view.View.OnClickListener {
        public P2pAudioControllerUi ui;

        @Override
        public void onClick(final android.view.View view) {
            // Bound to mIconContainer5 in executeBindings.
            this.ui.onSwitchSpeakerClick(view);
        }

        public SpeakerClickListener setUi(final P2pAudioControllerUi ui) {
            this.ui = ui;
            return (ui == null) ? null : this;
        }
    }

    public SpeakerClickListener pendingListenerF;
}
