/*
 * Data-binding class for the audio-only meeting controller layout. It looks up the layout's views
 * once, then wires click listeners that forward each button's clicks to a method of the current
 * controller. This rewiring happens whenever a controller is set or everything is invalidated.
 * Changes are recorded as bits in dirtyFlags under the object lock, a rebind is requested, and
 * executeBindings later consumes the bits. Listener objects are created once, cached in public
 * fields and re-pointed at the current controller on each rebind, and when the controller is null
 * every wired view gets a null listener instead.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.ConfOnlyAudioControllerUI;
import com.huawei.cloudservice.mediaserviceui.view.MarqueeTextView;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public class ConfOnlyAudioControllerBinding extends AbstractConfOnlyAudioControllerBinding
{
	/**
	 * There are no included sub-layouts, so mapBindings receives null for them.
	 */
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * Maps each view id to its slot in the 30-element array filled by mapBindings. Slots 9 to 29
	 * come from this table, while slots 0 to 8 are absent from it and are located by mapBindings
	 * itself.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	/**
	 * Bit 1 means the controller changed and bit 2 means a full invalidation, and executeBindings
	 * reacts to either (mask 3). Starting at -1 sets every bit, so the binding reports pending
	 * work from construction.
	 */
	public long dirtyFlags = -1;
	@NonNull
	public final RelativeLayout rootView;

	/**
	 * Cached listener instances, created lazily on the first binding with a non-null controller
	 * and reused afterwards; only their controller reference changes.
	 */
	@Nullable
	public ShareClickListener callscreenshare;
	@Nullable
	public MicClickListener calloffmic;
	@Nullable
	public VideoClickListener callexitmeeting;
	@Nullable
	public SpeakerClickListener attendlist;
	@Nullable
	public CameraClickListener screenshare;
	@Nullable
	public CallClickListener callListener;
	@Nullable
	public ParticipantClickListener participantListener;

	static {
		// The slot numbers here fix the indices the private constructor reads. For example,
		// cl_top_bar goes to slot 17, which is cast to LinearLayout.
		sViewsWithIds.put(ViewIds.rl_conf_mic, 9);
		sViewsWithIds.put(ViewIds.iv_conf_only_audio_mic, 10);
		sViewsWithIds.put(ViewIds.tv_conf_mic_text, 11);
		sViewsWithIds.put(ViewIds.tv_onlyaudio_mic, 12);
		sViewsWithIds.put(ViewIds.vv_line, 13);
		sViewsWithIds.put(ViewIds.rl_cameral, 14);
		sViewsWithIds.put(ViewIds.iv_conf_only_audio_cameral, 15);
		sViewsWithIds.put(ViewIds.tv_onlyaudio_camral, 16);
		sViewsWithIds.put(ViewIds.cl_top_bar, 17);
		sViewsWithIds.put(ViewIds.ll_only_top_left, 18);
		sViewsWithIds.put(ViewIds.tv_left_onlyaudio_title, 19);
		sViewsWithIds.put(ViewIds.iv_conf_audio_speaker, 20);
		sViewsWithIds.put(ViewIds.tv_conf_speaker, 21);
		sViewsWithIds.put(ViewIds.ll_conf_video_bottom_bar, 22);
		sViewsWithIds.put(ViewIds.iv_conf_mic_only, 23);
		sViewsWithIds.put(ViewIds.iv_conf_camera, 24);
		sViewsWithIds.put(ViewIds.iv_conf_share, 25);
		sViewsWithIds.put(ViewIds.tv_conf_share, 26);
		sViewsWithIds.put(ViewIds.iv_conf_participant, 27);
		sViewsWithIds.put(ViewIds.iv_hold_tips, 28);
		sViewsWithIds.put(ViewIds.iv_conf_more, 29);
	}

	/**
	 * Instantiates a new Conf only audio controller binding.
	 *
	 * @param bindingComponent the binding component
	 * @param root the root
	 */
	public ConfOnlyAudioControllerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Uses 30 slots because the highest index in sViewsWithIds is 29; the private constructor
		// then casts each slot to its view type.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));

	}

	/**
	 * True whenever any dirty bit is still set, including the -1 start value before the first
	 * executeBindings.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0;
		}
	}

	/**
	 * Sets controller.
	 *
	 * @param controller the controller
	 */
	@Override
	public void setController(@Nullable ConfOnlyAudioControllerUI controller) {
		// The field is assigned before the bit is raised, so the executeBindings that follows
		// reads the new controller.
		this.controller = controller;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		// Tells property observers about the change, then schedules executeBindings instead of
		// binding synchronously.
		notifyPropertyChanged(BR.controller);
		super.requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Overwrites the flags with bit 2 rather than OR-ing it in. A pending controller bit
			// is dropped, but bit 2 alone still passes the mask 3 test, so everything is rebound
			// from the current controller field.
			this.dirtyFlags = 2;
		}
		this.requestRebind();
	}


	@Override
	public void executeBindings() {
		long dirtyFlags;
		// Snapshots and clears the flags under the lock, so a setController arriving during
		// binding raises a fresh bit and triggers another pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ConfOnlyAudioControllerUI controller = this.controller;

		ShareClickListener osscallscreenshareCam0 = null;
		MicClickListener osscalloffmicn00 = null;
		VideoClickListener osscallexitmeetingn01 = null;
		SpeakerClickListener osscallattendlistCam01 = null;
		CameraClickListener osscallscreenshareCam1 = null;
		CallClickListener callClickListener = null;
		ParticipantClickListener participantClickListener = null;

		// Only a controller change or an invalidation rebuilds the listeners; with a null
		// controller every local stays null.
		if ((dirtyFlags & 3) != 0) {
			if (controller != null) {
				osscallscreenshareCam0 = callscreenshare;
				if (osscallscreenshareCam0 == null) {
					callscreenshare = osscallscreenshareCam0 = new ShareClickListener();
				}
				// Because the controller is non-null here, bindController returns the same cached
				// listener, now pointing at this controller.
				osscallscreenshareCam0 = osscallscreenshareCam0.bindController(controller);
				osscalloffmicn00 = calloffmic;
				if (osscalloffmicn00 == null) {
					calloffmic = osscalloffmicn00 = new MicClickListener();
				}
				osscalloffmicn00 = osscalloffmicn00.bindController(controller);
				osscallexitmeetingn01 = callexitmeeting;
				if (osscallexitmeetingn01 == null) {
					callexitmeeting = osscallexitmeetingn01 = new VideoClickListener();
				}
				osscallexitmeetingn01 = osscallexitmeetingn01.bindController(controller);
				osscallattendlistCam01 = attendlist;
				if (osscallattendlistCam01 == null) {
					attendlist = osscallattendlistCam01 = new SpeakerClickListener();
				}
				osscallattendlistCam01 = osscallattendlistCam01.bindController(controller);
				osscallscreenshareCam1 = screenshare;
				if (osscallscreenshareCam1 == null) {
					screenshare = osscallscreenshareCam1 = new CameraClickListener();
				}
				osscallscreenshareCam1 = osscallscreenshareCam1.bindController(controller);
				callClickListener = callListener;
				if (callClickListener == null) {
					callListener = callClickListener = new CallClickListener();
				}
				callClickListener = callClickListener.bindController(controller);
				participantClickListener = participantListener;
				if (participantClickListener == null) {
					participantListener = participantClickListener = new ParticipantClickListener();
				}
				participantClickListener = participantClickListener.bindController(controller);
			}
		}
		// Uses the same mask as the block above, so views are updated together with the listener
		// locals, and listeners are cleared when the controller is null.
		if ((dirtyFlags & 3) != 0) {
			// Each view receives the listener whose onClick forwards to the matching controller
			// method; a null local removes the view's listener.
			switchCameraView.setOnClickListener(osscallscreenshareCam0);
			switchMicView.setOnClickListener(osscalloffmicn00);
			moreMenuView.setOnClickListener(callClickListener);
			attendListView.setOnClickListener(osscallattendlistCam01);
			screenShareView.setOnClickListener(osscallscreenshareCam1);
			switchSpeakerView.setOnClickListener(participantClickListener);
			switchMicLabel.setOnClickListener(osscalloffmicn00);
			leaveView.setOnClickListener(osscallexitmeetingn01);
		}
	}

	private ConfOnlyAudioControllerBinding(DataBindingComponent bindingComponent, View root,
		Object[] bindings) {
		// Slot 0 is the root RelativeLayout. Every cast must match the view type in the layout, or
		// construction fails with a ClassCastException.
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[17], (ImageView) bindings[20], (ImageView) bindings[24]
			, (ImageView) bindings[23], (ImageView) bindings[29], (ImageView) bindings[15]
			, (ImageView) bindings[10], (ImageView) bindings[27], (ImageView) bindings[25]
			, (View) bindings[28], (LinearLayout) bindings[5], (LinearLayout) bindings[4]
			, (LinearLayout) bindings[8], (LinearLayout) bindings[7], (LinearLayout) bindings[6]
			, (LinearLayout) bindings[2], (LinearLayout) bindings[22], (LinearLayout) bindings[18]
			, (RelativeLayout) bindings[14], (RelativeLayout) bindings[9], (HwTextView) bindings[1]
			, (TextView) bindings[3], (MarqueeTextView) bindings[11], (TextView) bindings[26]
			, (TextView) bindings[21], (MarqueeTextView) bindings[19], (TextView) bindings[16]
			, (TextView) bindings[12], (View) bindings[13]);
		// Clears the tags of the eight views that receive listeners once they have been mapped.
		this.switchCameraView.setTag(null);
		this.switchMicView.setTag(null);
		this.moreMenuView.setTag(null);
		this.attendListView.setTag(null);
		this.screenShareView.setTag(null);
		this.switchSpeakerView.setTag(null);
		this.rootView = (RelativeLayout) bindings[0];
		// The root keeps a fixed "video_controller" tag, and setRootTag then links root to this
		// binding.
		this.rootView.setTag("video_controller");
		this.switchMicLabel.setTag(null);
		this.leaveView.setTag(null);
		setRootTag(root);
		// Raises bit 2 and requests a rebind, so listeners are wired as soon as the binding first
		// executes.
		this.invalidateAll();
	}


	/**
	 * The type Share click listener.
	 */
	public static class ShareClickListener implements View.OnClickListener {
		/**
		 * Set by bindController. onClick calls through it without a null check, and
		 * executeBindings installs this listener only after binding a non-null controller.
		 */
		public ConfOnlyAudioControllerUI controller;

		/**
		 * Bind controller share click listener.
		 *
		 * @param value the value
		 * @return the share click listener
		 */
		public ShareClickListener bindController(ConfOnlyAudioControllerUI value) {
			this.controller = value;
			// Returns null for a null controller, so the result can go straight to
			// setOnClickListener to clear it; executeBindings only calls this with a non-null
			// value.
			return (value == null) ? null : this;
		}

		/**
		 * On click.
		 *
		 * @param arg0 the arg 0
		 */
		@Override
		public void onClick(View arg0) {
			// Installed on switchCameraView.
			this.controller.onSwitchCameraClick(arg0);
		}
	}

	/**
	 * The type Mic click listener.
	 */
	public static class MicClickListener implements View.OnClickListener {
		public ConfOnlyAudioControllerUI controller;

		/**
		 * Bind controller mic click listener.
		 *
		 * @param value the value
		 * @return the mic click listener
		 */
		public MicClickListener bindController(ConfOnlyAudioControllerUI value) {
			this.controller = value;
			// Follows the same contract as ShareClickListener.bindController: a null input clears
			// the controller and yields null.
			return (value == null) ? null : this;
		}

		/**
		 * On click.
		 *
		 * @param arg0 the arg 0
		 */
		@Override
		public void onClick(View arg0) {
			// Shared by switchMicView and switchMicLabel, so a click on either view reaches this
			// handler.
			this.controller.onSwitchMicClick(arg0);
		}
	}

	/**
	 * The type Video click listener.
	 */
	public static class VideoClickListener implements View.OnClickListener {
		public ConfOnlyAudioControllerUI controller;

		/**
		 * Bind controller video click listener.
		 *
		 * @param value the value
		 * @return the video click listener
		 */
		public VideoClickListener bindController(ConfOnlyAudioControllerUI value) {
			this.controller = value;
			return (value == null) ? null : this;
		}

		/**
		 * On click.
		 *
		 * @param arg0 the arg 0
		 */
		@Override
		public void onClick(View arg0) {
			// Installed on leaveView.
			this.controller.onLeaveClick(arg0);
		}
	}

	/**
	 * The type Speaker click listener.
	 */
	public static class SpeakerClickListener implements View.OnClickListener {
		public ConfOnlyAudioControllerUI controller;

		/**
		 * Bind controller speaker click listener.
		 *
		 * @param value the value
		 * @return the speaker click listener
		 */
		public SpeakerClickListener bindController(ConfOnlyAudioControllerUI value) {
			this.controller = value;
			return (value == null) ? null : this;
		}

		/**
		 * On click.
		 *
		 * @param arg0 the arg 0
		 */
		@Override
		public void onClick(View arg0) {
			// Installed on attendListView.
			this.controller.onShowAttendListClick(arg0);
		}
	}

	/**
	 * The type Camera click listener.
	 */
	public static class CameraClickListener implements View.OnClickListener {
		public ConfOnlyAudioControllerUI controller;

		/**
		 * Bind controller camera click listener.
		 *
		 * @param value the value
		 * @return the camera click listener
		 */
		public CameraClickListener bindController(ConfOnlyAudioControllerUI value) {
			this.controller = value;
			return (value == null) ? null : this;
		}

		/**
		 * On click.
		 *
		 * @param arg0 the arg 0
		 */
		@Override
		public void onClick(View arg0) {
			// Installed on screenShareView.
			this.controller.onScreenShareClick(arg0);
		}
	}

	/**
	 * The type Call click listener.
	 */
	public static class CallClickListener implements View.OnClickListener {
		public ConfOnlyAudioControllerUI controller;

		/**
		 * Bind controller call click listener.
		 *
		 * @param value the value
		 * @return the call click listener
		 */
		public CallClickListener bindController(ConfOnlyAudioControllerUI value) {
			this.controller = value;
			return (value == null) ? null : this;
		}

		/**
		 * On click.
		 *
		 * @param arg0 the arg 0
		 */
		@Override
		public void onClick(View arg0) {
			// Installed on moreMenuView.
			this.controller.onMoreMenuClick(arg0);
		}
	}

	/**
	 * The type Participant click listener.
	 */
	public static class ParticipantClickListener implements View.OnClickListener {
		public ConfOnlyAudioControllerUI controller;

		/**
		 * Bind controller participant click listener.
		 *
		 * @param value the value
		 * @return the participant click listener
		 */
		public ParticipantClickListener bindController(ConfOnlyAudioControllerUI value) {
			this.controller = value;
			return (value == null) ? null : this;
		}

		/**
		 * On click.
		 *
		 * @param arg0 the arg 0
		 */
		@Override
		public void onClick(View arg0) {
			// Installed on switchSpeakerView.
			this.controller.onSwitchSpeakerClick(arg0);
		}
	}
}
