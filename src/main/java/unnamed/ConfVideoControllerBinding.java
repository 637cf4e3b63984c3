/*
 * Connects a 51-slot view layout to a ConfVideoControllerUI by turning the controller's click
 * callbacks into View.OnClickListener objects. The constructors collect the views with
 * mapBindings, hand most of them to the base class, clear their tags and schedule a first binding.
 * setVideoController and invalidateAll only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, reuses or creates one holder per callback,
 * points each holder at the current controller and attaches the holders to 26 views. With a null
 * controller, each of those views gets a null listener.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.ConfVideoControllerUI;
import com.huawei.cloudservice.mediaserviceui.view.SignalView;
import com.huawei.cloudservice.mediaserviceui.view.emoji.WiseChatEditText;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public class ConfVideoControllerBinding extends ConfVideoControllerBindingBase {

    /**
     * There are no included sub-layouts, so mapBindings gets null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 27 to 50 of the bindings array, so mapBindings can place views that
     * it finds by id. Slots 0 to 26 come from the layout's binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Holds 24 entries, one for each slot from 27 to 50. Each id must appear only once,
        // because SparseIntArray.put replaces an earlier value stored under the same key.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.ll_tips_container, 27);
        sparseIntArray.put(ViewIds.tv_state_change_tips, 28);
        sparseIntArray.put(ViewIds.ll_chat_container, 29);
        sparseIntArray.put(ViewIds.ll_base_chat_container, 30);
        sparseIntArray.put(ViewIds.conf_chat, 31);
        sparseIntArray.put(ViewIds.start_tips_layout, 32);
        sparseIntArray.put(ViewIds.start_title, 33);
        sparseIntArray.put(ViewIds.iv_conf_mic, 34);
        sparseIntArray.put(ViewIds.iv_conf_camera, 35);
        sparseIntArray.put(ViewIds.iv_conf_share, 36);
        sparseIntArray.put(ViewIds.tv_conf_share, 37);
        sparseIntArray.put(ViewIds.iv_audiencePause, 38);
        sparseIntArray.put(ViewIds.tv_audiencePause, 39);
        sparseIntArray.put(ViewIds.iv_conf_participant, 40);
        sparseIntArray.put(ViewIds.iv_hold_tips, 41);
        sparseIntArray.put(ViewIds.iv_conf_more, 42);
        sparseIntArray.put(ViewIds.tv_conf_id, 43);
        sparseIntArray.put(ViewIds.tv_conf_time, 44);
        sparseIntArray.put(ViewIds.ll_mic_switch, 45);
        sparseIntArray.put(ViewIds.tv_mic_state_tips, 46);
        sparseIntArray.put(ViewIds.pop_anchor, 47);
        sparseIntArray.put(ViewIds.ll_chat, 48);
        sparseIntArray.put(ViewIds.et_chat, 49);
        sparseIntArray.put(ViewIds.tv_sendMessage, 50);
    }

    /**
     * Bit 0x1 means the controller changed and bit 0x2 means a full invalidation; executeBindings
     * acts on either one. The -1 start value is replaced by 0x2 when the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = -1;

    /**
     * Slots 0 and 24 are not passed to the base constructor: this class keeps the root itself and
     * fills the base's bottomBarView.
     */
    public final RelativeLayout rootLayout;

    /**
     * There is one holder per click callback, 21 in all. Each is created on the first binding with
     * a non-null controller and then reused, so later rebinds point the same listener objects at
     * the new controller instead of allocating new ones.
     */
    public MicStateListener micStateHolder;
    public ConfIdListener confIdHolder;
    public LeaveListener leaveHolder;
    public HeadsetListener headsetHolder;
    public ControlListener controlHolder;
    public ParticipantListener participantHolder;
    public RaiseHandListener raiseHandHolder;
    public HoldListener holdHolder;
    public ShareListener shareHolder;
    public PauseListener pauseHolder;
    public CameraListener cameraHolder;
    public AudioListener audioHolder;
    public AudienceListener audienceHolder;
    public VideoListener videoHolder;
    public MuteListener muteHolder;
    public MoreOptionsListener moreOptionsHolder;
    public ParticipantsListener participantsHolder;
    public ChatListener chatHolder;
    public ShareToggleListener shareToggleHolder;
    public MicToggleListener micToggleHolder;
    public CameraToggleListener cameraToggleHolder;

    /**
     * Asks mapBindings for 51 slots, indexes 0 to 50, which covers the highest slot, 50, in
     * sViewsWithIds.
     */
    public ConfVideoControllerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the view type the base expects, so a layout change that puts a
     * different view class in a slot fails here with ClassCastException. The slot order in the
     * argument list is not numeric. Only its position counts, and it must line up with the base
     * constructor's parameters.
     */
    private ConfVideoControllerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[31], (WiseChatEditText) bindings[49],
                (ImageView) bindings[4], (ImageView) bindings[38], (ImageView) bindings[22],
                (ImageView) bindings[35], (ImageView) bindings[20], (ImageView) bindings[34],
                (ImageView) bindings[42], (ImageView) bindings[40], (ImageView) bindings[36],
                (ImageView) bindings[21], (ImageView) bindings[2], (View) bindings[41], (ImageView) bindings[26],
                (ImageView) bindings[5], (ImageView) bindings[3], (SignalView) bindings[25],
                (LinearLayout) bindings[30], (LinearLayout) bindings[48], (LinearLayout) bindings[29],
                (LinearLayout) bindings[14], (LinearLayout) bindings[13], (LinearLayout) bindings[18],
                (LinearLayout) bindings[17], (LinearLayout) bindings[16], (LinearLayout) bindings[15],
                (LinearLayout) bindings[12], (LinearLayout) bindings[6], (LinearLayout) bindings[45],
                (LinearLayout) bindings[27], (View) bindings[47], (RelativeLayout) bindings[19],
                (LinearLayout) bindings[32], (HwTextView) bindings[33], (TextView) bindings[39],
                (TextView) bindings[43], (TextView) bindings[23], (TextView) bindings[37], (TextView) bindings[44],
                (TextView) bindings[46], (TextView) bindings[50], (TextView) bindings[28], (TextView) bindings[1],
                (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7],
                (TextView) bindings[10]);
        // The views located through binding tags have those tags cleared once the views are held
        // in fields.
        this.floatViewIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.videoIcon.setTag(null);
        this.conferenceInfoView.setTag(null);
        this.chatIcon.setTag(null);
        this.floatingButton.setTag(null);
        this.speakerModeIcon.setTag(null);
        this.muteIcon.setTag(null);
        this.signalView.setTag(null);
        this.actionBar.setTag(null);
        this.topBarView.setTag(null);
        this.controlContainer.setTag(null);
        this.collapsedPanel.setTag(null);
        this.expandedPanel.setTag(null);
        this.cameraButton.setTag(null);
        this.moreContainer.setTag(null);
        this.toolbarContainer.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag("video_controller");
        this.bottomBarView = (LinearLayout) bindings[24];
        this.bottomBarView.setTag(null);
        this.leaveArea.setTag(null);
        this.videoText.setTag(null);
        this.participantsText.setTag(null);
        this.handUpText.setTag(null);
        this.chatText.setTag(null);
        this.bulletToggle.setTag(null);
        this.micToggle.setTag(null);
        this.moreButton.setTag(null);
        // setRootTag records this binding on the root view. invalidateAll then sets dirtyFlags to
        // 0x2 and requests the first executeBindings. Until that pass runs, no view carries a
        // listener from this class.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that setVideoController, invalidateAll and executeBindings use
        // to write dirtyFlags, so a value set on another thread is seen here. Any nonzero value
        // counts as pending, including the initial -1.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setVideoController(ConfVideoControllerUI videoController) {
        // The controller is stored before the flag bit is set under the lock. An executeBindings
        // that later takes that bit under the same lock therefore also sees the new controller.
        this.videoController = videoController;
        synchronized (this) {
            // OR keeps any bit that is already pending. Example: after the constructor's 0x2, a
            // setter call before the first binding makes the flags 0x3.
            dirtyFlags |= 0x1L;
        }
        // Observers of the videoController property are notified first, and then a rebind is
        // requested. executeBindings is not run directly in this call.
        notifyPropertyChanged(BR.videoController);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, so a pending 0x1 is dropped. This loses nothing, because
            // executeBindings treats 0x2 alone exactly like 0x1 or 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Takes the flags and clears them in one locked step. A setter that runs during this pass
        // sets fresh bits, which lead to another pass instead of being wiped by this one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so every listener in this pass is bound to the same controller
        // even if the setter runs meanwhile.
        ConfVideoControllerUI videoController = this.videoController;


        // Example: flags 0x2 give 2 and flags 0x1 give 1, both nonzero, so both blocks below run.
        // Flags 0 give 0, and every view keeps its current listener.
        long videoControllerJavaLangObjectNull = (dirtyFlags & 0x3L);
        // All 21 locals start as null. If the controller is null they stay null, and the second
        // block then removes every click listener this class set.
        MicStateListener videoControllerBWBindUiBWBind = null;
        ShareToggleListener videoControllerIBindUiIBind = null;
        ConfIdListener videoControllerShareBindUiShareBind = null;
        LeaveListener videoControllerJBindUiJBind = null;
        HeadsetListener videoControllerGBindUiGBind = null;
        ControlListener videoControllerABindUi__ControlListenerABindUi = null;
        ParticipantListener videoControllerBBindUi__ParticipantListenerBBindUi = null;
        RaiseHandListener videoControllerCBindUi__RaiseHandListenerCBindUi = null;
        HoldListener videoControllerDBindUi__HoldListenerDBindUi = null;
        ShareListener videoControllerEBindUi__ShareListenerEBindUi = null;
        PauseListener videoControllerFBindUi__PauseListenerFBindUi = null;
        CameraListener videoControllerGetCameraBindUiGetCameraBindUi = null;
        AudioListener videoControllerGetAudioBindUiGetAudioBindUi = null;
        AudienceListener videoControllerUBindUi__AudienceListenerUBindUi = null;
        VideoListener videoControllerVBindUi__VideoListenerVBindUi = null;
        MuteListener videoControllerQBindUi__MuteListenerQBindUi = null;
        MoreOptionsListener videoControllerRBindUi__MoreOptionsListenerRBindUi = null;
        ParticipantsListener videoControllerMBindUi__ParticipantsListenerMBindUi = null;
        ChatListener videoControllerIn__ChatListenerInBindUi = null;
        MicToggleListener videoControllerLBindUi__MicToggleListenerLBindUi = null;
        CameraToggleListener videoControllerGetCameraOpeningBindUiGetCameraOpeningBindUi = null;

        if (videoControllerJavaLangObjectNull != 0) {
            // With a null controller no holder is created or rebound, so existing holders keep
            // their previous ui. After this pass, however, no view refers to them.
            if (videoController != null) {
                // Each of the 21 blocks below follows one pattern. It reuses the holder field, or
                // creates and stores a holder if the field is null, then calls bindUi. bindUi
                // stores the controller and returns the same holder, because the controller is
                // non-null here.
                MicStateListener videoControllerWBindUiWBind = micStateHolder;
                if (videoControllerWBindUiWBind == null) {
                    videoControllerWBindUiWBind = new MicStateListener();
                    micStateHolder = videoControllerWBindUiWBind;
                }
                videoControllerBWBindUiBWBind = videoControllerWBindUiWBind.bindUi(videoController);
                ShareToggleListener videoControllerIBindUiIBind_ = shareToggleHolder;
                if (videoControllerIBindUiIBind_ == null) {
                    videoControllerIBindUiIBind_ = new ShareToggleListener();
                    shareToggleHolder = videoControllerIBindUiIBind_;
                }
                videoControllerIBindUiIBind = videoControllerIBindUiIBind_.bindUi(videoController);
                ConfIdListener videoControllerShareBindUiShareBind_ = confIdHolder;
                if (videoControllerShareBindUiShareBind_ == null) {
                    videoControllerShareBindUiShareBind_ = new ConfIdListener();
                    confIdHolder = videoControllerShareBindUiShareBind_;
                }
                videoControllerShareBindUiShareBind = videoControllerShareBindUiShareBind_.bindUi(videoController);
                // There is a single LeaveListener holder even though three views use it, so each
                // rebind points all three of them at the new controller at once. The HoldListener
                // and ControlListener holders below work the same way for their views.
                LeaveListener videoControllerJBindUiJBind_ = leaveHolder;
                if (videoControllerJBindUiJBind_ == null) {
                    videoControllerJBindUiJBind_ = new LeaveListener();
                    leaveHolder = videoControllerJBindUiJBind_;
                }
                videoControllerJBindUiJBind = videoControllerJBindUiJBind_.bindUi(videoController);
                HeadsetListener videoControllerGBindUiGBind_ = headsetHolder;
                if (videoControllerGBindUiGBind_ == null) {
                    videoControllerGBindUiGBind_ = new HeadsetListener();
                    headsetHolder = videoControllerGBindUiGBind_;
                }
                videoControllerGBindUiGBind = videoControllerGBindUiGBind_.bindUi(videoController);
                ControlListener videoControllerABindUi__ControlListenerABindUi_ = controlHolder;
                if (videoControllerABindUi__ControlListenerABindUi_ == null) {
                    videoControllerABindUi__ControlListenerABindUi_ = new ControlListener();
                    controlHolder = videoControllerABindUi__ControlListenerABindUi_;
                }
                videoControllerABindUi__ControlListenerABindUi = videoControllerABindUi__ControlListenerABindUi_.bindUi(videoController);
                ParticipantListener videoControllerBBindUi__ParticipantListenerBBindUi_ = participantHolder;
                if (videoControllerBBindUi__ParticipantListenerBBindUi_ == null) {
                    videoControllerBBindUi__ParticipantListenerBBindUi_ = new ParticipantListener();
                    participantHolder = videoControllerBBindUi__ParticipantListenerBBindUi_;
                }
                videoControllerBBindUi__ParticipantListenerBBindUi = videoControllerBBindUi__ParticipantListenerBBindUi_.bindUi(videoController);
                RaiseHandListener videoControllerCBindUi__RaiseHandListenerCBindUi_ = raiseHandHolder;
                if (videoControllerCBindUi__RaiseHandListenerCBindUi_ == null) {
                    videoControllerCBindUi__RaiseHandListenerCBindUi_ = new RaiseHandListener();
                    raiseHandHolder = videoControllerCBindUi__RaiseHandListenerCBindUi_;
                }
                videoControllerCBindUi__RaiseHandListenerCBindUi = videoControllerCBindUi__RaiseHandListenerCBindUi_.bindUi(videoController);
                HoldListener videoControllerDBindUi__HoldListenerDBindUi_ = holdHolder;
                if (videoControllerDBindUi__HoldListenerDBindUi_ == null) {
                    videoControllerDBindUi__HoldListenerDBindUi_ = new HoldListener();
                    holdHolder = videoControllerDBindUi__HoldListenerDBindUi_;
                }
                videoControllerDBindUi__HoldListenerDBindUi = videoControllerDBindUi__HoldListenerDBindUi_.bindUi(videoController);
                ShareListener videoControllerEBindUi__ShareListenerEBindUi_ = shareHolder;
                if (videoControllerEBindUi__ShareListenerEBindUi_ == null) {
                    videoControllerEBindUi__ShareListenerEBindUi_ = new ShareListener();
                    shareHolder = videoControllerEBindUi__ShareListenerEBindUi_;
                }
                videoControllerEBindUi__ShareListenerEBindUi = videoControllerEBindUi__ShareListenerEBindUi_.bindUi(videoController);
                PauseListener videoControllerFBindUi__PauseListenerFBindUi_ = pauseHolder;
                if (videoControllerFBindUi__PauseListenerFBindUi_ == null) {
                    videoControllerFBindUi__PauseListenerFBindUi_ = new PauseListener();
                    pauseHolder = videoControllerFBindUi__PauseListenerFBindUi_;
                }
                videoControllerFBindUi__PauseListenerFBindUi = videoControllerFBindUi__PauseListenerFBindUi_.bindUi(videoController);
                CameraListener videoControllerGetCameraBindUiGetCameraBindUi_ = cameraHolder;
                if (videoControllerGetCameraBindUiGetCameraBindUi_ == null) {
                    videoControllerGetCameraBindUiGetCameraBindUi_ = new CameraListener();
                    cameraHolder = videoControllerGetCameraBindUiGetCameraBindUi_;
                }
                videoControllerGetCameraBindUiGetCameraBindUi = videoControllerGetCameraBindUiGetCameraBindUi_.bindUi(videoController);
                // AudioListener here and AudienceListener a few lines below are separate holders
                // that end in the same call, onStartClicked. One goes to actionBar and the other
                // to chatText.
                AudioListener videoControllerGetAudioBindUiGetAudioBindUi_ = audioHolder;
                if (videoControllerGetAudioBindUiGetAudioBindUi_ == null) {
                    videoControllerGetAudioBindUiGetAudioBindUi_ = new AudioListener();
                    audioHolder = videoControllerGetAudioBindUiGetAudioBindUi_;
                }
                videoControllerGetAudioBindUiGetAudioBindUi = videoControllerGetAudioBindUiGetAudioBindUi_.bindUi(videoController);
                AudienceListener videoControllerUBindUi__AudienceListenerUBindUi_ = audienceHolder;
                if (videoControllerUBindUi__AudienceListenerUBindUi_ == null) {
                    videoControllerUBindUi__AudienceListenerUBindUi_ = new AudienceListener();
                    audienceHolder = videoControllerUBindUi__AudienceListenerUBindUi_;
                }
                videoControllerUBindUi__AudienceListenerUBindUi = videoControllerUBindUi__AudienceListenerUBindUi_.bindUi(videoController);
                VideoListener videoControllerVBindUi__VideoListenerVBindUi_ = videoHolder;
                if (videoControllerVBindUi__VideoListenerVBindUi_ == null) {
                    videoControllerVBindUi__VideoListenerVBindUi_ = new VideoListener();
                    videoHolder = videoControllerVBindUi__VideoListenerVBindUi_;
                }
                videoControllerVBindUi__VideoListenerVBindUi = videoControllerVBindUi__VideoListenerVBindUi_.bindUi(videoController);
                MuteListener videoControllerQBindUi__MuteListenerQBindUi_ = muteHolder;
                if (videoControllerQBindUi__MuteListenerQBindUi_ == null) {
                    videoControllerQBindUi__MuteListenerQBindUi_ = new MuteListener();
                    muteHolder = videoControllerQBindUi__MuteListenerQBindUi_;
                }
                videoControllerQBindUi__MuteListenerQBindUi = videoControllerQBindUi__MuteListenerQBindUi_.bindUi(videoController);
                MoreOptionsListener videoControllerRBindUi__MoreOptionsListenerRBindUi_ = moreOptionsHolder;
                if (videoControllerRBindUi__MoreOptionsListenerRBindUi_ == null) {
                    videoControllerRBindUi__MoreOptionsListenerRBindUi_ = new MoreOptionsListener();
                    moreOptionsHolder = videoControllerRBindUi__MoreOptionsListenerRBindUi_;
                }
                videoControllerRBindUi__MoreOptionsListenerRBindUi = videoControllerRBindUi__MoreOptionsListenerRBindUi_.bindUi(videoController);
                ParticipantsListener videoControllerMBindUi__ParticipantsListenerMBindUi_ = participantsHolder;
                if (videoControllerMBindUi__ParticipantsListenerMBindUi_ == null) {
                    videoControllerMBindUi__ParticipantsListenerMBindUi_ = new ParticipantsListener();
                    participantsHolder = videoControllerMBindUi__ParticipantsListenerMBindUi_;
                }
                videoControllerMBindUi__ParticipantsListenerMBindUi = videoControllerMBindUi__ParticipantsListenerMBindUi_.bindUi(videoController);
                ChatListener videoControllerIn__ChatListenerInBindUi_ = chatHolder;
                if (videoControllerIn__ChatListenerInBindUi_ == null) {
                    videoControllerIn__ChatListenerInBindUi_ = new ChatListener();
                    chatHolder = videoControllerIn__ChatListenerInBindUi_;
                }
                videoControllerIn__ChatListenerInBindUi = videoControllerIn__ChatListenerInBindUi_.bindUi(videoController);
                MicToggleListener videoControllerLBindUi__MicToggleListenerLBindUi_ = micToggleHolder;
                if (videoControllerLBindUi__MicToggleListenerLBindUi_ == null) {
                    videoControllerLBindUi__MicToggleListenerLBindUi_ = new MicToggleListener();
                    micToggleHolder = videoControllerLBindUi__MicToggleListenerLBindUi_;
                }
                videoControllerLBindUi__MicToggleListenerLBindUi = videoControllerLBindUi__MicToggleListenerLBindUi_.bindUi(videoController);
                CameraToggleListener videoControllerGetCameraOpeningBindUiGetCameraOpeningBindUi_ = cameraToggleHolder;
                if (videoControllerGetCameraOpeningBindUiGetCameraOpeningBindUi_ == null) {
                    videoControllerGetCameraOpeningBindUiGetCameraOpeningBindUi_ = new CameraToggleListener();
                    cameraToggleHolder = videoControllerGetCameraOpeningBindUiGetCameraOpeningBindUi_;
                }
                // After the last block all 21 locals are non-null, and they are the same objects
                // as in any earlier pass that had a non-null controller.
                videoControllerGetCameraOpeningBindUiGetCameraOpeningBindUi = videoControllerGetCameraOpeningBindUiGetCameraOpeningBindUi_.bindUi(videoController);
            }
        }
        // Runs whenever the mask is nonzero, including with a null controller. On every
        // invalidation or controller change, each of the 26 views gets either its listener or
        // null.
        if (videoControllerJavaLangObjectNull != 0) {

            // Some listeners are shared across views. floatingButton, topBarView and micToggle share one
            // HoldListener. moreContainer, toolbarContainer and leaveArea share one LeaveListener.
            // controlContainer and handUpText share one ControlListener.
            this.floatViewIcon.setOnClickListener(videoControllerEBindUi__ShareListenerEBindUi);
            this.shareIcon.setOnClickListener(videoControllerIBindUiIBind);
            this.videoIcon.setOnClickListener(videoControllerBWBindUiBWBind);
            this.conferenceInfoView.setOnClickListener(videoControllerShareBindUiShareBind);
            this.chatIcon.setOnClickListener(videoControllerIn__ChatListenerInBindUi);
            this.floatingButton.setOnClickListener(videoControllerDBindUi__HoldListenerDBindUi);
            this.speakerModeIcon.setOnClickListener(videoControllerGBindUiGBind);
            this.muteIcon.setOnClickListener(videoControllerQBindUi__MuteListenerQBindUi);
            this.signalView.setOnClickListener(videoControllerGetCameraOpeningBindUiGetCameraOpeningBindUi);
            this.actionBar.setOnClickListener(videoControllerGetAudioBindUiGetAudioBindUi);
            this.topBarView.setOnClickListener(videoControllerDBindUi__HoldListenerDBindUi);
            this.controlContainer.setOnClickListener(videoControllerABindUi__ControlListenerABindUi);
            this.collapsedPanel.setOnClickListener(videoControllerFBindUi__PauseListenerFBindUi);
            this.expandedPanel.setOnClickListener(videoControllerCBindUi__RaiseHandListenerCBindUi);
            this.cameraButton.setOnClickListener(videoControllerGetCameraBindUiGetCameraBindUi);
            this.moreContainer.setOnClickListener(videoControllerJBindUiJBind);
            this.toolbarContainer.setOnClickListener(videoControllerJBindUiJBind);
            this.bottomBarView.setOnClickListener(videoControllerLBindUi__MicToggleListenerLBindUi);
            this.leaveArea.setOnClickListener(videoControllerJBindUiJBind);
            this.videoText.setOnClickListener(videoControllerVBindUi__VideoListenerVBindUi);
            this.participantsText.setOnClickListener(videoControllerMBindUi__ParticipantsListenerMBindUi);
            this.handUpText.setOnClickListener(videoControllerABindUi__ControlListenerABindUi);
            this.chatText.setOnClickListener(videoControllerUBindUi__AudienceListenerUBindUi);
            this.bulletToggle.setOnClickListener(videoControllerBBindUi__ParticipantListenerBBindUi);
            this.micToggle.setOnClickListener(videoControllerDBindUi__HoldListenerDBindUi);
            this.moreButton.setOnClickListener(videoControllerRBindUi__MoreOptionsListenerRBindUi);
        }
    }

    /**
     * Every listener class here has the same shape. bindUi keeps the controller and returns null
     * for a null controller, so a listener is attached only while its ui is non-null. onClick
     * calls ui without a null check and depends on that rule. This one is attached to conferenceInfoView.
     */
    public static class ConfIdListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public ConfIdListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.ui.onShowConferenceInfoClick(view);
        }
    }

    /**
     * Attached to cameraButton only.
     */
    public static class CameraListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public CameraListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.ui.onSwitchCameraClick(view);
        }
    }

    /**
     * Attached to actionBar only.
     */
    public static class AudioListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public AudioListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Same target as AudienceListener, so clicks on actionBar and on chatText both reach
            // onStartClicked. The view argument is the only thing that tells them apart there.
            this.ui.onStartClicked(view);
        }
    }

    /**
     * Attached to chatText only.
     */
    public static class AudienceListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public AudienceListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Calls the same onStartClicked as AudioListener and passes chatText as the view.
            this.ui.onStartClicked(view);
        }
    }

    /**
     * Attached to moreButton only.
     */
    public static class MoreOptionsListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public MoreOptionsListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.ui.onMoreMenuClick(view);
        }
    }

    /**
     * Attached to muteIcon. A click calls onSwitchMicClick.
     */
    public static class MuteListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public MuteListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.ui.onSwitchMicClick(view);
        }
    }

    /**
     * One instance serves moreContainer, toolbarContainer and leaveArea.
     */
    public static class LeaveListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public LeaveListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The view passed on is whichever of moreContainer, toolbarContainer or leaveArea was
            // clicked, so onLeaveClick receives the view that tells the three apart.
            this.ui.onLeaveClick(view);
        }
    }

    /**
     * Attached to expandedPanel only.
     */
    public static class RaiseHandListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public RaiseHandListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.ui.onRaiseHandClicked(view);
        }
    }

    /**
     * Attached to bottomBarView only.
     */
    public static class MicToggleListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public MicToggleListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.ui.onMicInviteClicked(view);
        }
    }

    /**
     * Attached to participantsText. A click calls onShowAttendListClick.
     */
    public static class ParticipantsListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public ParticipantsListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.ui.onShowAttendListClick(view);
        }
    }

    /**
     * Attached to videoText. A click calls onToggleFilterClick.
     */
    public static class VideoListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public VideoListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.ui.onToggleFilterClick(view);
        }
    }

    /**
     * Attached to speakerModeIcon only.
     */
    public static class HeadsetListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public HeadsetListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.ui.onSwitchSpeakerClick(view);
        }
    }

    /**
     * Attached to bulletToggle only.
     */
    public static class ParticipantListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public ParticipantListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.ui.onBulletToggleClicked(view);
        }
    }

    /**
     * Attached to shareIcon. A click calls onScreenShareClick.
     */
    public static class ShareToggleListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public ShareToggleListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.ui.onScreenShareClick(view);
        }
    }

    /**
     * Attached to videoIcon only.
     */
    public static class MicStateListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public MicStateListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.ui.onMuteAllClicked(view);
        }
    }

    /**
     * One instance serves controlContainer and handUpText.
     */
    public static class ControlListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public ControlListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The view is controlContainer or handUpText, whichever was clicked. Both reach
            // onPrimaryActionClicked through this one instance.
            this.ui.onPrimaryActionClicked(view);
        }
    }

    /**
     * Attached to collapsedPanel only.
     */
    public static class PauseListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public PauseListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.ui.onMainActionClick(view);
        }
    }

    /**
     * Attached to signalView. A click calls onSignalQualityClick.
     */
    public static class CameraToggleListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public CameraToggleListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.ui.onSignalQualityClick(view);
        }
    }

    /**
     * Attached to floatViewIcon only.
     */
    public static class ShareListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public ShareListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.ui.onOpenFloatViewClick(view);
        }
    }

    /**
     * One instance serves floatingButton, topBarView and micToggle.
     */
    public static class HoldListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public HoldListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The view is floatingButton, topBarView or micToggle, whichever was clicked. All
            // three reach onFilterTouchClick through this one instance.
            this.ui.onFilterTouchClick(view);
        }
    }

    /**
     * Attached to chatIcon. A click calls onChatClicked.
     */
    public static class ChatListener implements View.OnClickListener {
        public ConfVideoControllerUI ui;

        public ChatListener bindUi(ConfVideoControllerUI confVideoControllerUI) {
            this.ui = confVideoControllerUI;
            return (confVideoControllerUI == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.ui.onChatClicked(view);
        }
    }
}
