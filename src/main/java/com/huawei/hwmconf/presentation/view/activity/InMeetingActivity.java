/*
 * Runs the in-meeting screen. It binds the layout's views, builds an InMeetingPresenter over them,
 * and exposes many view callbacks that the presenter and SDK notifications call. Most callbacks
 * hop onto the UI thread with runOnUiThread and forward to a view that is checked for null first,
 * such as the toolbar, audioCall, audioPage, confTips or the video pager adapter. A shared
 * ToolbarController holds whichever toolbar is active and handles show, hide and auto-hide. Setup
 * registers EventBus, two SDK state callbacks and a volume watcher, and releaseResources undoes
 * each of them. Navigation goes through RouterUtil after finishWithFlag, and the
 * finishAndRouteOthers flag then decides in finish whether the whole task is removed.
 */
package com.huawei.hwmconf.presentation.view.activity;

import org.greenrobot.eventbus.EventBus;
import unnamed.UiHook;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmbiz.collectiondata.CollectionDataHelper;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmchat.view.widget.BulletScreenLayout;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.view.GradationLayout;
import com.huawei.hwmconf.presentation.model.BubbleUsageType;
import com.huawei.hwmconf.presentation.model.DeprecatedSDKHintModel;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.view.activity.base.InMeetingUIDelegateActivity;
import com.huawei.hwmconf.presentation.view.component.AudioCall;
import com.huawei.hwmconf.presentation.view.component.BottomChatTips;
import com.huawei.hwmconf.presentation.view.component.BottomTips;
import com.huawei.hwmconf.presentation.view.component.ConfAudioPage;
import com.huawei.hwmconf.presentation.view.component.ConfIncoming;
import com.huawei.hwmconf.presentation.view.component.ConfQos;
import com.huawei.hwmconf.presentation.view.component.ConfTips;
import com.huawei.hwmconf.presentation.view.component.ConfToolbar;
import com.huawei.hwmconf.presentation.view.component.OverlayFrame;
import com.huawei.hwmconf.presentation.view.component.P2PConf;
import com.huawei.hwmconf.presentation.view.component.P2PConfIncoming;
import com.huawei.hwmconf.presentation.view.component.RemoteControlConfToolbar;
import com.huawei.hwmconf.presentation.view.component.WebinarToolbar;
import com.huawei.hwmconf.presentation.view.component.ZoomViewPager;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesComponent;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.VolumeChangeHelper;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.DeprecatedSDKPolicy;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.enums.EndProjectionConfMode;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.presentation.view.fragment.WaitingRoomFragment;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;
import com.huawei.hwmsdk.model.result.VoteInfo;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityTracker;
import unnamed.AppContextHolder;
import unnamed.BaseDialog;
import unnamed.BreakoutListWindowState;
import unnamed.BizApiRegistry;
import unnamed.ConfUI;
import unnamed.CallStateManager;
import unnamed.CameraMirrorUtil;
import unnamed.ChatItemModel;
import unnamed.ChatTipsClickListener;
import unnamed.CommonHelperImpl;
import unnamed.ConfMediaChecker;
import unnamed.ConfUIState;
import unnamed.ConfUiConfig;
import unnamed.ConfUI;
import org.aspectj.runtime.internal.Conversions;
import unnamed.DensityUtil;
import unnamed.EventbusHandle;
import unnamed.EditDialogBuilder;
import unnamed.DialogButtonConfig;
import unnamed.DialogConfig;
import org.greenrobot.eventbus.EventBus;
import unnamed.ExternalCaptureRegistry;
import unnamed.FloatWindowManager;
import unnamed.ConfMediaState;
import unnamed.HideMultiSharePopEvent;
import unnamed.InMeetingActivityInvoker;
import unnamed.InMeetingFinishEvent;
import unnamed.InMeetingPresenter;
import unnamed.InMeetingSetupTask;
import unnamed.InMeetingTipsListener;
import unnamed.InMeetingViewImpl;
import unnamed.IncomingClickListener;
import unnamed.SimplePromptDialog;
import unnamed.InputPopup;
import unnamed.ItemBatch;
import unnamed.ItemState;
import org.aspectj.lang.JoinPoint;
import unnamed.LanguageUtil;
import unnamed.MainThreadExecutor;
import unnamed.NickNameUtil;
import unnamed.OnPopItemClickListener;
import unnamed.PendingPopup;
import unnamed.PermissionDialog;
import unnamed.PopItemClickListener;
import unnamed.PopWindowConfig;
import unnamed.PopupLayout;
import unnamed.PreferenceUtil;
import unnamed.ProximitySensorHelper;
import unnamed.QosPresenterListener;
import unnamed.RouterUtil;
import unnamed.ShareStateHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastBuilder;
import unnamed.ToolbarController;
import unnamed.TupConfig;
import unnamed.ValueChangeListener;
import unnamed.VideoPageAdapter;
import org.aspectj.runtime.reflect.Factory;

/**
 * Registered with the router under the in-meeting action. As a ValueChangeListener, the activity
 * receives a count and an enabled state through onCountChanged and onEnabledChanged, and forwards
 * them to setToolbarSpace and setToolbarEnable.
 */
@CloudlinkRouter("cloudlink://hwmeeting/conf?action=inmeeting")
public class InMeetingActivity extends InMeetingUIDelegateActivity implements ValueChangeListener {

    /**
     * Static join-point descriptors are filled once by initJoinPoints in the static initializer.
     * Each wrapped method passes its own descriptor to Factory.makeJP, so the UiHook timing
     * monitor can tell which method it is measuring.
     */
    public static JoinPoint.StaticPart initDataPoint;
    public static JoinPoint.StaticPart clearPoint;
    public static JoinPoint.StaticPart setToolbarVisibilityPoint;
    public static JoinPoint.StaticPart updateBottomTipsLayoutPoint;
    /**
     * Set from the simple class name in the static block and used as the tag for every log line in
     * this class.
     */
    public static final String TAG;
    public View rootView;
    /**
     * Assigned anew by each showPopupLayout and set back to null by clearPopup when the popup is
     * dismissed, so a non-null value means a popup menu is open.
     */
    public PopupLayout popupLayout;
    public ConfQos qosView;
    public View screenShareMask;
    public ConfToolbar toolbar;
    public RemoteControlConfToolbar remoteControlToolbar;
    /**
     * Points at whichever toolbar initView picked, remote-control or regular, and is re-pointed by
     * switchToolbarIfNeeded. Show, hide, toggle, auto-hide and the mic and camera states go
     * through it, so they always reach the toolbar that is currently on screen.
     */
    public final ToolbarController toolbarController = new ToolbarController();
    /**
     * Created in initListeners and destroyed and nulled during teardown. Callers check it for
     * null, because UI-thread posts and lifecycle callbacks can still arrive after the teardown.
     */
    public InMeetingPresenter presenter;
    public AudioCall audioCall;
    public P2PConf p2pConf;
    public ConfAudioPage audioPage;
    public ConfIncoming confIncoming;
    public P2PConfIncoming p2pConfIncoming;
    /**
     * Created in initView and given the view pager there. Teardown releases and nulls it, so
     * gallery and page updates that arrive later do nothing.
     */
    public VideoPageAdapter pagerAdapter;
    public ZoomViewPager viewPager;
    public LinearLayout pageIndex;
    public FrameLayout smallVideoContainer;
    public LinearLayout deprecatedHintLayout;
    public TextView deprecatedHintText;
    public Button deprecatedHintClose;
    /**
     * Created in initListeners but not enabled there. Only enableOrientationListener turns it on
     * or off, and only on devices that can detect orientation.
     */
    public OrientationEventListener orientationListener;
    /**
     * Holds the nickname edit dialog. showDialogByType dismisses the previous one before it builds
     * a new one, so at most one of them is open at a time.
     */
    public EditDialogBuilder dialogController;
    public ConfTips confTips;
    public BottomChatTips bottomChatTips;
    public BottomTips bottomTips;
    public OverlayFrame switchRoleOverlay;
    /**
     * A single PermissionDialog is reused while it is showing and replaced when it is not.
     * dismissDialogByType can close it selectively by usage type.
     */
    public PermissionDialog confDialog;
    public GradationLayout dataMask;
    public View topMask;
    public BulletScreenLayout bulletScreenLayout;
    public RelativeLayout bulletScreenContainer;
    /**
     * When true, finish does a plain finish and keeps the task, because another meeting page is
     * being opened. finish resets it to false after every call, so each navigation has to set it
     * again.
     */
    public boolean finishAndRouteOthers;
    /**
     * The vote dialog. It is created lazily by toggleVoteDialog and dismissed during
     * releaseResources.
     */
    public SimplePromptDialog infoDialog;
    /**
     * The chat input popup, created in initView. It is dismissed when chat permission no longer
     * covers everyone, and on every configuration change.
     */
    public InputPopup guideBubble;
    public SubtitlesComponent subtitlesComponent;
    /**
     * Holds the rotate button's visibility, saved when the activity enters multi-window mode and
     * restored when it leaves. It defaults to 0, which is View.VISIBLE.
     */
    public int rotateVisibility;
    public VolumeChangeHelper volumeHelper;
    /**
     * The maximum volume of the voice-call stream, read once in the setup body and exposed to the
     * volume listener through getMaxVolume.
     */
    public int maxVolume;
    /**
     * True while the voice-call volume is at its maximum. The volume listener updates it through
     * setVolumeSynced, and checkDisconnectAudioGuide only shows its tip while it is true.
     */
    public boolean volumeSynced;
    /**
     * Dismissed and nulled by dismissPendingPopup and by resetPresenterState.
     */
    public PendingPopup pendingPopup = null;
    /**
     * Set to true by finishAndLeave and back to false in onStart. finish hands its current value
     * to presenter.setLeaving.
     */
    public boolean isLeavingConf = false;
    /**
     * Passed to ActivityTracker.setMarkedEnabled before each of the three startActivity overrides.
     * It starts as true.
     */
    public boolean routeFlag = true;

    /**
     * Registered in the setup body and removed in the static teardown, so it only receives
     * chat-permission changes while the screen is set up.
     */
    public final ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onChatPermissionChanged(ChatPermission chatPermission) {
            // Checks whether the "everyone" target is still allowed for private chat. If it is
            // not, an open input bubble is dismissed. The bullet screen refreshes its forbidden
            // bubble either way.
            boolean hasPermission = PrivateChatManager.INSTANCE.isValidityTargetInPermission(
                    PrivateChatManager.INSTANCE.getEveryone());
            if (guideBubble != null && guideBubble.isShowing() && !hasPermission) {
                guideBubble.dismiss();
            }
            if (bulletScreenLayout != null) {
                bulletScreenLayout.updateForbiddenBubble();
            }
        }
    };

    /**
     * Registered with CallStateManager's conference state API in the setup body and removed in the
     * static teardown. It reacts to vote notifications.
     */
    public PrivateConfStateNotifyCallback privateConfStateCallback = new PrivateConfStateNotifyCallback() {

        @Override
        public void onVoteInfoNotify(VoteInfo voteInfo) {
            HCLog.info(TAG, "handle voteinfo notify");
            boolean isShowVote = ConfMediaChecker.isShowVote(voteInfo);
            HCLog.info(TAG, "isShowVote:" + isShowVote);
            // Only an audience member's vote button follows isShowVote here. The bubble below is
            // attempted for any role, and showVoteBubble then decides by role whether anything
            // shows.
            if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
                updateVoteBtnVisibility(isShowVote);
            }
            if (isShowVote) {
                showVoteBubble();
            }
        }
    };

    static {
        // initJoinPoints has to run before any wrapped method calls Factory.makeJP, because makeJP
        // reads these static parts. Class initialization guarantees this order.
        initJoinPoints();
        TAG = InMeetingActivity.class.getSimpleName();
    }

    // Body of loadInitialData, run through the @TimeConsume aspect.
    public static final void runInitData(InMeetingActivity inMeetingActivity, JoinPoint joinPoint) throws Throwable {
        // Each registration here is undone in releaseResources: EventBus by unregister, and both
        // SDK callbacks in releaseResources.
        EventBus.getDefault().register(inMeetingActivity);
        // Both SDK state callbacks are registered here. The static teardown removes both of them
        // with the matching remove calls.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(inMeetingActivity.confStateCallback);
        CallStateManager.getConfStateApi()
                .addPrivateConfStateNotifyCallback(inMeetingActivity.privateConfStateCallback);
        // The vote button starts hidden. It becomes visible only when a later vote notification
        // reports isShowVote for an audience member.
        inMeetingActivity.updateVoteBtnVisibility(false);
        // The presenter interprets the launch intent. If initListeners has not created a presenter
        // yet, the intent is not handled at all.
        if (inMeetingActivity.presenter != null) {
            inMeetingActivity.presenter.handleIntent(inMeetingActivity.getIntent());
        }
        // Asks for high-resolution video through a freshly created EventbusHandle.
        new EventbusHandle().requestHighResolution();
        // If an external capturer is registered, it is stopped and external video capture is
        // turned off in the device manager before the meeting UI continues.
        if (ExternalCaptureRegistry.getCapturer() != null) {
            ExternalCaptureRegistry.getCapturer().stopCapture();
            CallStateManager.getDeviceMgrApi().enableExternalVideoCapture(false);
        }
        CollectionDataHelper.recordCollectionConfInfo();
        CollectionDataHelper.recordSensorCollection();
        // The volume helper watches the voice-call stream. volumeSynced starts true only when the
        // current volume equals the maximum, for example 7 of 7 gives true and 6 of 7 gives false.
        // The listener receives the activity so it can update that flag and trigger the
        // disconnect-audio guide through the static accessors at the end of the class.
        inMeetingActivity.volumeHelper = new VolumeChangeHelper(inMeetingActivity);
        inMeetingActivity.volumeHelper.setStreamType(AudioManager.STREAM_VOICE_CALL);
        inMeetingActivity.maxVolume = inMeetingActivity.volumeHelper.getMaxVolume();
        inMeetingActivity.volumeSynced = inMeetingActivity.volumeHelper.getVolume() == inMeetingActivity.maxVolume;
        inMeetingActivity.volumeHelper.registerListener(new InMeetingVolumeChangeListener(inMeetingActivity));
    }

    /**
     * Builds one static join-point part per wrapped method. Each signature string gives the method
     * name, the declaring class, the parameter types and names, and the void return type. The
     * parts are stored in the public static fields above.
     */
    public static void initJoinPoints() {
        Factory aspectFactory = new Factory("InMeetingActivity.java", InMeetingActivity.class);
        initDataPoint = aspectFactory.makeSJP("method-execution",
                aspectFactory.makeMethodSig("1", "initData", "com.huawei.hwmconf.presentation.view.activity.InMeetingActivity",
                        "", "", "", "void"), 543);

        clearPoint = aspectFactory.makeSJP("method-execution", aspectFactory.makeMethodSig("1", "clear",
                "com.huawei.hwmconf.presentation.view.activity.InMeetingActivity", "", "", "", "void"), 675);
        setToolbarVisibilityPoint = aspectFactory.makeSJP("method-execution", aspectFactory.makeMethodSig("1", "setToolbarVisibility",
                "com.huawei.hwmconf.presentation.view.activity.InMeetingActivity", "int:boolean", "visibility:needAnimate", "", "void"), 857);
        updateBottomTipsLayoutPoint = aspectFactory.makeSJP("method-execution", aspectFactory.makeMethodSig("1", "updateBottomTipsLayout",
                "com.huawei.hwmconf.presentation.view.activity.InMeetingActivity", "boolean", "isSubtitleComponentShow", "", "void"), 2132);
    }

    /**
     * Needs initView to have run first, because qosView and audioCall are used without null
     * checks. The other views are checked, since some of them may be absent from the layout.
     */
    @Override
    public void initListeners() {
        // Creates the presenter with this activity and an InMeetingViewImpl wrapper, storing it in
        // the field and a local at once. The local feeds the QoS listener.
        InMeetingPresenter inMeetingPresenter = presenter = new InMeetingPresenter(this, new InMeetingViewImpl(this));

        qosView.setListener(new QosPresenterListener(inMeetingPresenter));

        // For the CLIENT_SAMRTROOMS client initView leaves toolbar null, and only the
        // remote-control toolbar gets the presenter as its listener.
        if (toolbar != null) {
            toolbar.setListener(presenter);
        }

        if (remoteControlToolbar != null) {
            remoteControlToolbar.setListener(presenter);
        }

        audioCall.setListener(presenter);

        if (confIncoming != null) {
            confIncoming.setListener(new IncomingClickListener(presenter));
        }

        if (bottomTips != null) {
            bottomTips.setListener(new InMeetingTipsListener(presenter));
        }

        if (bottomChatTips != null) {
            bottomChatTips.setListener(new ChatTipsClickListener(presenter));
        }

        // Every orientation angle the sensor reports goes to the presenter if one exists. The
        // listener stays inactive until enableOrientationListener(true) is called.
        orientationListener = new OrientationEventListener(InMeetingActivity.this, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (presenter != null) {
                    presenter.onOrientationChanged(orientation);
                }
            }
        };
    }

    /**
     * Only the regular toolbar is told about multi-window mode. initView calls this with false to
     * set the starting state.
     */
    public void setMultiWindowMode(boolean isInMultiWindowMode) {
        if (toolbar != null) {
            toolbar.setMultiWindowMode(isInMultiWindowMode);
        }
    }

    @Override
    public void initView() {
        HCLog.info(TAG, " enter initView ");

        // Keeps the screen on for the whole meeting. The screen-on flag is released in
        // releaseResources.
        LayoutUtil.setScreenOn(this);
        setMultiWindowMode(false);
        InMeetingActivity.this.getWindow().setNavigationBarColor(Color.BLACK);
        // The soft keyboard is always hidden on entry, and the window resizes instead of panning
        // when the keyboard appears.
        InMeetingActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Applies the stored camera mirror preference. When nothing has been saved, the default is
        // true.
        CameraMirrorUtil.controlCameraMirror(
                PreferenceUtil.getBoolean("mjet_preferences", "ENABLE_OR_DISABLE_MIRROR", true, this));

        qosView = (ConfQos) findViewById(R.id.conf_qos);
        // The CLIENT_SAMRTROOMS client type gets the remote-control toolbar and leaves toolbar and
        // topMask null, so every toolbar call in this class that is guarded by a null check is
        // skipped for it. Any other client gets the webinar or regular toolbar chosen by
        // getToolbarResId, and a visible top mask.
        if (SdkPreInit.getInstance().getClientType() == ClientType.CLIENT_SAMRTROOMS) {
            remoteControlToolbar = (RemoteControlConfToolbar) findViewById(R.id.remote_control_conf_toolbar);
            toolbarController.setToolbar(remoteControlToolbar);
        } else {
            toolbar = (ConfToolbar) findViewById(getToolbarResId());
            toolbarController.setToolbar(toolbar);
            topMask = findViewById(R.id.hwmconf_top_mask);
            topMask.setVisibility(View.VISIBLE);
        }
        // The toolbar starts visible, and its auto-hide countdown starts immediately.
        toolbarController.setInitialVisibility(View.VISIBLE);
        toolbarController.scheduleAutoHide();

        screenShareMask = findViewById(R.id.screen_share_mask);
        // Tapping the screen-share mask toggles the toolbar through toggleToolbar, so the
        // QoS-visible check there applies to it as well.
        screenShareMask.setOnClickListener(this::onScreenShareMaskClick);
        rootView = findViewById(R.id.hwmconf_inmeeting_rootview);
        pageIndex = (LinearLayout) findViewById(R.id.page_index);
        viewPager = (ZoomViewPager) findViewById(R.id.view_pager);
        smallVideoContainer = (FrameLayout) findViewById(R.id.video_small_hide);
        confIncoming = (ConfIncoming) findViewById(R.id.conf_incoming);
        p2pConfIncoming = (P2PConfIncoming) findViewById(R.id.conf_p2p_conf_incoming);
        audioCall = (AudioCall) findViewById(R.id.conf_audio_call);
        p2pConf = (P2PConf) findViewById(R.id.conf_p2p_conf);
        audioPage = (ConfAudioPage) findViewById(R.id.conf_audio_page);
        bottomTips = (BottomTips) findViewById(R.id.bottom_tips);
        bottomChatTips = (BottomChatTips) findViewById(R.id.bottom_chat_tips);
        bulletScreenContainer = (RelativeLayout) findViewById(R.id.bullet_screen_layout_container);
        bulletScreenLayout = (BulletScreenLayout) findViewById(R.id.bullet_screen_layout);
        // Tapping the chat image hides the toolbar without animation and opens the input popup
        // with empty text.
        bulletScreenLayout.setmBulletScreenLayoutClickCallback(new BulletScreenLayout.BulletScreenClickCallback() {
            @Override
            public void onChatImageClick() {
                if (guideBubble != null) {
                    InMeetingActivity.this.setToolbarVisibility(View.GONE, false);
                    guideBubble.setTextAndFocus("", false);
                }
            }
        });
        guideBubble = new InputPopup(this, rootView);
        guideBubble.setOnDismissListener(this::dismissGuideBubble);
        // When TupConfig.canUseCamera is false, the bullet-screen container is emptied, so no
        // bullet chat appears on this screen.
        if (!TupConfig.canUseCamera()) {
            bulletScreenContainer.removeAllViews();
        }

        subtitlesComponent = (SubtitlesComponent) findViewById(R.id.subtitles_component_layout);
        subtitlesComponent.setSubtitlesView(new SubtitlesComponent.SubtitlesViewListener() {
            @Override
            public void onSubtitlesClick() {
                InMeetingActivity.this.routeToSubtitlesRecordPage();
            }
        });

        confTips = (ConfTips) findViewById(R.id.tips_container);
        switchRoleOverlay = (OverlayFrame) findViewById(R.id.switch_role_loading_overlay);
        // Tells confTips the toolbar is shown, which matches the visible state the toolbar starts
        // with.
        confTips.setToolbarShown(true);

        // The adapter works on the support fragment manager and is given the pager before the
        // pager receives it as its adapter.
        pagerAdapter = new VideoPageAdapter(getSupportFragmentManager());
        pagerAdapter.setViewPager(viewPager);

        viewPager.setAdapter(pagerAdapter);

        initPageChangeListener();

        confDialog = new PermissionDialog(this);

        // The data mask becomes a gradient from transparent to black at alpha 0x77.
        // updateMaskHeight later sets its height by orientation.
        dataMask = (GradationLayout) findViewById(R.id.hwmconf_data_mask);
        dataMask.setAlpha(0xFF);
        dataMask.setColorStart(Color.TRANSPARENT);
        dataMask.setColorEnd(0x77000000);

        // The deprecated-hint views must be bound here, because updateDeprecatedSdkHint,
        // setDeprecatedHintVisibility and onDeprecatedHintClose use them without null checks.
        initDeprecatedHint();
    }

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_activity_in_meeting_layout;
    }

    /**
     * WEBINAR conferences get the webinar toolbar's id and every other type gets the regular one.
     * switchToolbarIfNeeded relies on ConfUiConfig's conference type already matching the new
     * meeting info.
     */
    public final int getToolbarResId() {
        return ConfUiConfig.getInstance().getConfType() == ConfType.WEBINAR ? R.id.webinar_toolbar : R.id.conf_toolbar;
    }

    @Override
    public void leaveAndFinish() {
        // Posted to the UI thread, so it can be called from SDK or presenter threads.
        runOnUiThread(this::finishAndLeave);
    }

    /**
     * finish runs first and passes the old isLeavingConf to the presenter. The flag is then set to
     * true and the presenter is told true explicitly, so it ends up marked as leaving.
     */
    private void finishAndLeave() {
        finish();
        isLeavingConf = true;
        if (presenter != null) {
            presenter.setLeaving(true);
        }
    }

    @Override
    public void toggleToolbar() {
        runOnUiThread(this::showOrHideToolbar);
    }

    private void showOrHideToolbar() {
        // While the QoS panel is visible, a tap does not toggle the toolbar and the method returns
        // early.
        if (qosView != null && qosView.getVisibility() == View.VISIBLE) {
            HCLog.info(TAG, "onCloseQosLayout");
            return;
        }
        HCLog.info(TAG, "showOrHideToolbar");
        toolbarController.toggle();
    }

    @Override
    @TimeConsume(limit = 500)
    public void initData() {
        // Wraps the setup body for UiHook's timing monitor, with a limit of 500 set by the
        // annotation. The closure carries this activity and the join point.
        try {
            JoinPoint joinPoint = Factory.makeJP(initDataPoint, this, this);
            UiHook aspectOf = UiHook.getInstance();
            Object[] args = {this, joinPoint};
            aspectOf.monitorActivityTime(new InMeetingSetupTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow rethrows any Throwable from the closure unchanged, checked or not, so the
            // caller sees the original exception.
            throw rethrow(throwable);
        }
    }

    /**
     * Follows the same wrapping pattern as initData, with the clear join point and a ClearInvoker
     * closure. It is called from releaseResources.
     */
    @TimeConsume(limit = 500)
    public void clearResources() {
        try {
            JoinPoint joinPoint = Factory.makeJP(clearPoint, this, this);
            UiHook aspectOf = UiHook.getInstance();
            Object[] args = {this, joinPoint};
            aspectOf.monitorActivityTime(new ClearInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of clearResources, run through the @TimeConsume aspect.
    public static final void releaseResources(InMeetingActivity inMeetingActivity, JoinPoint joinPoint) {
        // Removes the small video views first, before any of the listeners are cleared.
        if (inMeetingActivity.smallVideoContainer != null) {
            inMeetingActivity.smallVideoContainer.removeAllViews();
        }

        // Each view's listener is cleared and its field nulled. UI posts that arrive afterwards
        // find null and do nothing.
        if (inMeetingActivity.qosView != null) {
            inMeetingActivity.qosView.clearListener();
            inMeetingActivity.qosView = null;
        }
        if (inMeetingActivity.confIncoming != null) {
            inMeetingActivity.confIncoming.clearListener();
            inMeetingActivity.confIncoming = null;
        }
        if (inMeetingActivity.bottomTips != null) {
            inMeetingActivity.bottomTips.clearListener();
            inMeetingActivity.bottomTips = null;
        }
        if (inMeetingActivity.bottomChatTips != null) {
            inMeetingActivity.bottomChatTips.clearListener();
            inMeetingActivity.bottomChatTips = null;
        }
        // The presenter is destroyed before the pager adapter is released. Lifecycle overrides
        // that run later, such as onStop, check it for null.
        if (inMeetingActivity.presenter != null) {
            inMeetingActivity.presenter.destroy();
            inMeetingActivity.presenter = null;
        }
        if (inMeetingActivity.pagerAdapter != null) {
            inMeetingActivity.pagerAdapter.release();
            inMeetingActivity.pagerAdapter = null;
        }

        if (inMeetingActivity.bottomChatTips != null) {
            inMeetingActivity.bottomChatTips.clearListener();
        }

        // Clears the bullet messages and closes any popup menu still open, then removes the two
        // SDK callbacks that the setup body registered.
        if (inMeetingActivity.bulletScreenLayout != null) {
            inMeetingActivity.bulletScreenLayout.clearBulletScreen();
        }
        if (inMeetingActivity.popupLayout != null) {
            inMeetingActivity.popupLayout.dismiss();
        }
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(inMeetingActivity.confStateCallback);
        CallStateManager.getConfStateApi()
                .removePrivateConfStateNotifyCallback(inMeetingActivity.privateConfStateCallback);
    }

    /**
     * The order is: clear ConfUIState, base teardown, release the screen-on flag, run the static
     * teardown through the timing wrapper, dismiss the vote dialog, unregister from EventBus, and
     * stop the volume listener.
     */
    @Override
    @SuppressLint("PresenterDestroy")
    public void releaseResources() {
        // Undoes the registration made in callOnCreate, before the base class tears down.
        ConfUIState.getInstance().clearActivity(this);
        super.releaseResources();
        HCLog.info(TAG, " start onDestroy  task no: " + getTaskId());
        LayoutUtil.releaseScreenOn(this);
        clearResources();
        BaseDialog dialog = infoDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Matches the EventBus registration in the setup body, so the @Subscribe methods stop
        // receiving events after this point.
        EventBus.getDefault().unregister(this);
        if (volumeHelper != null) {
            volumeHelper.unregisterListener();
        }
    }

    @Override
    public void restoreView(Bundle savedInstanceState) {
        // postInit runs right after the base class restores the view. A restored instance, with a
        // non-null bundle, finishes immediately when there is neither an active conference nor an
        // active call. A fresh launch always continues.
        super.restoreView(savedInstanceState);
        postInit(savedInstanceState);
        if (savedInstanceState != null && !NativeSDK.getConfMgrApi().isInConf()
                && !CallStateManager.getCallApi().isInCall()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled entirely by the presenter, and super is not called. Without a presenter,
        // the back key does nothing.
        if (presenter != null) {
            presenter.onBackPressed();
        }
    }

    public void showErrorDialog(SDKERR sdkerr) {
        super.showErrorDialog(sdkerr);
    }

    /**
     * Builds the dialog directly, so it must run on the UI thread. showSimpleDialogAsync is the
     * entry point that is safe to call from any thread.
     */
    private void showSimpleDialog(String title, String message, boolean isCanceledOnTouchOutside,
                                  int dialogLevel, DialogButtonConfig.ButtonClickListener callback) {
        createConfDialog(title, message, isCanceledOnTouchOutside, dialogLevel, callback);
    }

    @Override
    public void showSimpleDialogAsync(final String title, final String message, final boolean isCanceledOnTouchOutside,
                   final int dialogLevel, final DialogButtonConfig.ButtonClickListener callback) {
        runOnUiThread(() -> showSimpleDialog(title, message, isCanceledOnTouchOutside, dialogLevel, callback));
    }

    /**
     * BaseActivity has no post-create step of its own: restoreView runs it, after super.onCreate and
     * before the layout is set.
     */
    public void postInit(Bundle savedInstanceState) {
        ConfMediaChecker.initWindowStyle(this);
    }

    @Override
    public void callOnCreate(Bundle savedInstanceState) {
        // Registers this activity with ConfUIState. The registration is cleared at the very start
        // of releaseResources.
        ConfUIState.getInstance().setActivity(this);
    }

    @Override
    public void setNeedShowTips(boolean show) {
        ConfUiConfig.getInstance().setNeedShowTips(show);
    }

    /**
     * Hides the vote bubble. showVoteBubble schedules it 5000 ms after an audience member's bubble
     * is shown.
     */
    private void updateFocusStateLocal() {
        if (toolbar != null) {
            toolbar.hideVoteBubble();
        }
    }

    @Override
    public void updateMicBtnEnable(final boolean isEnable) {
        runOnUiThread(() -> setMicBtnEnable(isEnable));
    }

    /**
     * The exit button exists both on the audio-call view and on the toolbar, so both are updated.
     */
    private void setExitBtnVisibility(int visibility) {
        if (audioCall != null) {
            audioCall.setExitBtnVisibility(visibility);
        }
        if (toolbar != null) {
            toolbar.setExitBtnVisibility(visibility);
        }
    }

    @Override
    public void updateExitBtnVisibility(final int visibility) {
        runOnUiThread(() -> setExitBtnVisibility(visibility));
    }

    @Override
    public void updateLeaveBtnText(final String text) {
        runOnUiThread(() -> setLeaveBtnText(text));
    }

    @Override
    public void updateLeaveBtnVisibility(final int visibility) {
        runOnUiThread(() -> setLeaveBtnVisibility(visibility));
    }

    @Override
    public void updateMeetingInfo(final MeetingInfo meetingInfo) {
        runOnUiThread(() -> handleMeetingInfo(meetingInfo));
    }

    /**
     * When the panel is being shown, its scroll position is reset and a delayed scroll to the end
     * is queued before it becomes visible.
     */
    private void updateQosVisibility(int visibility) {
        if (qosView != null) {
            if (visibility == View.VISIBLE) {
                qosView.resetScroll();
                qosView.scrollToEndDelayed();
            }
            qosView.setVisibility(visibility);
        }
    }

    @Override
    public void setQosVisibility(final int visibility) {
        runOnUiThread(() -> updateQosVisibility(visibility));
    }

    @Override
    public void updateDataQosInfo(DataQosInfo dataQosInfo) {
        runOnUiThread(() -> updateQosInfo(dataQosInfo));
    }

    @Override
    public void updateBulletContainerVisibility(int visible) {
        runOnUiThread(() -> setBulletContainerVisibility(visible));
    }

    @Override
    public void updateVoteDialog(final boolean isHide) {
        runOnUiThread(() -> toggleVoteDialog(isHide));
    }

    @Override
    public void updateVoteBtnVisibility(final boolean visible) {
        runOnUiThread(() -> setVoteBtnVisibility(visible));
    }

    @Override
    public void hideAudioCallButtons() {
        runOnUiThread(this::removeOptionalButtons);
    }

    @Override
    public void updateParticipantBtnVisibility(final int visibility, final boolean isHost) {
        runOnUiThread(() -> setParticipantVisibility(isHost, visibility));
    }

    @Override
    public void updateParticipantBtnText(final String text) {
        runOnUiThread(() -> setParticipantBtnText(text));
    }

    @Override
    public void updateParticipantBtnImage(final int resId) {
        runOnUiThread(() -> setParticipantBtnImage(resId));
    }

    private void setChatBtnEnable(boolean enable) {
        if (toolbar != null) {
            toolbar.setChatBtnEnable(enable);
        }
    }

    @Override
    public void updateChatBtnEnable(boolean enable) {
        runOnUiThread(() -> setChatBtnEnable(enable));
    }

    /**
     * Re-sets the popup's items to the same list so the open menu redraws its counts, then updates
     * the toolbar badge. It touches views directly, so the caller must already be on the UI
     * thread.
     */
    @Override
    public void setMessageNum(int newMsgCount) {
        if (popupLayout != null) {
            popupLayout.setItems(popupLayout.items);
        }
        if (null != toolbar) {
            toolbar.setMessageNum(newMsgCount);
        }
    }

    @Override
    public void updateBottomChatTipsShow(final boolean show) {
        runOnUiThread(() -> setBottomChatTipsShow(show));
    }

    @Override
    public void showBottomChatText(final ChatItemModel chatListItem) {
        runOnUiThread(() -> updateBottomChatText(chatListItem));
    }

    @Override
    public void refreshDeprecatedHint() {
        runOnUiThread(this::updateDeprecatedSdkHint);
    }

    @Override
    public void setCloudLiveVisibility(final int visibility) {
        // Called directly rather than posted, so it has to be invoked on the UI thread.
        if (null != confTips) {
            confTips.setCloudLiveVisibility(visibility);
        }
    }

    @Override
    public void updateP2PIncomingInfo(final Bitmap bitmap, final String name, final boolean isSpeak) {
        runOnUiThread(() -> updateP2PIncomingAvatar(bitmap, name, isSpeak));
    }

    /**
     * Binds the avatar, the name and the speaking state onto the P2P incoming-call page when that
     * view exists.
     */
    private void updateP2PIncomingAvatar(Bitmap bitmap, String name, boolean isSpeak) {
        if (p2pConfIncoming != null) {
            p2pConfIncoming.bindIncomingPage(bitmap, name, isSpeak);
        }
    }

    @Override
    public void showIncomingInfo(final String incomingName, final String desc, final boolean isVideo, final boolean isRemote,
                    final boolean isConf) {
        runOnUiThread(() -> updateIncomingInfo(incomingName, desc, isVideo, isRemote, isConf));
    }

    @Override
    public void updateDeprecatedHintVisibility(final int deprecatedHintVisibility) {
        runOnUiThread(() -> setDeprecatedHintVisibility(deprecatedHintVisibility));
    }

    @Override
    public void updateP2PAvatar(Bitmap bitmap) {
        runOnUiThread(() -> setP2PAvatar(bitmap));
    }

    private void setP2PAvatar(Bitmap bitmap) {
        if (p2pConf != null) {
            p2pConf.setP2PConfAvatar(bitmap);
        }
    }

    @Override
    public void updateP2PConfInfo(final Bitmap bitmap, final String name, final boolean isSpeak) {
        runOnUiThread(() -> updateP2PAvatarInfo(bitmap, name, isSpeak));
    }

    private void updateP2PAvatarInfo(Bitmap bitmap, String name, boolean isSpeak) {
        if (p2pConf != null) {
            p2pConf.bindConfPage(bitmap, name, isSpeak);
        }
    }

    @Override
    public void showBubbleTips(final String tips, final BubbleUsageType usageType) {
        runOnUiThread(() -> showBubble(tips, usageType));
    }

    @Override
    public void updateP2PConfVisibility(final int visible) {
        runOnUiThread(() -> setP2PConfVisibility(visible));
    }

    /**
     * bringToFront puts the P2P call view above its siblings whenever its visibility is set.
     */
    private void setP2PConfVisibility(int visibility) {
        if (p2pConf != null) {
            p2pConf.setVisibility(visibility);
            p2pConf.bringToFront();
        }
    }

    @Override
    public void updateP2PIncomingVisibility(final int visibility) {
        runOnUiThread(() -> setP2PIncomingVisibility(visibility));
    }

    private void setP2PIncomingVisibility(int visibility) {
        if (p2pConfIncoming != null) {
            p2pConfIncoming.setVisibility(visibility);
        }
    }

    @Override
    public void updateCameraBtnVisibility(final int visibility) {
        runOnUiThread(() -> setCameraBtnVisibility(visibility));
    }

    @Override
    public void updateShareBtnVisibility(final int visibility) {
        runOnUiThread(() -> setShareBtnVisibility(visibility));
    }

    @Override
    public void updateAudioCallDescVisibility(final int visibility) {
        runOnUiThread(() -> setAudioCallDescVisibility(visibility));
    }

    @Override
    public void updateEncryptionImageVisibility(final int visibility) {
        runOnUiThread(() -> setEncryptionImageVisibility(visibility));
    }

    @Override
    public void updateQosImageVisibility(final int visibility) {
        runOnUiThread(() -> setQosImageVisibility(visibility));
    }

    @Override
    public void updateCameraBtnImage(final int resId) {
        runOnUiThread(() -> setCameraBtnImage(resId));
    }

    @Override
    public void updateInterpretingViewVisibility(final int visibility) {
        runOnUiThread(() -> setInterpretingViewVisibility(visibility));
    }

    @Override
    public void updateHandsUpState(final boolean enabled) {
        runOnUiThread(() -> setHandsBtnState(enabled));
    }

    @Override
    public void updateSelfVideoState(final boolean selfVideo) {
        runOnUiThread(() -> setSelfVideoState(selfVideo));
    }

    private void setSelfVideoState(boolean selfVideo) {
        if (toolbar != null) {
            toolbar.onVideoChanged(selfVideo);
        }
    }

    @Override
    public void updateHandsCloseState(final boolean close) {
        runOnUiThread(() -> setHandsBtnEnable(close));
    }

    @Override
    public boolean isRotationSupported() {
        return !ConfMediaChecker.isPortraitLocked();
    }

    @Override
    public void updateCameraState(final boolean enable) {
        runOnUiThread(() -> applyToolbarState(enable));
    }

    @Override
    public void updateMicState(final boolean enable) {
        runOnUiThread(() -> updateMicButtonState(enable));
    }

    @Override
    public void setRotateScreenVisibility(final int visibility) {
        if (toolbar != null) {
            toolbar.setRotateScreenVisibility(visibility);
        }
    }

    public final int getRotateScreenVisibility() {
        return toolbar != null ? toolbar.getRotateScreenVisibility() : View.GONE;
    }

    @Override
    public void updatePageState(final int state) {
        runOnUiThread(() -> setPageStateAdapter(state));
    }

    @Override
    public void showJoinInfoDialog(String url, int pinCode, String serverAddr) {
        ConfMediaChecker.showJoinInfoDialog(url, pinCode, serverAddr, this);
    }

    @Override
    public void updateShareBtnEnable(final boolean isHost) {
        runOnUiThread(() -> setShareBtnEnable(isHost));
    }

    @Override
    public void setExitBtnEnable(final boolean enable) {
        runOnUiThread(() -> updateExitBtnEnable(enable));
    }

    @Override
    public void updateMicIcon(final int resId) {
        runOnUiThread(() -> setMicIconState(resId));
    }

    @Override
    public void updateToolbarItemState(final ItemState itemState) {
        runOnUiThread(() -> setToolbarItemState(itemState));
    }

    private void setToolbarItemState(ItemState itemState) {
        if (toolbar != null) {
            toolbar.setItemState(itemState);
        }
    }

    @Override
    public void updateIncomingVisibility(final int aligned) {
        runOnUiThread(() -> setTransferViewVisibility(aligned));
    }

    @Override
    public void updateInviteBtnVisibility(final int aligned) {
        runOnUiThread(() -> setInviteBtnVisibility(aligned));
    }

    @Override
    public void updateAudioCallVisibility(final int visible) {
        runOnUiThread(() -> setAudioCallVisibility(visible));
    }

    @Override
    public void updateAudioCallDesc(final String text) {
        runOnUiThread(() -> setAudioCallDescText(text));
    }

    @Override
    public void updateAudioCallDescRes(final int resID) {
        runOnUiThread(() -> setAudioCallDescRes(resID));
    }

    @Override
    public void updateQosStatistics(final List<VideoStatsInfo> videoStatList, final List<AudioStatsInfo> audioStatList) {
        runOnUiThread(() -> updateQosStats(videoStatList, audioStatList));
    }

    /**
     * Passes the tip and orientation on to updateBottomTips. Orientation 2 (landscape) computes a
     * third argument from the window width minus 168 dp; every other orientation uses -2.
     */
    @Override
    public void showRotationTips(final String tips, final int orientation) {
        updateBottomTips(tips, orientation, orientation == 2
                ? LayoutUtil.getWindowWidth(AppContextHolder.getApplication()) - DensityUtil.dp2px(168.0F) : -2);
    }

    @Override
    public void updateAudioCallAvatar(final Bitmap bitmap) {
        runOnUiThread(() -> setAudioCallAvatar(bitmap));
    }

    @Override
    public void updateTransVideoBtnVisibility(final int visibility) {
        runOnUiThread(() -> setTransVideoBtnVisibility(visibility));
    }

    @Override
    public void updateAudioCallTitle(final String text) {
        runOnUiThread(() -> setAudioCallTitle(text));
    }

    @Override
    public void updateConfAudioCallToolbarVisibility(int visible) {
        runOnUiThread(() -> setConfAudioCallToolbarVisibility(visible));
    }

    @Override
    public void updateShareBtnState(boolean enable, boolean shareSelf) {
        runOnUiThread(() -> updateShareButtonState(enable, shareSelf));
    }

    /**
     * The toolbar and the audio-call view both receive shareSelf and the inverse of enable.
     */
    private void updateShareButtonState(boolean enable, boolean shareSelf) {
        if (toolbar != null) {
            toolbar.updateShareButton(shareSelf, !enable);
        }
        if (audioCall != null) {
            audioCall.updateShareButton(shareSelf, !enable);
        }
    }

    @Override
    public void updateEncryptConfDesc(String encryptConfDesc) {
        runOnUiThread(() -> setEncryptConfDesc(encryptConfDesc));
    }

    private void setEncryptConfDesc(String encryptConfDesc) {
        if (audioPage != null) {
            audioPage.setEncryptConfDesc(encryptConfDesc);
        }
    }

    @Override
    public void updateAudioConfTitle(String text) {
        runOnUiThread(() -> setAudioConfTitle(text));
    }

    private void setAudioConfTitle(String text) {
        if (audioPage != null) {
            audioPage.setAudioConfTitle(text);
        }
    }

    @Override
    public void updateCtdNumberHint(String text) {
        runOnUiThread(() -> setCtdNumberHint(text));
    }

    private void updateConfTipsPause(boolean isPause, boolean showContinue) {
        if (confTips != null) {
            confTips.updateWebinarPauseView(showContinue, isPause);
        }
    }

    @Override
    public void updateConfTipsPauseState(final boolean isPause, final boolean showContinue) {
        runOnUiThread(() -> updateConfTipsPause(isPause, showContinue));
    }

    @Override
    public void hideTips() {
        runOnUiThread(this::hideConfTips);
    }

    private void hideConfTips() {
        if (confTips != null) {
            confTips.hideTips();
        }
    }

    @Override
    public void updateSwitchRoleOverlay(final int type) {
        runOnUiThread(() -> setSwitchRoleOverlay(type));
    }

    @Override
    public void switchVideoPage(final int index) {
        runOnUiThread(() -> switchVideoViews(index));
    }

    @Override
    public void updateCtdHintVisibility(final int visibility) {
        runOnUiThread(() -> setCtdHintVisibility(visibility));
    }

    @Override
    public void updateSpeakerMenuVisibility(int bottomMsk, int topMsk) {
        // When the speaker state is off, both masks are forced to GONE whatever was requested.
        // They are copied into final locals so the posted lambda can capture them.
        if (!NativeSDK.getDeviceMgrApi().getSpeakState()) {
            HCLog.info(TAG, "getSpeakState is mute");
            bottomMsk = View.GONE;
            topMsk = View.GONE;
        }
        final int menuVisibility = bottomMsk;
        final int areaVisibility = topMsk;
        runOnUiThread(() -> updateSpeakerMenu(menuVisibility, areaVisibility));
    }

    @Override
    public void updateBottomTips(final String tip, final int tipType, final int tipDelay) {
        runOnUiThread(() -> showBottomTips(tip, tipType, tipDelay));
    }

    private void setToolbarMode(int toolbarMode) {
        if (toolbar != null) {
            toolbar.setToolbarMode(toolbarMode);
        }
    }

    public void updateToolbarMode(final int toolbarMode) {
        runOnUiThread(() -> setToolbarMode(toolbarMode));
    }

    private void setToolbarSpeakerState(boolean enabled) {
        if (toolbar != null) {
            toolbar.setSpeakerBtnEnable(enabled);
        }
    }

    @Override
    public void updateToolbarSpeakerState(final boolean enabled) {
        runOnUiThread(() -> setToolbarSpeakerState(enabled));
    }

    @Override
    public void reloadSpeakerBtn() {
        // The speaker button refresh is posted, but the presenter is notified synchronously on the
        // caller's thread, so onSpeakerReloaded may run before the button is redrawn.
        HCLog.info(TAG, "reloadSpeakerBtn " + NativeSDK.getDeviceMgrApi().getSpeakState());
        runOnUiThread(this::refreshSpeakerBtn);
        if (presenter != null) {
            presenter.onSpeakerReloaded();
        }
    }

    private void refreshSpeakerBtn() {
        if (audioCall != null) {
            audioCall.updateSpeakerButton();
        }
    }

    @Override
    public void startProximitySensor() {
        ProximitySensorHelper.getInstance().registerSensor(this);
    }

    /**
     * Reuses the open dialog after reset, or builds a new one when none is showing. show and
     * addPopupDialog only run for a dialog that is not yet showing, so a reused dialog is updated
     * in place and not registered twice.
     */
    private void showPopupDialog(DialogConfig config) {
        if (confDialog != null && confDialog.isShowing()) {
            confDialog.reset();
        } else {
            confDialog = new PermissionDialog(this);
        }
        confDialog.setTitle(config.getTitle());
        confDialog.setMessage(config.getMessage());
        confDialog.setSubContent(config.getSubtitle());
        // Only the first two button configs are used, as left and right buttons. A list with fewer
        // than two entries, or a null list, adds no buttons at all.
        if (config.getButtons() != null && config.getButtons().size() >= 2) {
            confDialog.addButton(config.getButtons().get(0).getText(), R.style.hwmconf_InMeetingTopDialogLeftBtn,
                    config.getButtons().get(0).getButtonIndex(), config.getButtons().get(0).getListener());
            confDialog.addButton(config.getButtons().get(1).getText(), R.style.hwmconf_InMeetingTopDialogRightBtn,
                    config.getButtons().get(1).getButtonIndex(), config.getButtons().get(1).getListener());
        }
        // Only the breakout "receive all messages" usage shows a check box, and its label is the
        // subtitle text.
        if (config.getUsageType() == DialogUsageType.BREAKOUT_RECEIVE_ALL_MSG_TIPS) {
            confDialog.setCheckBoxText(config.getSubtitle());
        }
        confDialog.setOnDismissListener(config.getDismissListener());
        confDialog.setUsageType(config.getUsageType());
        if (!confDialog.isShowing()) {
            confDialog.show();
            addPopupDialog(confDialog);
        }
    }

    /**
     * Each call builds a new PopupLayout and replaces the field. Dismissal goes through
     * clearPopup, which nulls the field again. Landscape shows the popup at the right edge and any
     * other rotation at the bottom.
     */
    private void showPopupLayout(List<PopWindowItem> itemList, OnPopItemClickListener listener, PopWindowConfig config, int rotation) {
        if (null != toolbar) {
            toolbar.hideBubbleTip();
        }
        popupLayout = new PopupLayout(this, R.style.hwmconf_popupLayout_dialog, itemList);
        // PopWindowConfig carries no title or divider styling; the popup keeps its own look.
        popupLayout.setShowListener(listener).setDismissListener(this::clearPopup)
                .setTitle(config.getTitle())
                .show(rotation == Configuration.ORIENTATION_LANDSCAPE ? Gravity.RIGHT : Gravity.BOTTOM);
    }

    @Override
    public void showPopupMenu(PopWindowConfig config, List<PopWindowItem> itemList, OnPopItemClickListener listener) {
        // A portrait lock forces portrait. Otherwise the current configuration orientation is
        // used, and any value other than portrait or landscape, such as undefined, drops the
        // request without showing a menu.
        int rotation = ConfMediaChecker.isPortraitLocked()
                ? Configuration.ORIENTATION_PORTRAIT : getResources().getConfiguration().orientation;
        HCLog.info(TAG, "showPopupLayout, rotation:" + rotation);
        if (rotation == Configuration.ORIENTATION_PORTRAIT || rotation == Configuration.ORIENTATION_LANDSCAPE) {
            runOnUiThread(() -> showPopupLayout(itemList, listener, config, rotation));
        }
    }

    @Override
    public void dismissPopupLayout() {
        if (popupLayout != null) {
            popupLayout.dismiss();
        }
    }

    @Override
    public void updateGallery(final List<ItemBatch> list, final GalleryVideoMode mode) {
        runOnUiThread(() -> updateVideoGallery(list, mode));
    }

    /**
     * The adapter rebuilds its pages from the item batches in the given gallery mode. Nothing
     * happens after teardown has nulled it.
     */
    private void updateVideoGallery(List<ItemBatch> list, GalleryVideoMode mode) {
        if (pagerAdapter != null) {
            pagerAdapter.refreshViewPager(list, mode);
        }
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    private void setPageIndexVisibility(int visibility) {
        if (pageIndex != null) {
            pageIndex.setVisibility(visibility);
        }
    }

    @Override
    public void updatePageIndexVisibility(final int visibility) {
        runOnUiThread(() -> setPageIndexVisibility(visibility));
    }

    private void setSubtitlesVisibility(int visibility) {
        if (subtitlesComponent != null) {
            subtitlesComponent.setVisibility(visibility);
        }
    }

    public void refreshSubtitles() {
        // Uses subtitlesComponent without a null check, so it must only be called after initView.
        subtitlesComponent.updateLayout(getMediaState(), getResources().getConfiguration().orientation);
    }

    @Override
    public void updateSubtitlesVisibility(final int visibility) {
        runOnUiThread(() -> setSubtitlesVisibility(visibility));
    }

    @Override
    public void showToast(String tips, int position, int delay) {
        runOnUiThread(() -> ToastBuilder.showText(tips, position, delay));
    }

    @Override
    public void showInterpretingTips(final String text, final int imageResId, final int textResId) {
        runOnUiThread(() -> updateInterpretingTips(text, imageResId, textResId));
    }

    private void updateInterpretingTips(String text, int imageResId, int textResId) {
        if (confTips != null) {
            // A null or empty text is shown as an empty string, while the image and label
            // resources are still applied.
            confTips.setInterpretingTipsText(TextUtils.isEmpty(text) ? "" : text);
            confTips.setInterpretingTipsImage(imageResId);
            confTips.setInterpretingTv(textResId);
        }
    }

    @Override
    public void refreshPresenterState() {
        if (presenter != null) {
            presenter.refreshState();
        }
    }

    // Body of setToolbarVisibility, run through the @TimeConsume aspect.
    public static final void updateFocusState(InMeetingActivity inMeetingActivity, int state, boolean isHostReset, JoinPoint joinPoint) {
        // Hands the visibility to the instance updateFocusState on the UI thread. A value of 0,
        // View.VISIBLE, shows the toolbar, and any other value hides it with the given reset flag.
        inMeetingActivity.runOnUiThread(() -> inMeetingActivity.updateFocusState(state, isHostReset));
    }

    // Body of updateBottomTipsLayout, run through the @TimeConsume aspect.
    public static final void refreshBottomLayout(InMeetingActivity inMeetingActivity, boolean isSubtitleComponentShow, JoinPoint joinPoint) {
        // Posts the bottom layout recalculation to the UI thread, using whether the subtitle
        // component is shown.
        inMeetingActivity.runOnUiThread(() -> inMeetingActivity.refreshBottomLayout(isSubtitleComponentShow));
    }

    @Override
    public void resetToolbar() {
        // Does nothing without a regular toolbar. Otherwise the presenter's webinar flag is
        // cleared before the menu is reloaded on the UI thread.
        if (toolbar != null) {
            if (presenter != null) {
                presenter.setWebinarFlag(false);
            }
            runOnUiThread(this::initToolbarState);
        }
    }

    private void initToolbarState() {
        toolbar.reloadMenu();
    }

    private void setLockState(int state) {
        if (null != audioCall) {
            audioCall.setLockState(state);
        }
        if (null != toolbar) {
            toolbar.updateLockVisibility(state);
        }
    }

    @Override
    public void updateLockState(final int state) {
        runOnUiThread(() -> setLockState(state));
    }

    @Override
    public void hideToolbarMenu() {
        runOnUiThread(this::hideToolbarMenus);
    }

    /**
     * finishWithFlag(true) finishes without removing the task. The webinar or regular participant
     * page is then chosen by conference type and opened with the enter and exit animations.
     */
    private void routeToParticipantPage() {
        finishWithFlag(true);
        if (ConfUiConfig.getInstance().getConfType() == ConfType.WEBINAR) {
            RouterUtil.route("cloudlink://hwmeeting/conf?action=webinarconfparticipant");
        } else {
            RouterUtil.route("cloudlink://hwmeeting/conf?action=confparticipant");
        }
        overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
    }

    @Override
    public void routeToParticipantPageDelayed() {
        // The presenter is marked as not leaving before the navigation, so the finish that follows
        // is not treated as leaving the meeting.
        if (presenter != null) {
            presenter.setLeaving(false);
        }
        runOnUiThread(this::routeToParticipantPage);
    }

    /**
     * Unlike the other routes, this one opens the language channel page without finishing this
     * activity.
     */
    private void routeToLanguageChannel() {
        RouterUtil.route("cloudlink://hwmeeting/conf?action=languagechannel");
        overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
    }

    @Override
    public void routeToLanguageChannelPage() {
        if (presenter != null) {
            presenter.setLeaving(false);
        }
        runOnUiThread(this::routeToLanguageChannel);
    }

    private void routeToConfSettingActivity() {
        finishWithFlag(true);
        RouterUtil.route("cloudlink://hwmeeting/conf?action=confsetting");
        overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
    }

    @Override
    public void routeToConfSettingPage() {
        if (presenter != null) {
            presenter.setLeaving(false);
        }
        HCLog.info(TAG, " goRouteConfSettingActivity ");
        runOnUiThread(this::routeToConfSettingActivity);
    }

    private void routeToSubtitlesRecord() {
        finishWithFlag(true);
        RouterUtil.route("cloudlink://hwmeeting/conf?action=subtitlesRecord");
        overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
    }

    public void routeToSubtitlesRecordPage() {
        if (presenter != null) {
            presenter.setLeaving(false);
        }
        HCLog.info(TAG, " goRouteSubtitlesRecordActivity ");
        runOnUiThread(this::routeToSubtitlesRecord);
    }

    @Override
    public void showParticipantMenu(List<PopWindowItem> items, String title, boolean isSupportPrivateChat, PopItemClickListener callback) {
        // Delegates the participant menu to ConfMediaChecker, which receives this activity.
        ConfMediaChecker.showPopMenu(items, title, isSupportPrivateChat, callback, getActivity());
    }

    @Override
    public void updatePageIndex(int currentPage) {
        runOnUiThread(() -> updatePageIndicator(currentPage));
    }

    private void updatePageIndicator(int currentPage) {
        // Uses pageIndex and pagerAdapter without null checks. Old indicator views are always
        // removed first, so one page or none leaves the indicator empty.
        pageIndex.removeAllViews();
        int totalPages = pagerAdapter.getCount();
        HCLog.info(TAG, "totalPage: " + totalPages + ", currentPage:" + (currentPage + 1));
        if (totalPages < 2) {
            HCLog.info(TAG, "pageNum is smaller than two");
            return;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each indicator item gets 5 dp margins on the left and right.
        lp.rightMargin = LayoutUtil.dpToPx(this, 5.0F);
        lp.leftMargin = LayoutUtil.dpToPx(this, 5.0F);

        // Two to five pages show one dot per page, with the zero-based current page highlighted.
        // More than five pages show text instead, so currentPage 6 of 9 pages reads "7/9".
        if (totalPages <= 5) {
            for (int i = 0; i < totalPages; ++i) {
                ImageView image = new ImageView(this);
                image.setLayoutParams(lp);
                image.setImageDrawable(getResources().getDrawable(i == currentPage
                        ? R.drawable.hwmconf_current_page_shape : R.drawable.hwmconf_other_page_shape));
                pageIndex.addView(image);
            }
        } else {
            TextView text = new TextView(this);
            text.setText((currentPage + 1) + "/" + totalPages);
            text.setTextColor(Color.WHITE);
            text.setTextSize(14.0F);
            text.setLayoutParams(lp);
            pageIndex.addView(text);
        }
    }

    @Override
    public void refreshPages() {
        // The cached fragments are invalidated before notifyDataSetChanged, so the pager rebuilds
        // its pages instead of reusing stale ones.
        if (pagerAdapter != null) {
            pagerAdapter.invalidateFragments();
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getCurrentPageMode() {
        // Returns 0 when the adapter has been released.
        return pagerAdapter != null ? pagerAdapter.getCurrentPageIndex() : 0;
    }

    @Override
    public VideoPageAdapter getPageAdapter() {
        return pagerAdapter;
    }

    @Override
    public ZoomViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void finish() {
        HCLog.info(TAG, " start finish ");
        // If another page is being opened, or this is not the task's root activity, only this
        // activity finishes. Otherwise finishAndRemoveTask also removes the task from recents.
        if (finishAndRouteOthers || !isTaskRoot()) {
            super.finish();
        } else {
            finishAndRemoveTask();
            HCLog.info(TAG, "finishAndRemoveTask since isTaskRoot == true");
        }
        // The flag is cleared after every finish, and the presenter receives the current
        // isLeavingConf value.
        finishAndRouteOthers = false;
        if (presenter != null) {
            presenter.setLeaving(isLeavingConf);
        }
    }

    /**
     * Returns true only when the presenter consumed the result. Request 116 with data goes to
     * onSelectResult. Request 115 with RESULT_OK and data starts screen sharing. Request 115
     * without RESULT_OK while a share was requested reports the permission as denied. Every other
     * 115 case, such as RESULT_OK with null data, reports MEDIA_PROJECTION_PERMISSION_REJECTED and
     * still returns false.
     */
    public final boolean handleActivityResultInner(int requestCode, int resultCode, Intent data) {
        if (presenter != null) {
            if (requestCode == 116 && data != null) {
                presenter.onSelectResult(data);
                return true;
            }
            if (requestCode == 115) {
                if (Activity.RESULT_OK == resultCode && data != null) {
                    presenter.startScreenShare(data);
                    return true;
                }
                if (Activity.RESULT_OK != resultCode && ConfUiConfig.getInstance().isShareRequested()) {
                    presenter.onScreenSharePermissionDenied();
                    return true;
                }
                ShareStateHelper.notifyShareError(
                        DataConfConstant.ConfShareErrorCode.MEDIA_PROJECTION_PERMISSION_REJECTED.getErrorCode());
            }
        }
        return false;
    }

    /**
     * Request 117 starts the float window and moves to the background, but only if the overlay
     * permission is now granted. Request 118 notifies onPermissionResult. Both paths need a
     * presenter.
     */
    public final void handleActivityRequest(int requestCode) {
        if (presenter != null) {
            if (requestCode == 117 &&
                    FloatWindowManager.getInstance().checkFloatWindowPermission(AppContextHolder.getAppContext())) {
                presenter.startFloatWindow();
                presenter.moveToBackground();
            } else if (requestCode == 118) {
                presenter.onPermissionResult();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HCLog.info(TAG, " onActivityResult: " + requestCode + " resultCode: " + resultCode);
        if (presenter != null) {
            // The presenter's own onActivityResult sees every result first. The request-specific
            // handling then runs, and handleActivityRequest is reached only when
            // handleActivityResultInner returns false.
            presenter.onActivityResult(requestCode, resultCode, data);
        }
        if (handleActivityResultInner(requestCode, resultCode, data)) {
            return;
        }
        handleActivityRequest(requestCode);
    }

    private void showConfDialog(final String text, final String content,
                                final String message, final int tag,
                                final boolean isShow,
                                final DialogButtonConfig.ButtonClickListener rightListener,
                                final DialogButtonConfig.ButtonClickListener leftListener) {
        ConfUI.createCancelDialog(text, content, message, tag, isShow, rightListener,
                leftListener, this);
    }

    @Override
    public void showConfirmDialog(final String title, final String contentText, final String content,
                   final int level, final boolean isCanceledOnTouchOutside,
                   final DialogButtonConfig.ButtonClickListener rightListener,
                   final DialogButtonConfig.ButtonClickListener leftListener) {
        runOnUiThread(() -> showConfDialog(title, contentText, content, level,
                isCanceledOnTouchOutside, rightListener, leftListener));
    }

    @Override
    public Dialog showCommonDialog(String titleText, String content, String message,
            DialogButtonConfig.ButtonClickListener leftListener, String tag,
            DialogButtonConfig.ButtonClickListener rightListener) {
        return createCommonDialog(titleText, content, message, leftListener, tag, rightListener);
    }

    /**
     * Calls the base finish directly, bypassing this class's finish override, so the task is not
     * removed and the presenter's leaving state is left unchanged.
     */
    private void dismissCommonDialogSuper() {
        super.finish();
    }

    @Override
    public void finishDirectly() {
        runOnUiThread(this::dismissCommonDialogSuper);
    }

    @Override
    public void dismissDialogByUsage(final DialogUsageType dialogUsageType) {
        runOnUiThread(() -> dismissDialogByType(dialogUsageType));
    }

    private void dismissDialogByType(DialogUsageType dialogUsageType) {
        BaseDialog dialog = confDialog;
        // A null usage type dismisses the current dialog whatever its usage. Otherwise only a
        // dialog with the same usage is closed.
        if (dialog != null && (dialogUsageType == null || dialog.getUsageType() == dialogUsageType)) {
            confDialog.dismiss();
        }
    }

    @Override
    public void setPresenterWebinarFlag(boolean isWebinar) {
        if (presenter != null) {
            presenter.setWebinarFlag(isWebinar);
        }
    }

    @Override
    public void setDialogLevel(int priority) {
        if (confDialog != null) {
            confDialog.setLevel(priority);
        }
    }

    @Override
    public void showDialog(final DialogConfig config) {
        if (config == null) {
            HCLog.error(TAG, "params invalid");
            return;
        }
        runOnUiThread(() -> showPopupDialog(config));
    }

    @Override
    public void resetAudioCallState() {
        if (null != audioCall) {
            audioCall.refreshToolbarButtons();
        }
    }

    @Override
    public void showAudioCallHint(String hint) {
        if (audioCall != null) {
            audioCall.setAudioCallDesc(hint);
        }
    }

    @Override
    public int getDefaultOrientation() {
        // Returns 1 when the portrait lock is on and 4 otherwise.
        return ConfMediaChecker.isPortraitLocked() ? 1 : 4;
    }

    public void moveTaskToBackground() {
        moveTaskToBack(true);
    }

    @Override
    public void moveTaskOrFinishOnBack() {
        // As the task root in PC freeform mode, the task moves to the background. As the task root
        // elsewhere, a HOME intent with FLAG_ACTIVITY_NEW_TASK is handed to
        // RouterUtil.canHandleIntent. When this activity is not the root, it leaves and finishes.
        if (isTaskRoot()) {
            if (LayoutUtil.isPcFreeformMode(AppContextHolder.getAppContext())) {
                HCLog.info(TAG, " pc mode move task to background ");
                moveTaskToBackground();
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                RouterUtil.canHandleIntent(AppContextHolder.getAppContext(), intent);
            }
        } else {
            leaveAndFinish();
        }
    }

    @Override
    public int getThemeResId() {
        // A styler style id greater than 0 wins. Zero or a negative id falls back to the base
        // theme.
        return ConfUI.getViewStyler().getStyleId() > 0 ?
                ConfUI.getViewStyler().getStyleId() :
                super.getThemeResId();
    }

    @Override
    public void onPause() {
        HCLog.info(TAG, " start onPause  task no: " + getTaskId());
        super.onPause();

        if (presenter != null) {
            presenter.onPause();
        }
        if (bulletScreenLayout != null) {
            // Hides the bullet-screen area while paused. onResume shows it again.
            bulletScreenLayout.setBulletScreenAreaShow(false);
        }

        // Re-applies the orientation that is currently requested.
        setRequestedOrientation(getRequestedOrientation());
    }

    @Override
    public void onResume() {
        // The tracker update is posted to the main thread, so it runs after this onResume has
        // returned.
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ActivityTracker.getInstance().setCurrentActivity(InMeetingActivity.this);
            }
        });

        HCLog.info(TAG, " start onResume  task no: " + getTaskId());

        int orientation = LayoutUtil.getRotation(getActivity());

        // The presenter refreshes the share state first. The orientation is passed on only outside
        // PC freeform mode, and presenter.onResume runs before super.onResume.
        if (presenter != null) {
            presenter.onRefreshShareState();
            if (!LayoutUtil.isPcFreeformMode(AppContextHolder.getAppContext())) {
                presenter.setOrientation(orientation);
            }
            presenter.onResume();
        }

        if (bulletScreenLayout != null) {
            bulletScreenLayout.setBulletScreenAreaShow(true);
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        HCLog.info(TAG, " start onStop  task no: " + getTaskId());
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void updateAudioPageMode(final boolean isShareScreen) {
        runOnUiThread(() -> setAudioPageMode(isShareScreen));
    }

    private void setAudioPageMode(boolean isShareScreen) {
        if (audioPage != null) {
            audioPage.setEncryptMode(isShareScreen);
        }
    }

    @Override
    public void onStart() {
        HCLog.info(TAG, " start onStart  task no: " + getTaskId());
        // The leaving flag is reset before the presenter and the base class see onStart, so a
        // finish after returning to the screen starts out as not leaving.
        isLeavingConf = false;
        if (presenter != null) {
            presenter.onStart();
        }
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        HCLog.info(TAG, "onRestart: " + this + " task no: " + getTaskId());
        if (presenter != null) {
            presenter.onRestart();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume-down may show the disconnect-audio tip. The key event still reaches super, so the
        // volume still changes.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            checkDisconnectAudioGuide();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        setMultiWindowMode(isInMultiWindowMode);
        // Entering multi-window saves the rotate button's visibility and hides the button. Leaving
        // restores the saved value: GONE saved on entry stays GONE, and with no prior entry it
        // restores 0, VISIBLE.
        if (isInMultiWindowMode) {
            rotateVisibility = getRotateScreenVisibility();
            setRotateScreenVisibility(View.GONE);
        } else {
            setRotateScreenVisibility(rotateVisibility);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // For the CLIENT_SAMRTROOMS client type with a remote-control toolbar, every key goes to
        // that toolbar and super is skipped, so onKeyDown and the volume-down check are not
        // reached this way.
        if (SdkPreInit.getInstance().getClientType() == ClientType.CLIENT_SAMRTROOMS && remoteControlToolbar != null) {
            return remoteControlToolbar.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    private void setScreenShareMaskVisibility(int visibility) {
        // Acts only when the visibility actually changes and a presenter exists. The presenter
        // then receives the new value along with the pager adapter.
        if (screenShareMask != null && presenter != null && visibility != screenShareMask.getVisibility()) {
            screenShareMask.setVisibility(visibility);
            presenter.onScreenShareMaskVisibilityChanged(visibility, pagerAdapter);
        }
    }

    @Override
    public void updateScreenShareMaskVisibility(final int visibility) {
        runOnUiThread(() -> setScreenShareMaskVisibility(visibility));
    }

    @Override
    public void refreshToolbarMeetingInfo(final MeetingInfo meetingInfo) {
        runOnUiThread(() -> updateToolbarMeetingInfo(meetingInfo));
    }

    @Override
    public void refreshToolbarAsync() {
        runOnUiThread(this::refreshToolbar);
    }

    @Override
    public void stopProximitySensor() {
        ProximitySensorHelper.getInstance().unregisterSensor(this);
    }

    @Override
    public int getScreenRotation() {
        return LayoutUtil.getRotation(this);
    }

    @Override
    public void updateAttendeeBadgeText(String num) {
        runOnUiThread(() -> updateAttendeeBadge(num));
    }

    @Override
    public void updateAudioConfDesc(final String text) {
        runOnUiThread(() -> setAudioConfDesc(text));
    }

    private void setAudioConfDesc(String text) {
        if (audioPage != null) {
            audioPage.setAudioConfDesc(text);
        }
    }

    @Override
    public void updateAudioRoute(final AudioRouteType type) {
        runOnUiThread(() -> setAudioRoute(type));
    }

    private void resetToolbarState() {
        if (toolbar != null) {
            toolbar.reloadMenu();
        }
    }

    @Override
    public void resetToolbarStateAsync() {
        runOnUiThread(this::resetToolbarState);
    }

    @Override
    public void onRetryClick() {
        if (presenter != null) {
            presenter.retry();
        }
    }

    @Override
    public void refreshLayout() {
        if (presenter != null) {
            presenter.refreshLayout();
        }
    }

    @Override
    public void setToolbarWaitingState(boolean isWaiting) {
        if (toolbar != null) {
            // The waiting state expands the regular toolbar.
            toolbar.setToolbarExpanded(isWaiting);
        }
    }

    @Override
    @TimeConsume(limit = 500)
    public void setToolbarVisibility(int visibility, boolean needAnimate) {
        // Wraps setToolbarVisibility for UiHook's timing monitor like initData. The int and
        // boolean are boxed with Conversions both for the join point and for the closure's
        // arguments.
        try {
            JoinPoint joinPoint = Factory.makeJP(setToolbarVisibilityPoint, this, this,
                    Conversions.intObject(visibility), Conversions.booleanObject(needAnimate));
            UiHook aspectOf = UiHook.getInstance();
            Object[] args = {this, Conversions.intObject(visibility), Conversions.booleanObject(needAnimate), joinPoint};
            aspectOf.monitorActivityTime(new InMeetingActivityInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void setToolbarVisibilityAnimated(int visibility) {
        // Always animates, and otherwise goes through the same timed setToolbarVisibility path.
        setToolbarVisibility(visibility, true);
    }

    /**
     * Shows or hides one toolbar menu button; called by the open API from any thread.
     */
    public void setMenuItemVisibility(int menuId, int visibility) {
        runOnUiThread(() -> {
            if (toolbar != null) {
                toolbar.setMenuVisibility(menuId, visibility);
            }
        });
    }

    /**
     * Shows or hides the top bar of the toolbar; called by the open API from any thread.
     */
    public void setToolbarStateAsync(int visibility) {
        runOnUiThread(() -> {
            if (toolbar != null) {
                toolbar.setTopBarVisibility(visibility);
            }
        });
    }

    @Override
    @TimeConsume(limit = 500)
    public void updateBottomTipsLayout(boolean isSubtitleComponentShow) {
        // Follows the same timing-wrapper pattern, carrying the boxed subtitle flag.
        try {
            JoinPoint joinPoint = Factory.makeJP(updateBottomTipsLayoutPoint, this, this,
                    Conversions.booleanObject(isSubtitleComponentShow));
            UiHook aspectOf = UiHook.getInstance();
            Object[] args = {this, Conversions.booleanObject(isSubtitleComponentShow), joinPoint};
            aspectOf.monitorActivityTime(new BottomTipsLayoutInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void hideTipsText() {
        runOnUiThread(this::hideConfTipsText);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeInMeetingFinishEvent(InMeetingFinishEvent event) {
        // EventBus delivers this event on the main thread. A null event is ignored, and otherwise
        // the event's flag decides whether the task survives the finish.
        if (event != null) {
            finishWithFlag(event.finishAndRouteOthers);
        }
    }

    /** The breakout tips, tapped, ask for the list of rooms; the list, when done, asks to close it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeBreakoutListEvent(BreakoutListWindowState event) {
        // The event's enabled flag is passed straight to showBreakoutListWindow.
        showBreakoutListWindow(event.enabled);
    }

    /**
     * Sets the flag right before finish reads it. finish clears it again afterwards.
     */
    public final void finishWithFlag(boolean value) {
        finishAndRouteOthers = value;
        finish();
    }

    @Override
    public void showSdkError(final SDKERR error) {
        runOnUiThread(() -> showErrorDialog(error));
    }

    /**
     * Refreshes the toolbar labels and drops the reference, marking that no popup menu is open.
     */
    private void clearPopup() {
        if (toolbar != null) {
            toolbar.refreshLabel();
        }
        popupLayout = null;
    }

    @Override
    public void showNicknameDialog(final DialogButtonConfig.ButtonClickListener listener, final String tag,
                                   final boolean isVoipOnly) {
        runOnUiThread(() -> showDialogByType(listener, isVoipOnly, tag));
    }

    /**
     * Replaces any open nickname dialog. The input limit is the VoIP maximum or the normal
     * maximum, and NickNameUtil.checkName validates the text with the same VoIP flag. A non-empty
     * tag is filled in as the starting text.
     */
    private void showDialogByType(DialogButtonConfig.ButtonClickListener listener, boolean isVoipOnly, String tag) {
        if (dialogController != null) {
            dialogController.dismiss();
            dialogController = null;
        }
        dialogController = ConfMediaChecker.createNicknameDialog(listener, this);
        dialogController.setInputRule(isVoipOnly ? NickNameUtil.getVoipMaxLength() : NickNameUtil.getMaxLength(),
                text -> NickNameUtil.checkName(text, isVoipOnly));
        if (!TextUtils.isEmpty(tag)) {
            dialogController.setInputText(tag);
        }

        dialogController.show();
    }

    private void showBottomTips(String text, int textId, int imageId) {
        if (bottomTips != null) {
            // When ConfUiConfig hides bottom tips, every tip is hidden (-1) whatever was asked.
            if (ConfUiConfig.getInstance().isBottomTipsHidden()) {
                bottomTips.hideTips(-1);
                return;
            }

            // Nothing more happens unless updateTips returns true. An empty text hides the tip of
            // that type, while a non-empty one first re-lays out the bottom area for the current
            // subtitle state and then shows the tip.
            if (bottomTips.updateTips(text, textId, imageId)) {
                if (TextUtils.isEmpty(text)) {
                    bottomTips.hideTips(textId);
                } else {
                    updateBottomTipsLayout(SubtitlesManager.getInstance().isSubtitleOpen());
                    // Checked again because updateBottomTipsLayout runs through the timing wrapper
                    // first.
                    if (bottomTips != null) {
                        bottomTips.showTips(textId);
                    }
                }
            }
        }
    }

    private void setPageStateAdapter(int state) {
        if (pagerAdapter != null) {
            pagerAdapter.switchViews(state);
        }
    }

    private void updateFocusState(int type, boolean reset) {
        // Type 0 shows the toolbar, restarts its auto-hide and gives focus to the remote-control
        // toolbar if there is one. Any other type hides the toolbar, passing the reset flag.
        // confTips is told shown only for type 0.
        if (type == 0) {
            toolbarController.show();
            toolbarController.scheduleAutoHide();
            if (remoteControlToolbar != null) {
                remoteControlToolbar.getFocus();
            }
        } else {
            toolbarController.hide(reset);
        }

        if (confTips != null) {
            confTips.setToolbarShown(type == 0);
        }
    }

    /**
     * An empty tip, or a missing regular toolbar, shows nothing.
     */
    public void showBubble(String tips, BubbleUsageType usageType) {
        if (toolbar != null && !TextUtils.isEmpty(tips)) {
            // The toolbar is shown for 10000 ms before every bubble, so the bubble can be seen.
            toolbar.onStatusChanged(10000);
            toolbar.showBubbleTip(tips, usageType);
        }
    }

    private void updateDeprecatedSdkHint() {
        DeprecatedSDKHintModel deprecatedHintModel = ConfUiConfig.getInstance().getSdkHint();
        // With no hint model, nothing is changed. A state other than SHOW_HINT, or the NO_PROMPT
        // policy, hides the hint layout.
        if (deprecatedHintModel == null) {
            HCLog.info(TAG, "DeprecatedSDKHintModel is not initialized.");
            return;
        }

        if (deprecatedHintModel.getHintState() != DeprecatedSDKHintModel.DeprecatedHintState.SHOW_HINT) {
            deprecatedHintLayout.setVisibility(View.GONE);
            return;
        }

        DeprecatedSDKPolicy deprecatedSdkPolicy = deprecatedHintModel.getPolicy();
        if (deprecatedSdkPolicy == DeprecatedSDKPolicy.DEPRECATED_SDK_POLICY_NO_PROMPT) {
            deprecatedHintLayout.setVisibility(View.GONE);
            return;
        }

        // The FORCE_ALERT policy hides the close button and uses an 8 dp end margin. Any other
        // prompting policy keeps the close button and uses 16 dp.
        if (deprecatedSdkPolicy == DeprecatedSDKPolicy.DEPRECATED_SDK_POLICY_FORCE_ALERT) {
            // No close button, so the text keeps only a small end margin
            deprecatedHintClose.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) deprecatedHintText.getLayoutParams();
            layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8));
            deprecatedHintText.setLayoutParams(layoutParams);
        } else {
            deprecatedHintClose.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) deprecatedHintText.getLayoutParams();
            layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16));
            deprecatedHintText.setLayoutParams(layoutParams);
        }

        // A lower-cased language starting with "zh", such as "zh-cn", picks the Chinese
        // description, and every other language gets the English one.
        String text =
                LanguageUtil.getLanguage(AppContextHolder.getAppContext()).toLowerCase().startsWith("zh") ?
                        deprecatedHintModel.getDescriptionZh() : deprecatedHintModel.getDescriptionEn();
        deprecatedHintText.setText(text);

        // The layout depends on the current screen orientation and makes the hint visible in both
        // cases.
        if (LayoutUtil.getScreenOrientation(this) == Configuration.ORIENTATION_LANDSCAPE) {
            updateHintLayoutLandscape();
        } else {
            updateHintLayoutPortrait();
        }
    }

    public final void initDeprecatedHint() {
        // The close button's click is routed to onDeprecatedHintClose.
        deprecatedHintLayout = (LinearLayout) findViewById(R.id.deprecated_sdk_hint_layout);
        deprecatedHintText = (TextView) findViewById(R.id.deprecated_sdk_hint_text);
        deprecatedHintClose = (Button) findViewById(R.id.deprecated_sdk_hint_close);
        deprecatedHintClose.setOnClickListener(this::onDeprecatedHintClose);
    }

    /**
     * Setting HIDE_HINT on the shared model keeps the hint hidden in later refreshes, because
     * updateDeprecatedSdkHint hides the layout for any state other than SHOW_HINT.
     */
    private void onDeprecatedHintClose(View view) {
        deprecatedHintLayout.setVisibility(View.GONE);
        DeprecatedSDKHintModel deprecatedHintModel = ConfUiConfig.getInstance().getSdkHint();
        if (deprecatedHintModel != null) {
            deprecatedHintModel.setHintState(DeprecatedSDKHintModel.DeprecatedHintState.HIDE_HINT);
        }
        if (presenter != null) {
            presenter.onDeprecatedHintClosed();
        }
    }

    /**
     * Top margin is 50 dp plus 8 dp plus the status bar height. Width is match-parent with an 8 dp
     * start margin.
     */
    public final void updateHintLayoutPortrait() {
        if (getResources() != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) deprecatedHintLayout.getLayoutParams();
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_50) +
                    getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8) + LayoutUtil.getStatusBarHeight(this);
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.setMarginStart(getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8));
            deprecatedHintLayout.setLayoutParams(params);
            deprecatedHintLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Top margin is 45 dp plus 8 dp plus the status bar height. Width is fixed at 359 dp and
     * centred by a start margin of (window width minus width) / 2. For example, a window of 2000
     * px with a width of 1077 px gives (2000 - 1077) / 2 = 461 px.
     */
    public final void updateHintLayoutLandscape() {
        if (getResources() != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) deprecatedHintLayout.getLayoutParams();
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_45) +
                    getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8) + LayoutUtil.getStatusBarHeight(this);
            params.width = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_359);
            params.setMarginStart((LayoutUtil.getWindowWidth(this) -
                    getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_359)) / 2);
            deprecatedHintLayout.setLayoutParams(params);
            deprecatedHintLayout.setVisibility(View.VISIBLE);
        }
    }

    private void toggleDataMask(boolean visible) {
        if (dataMask != null) {
            if (visible) {
                dataMask.show();
            } else {
                dataMask.hide();
            }
        }
    }

    /**
     * The only entry point that posts to the UI thread. The private toggle touches the view
     * directly.
     */
    public void toggleDataMaskAsync(boolean visible) {
        runOnUiThread(() -> toggleDataMask(visible));
    }

    private void switchVideoViews(int viewCount) {
        if (pagerAdapter != null) {
            pagerAdapter.switchViews(viewCount);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // All three start overrides pass routeFlag to the tracker before starting, so the
        // tracker's marking follows this activity's flag for every launch from it.
        ActivityTracker.getInstance().setMarkedEnabled(routeFlag);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        ActivityTracker.getInstance().setMarkedEnabled(routeFlag);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        ActivityTracker.getInstance().setMarkedEnabled(routeFlag);
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void enableOrientationListener(boolean isEnable) {
        HCLog.info(TAG, " enableOrientationListener isEnable : " + isEnable);
        // Does nothing on devices that cannot detect orientation, or before initListeners has
        // created the listener.
        if (orientationListener != null && orientationListener.canDetectOrientation()) {
            if (isEnable) {
                orientationListener.enable();
            } else {
                orientationListener.disable();
            }
        }
    }

    @Override
    public void dismissPendingPopup() {
        if (pendingPopup != null) {
            pendingPopup.dismiss();
            pendingPopup = null;
        }
    }

    @Override
    public void resetPresenterState() {
        // Clears the adapter without a null check, so it must not run after teardown. It also
        // dismisses any pending popup.
        pagerAdapter.clear();
        if (pendingPopup != null) {
            pendingPopup.dismiss();
            pendingPopup = null;
        }
    }

    @Override
    public void resetPagerAndHideIndex() {
        // Clears the video pages and hides the audio page.
        if (pagerAdapter != null) {
            pagerAdapter.clear();
        }

        updateAudioPageVisibility(View.GONE);
    }

    public final boolean hasVotePopupItem() {
        // Each call builds a new CommonHelperImpl and scans its menu items for the vote id. It
        // returns false when the item is missing.
        for (PopWindowItem item : new CommonHelperImpl(this).getMenuItems()) {
            if (item.getId() == R.id.hwmconf_inmeeting_vote) {
                return true;
            }
        }

        return false;
    }

    public final boolean hasDisconnectAudioItem() {
        // Scans the menu the same way for the disconnect-audio id. checkDisconnectAudioGuide needs
        // this item to be present.
        for (PopWindowItem item : new CommonHelperImpl(this).getMenuItems()) {
            if (item.getId() == R.id.hwmconf_inmeeting_disconnect_audio) {
                return true;
            }
        }

        return false;
    }

    private void handleMeetingInfo(MeetingInfo info) {
        // Swaps the toolbar first if needed, so the meeting info reaches the right toolbar. A CTD
        // meeting also empties the bullet-screen container.
        switchToolbarIfNeeded(info);
        toolbarController.updateMeetingInfo(info);
        bulletScreenLayout.updateChatImageIcon();

        if (info.getIsCtd()) {
            bulletScreenContainer.removeAllViews();
        }
    }

    public final void switchToolbarIfNeeded(MeetingInfo info) {
        if (info == null) {
            HCLog.error(TAG, "meetingInfo is null");
            return;
        }

        // A swap happens only when the current toolbar's webinar type differs from the meeting
        // info and a regular toolbar exists, so the remote-control client never swaps.
        boolean hasWebinar = toolbar instanceof WebinarToolbar;
        if (hasWebinar != info.getIsWebinar() && toolbar != null) {
            toolbar.setVisibility(View.GONE);
            // The new toolbar is found by getToolbarResId, becomes the controller's toolbar,
            // reloads its menu and is given the presenter. It is then seeded from the device
            // manager's camera state, mic state and audio route, and shown.
            toolbar = (ConfToolbar) findViewById(getToolbarResId());
            toolbarController.setToolbar(toolbar);
            toolbar.reloadMenu();
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setListener(presenter);
            toolbar.onVideoChanged(NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
            toolbar.onSpeakerChanged(!NativeSDK.getDeviceMgrApi().getMicState());
            toolbar.updateSpeakerRoute(NativeSDK.getDeviceMgrApi().getAudioRoute());
            toolbarController.show();
        }
    }

    @Override
    public void handleScreenTap() {
        if (presenter != null) {
            presenter.handleScreenTap();
        }
    }

    private void setSwitchRoleOverlay(int visibility) {
        if (switchRoleOverlay != null) {
            // The overlay's switch-start state is true exactly when it is made visible.
            switchRoleOverlay.setVisibility(visibility);
            switchRoleOverlay.setIsSwitchStart(visibility == View.VISIBLE);
        }
    }

    /**
     * Both views show the new route. Speaker and Bluetooth routes stop the proximity sensor, and
     * any other route starts it.
     */
    private void setAudioRoute(AudioRouteType type) {
        if (audioCall != null) {
            audioCall.updateAudioRoute(type);
        }
        if (toolbar != null) {
            toolbar.updateSpeakerRoute(type);
        }
        if (type == AudioRouteType.AUDIO_ROUTE_SPEAK || type == AudioRouteType.AUDIO_ROUTE_BLUETOOTH) {
            stopProximitySensor();
        } else {
            startProximitySensor();
        }
    }

    public void setVideoPlayerTipVisibility(final int visibility) {
        if (confTips != null) {
            confTips.setVideoPlayerTipViewVisibility(visibility);
        }
    }

    @Override
    public void showVoteBubble() {
        // Nothing shows once ConfUiConfig records that the bubble was shown. An attendee sees the
        // tip only if the vote menu item exists, and the toolbar menu is hidden after 5000 ms. An
        // audience member gets the toolbar's own vote bubble, which is hidden after 5000 ms. Other
        // roles only log. For the two shown roles the shown flag is set 1000 ms later.
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        Handler handler = new Handler();
        if (ConfUiConfig.getInstance().isVoteBubbleShown()) {
            return;
        }
        HCLog.info(TAG, "show bubble");
        if (role == ConfRole.ROLE_ATTENDEE) {
            if (hasVotePopupItem()) {
                showBubbleTips(getResources().getString(R.string.hwmconf_vote_guest_tips), BubbleUsageType.VOTE_ATTENDEE);
            }
            handler.postDelayed(() -> ConfUiConfig.getInstance().setVoteBubbleShown(true), 1000L);
            handler.postDelayed(this::hideToolbarMenu, 5000L);
        } else if (role == ConfRole.ROLE_AUDIENCE) {
            if (null != toolbar) {
                toolbar.postShowVoteBubble();
            }
            handler.postDelayed(() -> ConfUiConfig.getInstance().setVoteBubbleShown(true), 1000L);
            handler.postDelayed(this::updateFocusStateLocal, 5000L);
        } else {
            HCLog.info(TAG, "No need to show bubble since your role is :" + role);
        }
    }

    private void updateToolbarSpace(int topSpace, int bottomSpace) {
        if (toolbar != null) {
            toolbar.setSpace(topSpace, bottomSpace);
        }
    }

    @Override
    public void setToolbarSpace(int topSpace, int bottomSpace) {
        runOnUiThread(() -> updateToolbarSpace(topSpace, bottomSpace));
    }

    /**
     * Sets the routing flag without finishing. The next finish keeps the task and clears the flag.
     * The page fades in with no exit animation.
     */
    private void routeToMessageActivity(String url) {
        finishAndRouteOthers = true;
        RouterUtil.route(url);
        overridePendingTransition(R.anim.hwmconf_enter_alpha, 0);
    }

    @Override
    public void routeToMessagePage() {
        // Marks the presenter as not leaving, then routes to the meeting message page on the UI
        // thread.
        if (presenter != null) {
            presenter.setLeaving(false);
        }
        runOnUiThread(() -> routeToMessageActivity("cloudlink://hwmeeting/conf?action=confmsg"));
    }

    private void routeToLoginPage() {
        // Finishes while keeping the task, then opens the login page with the slide animations.
        finishWithFlag(true);
        RouterUtil.route("cloudlink://hwmeeting/login?action=loginpage");
        overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
    }

    @Override
    public void routeToLogin() {
        HCLog.info(TAG, " goRouteLoginActivity ");
        runOnUiThread(this::routeToLoginPage);
    }

    public void routeToVirtualBackground() {
        // Follows the same finish-then-route pattern as the other page routes.
        finishWithFlag(true);
        RouterUtil.route("cloudlink://hwmeeting/conf?action=virtualbg");
        overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
    }

    @Override
    public void routeToVirtualBackgroundPage() {
        if (presenter != null) {
            presenter.setLeaving(false);
        }
        runOnUiThread(this::routeToVirtualBackground);
    }

    /**
     * The toolbar is updated before confTips reads its shown state. confTips, the bullet
     * screen and infoDialog update only when a regular toolbar exists.
     */
    public final void applyConfiguration(Configuration configuration) {
        if (qosView != null) {
            // Each part that exists is told the new orientation. The presenter runs before the
            // audio views, confTips and the dialogs.
            qosView.adjustForOrientation(configuration.orientation);
        }
        if (toolbar != null) {
            toolbar.setOrientation(configuration.orientation);
        }
        if (presenter != null) {
            presenter.onConfigurationChanged(configuration);
        }

        if (audioCall != null) {
            audioCall.onConfigurationChanged(configuration);
        }
        if (audioPage != null) {
            audioPage.onConfigurationChanged(configuration);
        }

        if (confTips != null && toolbar != null) {
            confTips.setToolbarShown(toolbar.isToolbarShown());
            confTips.onConfigurationChanged(configuration);
        }
        if (confDialog != null) {
            confDialog.onConfigurationChanged(configuration);
        }

        if (bulletScreenLayout != null && toolbar != null) {
            bulletScreenLayout.adjustBulletScreenArea(getMediaState(),
                    SubtitlesManager.getInstance().isSubtitleOpen(), configuration.orientation);
        }

        if (infoDialog != null && toolbar != null) {
            infoDialog.adjustWindowLayout(configuration.orientation);
        }

        if (subtitlesComponent != null) {
            subtitlesComponent.onConfigurationChanged(configuration);
            subtitlesComponent.updateLayout(getMediaState(), configuration.orientation);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The configuration is applied first. Then the window style is re-initialised, the data
        // mask is resized, the deprecated hint is re-laid out, an open input bubble is dismissed,
        // and a HideMultiSharePopEvent is posted on EventBus.
        super.onConfigurationChanged(newConfig);
        HCLog.info(TAG, " onConfigurationChanged orientation: " +
                newConfig.orientation +
                " " +
                newConfig);

        applyConfiguration(newConfig);
        ConfMediaChecker.initWindowStyle(this);
        updateMaskHeight(newConfig.orientation);
        refreshDeprecatedHint();
        if (guideBubble != null && guideBubble.isShowing()) {
            guideBubble.dismiss();
        }
        EventBus.getDefault().post(new HideMultiSharePopEvent());
    }

    public final void updateMaskHeight(int orientation) {
        // The mask is 300 dp tall in portrait and 160 dp in landscape. It is resized only if it
        // exists.
        int newHeight = AppContextHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_300);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            newHeight = AppContextHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_160);
        }

        if (dataMask != null) {
            ViewGroup.LayoutParams params = dataMask.getLayoutParams();
            params.height = newHeight;
            dataMask.setLayoutParams(params);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch closes an open toolbar menu and restarts the toolbar's hide countdown, and
        // the event is still dispatched normally.
        if (toolbar != null && toolbar.isMenuVisible()) {
            toolbar.hideMenu();
        }
        this.hideToolbarAfterTouch();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A touch restarts the toolbar's auto-hide countdown while the toolbar is shown.
     */
    private void hideToolbarAfterTouch() {
        if (toolbar != null && toolbar.isToolbarShown()) {
            // Restarts the hide countdown at 5000 ms while the toolbar is shown. A hidden toolbar
            // is left alone.
            toolbar.scheduleHide(5000);
        }
    }

    /**
     * Without a regular toolbar, the landscape and shown values keep their ConfMediaState
     * defaults.
     */
    @Override
    public ConfMediaState getMediaState() {
        // A new state object is built on each call from the regular toolbar's orientation and
        // shown state, plus isDestroyed.
        ConfMediaState state = new ConfMediaState();
        if (toolbar != null) {
            state.setVideoEnabled(toolbar.orientation == Configuration.ORIENTATION_LANDSCAPE);
            state.setAudioEnabled(toolbar.isToolbarShown());
        }
        state.setShareEnabled(isDestroyed());
        return state;
    }

    private void setParticipantBtnImage(int stringId) {
        if (toolbar != null) {
            toolbar.setParticipantBtnImg(stringId);
        }

        if (audioCall != null) {
            audioCall.setParticipantBtnImg(stringId);
        }
    }

    private void setParticipantBtnText(String text) {
        if (toolbar != null) {
            toolbar.setParticipantBtnText(text);
        }
        if (audioCall != null) {
            audioCall.setParticipantBtnText(text);
        }
    }

    private void setShareBtnEnable(boolean enable) {
        if (toolbar != null) {
            toolbar.setShareBtnEnable(enable);
        }
        if (audioCall != null) {
            audioCall.setShareBtnEnable(enable);
        }
    }

    private void refreshToolbar() {
        if (toolbar != null) {
            toolbar.refreshDeviceState();
            toolbar.refreshLabel();
        }
    }

    private void setChairPwdShow(boolean show) {
        if (toolbar != null) {
            toolbar.setChairPwdShow(show);
        }
    }

    @Override
    public void updateChairPwdShow(final boolean show) {
        runOnUiThread(() -> setChairPwdShow(show));
    }

    private void setGuestPwdShow(boolean show) {
        if (toolbar != null) {
            toolbar.setGuestPwdShow(show);
        }
    }

    @Override
    public void updateGuestPwdShow(final boolean show) {
        runOnUiThread(() -> setGuestPwdShow(show));
    }

    private void updateMicButtonState(boolean isEnabled) {
        if (audioCall != null) {
            // The audio-call mic button receives the inverse of isEnabled, while the controller
            // receives the value as given.
            audioCall.updateMicButton(!isEnabled);
        }

        toolbarController.setMicState(isEnabled);
    }

    private void updateExitBtnEnable(boolean enable) {
        if (toolbar != null) {
            toolbar.setExitBtnEnable(enable);
        }
    }

    private void setMicIconState(int stringId) {
        if (toolbar != null) {
            toolbar.updateMicLevel(stringId);
        }

        if (audioCall != null) {
            audioCall.setMicIcon(stringId);
        }
    }

    private void setMicBtnEnable(boolean enable) {
        if (audioCall != null) {
            audioCall.setMicBtnEnable(enable);
        }
    }

    private void hideConfTipsText() {
        if (confTips != null) {
            confTips.hideTipsText();
        }
    }

    private void updateAttendeeBadge(String value) {
        if (toolbar == null) {
            return;
        }

        // A non-empty value shows the badge with that text. Null or empty hides the badge.
        if (!TextUtils.isEmpty(value)) {
            toolbar.setAttendeeMenuBadgeVisibility(View.VISIBLE);
            toolbar.setAttendeeMenuBadgeText(value);
        } else {
            toolbar.setAttendeeMenuBadgeVisibility(View.GONE);
        }
    }

    private void setCameraBtnEnable(boolean enable) {
        if (toolbar != null) {
            toolbar.setCameraBtnEnable(enable);
        }
    }

    @Override
    public void updateCameraBtnEnable(final boolean enable) {
        runOnUiThread(() -> setCameraBtnEnable(enable));
    }

    private void updateToolbarMeetingInfo(MeetingInfo meetingInfo) {
        if (null == meetingInfo || null == toolbar) {
            return;
        }
        toolbar.updateMeetingInfo(meetingInfo);
    }

    private void applyToolbarState(boolean isCameraOn) {
        // The switch-camera button is shown only while the camera is on.
        toolbarController.setCameraOn(isCameraOn);
        setSwitchCameraVisibility(isCameraOn ? View.VISIBLE : View.GONE);
    }

    private void setToolbarSpeakerEnable(boolean enable) {
        if (toolbar != null) {
            toolbar.setSpeakerBtnEnable(enable);
        }
    }

    @Override
    public void updateSpeakerBtnEnable(final boolean enable) {
        runOnUiThread(() -> setToolbarSpeakerEnable(enable));
    }

    /**
     * Enables or disables ten toolbar buttons together. The share button is not among them and
     * keeps its own state.
     */
    private void setToolbarBtnsEnable(boolean enable) {
        if (toolbar != null) {
            toolbar.setCameraBtnEnable(enable);
            toolbar.setInviteBtnEnable(enable);
            toolbar.setExitBtnEnable(enable);
            toolbar.setMicBtnEnable(enable);
            toolbar.setMoreBtnEnable(enable);
            toolbar.setParticipantBtnEnable(enable);
            toolbar.setSpeakerBtnEnable(enable);
            toolbar.setHandsBtnEnable(enable);
            toolbar.setAudienceJoinBtnEnable(enable);
            toolbar.setVoteBtnEnable(enable);
        }
    }

    @Override
    public void setToolbarEnable(final boolean enable) {
        runOnUiThread(() -> setToolbarBtnsEnable(enable));
    }

    private void hideToolbarMenus() {
        if (toolbar != null) {
            toolbar.hideMenu();
        }
    }

    private void updateQosStats(List<VideoStatsInfo> videoStatList, List<AudioStatsInfo> audioStatList) {
        if (qosView != null) {
            qosView.updateStreams(videoStatList, audioStatList);
        }
    }

    private void updateQosInfo(DataQosInfo dataQosInfo) {
        if (qosView != null) {
            qosView.updateDataQos(dataQosInfo);
        }
    }

    private void updateIncomingInfo(String incomingName, String desc,
                                    boolean isVideo, boolean isRemote, boolean isConf) {
        if (confIncoming != null) {
            confIncoming.setIncomingInfo(incomingName, desc, isVideo, isRemote, isConf);
        }
    }

    private void setCameraBtnVisibility(int visibility) {
        if (toolbar != null) {
            toolbar.setCameraBtnVisibility(visibility);
        }
    }

    private void setShareBtnVisibility(int visibility) {
        if (toolbar != null) {
            toolbar.setShareBtnVisibility(visibility);
        }

        if (audioCall != null) {
            audioCall.setShareBtnVisibility(visibility);
        }
    }

    private void setDeprecatedHintVisibility(int visibility) {
        deprecatedHintLayout.setVisibility(visibility);
    }

    private void setCtdHintVisibility(int visibility) {
        if (audioCall != null) {
            audioCall.setCtdHintVisibility(visibility);
        }
    }

    private void setBottomChatTipsShow(boolean show) {
        if (bottomChatTips != null) {
            bottomChatTips.setBottomChatTipsShow(show);
        }
    }

    public final void updateBulletMessageDisplayTime() {
        // An anonymous participant always gets a display time of 8. Otherwise the corporate value
        // is applied when it is 0 or more, and a negative value leaves the previous time in place.
        int showTime = NativeSDK.getLoginApi().getCorpConfigInfo().getMessageDisplayTime();
        boolean isAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
        HCLog.info(TAG, "updateBulletMessageDisplayTime is : " + showTime + ", isAnonymous = " + isAnonymous);

        if (bottomChatTips == null) {
            HCLog.info(TAG, "mBottomChatTips is null,so return!");
            return;
        }

        if (isAnonymous) {
            bottomChatTips.setMessageDisplayTime(8);
        } else if (showTime >= 0) {
            HCLog.info(TAG, "updateBulletMessageDisplayTime success!");
            bottomChatTips.setMessageDisplayTime(showTime);
        } else {
            HCLog.info(TAG, "messageDisplayTime < 0!");
        }
    }

    private void updateBottomChatText(ChatItemModel item) {
        if (bottomChatTips != null) {
            // The display time is refreshed from the SDK before every chat message is shown.
            updateBulletMessageDisplayTime();
            bottomChatTips.setBottomChatText(item);
        }
    }

    @Override
    public void setBreakoutTipVisibility(int visibility) {
        if (toolbar != null) {
            toolbar.setBreakoutTipContainerVisibility(visibility);
        }
    }

    private void setTransferViewVisibility(int visibility) {
        if (confIncoming != null) {
            confIncoming.setVisibility(visibility);
        }
    }

    private void setInviteBtnVisibility(int visibility) {
        if (audioCall != null) {
            audioCall.setInviteBtnVisibility(visibility);
        }
    }

    private void setHandsBtnState(boolean handsUp) {
        if (toolbar != null) {
            toolbar.updateHandsButton(handsUp);
        }
    }

    private void setHandsBtnEnable(boolean close) {
        if (toolbar != null) {
            toolbar.setHandsBtnEnable(!close);
        }
    }

    private void refreshBottomLayout(boolean isSubtitleComponentShow) {
        // Builds one state and reads the orientation once for all the views. confTips is used
        // without a null check, and the audio flag, which is the toolbar-shown value, drives the
        // top mask and the switch-camera button.
        ConfMediaState state = getMediaState();
        int orientation = getResources().getConfiguration().orientation;
        confTips.setToolbarShown(state.getAudioEnabled());
        if (bottomTips != null) {
            bottomTips.updateBottomMargin(state, isSubtitleComponentShow);
        }
        if (bottomChatTips != null) {
            bottomChatTips.updateBottomMargin(state, isSubtitleComponentShow);
        }
        if (topMask != null) {
            topMask.setVisibility(state.getAudioEnabled() ? View.VISIBLE : View.GONE);

            setSwitchCameraVisibility(state.getAudioEnabled() ? View.VISIBLE : View.GONE);
        }

        if (bulletScreenLayout != null) {
            bulletScreenLayout.adjustBulletScreenArea(state, SubtitlesManager.getInstance().isSubtitleOpen(), orientation);
        }
        if (subtitlesComponent != null) {
            subtitlesComponent.updateLayout(state, orientation);
        }
    }

    public final void setSwitchCameraVisibility(int visibility) {
        if (toolbar != null) {
            toolbar.setSwitchCameraVisibility(visibility);
        }
    }

    private void setParticipantVisibility(boolean isHost, int visibility) {
        // A host's change goes to the toolbar's participant button, and anyone else's goes to the
        // audio-call view's.
        if (isHost) {
            if (toolbar != null) {
                toolbar.setParticipantBtnVisibility(visibility);
            }
        } else {
            if (audioCall != null) {
                audioCall.setParticipantBtnVisibility(visibility);
            }
        }
    }

    private void setCameraBtnImage(int stringId) {
        if (toolbar != null) {
            toolbar.setCameraBtnImage(stringId);
        }
    }

    private void setLeaveBtnText(String text) {
        if (toolbar != null) {
            toolbar.setLeaveBtnText(text);
        }
    }

    private void setAudioCallDescRes(int stringId) {
        if (audioCall != null) {
            audioCall.setAudioCallDesc(stringId);
        }
    }

    private void updateSpeakerMenu(int bottomMsk, int topMsk) {
        if (toolbar != null) {
            toolbar.setSpeakerMenuVisibility(bottomMsk);
            // In landscape the speaker area takes any requested visibility. In portrait only
            // hiding is applied, so a VISIBLE request leaves the area unchanged.
            if (toolbar.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                toolbar.setSpeakerAreaVisibility(topMsk);
            } else {
                if (topMsk != View.VISIBLE) {
                    toolbar.setSpeakerAreaVisibility(topMsk);
                }
            }
        }
    }

    private void setCtdNumberHint(String num) {
        if (audioCall != null) {
            audioCall.setConfCtdNumberHint(num);
        }
    }

    private void setConfDetailVisibility(int visibility) {
        if (toolbar != null) {
            toolbar.setConfDetailVisibility(visibility);
        }
    }

    @Override
    public void updateConfDetailVisibility(final int visibility) {
        runOnUiThread(() -> setConfDetailVisibility(visibility));
    }

    private void setLeaveBtnVisibility(int visibility) {
        if (audioCall != null) {
            audioCall.setLeaveBtnVisibility(visibility);
        }
    }

    private void setInterpretingViewVisibility(int visible) {
        if (confTips != null) {
            confTips.setInterpretingViewVisibility(visible);
        }
    }

    private void setAudioCallVisibility(int visibility) {
        if (audioCall != null) {
            audioCall.setVisibility(visibility);
            // Becoming visible also refreshes the speaker button to the current route.
            if (visibility == View.VISIBLE) {
                audioCall.updateSpeakerButton();
            }
        }
    }

    private void setAudioCallDescText(String text) {
        if (audioCall != null) {
            audioCall.setAudioCallDesc(text);
        }
        if (toolbar != null) {
            toolbar.setCallDesc(text);
        }
    }

    private void setAudioCallDescVisibility(int visibility) {
        if (audioCall != null) {
            audioCall.setAudioCallDescVisibility(visibility);
        }
    }

    private void setAudioCallTitle(String text) {
        if (audioCall != null) {
            audioCall.setAudioCallTitle(text);
        }
    }

    private void setAudioCallAvatar(Bitmap bitmap) {
        if (audioCall != null) {
            audioCall.setAudioCallAvatar(bitmap);
        }
    }

    private void setTransVideoBtnVisibility(int visibility) {
        if (audioCall != null) {
            audioCall.setTransVideoBtnVisibility(visibility);
        }
    }

    private void setConfAudioCallToolbarVisibility(int visibility) {
        if (audioCall != null) {
            audioCall.setConfAudioCallToolBarVisibility(visibility);
        }
    }

    private void setEncryptionImageVisibility(int visibility) {
        if (audioPage != null) {
            audioPage.setEncryptionConfImageVisibility(visibility);
        }
    }

    private void setQosImageVisibility(int visibility) {
        if (audioCall != null) {
            audioCall.setQosImgVisibility(visibility);
        }
    }

    private void setAudioPageVisibility(int visibility) {
        if (audioPage != null) {
            audioPage.setVisibility(visibility);
        }
    }

    @Override
    public void updateAudioPageVisibility(final int visibility) {
        runOnUiThread(() -> setAudioPageVisibility(visibility));
    }

    private void setVoteBtnVisibility(boolean visible) {
        if (toolbar != null) {
            toolbar.setVoteBtnVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setBulletContainerVisibility(int visibility) {
        if (bulletScreenContainer != null) {
            bulletScreenContainer.setVisibility(visibility);
        }
    }

    private void toggleVoteDialog(boolean isHide) {
        // Created once and reused. releaseResources dismisses it.
        if (infoDialog == null) {
            infoDialog = new SimplePromptDialog(getActivity(), this);
        }
        if (isHide) {
            if (infoDialog.isShowing()) {
                infoDialog.dismissAndNotify();
            }
        } else if (!infoDialog.isShowing()) {
            infoDialog.showIfNotShowing();
        }
    }

    private void dismissVoteDialog() {
        // Like toggleVoteDialog's hide path, this notifies on dismissal. A dialog that was never
        // created is left alone.
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismissAndNotify();
        }
    }

    @Override
    public void hideVoteDialog() {
        runOnUiThread(this::dismissVoteDialog);
    }

    private void setVideoState(int state) {
        if (audioCall != null) {
            audioCall.updateVideoState(state);
        }
        if (toolbar != null) {
            toolbar.updateVideoState(state);
        }
    }

    @Override
    public void updateVideoState(final int state) {
        runOnUiThread(() -> setVideoState(state));
    }

    private void showStatusTips(int state) {
        // When ConfUiConfig places status tips in confTips, the toolbar is skipped. Otherwise the
        // toolbar shows them.
        if (confTips != null && ConfUiConfig.getInstance().isTipsInConfTips()) {
            confTips.showStatusTips(state);
            return;
        }
        if (toolbar != null) {
            toolbar.showStatusTips(state);
        }
    }

    @Override
    public void updateStatusTips(final int state) {
        runOnUiThread(() -> showStatusTips(state));
    }

    private void removeOptionalButtons() {
        if (audioCall != null) {
            audioCall.removeOptionalButtons();
        }
    }

    public final void checkDisconnectAudioGuide() {
        // Shows only while the volume is at maximum, the guide has not been shown yet and the
        // disconnect-audio menu item exists. The shown flag is set first, so the tip appears at
        // most once even when toolbar is null.
        if (volumeSynced && !ConfUiConfig.getInstance().isDisconnectAudioGuideShown() && hasDisconnectAudioItem()) {
            ConfUiConfig.getInstance().setDisconnectAudioGuideShown(true);
            if (toolbar != null) {
                toolbar.showDisconnectAudioTip();
            }
        }
    }

    public final void initPageChangeListener() {
        // Scroll-state and selection changes go to the presenter. Scroll offsets are ignored.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (presenter != null) {
                    presenter.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (presenter != null) {
                    presenter.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
    }

    private void onScreenShareMaskClick(View view) {
        toggleToolbar();
    }

    private void dismissGuideBubble() {
        guideBubble.dismiss();
    }

    /**
     * Static accessors used by the volume listener. setVolumeSynced returns the value it stored.
     */
    public static boolean setVolumeSynced(InMeetingActivity inMeetingActivity, boolean volumeSynced) {
        inMeetingActivity.volumeSynced = volumeSynced;
        return volumeSynced;
    }

    public static int getMaxVolume(InMeetingActivity inMeetingActivity) {
        return inMeetingActivity.maxVolume;
    }

    /**
     * Triggers the same disconnect-audio check as the volume-down key.
     */
    public static void notifyVolumeDown(InMeetingActivity inMeetingActivity) {
        inMeetingActivity.checkDisconnectAudioGuide();
    }

    @Override
    public void setFinishAndRouteOthers(boolean value) {
        HCLog.info(TAG, "setFinishAndRouteOthers:" + value);
        finishAndRouteOthers = value;
    }

    /**
     * T is inferred as an unchecked type at each call site, so any Throwable can be rethrown
     * without a throws clause. The method never returns, and callers write throw rethrow(...) to
     * end the block.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    /**
     * While a small video window is dragged the toolbar stays as it is; it hides again after the
     * drag.
     */
    public void onSmallViewDragStateChanged(boolean isDragging) {
        // Without a regular toolbar nothing happens. A drag cancels the pending hide, and ending
        // it schedules a hide in 5000 ms.
        if (toolbar == null) {
            return;
        }
        if (isDragging) {
            toolbar.cancelHideToolbar();
        } else {
            toolbar.scheduleHide(5000);
        }
    }

    /**
     * The multi-share hint points at the share bar in the toolbar, so the toolbar shows with it.
     */
    public void updateMultiShareBarTipVisibility(int visibility) {
        // A VISIBLE request shows the toolbar. Any other value does nothing here.
        if (toolbar != null && visibility == View.VISIBLE) {
            toolbar.showOrHideToolbar(true, true);
        }
    }

    /**
     * The webinar prompt at the top reports its height: the toolbar's top bar moves below it.
     */
    @Override
    public void onCountChanged(int newCount) {
        setToolbarSpace(newCount, 0);
    }

    /**
     * The toolbar's buttons are disabled while the webinar prompt shows.
     */
    @Override
    public void onEnabledChanged(boolean newEnabledState) {
        setToolbarEnable(newEnabledState);
    }
    /**
     * Shows or hides the toolbar's bottom bar (the menu buttons); may be called from any thread.
     */
    @Override
    public void setBottomBarVisibility(int visibility) {
        runOnUiThread(() -> {
            if (toolbar != null && toolbar.bottomBar != null) {
                toolbar.bottomBar.setVisibility(visibility);
            }
        });
    }

    @Override
    public void endProjectionConf() {
        // Only this device and one other attendee remain: the projection ends instead of a leave.
        NativeSDK.getConfCtrlApi().endProjectionConf(EndProjectionConfMode.END_PROJECTION_MODE_BY_SENDER_WITH_TWO_MEMBERS,
                new SdkCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        HCLog.info(TAG, "endProjectionConf success");
                    }

                    @Override
                    public void onFailed(SDKERR error) {
                        HCLog.info(TAG, "endProjectionConf failed:" + error);
                    }
                });
    }

    @Override
    public void finishIncoming() {
        // Both incoming panels, the conference one and the P2P one, are hidden.
        updateIncomingVisibility(View.GONE);
        updateP2PIncomingVisibility(View.GONE);
    }

    @Override
    public void handleExit() {
        moveTaskToBackground();
    }

    @Override
    public void refreshAudioConfView() {
        refreshToolbarAsync();
    }

    @Override
    public void refreshConfMode() {
        refreshLayout();
    }

    @Override
    public void resetMicBtn() {
        updateMicBtnEnable(true);
    }

    @Override
    public void setAnswerPanelVisibility(int visibility, boolean animate) {
        // The animate flag is not used, and the visibility goes to the incoming panel.
        updateIncomingVisibility(visibility);
    }

    @Override
    public void setAudienceJoinEnabled(boolean enabled) {
        runOnUiThread(() -> {
            if (toolbar != null) {
                toolbar.setAudienceJoinBtnEnable(enabled);
            }
        });
    }

    @Override
    public void setAudioAvatarVisibility(int visibility) {
        updateAudioCallVisibility(visibility);
    }

    @Override
    public void setAudioState(int audioState) {
        // 0 is the reset state: the audio call's buttons go back to their initial look.
        if (audioState == 0) {
            resetAudioCallState();
        }
    }

    @Override
    public void setAudioWaitingTipVisibility(int visibility) {
        updateAudioCallDescVisibility(visibility);
    }

    @Override
    public void setBottomTips(String tip, int tipType) {
        updateBottomTips(tip, tipType, 0);
    }

    @Override
    public void setBreakoutExcludedViewVisibility(int visibility) {
        updateInviteBtnVisibility(visibility);
    }

    @Override
    public void setBreakoutMode(boolean isBreakout) {
        ConfUiConfig.getInstance().setBreakoutMode(isBreakout);
    }

    @Override
    public void setCallingViewVisibility(int visibility) {
        updateP2PConfVisibility(visibility);
    }

    @Override
    public void setConfConnected(boolean connected) {
        setToolbarEnable(connected);
    }

    @Override
    public void setFloatButtonVisibility(int visibility) {
        // The share page's annotation button, looked up in the window as DataFragment does.
        runOnUiThread(() -> {
            View floatButton = findViewById(R.id.anno_float_button);
            if (floatButton != null) {
                floatButton.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setInMeetingLayoutVisibility(int visibility) {
        runOnUiThread(() -> {
            if (rootView != null) {
                rootView.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setRinging(boolean ringing) {
        if (!ringing) {
            finishIncoming();
        }
    }

    @Override
    public void setShareViewVisibility(int visibility) {
        // The shared content is the data page; without an adapter there is no share view.
        runOnUiThread(() -> {
            // getDataFragment is assumed to be non-null. Only its view is checked before the
            // visibility is set.
            if (pagerAdapter != null && pagerAdapter.getDataFragment().getView() != null) {
                pagerAdapter.getDataFragment().getView().setVisibility(visibility);
            }
        });
    }

    @Override
    public void setSmallVideoVisibility(int visibility) {
        runOnUiThread(() -> {
            if (smallVideoContainer != null) {
                smallVideoContainer.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setTipsVisibility(int visibility) {
        runOnUiThread(() -> {
            if (confTips != null) {
                confTips.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setVideoLayoutEnabled(boolean enabled) {
        setVideoViewVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVideoViewVisibility(int visibility) {
        runOnUiThread(() -> {
            if (viewPager != null) {
                viewPager.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setWaitingRoomVisibility(int visibility) {
        runOnUiThread(() -> {
            // Applies only when the current fragment is a WaitingRoomFragment with a view. Any
            // other page ignores the call.
            BaseFragment fragment = getCurrentFragment();
            if (fragment instanceof WaitingRoomFragment && fragment.getView() != null) {
                fragment.getView().setVisibility(visibility);
            }
        });
    }

    @Override
    public void setWaitingTipVisibility(int visibility) {
        updateAudioCallDescVisibility(visibility);
    }

    @Override
    public void showConfirmDialog(String content, String confirmText, DialogButtonConfig.ButtonClickListener confirmListener) {
        // Shows a single confirm button through the base showDialog, with no second button text
        // and no second listener.
        runOnUiThread(() -> showDialog(content, confirmText, confirmListener, null, null));
    }

    @Override
    public void showSingleButtonDialog(String content, String buttonText, boolean isCanceledOnTouchOutside, int dialogLevel,
                                       DialogButtonConfig.ButtonClickListener listener) {
        runOnUiThread(() -> {
            // The canceled-on-touch-outside setting goes on the returned dialog, and the level
            // goes through setDialogLevel.
            Dialog dialog = showDialog(content, buttonText, listener, null, null);
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            setDialogLevel(dialogLevel);
        });
    }

    @Override
    public void showWaitingRoom() {
        runOnUiThread(() -> {
            if (pagerAdapter != null) {
                // Webinar audiences get the audience-only waiting room, and everyone else gets the
                // attendee-only one.
                if (ConfUiConfig.getInstance().isWebinarAudience()) {
                    pagerAdapter.switchOnlyWebinarAudienceWaitingRoom();
                } else {
                    pagerAdapter.switchOnlyAttendeeWaitingRoom();
                }
            }
        });
    }

    @Override
    public void showGuestWaitingView() {
        runOnUiThread(() -> {
            if (pagerAdapter != null) {
                pagerAdapter.switchOnlyAttendeeWaitingBeforeConf();
            }
        });
    }

    @Override
    public void switchToAudienceSpeaker() {
        runOnUiThread(() -> {
            if (pagerAdapter != null) {
                pagerAdapter.switchOnlyLargeVideo();
            }
        });
    }

    @Override
    public void switchVideoView() {
        runOnUiThread(() -> {
            if (pagerAdapter != null) {
                pagerAdapter.switchVideoFragment();
            }
        });
    }

    @Override
    public void updateAudienceCount(int count) {
        runOnUiThread(() -> {
            if (confTips != null) {
                confTips.updateAttendeeCount(count);
            }
        });
    }

    @Override
    public void updateAudienceJoinState(boolean isAllowAudienceJoin, boolean isConfPaused) {
        runOnUiThread(() -> {
            if (confTips != null) {
                confTips.updateWebinarPauseView(isAllowAudienceJoin, isConfPaused);
            }
        });
    }

    @Override
    public void updateLowBandwidthCameraState(boolean lowBandwidth) {
        // Low bandwidth disables the camera button, and normal bandwidth enables it again.
        updateCameraBtnEnable(!lowBandwidth);
    }

    @Override
    public void updateMicInputLevel(int level) {
        runOnUiThread(() -> {
            if (toolbar != null) {
                toolbar.updateMicLevel(level);
            }
        });
    }

    @Override
    public void updateVideoNetQuality(int quality) {
        runOnUiThread(() -> {
            if (toolbar != null) {
                toolbar.updateSignalIcon(quality);
            }
        });
    }

    /**
     * While someone shares, the share button stays usable only when the meeting allows several
     * sharers.
     */
    @Override
    public void updateShareState(boolean isSharing, boolean isMultiSharing) {
        // For example, sharing with no multi-share gives updateShareBtnState(false, true). Not
        // sharing gives (true, false), and multi-sharing gives (true, true).
        updateShareBtnState(!isSharing || isMultiSharing, isSharing);
    }

    @Override
    public void updateWaitingRoomInfo(MeetingInfo meetingInfo) {
        refreshToolbarMeetingInfo(meetingInfo);
    }

    /**
     * A webinar's audience can join only while its commercial service is active, and then only as
     * the meeting allows (the same rule as the audience join button's).
     */
    @Override
    public void setCommercialState(boolean isActive) {
        setAudienceJoinEnabled(isActive && NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin()
                && !NativeSDK.getConfStateApi().getConfIsPaused());
    }

    @Override
    public void showCommercialDialog() {
        // The dialog's only button just dismisses it.
        showConfirmDialog(getString(R.string.hwmconf_webinar_commercial_inactive), getString(R.string.hwmconf_confirm),
                (dialog, button, position) -> dialog.dismiss());
    }

    @Override
    public void setShareConnected(boolean connected) {
        // A connected share channel enables the share button, and a disconnected one disables it.
        updateShareBtnEnable(connected);
    }

    @Override
    public void setSecondaryVisibility(int visibility) {
        runOnUiThread(() -> {
            if (toolbar != null && toolbar.extAreaLayout != null) {
                toolbar.extAreaLayout.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setFirstRowVisibility(int visibility) {
        runOnUiThread(() -> {
            if (toolbar != null) {
                toolbar.setTopBarVisibility(visibility);
            }
        });
    }

    @Override
    public void setHostMenuVisibility(int visibility) {
        runOnUiThread(() -> {
            if (toolbar != null && toolbar.confMenuLayout != null) {
                toolbar.confMenuLayout.setVisibility(visibility);
            }
        });
    }

    /**
     * A participant muted in chat can't use the chat button; unmuting leaves it as
     * updateChatBtnEnable set it.
     */
    @Override
    public void setChatMuted(boolean muted) {
        if (muted) {
            updateChatBtnEnable(false);
        }
    }

    @Override
    public void showHostAloneTips() {
        // Shows the host-alone text as a toast through showToast.
        showToast(getString(R.string.hwmconf_host_alone_tips), 3000, Gravity.CENTER);
    }

    @Override
    public int getOnlineAttendeeCount() {
        AttendeeSizeInfo sizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        // A null size info counts as 0. Otherwise audio and video attendees are added, so 3 audio
        // and 5 video give 8.
        return sizeInfo == null ? 0 : sizeInfo.getAudioAttendeeSize() + sizeInfo.getVideoAttendeeSize();
    }

    /**
     * ZoomViewPager stops taking swipes while ConfUiConfig's unlocked flag is set.
     */
    @Override
    public void setPageSwipeEnabled(boolean enable) {
        ConfUiConfig.getInstance().setUnlocked(!enable);
    }

    @Override
    public void setPlaceholderVisibility(int visibility) {
        // Shows or hides the top mask. It has no effect for the CLIENT_SAMRTROOMS client, which
        // has no top mask.
        runOnUiThread(() -> {
            if (topMask != null) {
                topMask.setVisibility(visibility);
            }
        });
    }
}
