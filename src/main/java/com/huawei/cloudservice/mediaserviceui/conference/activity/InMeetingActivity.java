/*
 * Runs the in-meeting screen. It finds the pager, controller bar, chat, bullet-comment, question,
 * raise-hand and record views, then turns conference callbacks into view updates: joins, leaves,
 * user updates, shares, webinar pauses, and role or chairman changes. Callbacks reach it through
 * the overridden interface methods, and EventBus events go through onUiEvent to an
 * InMeetingViewProcessor. Both paths read and write state held by the ConferenceDataManager and
 * SessionManager singletons. The views found by initViews are read by initController when it wires
 * the controller, pager and chat. The activity registers with InMeetingMediator there, and again
 * on resume and on each activity result.
 */
package com.huawei.cloudservice.mediaserviceui.conference.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.cloudservice.mediasdk.capability.api.MediaVideoOperator;
import com.huawei.cloudservice.mediasdk.capability.entry.HwShareConfig;
import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCanvas;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.bean.WhiteboardServiceEvent;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.DeviceUtil;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.MessageBean;
import com.huawei.cloudservice.mediaserviceui.conference.bean.NotifyData;
import com.huawei.cloudservice.mediaserviceui.conference.constant.DismissSettingEvent;
import com.huawei.cloudservice.mediaserviceui.conference.fragment.BaseDialogFragment;
import com.huawei.cloudservice.mediaserviceui.conference.fragment.BroadcasterFragment;
import com.huawei.cloudservice.mediaserviceui.conference.fragment.ChatFragment;
import com.huawei.cloudservice.mediaserviceui.conference.fragment.ConfSettingFragment;
import com.huawei.cloudservice.mediaserviceui.conference.fragment.MessageSettingFragment;
import com.huawei.cloudservice.mediaserviceui.conference.fragment.PrivateUserSelectFragment;
import com.huawei.cloudservice.mediaserviceui.conference.fragment.SearchSetHostFragment;
import com.huawei.cloudservice.mediaserviceui.conference.fragment.listroom.UserAndWaitListFragment;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.entity.ConfPageEntity;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment.ShareScreenFragment;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment.SimpleAttendeeFragment;
import com.huawei.cloudservice.mediaserviceui.conference.view.ViewPagerIndicator;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;
import com.huawei.cloudservice.mediaserviceui.utils.OrientationListenerUtils;
import com.huawei.cloudservice.mediaserviceui.view.DanMuViewLinear;
import com.huawei.cloudservice.mediaserviceui.view.HowlingDetectFloat;
import com.huawei.cloudservice.mediaserviceui.view.WebinarPauseView;
import com.huawei.cloudservice.mediaserviceui.view.emoji.KeyboardLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AttendeesDelegate;
import unnamed.CallManager;
import unnamed.ClickDebounce;
import unnamed.CollectionUtil;
import unnamed.ConfActionDispatcher;
import unnamed.ConfDialog;
import unnamed.ConfControllerView;
import unnamed.ConfPagerAdapter;
import unnamed.ConfSharingUtil;
import unnamed.ConfStatusEvent;
import unnamed.ConfUiCallback;
import unnamed.ConfUiType;
import unnamed.ConfUiView;
import unnamed.ConferenceDataManager;
import unnamed.ConferenceDialogManager;
import unnamed.ConferenceJoiner;
import unnamed.ConferenceLauncher;
import unnamed.ConferenceUserView;
import unnamed.ControllerUiSwitcher;
import unnamed.DensityUtil;
import unnamed.DialogController;
import unnamed.DimenRes;
import unnamed.DismissableDialog;
import unnamed.MediaUiDrawableRes;
import unnamed.ErrorHandlerImpl;
import unnamed.ErrorMessageUtil;
import unnamed.ImCallManager;
import unnamed.ImEvent;
import unnamed.InMeetingMediator;
import unnamed.InMeetingViewProcessor;
import unnamed.ItemSelectListener;
import unnamed.JsonUtils;
import unnamed.KeyValueStore;
import unnamed.LayoutParamsUtil;
import unnamed.LayoutRes;
import unnamed.MediaUiUtil;
import unnamed.MessageListener;
import unnamed.NetworkTipHelper;
import unnamed.NetworkUtil;
import unnamed.OverlayPermissionChecker;
import unnamed.ParticipantListDialog;
import unnamed.PermissionRequestCallback;
import unnamed.PrivateChatView;
import unnamed.ReadyListener;
import unnamed.ResourceHelper;
import unnamed.RingtonePlayer;
import unnamed.MediaUiScreenUtils;
import unnamed.ServiceRegistry;
import unnamed.SessionManager;
import unnamed.SetHostDialogController;
import unnamed.ShowableDialog;
import unnamed.StatusBarUtils;
import unnamed.StringResourceIds;
import unnamed.SystemCompat;
import unnamed.TokenExpiryListener;
import unnamed.TokenTaskScheduler;
import unnamed.ToastUtil;
import unnamed.TrackingManager;
import unnamed.ViewIds;

public class InMeetingActivity extends InMeetingBaseActivity
    implements ReadyListener, ItemSelectListener, KeyboardLayout.KeyboardListener,
        OrientationListenerUtils.OrientationCallback, TokenExpiryListener {

  /**
   * Log tag used throughout; getTag returns it so the gesture listener logs under the same tag.
   */
  public static final String TAG2 = "InMeetingActivity";

  /** Hides the view passed as {@code msg.obj} when message 0 arrives. */
  public static final Handler hideHandler = new Handler(Looper.getMainLooper()) {
    // toggleLockView and showLockView queue message 0 with the lock background as obj and a 5000
    // ms delay, removing earlier 0 messages first, so only the newest timer hides a background;
    // other what values and non-View objects are ignored.
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 0) {
        Object view = msg.obj;
        if (view instanceof View) {
          ((View) view).setVisibility(View.GONE);
        }
      }
    }
  };

  /**
   * Created once by the first showUserList, showWaitingList or showUserList2 call and then reused;
   * getMeetingInfo returns it, so every list refresh routed through getMeetingInfo is skipped
   * until then.
   */
  public ConferenceUserView userListFragment;
  /**
   * Created lazily by showPrivateUserList as a PrivateUserSelectFragment; clearScreen relies on
   * that type when it casts this field.
   */
  public DismissableDialog privateUserFragment;
  public ShowableDialog messageSettingFragment;
  /**
   * Taken from the data manager in initController; initBulletScreen and initChatListener call it
   * without a null check, so both must run after it is set.
   */
  public PrivateChatView privateChatFragment;
  public BroadcasterFragment broadcasterFragment;
  /**
   * Wraps the current ConfPagerAdapter and is replaced whenever initViewPager runs, in
   * initController and onConferenceReset; getAudioController returns it, so page calls always
   * reach the newest adapter.
   */
  public AttendeesDelegate pageAdapter;
  public SetHostDialogController searchSetHostFragment;
  public ControllerUiSwitcher controllerUi;
  public ViewPager2 viewPager;
  public FrameLayout contentContainer;
  public ViewPagerIndicator viewPagerIndicator;
  public WebinarPauseView webinarPauseView;
  public DanMuViewLinear danMuView;
  public View hideView;
  public TextView audienceTipsView;
  /**
   * Id of the question last shown by handleQuestionMessage; an end-of-question message hides the
   * view only when its id equals this one.
   */
  public String questionId;
  public HowlingDetectFloat howlingDetectFloat;
  /**
   * Width, height and rotation from the first initOrientationEvent; later calls swap the first two
   * when the rotation parity changes instead of reading the display again.
   */
  public int[] screenSize;
  public LinearLayout raiseHandContainer;
  public TextView raiseHandNameView;
  public TextView raiseHandTipsView;
  public OrientationListenerUtils orientationListener;
  public DialogController settingFragment;
  public RelativeLayout containerLayout;
  public LinearLayout recordContainer;
  public LinearLayout audienceWatchContainer;
  public ImageView cloudRecordIcon;
  public ImageView localRecordIcon;
  public TextView audienceWatchNumView;
  /**
   * Set by resetView when a video conference already has a share canvas, cleared by
   * resetViewPagerToFirst, so addCanvasForUser sends the pager back to page 0 at most once for
   * that share.
   */
  public boolean screenShareActive = false;
  public View bottomBarTips;
  /** Set once event 60 has been sent for a joiner from another site (see onUserJoin). */
  public boolean remoteSiteJoinReported;

  /**
   * A confirmed single tap toggles the controller through switchControllerVisibility; double taps
   * and downs are only logged, and onDown reports the event as not handled.
   */
  public final GestureDetector.SimpleOnGestureListener gestureListener =
      new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
          Logger.d(InMeetingActivity.getTag(), "onDoubleTap " + e.getAction());
          return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
          Logger.d(InMeetingActivity.getTag(), "onSingleTapConfirmed " + e.getAction());
          InMeetingActivity.this.switchControllerVisibility();
          return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
          Logger.d(InMeetingActivity.getTag(), "onDown " + e.getAction());
          return false;
        }
      };

  /**
   * Reacts only to the record container, and only while conferenceManager.isLocalUser() holds; it
   * then asks the mediator's callback to showWhiteboard. Taps from other views or by other users
   * do nothing.
   */
  public View.OnClickListener recordClickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (v.getId() == ViewIds.wise_record_container_ll
              && InMeetingActivity.this.conferenceManager.isLocalUser()) {
            InMeetingActivity.this.bottomBar.getConfUiCallback().showWhiteboard();
          }
        }
      };

  /**
   * Toggles the background of a locked overlay. Showing it restarts the shared 5000 ms hide timer:
   * removeMessages(0) drops every pending hide whatever view it carries, so only the most recently
   * shown background is hidden automatically.
   */
  public static void toggleLockView(View lockBgView, View view) {
    LogUI.logError(TAG2, "lockView click");
    if (lockBgView.getVisibility() == View.VISIBLE) {
      lockBgView.setVisibility(View.GONE);
    } else {
      lockBgView.setVisibility(View.VISIBLE);
      hideHandler.removeMessages(0);
      hideHandler.sendMessageDelayed(Message.obtain(hideHandler, 0, lockBgView), 5000L);
    }
  }

  /**
   * Click on the lock icon. A locked overlay (isAddLock true) is removed from the content view and
   * the controller visibility is toggled; an unlocked overlay instead makes showLockView add a
   * locked one, which toggles the controller as well.
   */
  private void handleUnlockClick(boolean isAddLock, FrameLayout contentLayout, View lockLayout,
      View buttonView) {
    if (isAddLock) {
      contentLayout.removeView(lockLayout);
      switchControllerVisibility();
    } else {
      showLockView(true, false);
    }
  }

  /**
   * Same right margins as updateLockViewMargins, 12 dp in portrait and 40 dp in landscape, but for
   * one given overlay; showLockView posts it so the overlay already has FrameLayout params when it
   * runs.
   */
  private void updateLockViewMargin(View lockLayout) {
    FrameLayout.LayoutParams layoutParams =
        (FrameLayout.LayoutParams) lockLayout.getLayoutParams();
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      layoutParams.rightMargin = DeviceUtil.dpToPx(this, 12);
    } else {
      layoutParams.rightMargin = DeviceUtil.dpToPx(this, 40);
    }
    lockLayout.setLayoutParams(layoutParams);
  }

  /**
   * Returns to the first page and clears screenShareActive, so the jump requested by
   * addCanvasForUser is not repeated for the same share.
   */
  private void resetViewPagerToFirst() {
    viewPager.setCurrentItem(0);
    screenShareActive = false;
  }

  /**
   * Stops the ringtone, then dispatches event 48 with TRUE and the call's video flag.
   * onCallNotAnswered schedules it 7500 ms after a missed call, keyed by the current conference
   * id.
   */
  public static void sendCancelCallEvent() {
    RingtonePlayer.getInstance().stopRinging();
    ConfActionDispatcher.dispatch(48, Boolean.TRUE, CallManager.getInstance().isVideoCall());
  }

  /**
   * Opens the question's url when it has one, then always clears the stored message bean and hides
   * the question view; without the clear, resetWebinarPauseState and backFromFloatView, which
   * replay the stored bean, would show it again.
   */
  private void onQuestionClick(MessageBean messageBean, View view) {
    String urlString = messageBean.getExMessage().getContent().getUrl();
    if (!TextUtils.isEmpty(urlString)) {
      ConferenceJoiner.getInstance().openResource(urlString);
    } else {
      Logger.i(TAG2, "url is empty");
    }
    ConferenceDataManager.getInstance().setMessageBean(null);
    hostView.setVisibility(View.GONE);
  }

  /**
   * Receiver given to the chat view while bullet comments are on; it does nothing once danMuView
   * is null.
   */
  private void showDanMu(MessageBean messageBean) {
    DanMuViewLinear danMu = danMuView;
    if (danMu != null) {
      danMu.postDanMu(messageBean);
    }
  }

  /**
   * Runs 10 s after checkWaitingTimeState schedules it. The chairman test is repeated because a
   * chairman may have joined in between, and event 83 is dispatched only if there is still none.
   */
  private void notifyEndTimeWarning() {
    if (!conferenceManager.hasChairman()) {
      ConfActionDispatcher.dispatch(83);
    }
  }

  /**
   * Same delayed re-check for the case after the end time; with still no chairman, event 18 is
   * dispatched with the conf_over string.
   */
  private void notifyConfOverIfNoHost() {
    if (!conferenceManager.hasChairman()) {
      ConfActionDispatcher.dispatch(18, StringResourceIds.conf_over);
    }
  }

  /**
   * Applies the webinar pause to an audience member's screen. Pausing runs only while the pause
   * view is still gone, so a repeated pause redoes nothing: it hides the question view and
   * indicator, locks paging, closes menus, turns the camera off, pauses the bottom bar, mutes a
   * present share and resets dialogs. Resuming shows the indicator, undoes the rest through
   * resetWebinarPauseState, unmutes the share and has page 0 redraw its attendee list. The top bar
   * refreshes in both cases.
   */
  private void setWebinarPauseState(boolean showPauseView) {
    boolean hasShareCanvas = ConferenceDataManager.getInstance().getFirstShareCanvas() != null;
    if (showPauseView) {
      if (webinarPauseView.getVisibility() == View.GONE) {
        webinarPauseView.refresh();
        hostView.setVisibility(View.GONE);
        webinarPauseView.setVisibility(View.VISIBLE);
        viewPagerIndicator.setVisibility(View.GONE);
        viewPager.setUserInputEnabled(false);
        controllerUi.dismissMoreMenu();
        bottomBar.setAttendeeVisible(false);
        setCameraEnabled(false);
        bottomBar.pauseUi("webinar pause");
        // The share canvas is read once before the branch, so both muting and unmuting depend on a
        // share existing at call time.
        if (hasShareCanvas) {
          ConferenceDataManager.getInstance().muteRemoteShare(true);
        }
        ConferenceDialogManager.getInstance().resetDialogs();
        updateAudienceViewVisibility(false);
        ControllerUiSwitcher switcher = controllerUi;
        if (switcher != null) {
          switcher.updatePauseIcon(ConferenceDataManager.getInstance().isWebinarPaused());
        }
      }
    } else {
      viewPagerIndicator.setVisibility(View.VISIBLE);
      resetWebinarPauseState();
      if (hasShareCanvas) {
        ConferenceDataManager.getInstance().muteRemoteShare(false);
      }
      ConfPageEntity entity = pageAdapter.getPage(0);
      if (entity != null) {
        entity.notifyAttendeeListView();
      }
    }
    refreshTopBar();
  }

  /**
   * Builds a fresh adapter on each call and routes its page changes to onPageChanged. The
   * indicator is bound only when pager and indicator both exist, but pageAdapter is replaced
   * regardless, so getAudioController returns the new delegate even without a pager.
   */
  public final void initViewPager() {
    ConfPagerAdapter pagerAdapter = new ConfPagerAdapter(this, this::onPageChanged);
    pagerAdapter.setIndicator(viewPagerIndicator);
    if (null != viewPager) {
      viewPager.setAdapter(pagerAdapter);
    }
    if (null != viewPagerIndicator) {
      if (null != viewPager) {
        viewPagerIndicator.setViewPager(viewPager, pagerAdapter.getPageSelectListener());
      }
    }
    pageAdapter = new AttendeesDelegate(pagerAdapter);
  }

  /**
   * Writes the stored start time back. Then, for an audience member in a started webinar without
   * zero-participant mode, the pause follows the chairman. With no chairman, the pending flag is
   * set and the pause is shown; with a chairman, the flag is cleared and the webinar resumes.
   * Other users are not touched.
   */
  public final void checkChairmanPause() {
    Long startTime = conferenceManager.getStartTime();
    conferenceManager.updateStartTime(startTime);
    if (conferenceManager.isSelfAudience() && conferenceManager.isWebinarStarted()
        && !conferenceManager.isZeroParticipantEnabled()) {
      Logger.i(TAG2, "ChairmanCombinedId:" + conferenceManager.getChairmanCombinedId());
      if (!conferenceManager.hasChairman()) {
        ConferenceDataManager.getInstance().setPendingRecord(true);
        onWebinarPauseChanged(true);
      } else {
        ConferenceDataManager.getInstance().setPendingRecord(false);
        onWebinarPauseChanged(false);
      }
    }
  }

  /**
   * Shows or hides the cloud record icon and refreshes conference info. While the participant list
   * exists, each user's current volume on the data manager's list is raised by one before the list
   * is handed to showUserList.
   */
  @Override
  public void setHandRaised(boolean isCloudRecord) {
    updateCloudRecordVisibility(isCloudRecord);
    dialogManager.refreshConferenceInfo();
    if (getMeetingInfo() != null) {
      List<ConfUserInfo> userList = conferenceManager.getAllUsersList();
      for (ConfUserInfo info : userList) {
        info.setCurVolume(info.getCurVolume() + 1);
      }
      getMeetingInfo().showUserList(userList);
    }
  }

  /**
   * Share action on a user. For oneself, an active share asks to confirm stopping it. With overlay
   * permission, a share starts when nobody shares, and otherwise the toolbar is hidden. Without
   * permission, a popup appears with request code 199, which onActivityResult answers with
   * onShareClick. For another user, the mediator invites that user to share.
   */
  @Override
  public void setSpeaker(ConfUserInfo info) {
    if (ConferenceDataManager.getInstance().isSelf(info.getCombinedId())) {
      if (SessionManager.getInstance().isScreenShare()) {
        ConferenceDialogManager.getInstance().showStopShareDialog(() -> stopScreenShare());
      } else if (OverlayPermissionChecker.canDrawOverlays(this)) {
        if (ConferenceDataManager.getInstance().getShareCanvasMap().keySet().isEmpty()) {
          openScreenShare();
        } else {
          ConferenceDialogManager.getInstance().hideToolbar();
        }
      } else {
        ConferenceDialogManager.getInstance().showPopupAt(this,
            getString(StringResourceIds.conf_open_hover_window), 51, 199);
      }
    } else {
      bottomBar.inviteShare(info.getCombinedId());
    }
  }

  /**
   * Puts the shared singletons into this activity's fields before any callback can use them. These
   * are the data manager, the mediator and the dialog manager. Then comes the controller switcher,
   * which is cleared, released and set to type 8 before it gets the containers found by initViews.
   * The pager adapter is built next, and then the chat view is fetched, because initBulletScreen
   * and initChatListener use it.
   */
  public final void initController() {
    Logger.i(TAG2, "initController");
    callController = new InMeetingViewProcessor(this);
    conferenceManager = ConferenceDataManager.getInstance();
    SessionManager.getInstance().setPageState(0);
    bottomBar = InMeetingMediator.getInstance();
    dialogManager = ConferenceDialogManager.getInstance();
    errorHandler = new ErrorHandlerImpl(ConferenceDialogManager.getInstance());
    // A ConfUiView registered by an earlier screen has its layout cleared before this activity
    // registers itself, so later mediator callbacks reach this one.
    ConfUiView confUiView = bottomBar.getConfUiView();
    if (confUiView != null) {
      confUiView.clearLayout();
    }
    bottomBar.registerConfUiView(this);
    ControllerUiSwitcher switcher = ControllerUiSwitcher.getInstance();
    controllerUi = switcher;
    // The same switcher fills both fields; controllerUiManager is the one onKeyboardStateChanged
    // reads.
    controllerUiManager = switcher;
    switcher.removeCurrentView();
    controllerUi.releaseUi();
    controllerUi.setCurrentType(8);
    controllerUi.setContainers(contentContainer, viewPagerIndicator);
    initViewPager();
    new GestureDetector(this, gestureListener);
    privateChatFragment = conferenceManager.getMessageView();
    initBulletScreen();
    initChatListener();
  }

  /**
   * Portrait stretches the question view to full width; landscape fixes it at 360 dp converted to
   * pixels.
   */
  public final void updateAnswerViewWidth(boolean isPortrait) {
    FrameLayout.LayoutParams layoutParams =
        (FrameLayout.LayoutParams) hostView.getLayoutParams();
    if (isPortrait) {
      layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
    } else {
      layoutParams.width = DensityUtil.dpToPx(getContext(), 360.0F);
    }
    hostView.setLayoutParams(layoutParams);
  }

  /**
   * Applies to an audience member whose media the common service does not allow. Layout 1 is set
   * when the own media is on; otherwise layout 0 is set and close_audience_media is toasted.
   * Everyone then gets a top bar, more-menu and own-user refresh.
   */
  @Override
  public void showLoading() {
    if (ConferenceDataManager.getInstance().isSelfAudience()
        && !ServiceRegistry.getInstance().getCommonService().isAudienceMediaAllowed()) {
      if (ConferenceDataManager.getInstance().isSelfMediaOn()) {
        ConferenceDialogManager.getInstance().setVideoLayout(1);
      } else {
        if (ConferenceDialogManager.getInstance() != null) {
          ConferenceDialogManager.getInstance().setVideoLayout(0);
        }
        setMaxCount(StringResourceIds.close_audience_media);
      }
    }
    refreshTopBar();
    updateHostMenu();
    refreshSelfUserInfo();
  }

  /**
   * Adds the howling warning as a window-level view at the top, as wide as the conference_dp_328
   * dimension and as tall as its content. The flags keep it from taking focus or blocking touches
   * outside it. showHowlingDetect calls this only while the previous float has no parent, so it is
   * not added twice.
   */
  public final void addHowlingDetectView() {
    howlingDetectFloat = new HowlingDetectFloat(this);
    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    layoutParams.format = PixelFormat.TRANSPARENT;
    layoutParams.gravity = Gravity.TOP;
    layoutParams.width = getResources().getDimensionPixelSize(DimenRes.conference_dp_328);
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
    getWindowManager().addView(howlingDetectFloat, layoutParams);
  }

  /**
   * Question view top margin. With the controller shown, it sits at the status bar height plus the
   * 52 dp dimension in both orientations. With the controller hidden, it uses the 32 dp dimension
   * in portrait and 12 dp in landscape.
   */
  public final void updateAnswerViewTopMargin(boolean isUiShow) {
    int orientation = getResources().getConfiguration().orientation;
    FrameLayout.LayoutParams layoutParams =
        (FrameLayout.LayoutParams) hostView.getLayoutParams();
    int answerTopMargin = DeviceUtil.getStatusBarHeight(getContext())
        + getResources().getDimensionPixelSize(DimenRes.conference_dp_52);
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      layoutParams.topMargin = !isUiShow
          ? getResources().getDimensionPixelSize(DimenRes.conference_dp_32) : answerTopMargin;
    } else {
      layoutParams.topMargin = !isUiShow ? DeviceUtil.dpToPx(this, 12) : answerTopMargin;
    }
  }

  /**
   * Ends viewing the share of combinedId, returning early when the page delegate holds no share
   * for that user. Otherwise it drops the share view from data and pages and mutes remote share.
   * When oneself is audience, it also refreshes the audience view. It then toasts that sharing
   * stopped and resets the share state, which also unlocks the orientation.
   */
  @Override
  public void showToast(String combinedId) {
    if (!getAudioController().isShareAttendee(combinedId)) {
      Logger.i(TAG2, "doesn't have this info");
      return;
    }
    conferenceManager.removeShareView(combinedId);
    getAudioController().removeShareAttendee(combinedId);
    conferenceManager.releaseShareView();
    if (ConferenceDataManager.getInstance().isSelfAudience()) {
      refreshTopBar();
      getAudioController().refreshAudienceFragment();
    }
    ConferenceDataManager.getInstance().muteRemoteShare(true);
    setMaxCount(StringResourceIds.wise_shared_being_stop);
    updateShareState(false);
  }

  @Override
  public void onSpecialPause() {
    conferenceManager.setPendingRecord(true);
    onWebinarPauseChanged(true);
  }

  /**
   * Tells the video operator the screen rotation and size, only once a conference exists. The real
   * display size is read once; later calls swap width and height when the rotation parity changes.
   * Example: a first call at rotation 0 reads 1080x2340 and stores [1080, 2340, 0]. A call at
   * rotation 1 sees even against odd, swaps to [2340, 1080] and stores 1. A later call at rotation
   * 2 swaps back.
   */
  public void initOrientationEvent() {
    InMeetingMediator mediator = this.bottomBar;
    if (mediator != null && mediator.getConference() != null) {
      WindowManager windowManager = getWindowManager();
      int rotation = windowManager.getDefaultDisplay().getRotation();
      int[] size = screenSize;
      if (size == null) {
        Point outSize = new Point();
        windowManager.getDefaultDisplay().getRealSize(outSize);
        screenSize = new int[]{outSize.x, outSize.y, rotation};
      } else {
        if ((size[2] % 2 == 0) != (rotation % 2 == 0)) {
          // swap width and height when switching between portrait and landscape
          int temp = size[0];
          size[0] = size[1];
          size[1] = temp;
        }
        size[2] = rotation;
      }
      MediaVideoOperator videoOperator = this.bottomBar.getConference().getVideoOperator();
      int result =
          videoOperator.setExternalScreenRotationAndSize(rotation, screenSize[0], screenSize[1]);
      Logger.i(TAG2, "initOrientationEvent:%d %s", Integer.valueOf(result),
          Arrays.toString(screenSize));
    }
  }

  /**
   * Places the record container next to the audience count box. In portrait it goes below the box,
   * with no left margin and 8 dp from the top. In landscape it goes after the box, vertically
   * centered, with a 10 dp left margin and no top margin.
   */
  public final void updateRecordContainerLayout() {
    if (recordContainer != null) {
      boolean isScreenPortrait = MediaUiScreenUtils.isPortrait(getContext());
      RelativeLayout.LayoutParams layoutParams =
          (RelativeLayout.LayoutParams) recordContainer.getLayoutParams();
      layoutParams.addRule(RelativeLayout.BELOW,
          isScreenPortrait ? ViewIds.audience_watch_container_ll : -1);
      layoutParams.addRule(RelativeLayout.END_OF,
          !isScreenPortrait ? ViewIds.audience_watch_container_ll : -1);
      if (isScreenPortrait) {
        layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
      } else {
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
      }
      layoutParams.leftMargin = DeviceUtil.dpToPx(this, isScreenPortrait ? 0 : 10);
      layoutParams.topMargin = DeviceUtil.dpToPx(this, isScreenPortrait ? 8 : 0);
      recordContainer.setLayoutParams(layoutParams);
    }
  }

  /**
   * Selecting a user with active media shows that user's remote media, makes them the major view
   * unless it is oneself, and closes the user dialogs; any other user gets the user menu instead.
   */
  @Override
  public void onUserItemSelected(Object info) {
    if (info instanceof ConfUserInfo) {
      ConfUserInfo userInfo = (ConfUserInfo) info;
      if (conferenceManager.isUserMediaActive(userInfo)) {
        bottomBar.setRemoteMedia(userInfo.getCombinedId());
        if (!conferenceManager.isSelf(userInfo.getCombinedId())) {
          getAudioController().setMajorView(userInfo.getCombinedId());
        }
        dismissUserDialogs();
      } else {
        ConferenceDialogManager.getInstance().showUserMenu(userInfo);
      }
    }
  }

  /**
   * After the base class applies the conference info, the current page redraws with the own user
   * info; before the pager exists only the base step runs.
   */
  @Override
  public void syncMediaState(ConferenceInfo info) {
    super.syncMediaState(info);
    ConfUserInfo userInfo = conferenceManager.getSelfConfUserInfo();
    if (viewPager != null) {
      getAudioController().updateAttendeeInfo(viewPager.getCurrentItem(), userInfo);
    }
  }

  /**
   * The watcher reports to onPortrait and onLandscape; toggleOrientation starts it, while
   * openScreenShare, onStop and those two callbacks stop it.
   */
  public final void initOrientationListener() {
    orientationListener = new OrientationListenerUtils(this);
    orientationListener.setListener(this);
  }

  /**
   * Shows the audience box and refreshes the viewer count and both record icons from the data
   * manager; called after the controller switches to type 4.
   */
  public void refreshControllerState() {
    updateAudienceViewVisibility(true);
    updateViewerCount(conferenceManager.getAudienceCount());
    updateCloudRecordVisibility(conferenceManager.isCloudRecordEnabled());
    updateLocalRecordVisibility(conferenceManager.hasLocalRecordingUsers());
  }

  /**
   * Resuming first shows the audience box for everyone. Only an audience member can see the pause
   * view. Everyone else resets any pause state, redraws the participant list and count, refreshes
   * menus and returns. For the audience the view change goes through runOnUiThread, which runs it
   * at once on the UI thread and posts it from any other.
   */
  @Override
  public void onWebinarPauseChanged(boolean showPauseView) {
    if (!showPauseView) {
      updateAudienceViewVisibility(true);
    }
    if (!ConferenceDataManager.getInstance().isSelfAudience()) {
      resetWebinarPauseState();
      ConferenceUserView userFragmentView = userListFragment;
      if (userFragmentView != null) {
        userListFragment.notifyDataChanged();
      }
      updateViewerCount(conferenceManager.getAudienceCount());
      refreshMenus();
      return;
    }
    runOnUiThread(() -> setWebinarPauseState(showPauseView));
  }

  /**
   * For an ad hoc video call, this activity is handed to the task scheduler; checkInstantCallState
   * and finish set it back to null.
   */
  public final void checkRecordPermission() {
    if (conferenceManager.isAdHocConference() && CallManager.getInstance().isVideoCall()) {
      TokenTaskScheduler.getInstance().setActivity(this);
    }
  }

  /**
   * Audience-only check for a webinar with a known end time. A pending pause flag shows the pause
   * and stops. Before the end time, a started webinar without zero-participant mode schedules the
   * host-absent warning 10 s ahead. At or after the end time, a conf-over check is scheduled
   * instead. Both use the conference id as key and are added only when no task waits under it, so
   * repeated calls queue one task.
   */
  public void checkWaitingTimeState() {
    if (!conferenceManager.isSelfAudience()) {
      return;
    }
    if (conferenceManager.isWebinarConference() && conferenceManager.getEndTime() != null) {
      if (conferenceManager.isPendingRecord()) {
        String result = Boolean.toString(conferenceManager.isPendingRecord());
        Logger.i(TAG2, "isSpecialPause:" + result);
        onWebinarPauseChanged(true);
        return;
      }
      if (conferenceManager.isWebinarStarted() && !conferenceManager.isZeroParticipantEnabled()
          && isBeforeEndTime()
          && !TokenTaskScheduler.getInstance().hasTask(ConferenceJoiner.getInstance().getCurrentConferenceId())) {
        Logger.i(TAG2, "Time before endTime");
        TokenTaskScheduler.getInstance().postTask(() -> notifyEndTimeWarning(),
            ConferenceJoiner.getInstance().getCurrentConferenceId(), 10000L);
        return;
      }
      if (System.currentTimeMillis() >= conferenceManager.getEndTime()
          && !TokenTaskScheduler.getInstance().hasTask(ConferenceJoiner.getInstance().getCurrentConferenceId())) {
        Logger.i(TAG2, "Time after endTime");
        TokenTaskScheduler.getInstance().postTask(() -> notifyConfOverIfNoHost(),
            ConferenceJoiner.getInstance().getCurrentConferenceId(), 10000L);
      }
    }
  }

  /**
   * Lets the participant list redraw the users whose mute failed; nothing happens while the list
   * does not exist.
   */
  @Override
  public void onMuteResult(List<ConfUserInfo> muteFailUserList) {
    ConferenceUserView userList = userListFragment;
    if (userList != null) {
      userList.updateUser(muteFailUserList);
    }
  }

  /**
   * Requests the opposite of the current orientation and starts the watcher, so the forced
   * orientation can be given back once the device reaches it.
   */
  @Override
  public void toggleOrientation() {
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    OrientationListenerUtils listener = orientationListener;
    if (listener != null) {
      listener.startWatch();
    }
  }

  /**
   * Own raise-hand change. The flag is stored on the own user info, and a hands-up or hands-down
   * toast shows unless oneself is audience. The volume tip and menus refresh, and for the audience
   * the top bar too. Finally the list is told and the current page redraws.
   */
  @Override
  public void setLocked(boolean isRaised) {
    ConfUserInfo info = conferenceManager.getSelfConfUserInfo();
    if (info != null) {
      info.setRaiseHanded(isRaised);
    }
    if (!ConferenceDataManager.getInstance().isSelfAudience()) {
      ServiceRegistry.getInstance()
          .getToastFactory()
          .makeShortToast(getContext(), ResourceHelper.getString(isRaised
              ? StringResourceIds.conf_hands_up_tips
              : StringResourceIds.conf_hands_down_tips))
          .show();
    }
    refreshSpeakingView();
    refreshRaiseHand();
    if (conferenceManager.isSelfAudience()) {
      refreshTopBar();
    }
    if (getMeetingInfo() != null) {
      getMeetingInfo().onRaiseHand(isRaised);
    }
    refreshCurrentCanvas();
  }

  /** Shows the volume tip again for the loudest user kept by updateUserPosition, or hides it. */
  public void refreshSpeakingView() {
    showVolumeTip(maxVolumeUser != null && maxVolumeUser.isEnableMic()
        ? maxVolumeUser.getDisplayName() : null);
  }

  /** Lays out the views floating over the pages again after the controller or page changed. */
  public void refreshFloatingViews() {
    updateRecordContainerLayout();
    updateLockViewMargins(MediaUiScreenUtils.isPortrait(getContext()));
  }

  /** Pushes a changed user to the participant view; drops the volume tip if that user went mute. */
  public void refreshUserView(ConfUserInfo info) {
    if (getMeetingInfo() != null) {
      getMeetingInfo().updateUser(Collections.singletonList(info));
    }
    clearSpeakerIfMuted(info);
  }

  /** Attendee view shows the audience count bar and the attendee controller; viewer mode hides it. */
  public void setAttendeeMode(boolean isAttendee) {
    updateAudienceViewVisibility(isAttendee);
    refreshTopBar();
  }

  /**
   * Finds the raise-hand banner. Tapping its tips opens the participant list with state loss
   * allowed. The close icon only hides the banner until showHandsUpTips shows it again.
   */
  public final void initRaiseHandViews() {
    raiseHandContainer = findViewById(ViewIds.ll_raise_hand_container);
    ImageView close = findViewById(ViewIds.iv_close_container);
    bottomBarTips = findViewById(ViewIds.ll_raise_hand_tips);
    bottomBarTips.setOnClickListener(this::onRaiseHandTipsClick);
    raiseHandNameView = findViewById(ViewIds.tv_raise_hand_name);
    raiseHandTipsView = findViewById(ViewIds.tv_raise_hand_tips);
    close.setOnClickListener(this::onRaiseHandCloseClick);
  }

  /**
   * Bullet comments and the floating container depend on the same orientation and controller
   * inputs, so both are updated together.
   */
  public final void updateLayoutMargins(boolean isPortrait, boolean isUiShow) {
    updateDanMuMargin(isPortrait, isUiShow);
    updateContainerMargin(isPortrait, isUiShow);
  }

  /**
   * Refreshes the host flag. When oneself is not isLocalUser and the change was not made locally,
   * any own screen share is stopped. For isLocalUser, an open settings page redraws item 4.
   */
  @Override
  public void setMicEnabled(boolean isLocalStop) {
    controllerUi.updateHost(ConferenceDataManager.getInstance().isPresentingOrCoHost());
    if (!conferenceManager.isLocalUser() && !isLocalStop) {
      stopScreenShare();
    }
    if (conferenceManager.isLocalUser()) {
      refreshSettingMenu(4);
    }
  }

  /**
   * Chairman handover: toasts success and redraws the list, raise-hand menu and host state. In a
   * video conference the former chairman gets an attendee view if the delegate has none. After
   * adding one, the major view is recomputed only when isMajorUserChanged says so; when the view
   * already existed, it always is.
   */
  @Override
  public void swapUsers(ConfUserInfo newUserInfo, ConfUserInfo oldUserInfo) {
    ToastUtil.showToastCancelable(this, getResources().getString(StringResourceIds.set_chairman_succ),
        true);
    if (getMeetingInfo() != null) {
      getMeetingInfo().notifyDataChanged();
    }
    refreshRaiseHand();
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.updateHost(conferenceManager.isPresentingOrCoHost());
      controllerUi.refreshUserState();
    }
    if (oldUserInfo != null && conferenceManager.isVideoConference()) {
      String combinedId = oldUserInfo.getCombinedId();
      if (!getAudioController().isAttendee(combinedId)) {
        getAudioController().addAttendeeView(combinedId, conferenceManager.getLocalCanvas(combinedId));
        if (isMajorUserChanged()) {
          getAudioController().updateMajorView();
        }
      } else {
        getAudioController().updateMajorView();
      }
    }
  }

  /**
   * Looks up every view this activity keeps; initController and later steps read these fields.
   * initRaiseHandViews runs in the middle so the raise-hand fields exist at the same point.
   */
  public final void initViews() {
    contentContainer = findViewById(ViewIds.wise_inmeeting_container);
    viewPager = findViewById(ViewIds.vp_conf_container);
    viewPagerIndicator = findViewById(ViewIds.view_indicator);
    behaviorLayout = findViewById(ViewIds.ly_hand_up);
    initRaiseHandViews();
    tipLayout = findViewById(ViewIds.rl_conf_speaking);
    tipTextView = findViewById(ViewIds.tv_conf_speaking);
    KeyboardLayout keyboardLayout = findViewById(ViewIds.keyboardLayout);
    webinarPauseView = findViewById(ViewIds.view_webinar_pause);
    keyboardLayout.setKeyboardListener(this);
    danMuView = findViewById(ViewIds.fl_danmu);
    hostView = findViewById(ViewIds.wise_answer);
    hostTextView = findViewById(ViewIds.tv_answer_title);
    hideView = findViewById(ViewIds.hide_view);
    audienceTipsView = findViewById(ViewIds.tv_audience_tips);
    containerLayout = findViewById(ViewIds.rl_container);
    audienceWatchContainer = findViewById(ViewIds.audience_watch_container_ll);
    audienceWatchNumView = findViewById(ViewIds.tv_audience_watch_num);
    recordContainer = findViewById(ViewIds.wise_record_container_ll);
    recordContainer.setOnClickListener(recordClickListener);
    cloudRecordIcon = findViewById(ViewIds.wise_cloud_record);
    localRecordIcon = findViewById(ViewIds.wise_local_record);
  }

  /**
   * Forwards joiners to the participant list and, while the broadcaster dialog shows, refreshes
   * its voice attendees.
   */
  public final void notifyUserJoined(List<ConfUserInfo> userList) {
    if (getMeetingInfo() != null) {
      getMeetingInfo().onUserJoin(userList);
    }
    BaseDialogFragment fragment = broadcasterFragment;
    if (fragment != null && fragment.isShowing()) {
      broadcasterFragment.updateVoiceAttendees();
    }
  }

  /**
   * A user was removed. The list, host state and raise-hand menu are redrawn, and the mute-all
   * flag in the dialog manager is cleared.
   */
  @Override
  public void removeUser(ConfUserInfo userInfo) {
    if (getMeetingInfo() != null) {
      getMeetingInfo().notifyDataChanged();
    }
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.updateHost(conferenceManager.isPresentingOrCoHost());
      controllerUi.refreshUserState();
    }
    refreshRaiseHand();
    ConferenceDialogManager.getInstance().setUserMuteAll(false);
  }

  /**
   * Returns false at the first permission not held; an empty list returns true. The permission
   * callback uses it to check that every denied permission is now granted.
   */
  public final boolean checkPermissions(List<String> permissions) {
    for (String permission : permissions) {
      if (!ServiceRegistry.getInstance().getPermissionRequester().hasPermissions(this, permission)) {
        return false;
      }
    }
    return true;
  }

  public final void notifyUserKickOut(List<ConfUserInfo> kickUsers) {
    if (getMeetingInfo() != null) {
      getMeetingInfo().onUserKickOut(kickUsers);
    }
  }

  /**
   * While the chat view is open it receives the keyboard state and height; otherwise the
   * controller view does, if one exists.
   */
  @Override
  public void onKeyboardStateChanged(boolean isShow, int keyboardHeight) {
    LogUI.logError(TAG2,
        "onKeyboardStateChanged isShow:" + isShow + " keyboardHeight: " + keyboardHeight);
    PrivateChatView chatView = privateChatFragment;
    if (chatView != null && chatView.isShowing()) {
      privateChatFragment.setRecordingState(isShow, keyboardHeight);
    } else {
      ConfControllerView controllerView = this.controllerUiManager;
      if (controllerView != null) {
        controllerView.setLayoutMode(isShow, keyboardHeight);
      }
    }
  }

  /**
   * Floating views are laid out first. An empty name hides the raise-hand banner; otherwise the
   * banner shows the name and tips.
   */
  @Override
  public void showHandsUpTips(String name, String tips) {
    refreshFloatingViews();
    if (TextUtils.isEmpty(name)) {
      raiseHandContainer.setVisibility(View.GONE);
    } else {
      raiseHandContainer.setVisibility(View.VISIBLE);
      raiseHandNameView.setText(name);
      raiseHandTipsView.setText(tips);
    }
  }

  /**
   * Audience mode in a webinar with a locked user; onBackPressed then leaves through
   * setDualMode(true, false) instead of the default back handling.
   */
  public final boolean isWebinarViewMode() {
    return SessionManager.getInstance().isAudienceMode()
        && ConferenceDataManager.getInstance().isWebinarConference()
        && ConferenceDataManager.getInstance().hasLockedUser();
  }

  public final void notifyUserLeave(List<ConfUserInfo> leaveUsers) {
    if (getMeetingInfo() != null) {
      getMeetingInfo().onUserLeave(leaveUsers);
    }
    BaseDialogFragment fragment = broadcasterFragment;
    if (fragment != null && fragment.isShowing()) {
      broadcasterFragment.updateVoiceAttendees();
    }
    ConferenceDialogManager.getInstance().onUserLeave(leaveUsers);
  }

  /**
   * Starts viewing someone's share. Unless minimized, a loading state appears, then the first
   * share canvas becomes a share view; without a canvas it logs and stops. Non-audience users are
   * moved to page 0 one second later with animation. Audience members instead refresh the top bar
   * and their audience page when page 0 exists.
   */
  @Override
  public void setTitle(String screenShareUser) {
    Logger.i(TAG2, "startScreenShareViewer:%s", screenShareUser);
    if (!SessionManager.getInstance().isMinimized()) {
      getAudioController().showShareLoading();
    }
    HwVideoCanvas canvas = ConferenceDataManager.getInstance().getFirstShareCanvas();
    if (canvas == null) {
      Logger.e(TAG2, "startScreenShareViewer shareCanvas null");
      return;
    }
    getAudioController().addShareView(screenShareUser, canvas);
    if (!SessionManager.getInstance().isMinimized()) {
      if (!ConferenceDataManager.getInstance().isSelfAudience()) {
        View view = viewPager;
        if (view != null) {
          view.postDelayed(() -> scrollViewPagerToFirstAnimated(), 1000L);
        }
      } else if (pageAdapter.getPage(0) != null) {
        refreshTopBar();
        getAudioController().refreshAudienceFragment();
      }
    }
  }

  /**
   * Wraps the own user info in a one-element list for the participant list.
   */
  public void refreshSelfUserInfo() {
    if (getMeetingInfo() != null) {
      List<ConfUserInfo> userInfoList = new ArrayList<>();
      userInfoList.add(conferenceManager.getSelfConfUserInfo());
      getMeetingInfo().updateUser(userInfoList);
    }
  }

  @Override
  public void onUnmuteResult(List<ConfUserInfo> unmuteFailUserList) {
    ConferenceUserView userList = userListFragment;
    if (userList != null) {
      userList.updateUser(unmuteFailUserList);
    }
  }

  /**
   * Shows the broadcaster dialog, creating it on first use and reusing that instance afterwards.
   */
  @Override
  public void hideLoading() {
    if (broadcasterFragment == null) {
      broadcasterFragment = new BroadcasterFragment();
    }
    broadcasterFragment.show(getSupportFragmentManager(), "conf_broadcast");
  }

  public void refreshCurrentCanvas() {
    if (viewPager != null) {
      getAudioController().updateAttendeeInfo(viewPager.getCurrentItem(),
          conferenceManager.getSelfConfUserInfo());
    }
  }

  /**
   * The page state is 1 while the controller shows and 0 otherwise; the current page item,
   * raise-hand margin and floating views follow it.
   */
  public final void updateViewPagerState() {
    ControllerUiSwitcher switcher = controllerUi;
    int state = switcher != null && switcher.isShowing() ? 1 : 0;
    getAudioController().updateAttendeeItem(viewPager.getCurrentItem(), state);
    updateRaiseHandTopMargin(state);
    refreshFloatingViews();
  }

  /**
   * While paused, the cover view is shown above everything. In Android, setting even a null click
   * listener marks the view clickable, so the cover takes taps meant for the views below it.
   * Resuming hides it.
   */
  @Override
  public void setRaiseHandEnabled(boolean pause) {
    View view = hideView;
    if (view != null) {
      view.setVisibility(pause ? View.VISIBLE : View.GONE);
      if (pause) {
        hideView.bringToFront();
        hideView.setOnClickListener(null);
      }
    }
  }

  /**
   * Switches to controller type 5 for video or 1 for audio, the same values getControllerType
   * gives in audience mode, then notifies conference status 3.
   */
  @Override
  public void onAudienceModeEntered() {
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.switchControllerUi(conferenceManager.isVideoConference() ? 5 : 1);
    }
    SessionManager.getInstance().notifyConfStatus(3);
  }

  /**
   * Floating container margins. With the controller shown, the top margin is 88 dp in both
   * orientations. Hidden, it is the status bar height in portrait, or that plus 6 dp in landscape.
   * The left margin is 12 dp in portrait and 40 dp in landscape. The record container is laid out
   * after.
   */
  public final void updateContainerMargin(boolean isPortrait, boolean isUiShow) {
    View view = containerLayout;
    if (view != null) {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
      int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
      if (isPortrait) {
        layoutParams.topMargin = isUiShow ? DeviceUtil.dpToPx(this, 88) : statusBarHeight;
        layoutParams.leftMargin = DeviceUtil.dpToPx(this, 12);
      } else {
        layoutParams.topMargin =
            isUiShow ? DeviceUtil.dpToPx(this, 88)
                : DeviceUtil.dpToPx(this, 6) + statusBarHeight;
        layoutParams.leftMargin = DeviceUtil.dpToPx(this, 40);
      }
    }
    updateRecordContainerLayout();
  }

  /**
   * Toast for a webinar that has not started, shown to anyone who is not isLocalUser; setMaxCount
   * keeps it silent while an audience member sees the pause.
   */
  public final void showWebinarWaitingTip() {
    if (ConferenceDataManager.getInstance().isWebinarConference()
        && !ConferenceDataManager.getInstance().isWebinarStarted()
        && !ConferenceDataManager.getInstance().isLocalUser()) {
      setMaxCount(StringResourceIds.wise_webiner_waitting_mode_tip_audience);
    }
  }

  /**
   * The server stopped a share. For oneself there is a toast and a local stop. For anyone else the
   * mediator stops that user's share. A null user is logged and ignored.
   */
  @Override
  public void showUserInfo(ConfUserInfo userInfo) {
    if (userInfo == null) {
      Logger.e(TAG2, "user info is null");
      return;
    }
    if (ConferenceDataManager.getInstance().isSelf(userInfo.getCombinedId())) {
      ToastUtil.showToastText(this,
          getResources().getString(StringResourceIds.conf_share_screen_stop_by_server));
      stopScreenShare();
    } else {
      bottomBar.stopUserShare(userInfo.getCombinedId());
    }
  }

  /**
   * Conference reset. Dialogs are reset, and each of the four dialogs held here is dismissed if
   * showing. Lock overlays are removed, a new pager adapter replaces the old one, and leftover
   * share fragments are removed.
   */
  @Override
  public void onConferenceReset() {
    ConferenceDialogManager.getInstance().resetDialogs();
    updateHostMenu();
    ParticipantListDialog listDialog = userListFragment;
    if (listDialog != null && listDialog.isShowing()) {
      userListFragment.dismiss();
    }
    DismissableDialog userDialog = privateUserFragment;
    if (userDialog != null && userDialog.isShowing()) {
      privateUserFragment.dismiss();
    }
    PrivateChatView chatView = privateChatFragment;
    if (chatView != null && chatView.isShowing()) {
      privateChatFragment.dismiss();
    }
    DialogController settingDialog = settingFragment;
    if (settingDialog != null && settingDialog.isShowing()) {
      settingFragment.dismiss();
    }
    removeLockViews();
    initViewPager();
    removeShareFragments();
  }

  /**
   * Only ConfUserInfo objects reach the list; other types are ignored.
   */
  @Override
  public void onUserInfoChanged(Object info) {
    if (getMeetingInfo() != null && info instanceof ConfUserInfo) {
      getMeetingInfo().updateUser(Collections.singletonList((ConfUserInfo) info));
    }
  }

  @Override
  public void openHelpPage() {
    String url = NetworkUtil.getH5Url();
    ServiceRegistry.getInstance().getExtensionService().open(getContext(), url);
  }

  /**
   * Broadcast user change, ignored for the audience during a pause. With no locked user,
   * needRefresh makes the given user the major view, and otherwise the major view is cleared. A
   * locked user keeps their view. The list is redrawn in every case that gets this far.
   */
  @Override
  public void setUserState(boolean needRefresh, ConfUserInfo userInfo) {
    Logger.i("onBroadcastUser", "onBroadcastUser===000==");
    if (conferenceManager.isWebinarPaused() && conferenceManager.isSelfAudience()) {
      return;
    }
    if (TextUtils.isEmpty(conferenceManager.getLockedUserCombinedId())) {
      if (needRefresh) {
        if (userInfo != null) {
          getAudioController().setMajorView(userInfo.getCombinedId());
        }
      } else {
        getAudioController().clearMajorView();
      }
    }
    if (getMeetingInfo() != null) {
      getMeetingInfo().notifyDataChanged();
    }
  }

  /**
   * num is the audience count shown in the top bar; the participant list redraws its audience
   * part.
   */
  @Override
  public void setLayoutMode(int num) {
    updateViewerCount(num);
    ConferenceUserView userList = userListFragment;
    if (userList != null) {
      userList.refreshAudience();
    }
  }

  /**
   * Controller type 6 for video or 2 for audio, the audio-only values of getControllerType.
   */
  @Override
  public void onAudioModeEntered() {
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.switchControllerUi(conferenceManager.isVideoConference() ? 6 : 2);
    }
  }

  /**
   * When multi-stream turns on in a video conference, the current page redraws with the own user
   * info.
   */
  @Override
  public void onMultiStreamChanged(boolean channelStatus) {
    super.onMultiStreamChanged(channelStatus);
    if (channelStatus && conferenceManager.isVideoConference() && viewPager != null) {
      getAudioController().updateAttendeeInfo(viewPager.getCurrentItem(),
          conferenceManager.getSelfConfUserInfo());
    }
  }

  /**
   * true shows the host search dialog, created once and reused; false dismisses it if it exists.
   */
  @Override
  public void showSetHostDialog(boolean isSetHost) {
    if (isSetHost) {
      if (searchSetHostFragment == null) {
        searchSetHostFragment = new SearchSetHostFragment();
      }
      searchSetHostFragment.show(getSupportFragmentManager(), TAG2);
    } else {
      SetHostDialogController setHostDialog = searchSetHostFragment;
      if (setHostDialog != null) {
        setHostDialog.dismiss();
      }
    }
  }

  /**
   * Starting a share needs overlay permission; without it, the popup uses request code 199.
   * setShareParam runs before startShare, and a non-zero result from either toasts a failure and
   * stops. Media type 1 selects the first continue text. After a successful start, the orientation
   * is pinned to the current one and the watcher stopped. The share lock flag makes onResume pin
   * it again until updateShareState clears it.
   */
  @Override
  public void openScreenShare() {
    if (OverlayPermissionChecker.canDrawOverlays(this)) {
      ConferenceInfo conferenceInfo = ConferenceDataManager.getInstance().getConferenceInfo();
      HwShareConfig shareConfig = MediaUiUtil.createShareConfig(
          getString(StringResourceIds.conf_share_screen_ing),
          getString(StringResourceIds.conf_share_screen_stop),
          conferenceInfo.getMediaType().intValue() == 1
              ? getString(StringResourceIds.click_to_continue_audio_conf)
              : getString(StringResourceIds.click_to_continue_vedio_conf));
      shareConfig.setAnnotateEnabled(true);
      int ret = bottomBar.getConference().getShareOperator().setShareParam(shareConfig);
      if (ret != 0) {
        Logger.e(TAG2, "openScreenShare setShareParam: " + ret);
        ToastUtil.showToastRes(this, StringResourceIds.uconference_operation_failure);
        return;
      }
      int startShare = bottomBar.getConference().getShareOperator().startShare((Intent) null);
      if (startShare != 0) {
        Logger.e(TAG2, "openScreenShare startShare: " + startShare);
        ToastUtil.showToastRes(this, StringResourceIds.uconference_operation_failure);
      } else {
        ConferenceDataManager.getInstance().setShareOrientationLocked(true);
        if (MediaUiScreenUtils.isPortrait(this)) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        OrientationListenerUtils listener = orientationListener;
        if (listener != null) {
          listener.stopWatch();
        }
      }
    } else {
      ConferenceDialogManager.getInstance().showPopupAt(this,
          getString(StringResourceIds.conf_open_hover_window), 51, 199);
    }
  }

  /**
   * The waiting-room toast is skipped when reminders are off, when the participant list is already
   * open, or when this page is not resumed; otherwise it shows the waiting count on the UI thread.
   */
  @Override
  public void onWaitingRoomChanged(int size) {
    if (SessionManager.getInstance().isWaitingReminderDisabled()) {
      Logger.i(TAG2, "not reminder this dialog");
      return;
    }
    ParticipantListDialog listDialog = userListFragment;
    if (listDialog != null && listDialog.isShowing()) {
      return;
    }
    if (!isPageResumed()) {
      return;
    }
    runOnUiThread(() -> showWaitingRoomTip(size));
  }

  /**
   * A new settings fragment is made on each open; a settings page already showing blocks a second
   * one.
   */
  @Override
  public void showSettings() {
    DialogController settingDialog = settingFragment;
    if (settingDialog != null && settingDialog.isShowing()) {
      return;
    }
    settingFragment = new ConfSettingFragment();
    settingFragment.show(getSupportFragmentManager(), "confSettingFragment");
  }

  /**
   * Chairman changed. If oneself is now isLocalUser: toast, host on, menu and chat refreshed. The
   * list, chat chairman and host state follow. In video, the chairman gets a missing attendee
   * view, and chat follows isLocalUser or co-host. For the audience, a chairman lifts a pending
   * pause, and page 0 redraws unless paused. Raise hand is disabled for isLocalUser in an
   * unstarted or zero-participant webinar. Settings get a dismiss event.
   */
  @Override
  public void updateUser(ConfUserInfo userInfo) {
    if (conferenceManager.isLocalUser()) {
      ToastUtil.showToastRes(this, StringResourceIds.set_chairman_to_me);
      ControllerUiSwitcher switcher = controllerUi;
      if (switcher != null) {
        switcher.updateHost(true);
        controllerUi.refreshMoreMenu();
      }
      refreshChatPermission();
    }
    if (getMeetingInfo() != null) {
      getMeetingInfo().notifyDataChanged();
    }
    refreshChatChairman();
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.updateHost(conferenceManager.isPresentingOrCoHost());
    }
    if (userInfo != null && conferenceManager.isVideoConference()) {
      String combinedId = userInfo.getCombinedId();
      if (!getAudioController().isAttendee(combinedId)) {
        getAudioController().addAttendeeView(combinedId, conferenceManager.getLocalCanvas(combinedId));
        if (isMajorUserChanged()) {
          getAudioController().updateMajorView();
        }
      } else {
        getAudioController().updateMajorView();
      }
      setChatEnabled(conferenceManager.isLocalUser() || conferenceManager.isCoHost());
    }
    if (conferenceManager.isSelfAudience()) {
      if (conferenceManager.hasChairman() && !conferenceManager.isZeroParticipantEnabled()
          && conferenceManager.isPendingRecord()) {
        conferenceManager.setPendingRecord(false);
        onWebinarPauseChanged(false);
      }
      if (!conferenceManager.isWebinarPaused()) {
        ConfPageEntity entity = pageAdapter.getPage(0);
        if (entity != null) {
          entity.notifyAttendeeListView();
        }
      }
    }
    refreshTopBar();
    // The mute-all flag in the dialog manager follows whether oneself is isLocalUser.
    ConferenceDialogManager.getInstance().setUserMuteAll(ConferenceDataManager.getInstance().isLocalUser());
    if (controllerUi != null && conferenceManager.isLocalUser()) {
      boolean disableRaisedHand = conferenceManager.isWebinarConference()
          && conferenceManager.isLocalUser()
          && (conferenceManager.isZeroParticipantEnabled() || !conferenceManager.isWebinarStarted());
      controllerUi.setRaiseState(!disableRaisedHand);
    }
    if (conferenceManager.isVideoConference()) {
      controllerUi.onLayoutChanged();
    }
    EventBus.getDefault().post(DismissSettingEvent.OK);
    showWebinarWaitingTip();
  }

  /**
   * Returning from the floating window, containers are attached again and the controller type from
   * getControllerType is switched in. Type 4 also refreshes the record and audience state. Without
   * a controller view it stops. Otherwise it restores host, share and media state, the lock
   * overlay, any pending audio resume, the first page, the question message and the layout
   * margins.
   */
  @Override
  public void backFromFloatView() {
    Logger.i(TAG2, "backFromFloatView");
    if (controllerUi == null || viewPager == null) {
      Logger.e(TAG2, "inMeetingControllerUIManager is " + controllerUi);
      return;
    }
    controllerUi.setContainers(contentContainer, viewPagerIndicator);
    int controllerType = getControllerType(conferenceManager.isVideoConference());
    controllerUi.switchControllerUi(controllerType);
    if (controllerType == 4) {
      refreshControllerState();
    }
    if (controllerUi.getCurrentControllerUi() == null) {
      Logger.e(TAG2, "init controller ui view failed");
      return;
    }
    controllerUi.updateHost(conferenceManager.isPresentingOrCoHost());
    ConfUserInfo selfInfo = conferenceManager.getSelfConfUserInfo();
    controllerUi.setShareStatus(
        selfInfo != null && conferenceManager.getSelfConfUserInfo().getShareState() == 1);
    syncMediaState(conferenceManager.getConferenceInfo());
    refreshSpeakingView();
    if (ServiceRegistry.getInstance().getAvailabilityCheck().isAvailable()
        && !SessionManager.getInstance().isAudienceMode()) {
      showLockView(false, true);
    }
    // A pending audio resume is consumed either here or in onNewIntent: the flag is cleared right
    // after setWaitingRoom(true), so it acts once.
    if (SessionManager.getInstance().isPendingAudioResume()) {
      SessionManager.getInstance().setAudioResumed(true);
      setWaitingRoom(true);
      SessionManager.getInstance().setPendingAudioResume(false);
    }
    if (viewPager.getAdapter() != null && viewPager.getAdapter().getItemCount() > 0
        && !SessionManager.getInstance().isMinimized()) {
      viewPager.setCurrentItem(0);
    }
    if (conferenceManager.isVideoConference()) {
      controllerUi.onLayoutChanged();
    }
    boolean isBroadcaster = !ConferenceDataManager.getInstance().isWebinarStarted()
        || ConferenceDataManager.getInstance().isZeroParticipantEnabled();
    controllerUi.updateHost(isBroadcaster);
    handleQuestionMessage(ConferenceDataManager.getInstance().getMessageBean());
    boolean isPortrait =
        getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    ControllerUiSwitcher switcher = controllerUi;
    updateLayoutMargins(isPortrait, switcher != null && switcher.isShowing());
  }

  @Override
  public void refreshSettingMenu(int type) {
    DialogController settingDialog = settingFragment;
    if (settingDialog != null && settingDialog.isShowing()) {
      settingFragment.onResult(true, type);
    }
  }

  /**
   * Redraws the whole meeting. It starts with the lists and own info, then the local and
   * zero-participant canvases in video or the audio page otherwise. Next come the controller,
   * host, share and media state and the first page. It ends with the waiting tip, lock overlay,
   * join report, role, chairman pause and screen size report.
   */
  @Override
  public void resetView() {
    refreshUserList();
    refreshSelfUserInfo();
    if (conferenceManager.isVideoConference()) {
      initLocalCamera();
      initZeroParticipantCanvas();
    } else {
      getAudioController().notifyAudioPage();
    }
    // Read before updateControllerLayout, which uses it to decide whether to set the controller
    // type.
    // Changed means the shown controller is not the one updateControllerLayout switches to.
    boolean layoutChanged = controllerUi.getCurrentType()
        != (ConferenceDataManager.getInstance().isAdHocConference() ? -2 : 4);
    updateControllerLayout(layoutChanged);
    if (controllerUi.getCurrentControllerUi() == null) {
      Logger.w(TAG2, "init controller ui view failed");
      return;
    }
    if (layoutChanged) {
      setSpeakerMode(SessionManager.getInstance().getMeetingState());
    }
    if (conferenceManager.isVideoConference()) {
      controllerUi.onLayoutChanged();
    }
    controllerUi.updateHost(conferenceManager.isPresentingOrCoHost());
    ConfUserInfo selfInfo = conferenceManager.getSelfConfUserInfo();
    controllerUi.setShareStatus(selfInfo != null && selfInfo.getShareState() == 1);
    syncMediaState(conferenceManager.getConferenceInfo());
    viewPager.setCurrentItem(0, false);
    if (!SessionManager.getInstance().isMinimized()) {
      refreshSpeakingView();
    }
    syncShareState();
    // screenShareActive lets the next attendee added by addCanvasForUser bring the pager back to
    // page 0.
    if (conferenceManager.isVideoConference() && getAudioController().hasShareCanvas()) {
      Logger.i(TAG2, "has user share screen now");
      screenShareActive = true;
    }
    showWebinarWaitingTip();
    if (ServiceRegistry.getInstance().getAvailabilityCheck().isAvailable()) {
      showLockView(false, false);
    }
    reportMediaType(conferenceManager.getConferenceInfo());
    initRole();
    checkChairmanPause();
    initOrientationEvent();
  }

  /**
   * Tells whether the major view needs recomputing. A locked user always gives false. Otherwise
   * the delegate's current attendee id is compared with the next available user. No such user, or
   * a different id, gives true; the same id gives true only when the camera states differ.
   * Example: current "a" and next "b" give true; "a" and "a" with the camera on in both give
   * false.
   */
  public boolean isMajorUserChanged() {
    if (conferenceManager.hasLockedUser()) {
      return false;
    }
    String majorId;
    if (getAudioController() != null) {
      majorId = getAudioController().getCurrentAttendeeId();
    } else {
      majorId = null;
    }
    ConfUserInfo majorInfo = conferenceManager.findNextAvailableUser();
    ConfUserInfo currentInfo = conferenceManager.getConfUserInfo(majorId);
    if (majorInfo == null) {
      Logger.i(TAG2, "cur majorInfo is null");
      return true;
    }
    if (!TextUtils.equals(majorId, majorInfo.getCombinedId())) {
      return true;
    }
    return majorInfo.getCameraState() != currentInfo.getCameraState();
  }

  /**
   * The audience in a paused webinar always gets paging off and no indicator, whatever enable
   * says; everyone else follows enable for both.
   */
  @Override
  public void setPageSwipeEnabled(boolean enable) {
    if (ConferenceDataManager.getInstance().isSelfAudience()
        && ConferenceDataManager.getInstance().isWebinarPaused()) {
      viewPagerIndicator.setVisibility(View.GONE);
      viewPager.setUserInputEnabled(false);
    } else {
      viewPager.setUserInputEnabled(enable);
      viewPagerIndicator.setVisibility(enable ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * The own camera gets an attendee view from the stored canvas, or from the mediator's local
   * canvas when none is stored; it is added only if missing. Beauty follows the stored switch,
   * default true. A stored replacement path turns replacement off through the mediator; only
   * without a path does a stored blur flag turn blur off. The voice notice flag, default false,
   * goes into the session.
   */
  public final void initLocalCamera() {
    String combinedId = conferenceManager.getLocalCombinedId();
    HwVideoCanvas canvas;
    if (!conferenceManager.hasLocalCanvas(combinedId)) {
      InMeetingMediator mediator = this.bottomBar;
      canvas = mediator != null ? mediator.getLocalVideoCanvas() : null;
    } else {
      canvas = conferenceManager.getLocalCanvas(combinedId);
    }
    if (!getAudioController().isAttendee(combinedId)) {
      getAudioController().addAttendeeView(combinedId, canvas);
    }
    if (bottomBar != null) {
      bottomBar.setBeautyEnabled(getBooleanConfig("isBeautyCameraSwitch"));
    }
    boolean isBackgroundBlur = KeyValueStore.getBoolean("KEY_BG_BLUR", false);
    String localBgPath = KeyValueStore.getString("KEY_BG_REPLACE", "");
    Logger.i(TAG2,
        "blur:" + isBackgroundBlur + " url empty:" + TextUtils.isEmpty(localBgPath));
    if (!TextUtils.isEmpty(localBgPath)) {
      if (bottomBar != null) {
        bottomBar.setBackgroundReplace(false, "");
      }
    } else if (isBackgroundBlur) {
      if (bottomBar != null) {
        bottomBar.enableBgBlur(false);
      }
    }
    boolean isVoiceNoticeOpen = KeyValueStore.getBoolean("isVoiceNoticeOpen", false);
    SessionManager.getInstance().setVoiceNoticeEnabled(isVoiceNoticeOpen);
  }

  @Override
  public void onLocalUserUpdated(ConfUserInfo localUserInfo) {
    if (conferenceManager.isVideoConference() && viewPager != null) {
      getAudioController().updateAttendeeInfo(viewPager.getCurrentItem(), localUserInfo);
    }
  }

  @Override
  public void showChat(boolean isP2pChat) {
    if (privateChatFragment != null && !ClickDebounce.isFastClick()) {
      new ChatFragment().show(getSupportFragmentManager(), "chat");
    }
  }

  @Override
  public void dismissCallDialog() {
    if (dialogManager.getDialog() != null && dialogManager.getDialog().isShowing()) {
      dialogManager.getDialog().dismiss();
    }
  }

  /**
   * Ad hoc calls only. With exactly two users, the call gets state 2 and the current start time.
   * The scheduler's activity and task are cleared, and the controller starts the meeting. With
   * more than two and oneself isLocalUser, markAsPresentationConference runs. Example: a third
   * person joining a two-person call triggers it for the local user.
   */
  public final void checkInstantCallState() {
    if (ConferenceDataManager.getInstance().isAdHocConference()) {
      if (ConferenceDataManager.getInstance().getTotalUserCount() == 2) {
        CallManager.getInstance().setCallState(2);
        CallManager.getInstance().setStartTime(System.currentTimeMillis());
        TokenTaskScheduler.getInstance().setActivity(null);
        TokenTaskScheduler.getInstance().cancelTask(null);
        controllerUi.onMeetingStart();
        return;
      }
      if (ConferenceDataManager.getInstance().getTotalUserCount() > 2
          && ConferenceDataManager.getInstance().isLocalUser()) {
        ConferenceDataManager.getInstance().markAsPresentationConference();
      }
    }
  }

  /**
   * Maps the new page's entity type to a session page state: 2 gives 0, 3 gives 2, 1 gives 1, 0
   * and 5 give 3, -1 gives 4, and 4 gives 5. Types 2 and 3 only lay out floating views, while 1,
   * 0, -1 and 4 also update the page item and raise-hand margin. Type 5 does neither, and other
   * types are only logged. Type 1 also locks orientation when the availability check fails.
   */
  public final void onPageChanged(int position, ConfPageEntity pageEntity) {
    int type = pageEntity.getEntityType();
    Logger.i(TAG2, "onPageScroll position:" + position + " entityType:" + type);
    if (type == 2) {
      SessionManager.getInstance().setPageState(0);
      refreshFloatingViews();
    } else if (type == 3) {
      SessionManager.getInstance().setPageState(2);
      refreshFloatingViews();
    } else if (type == 1) {
      if (!ServiceRegistry.getInstance().getAvailabilityCheck().isAvailable()) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
      }
      SessionManager.getInstance().setPageState(1);
      updateViewPagerState();
    } else if (type == 0) {
      SessionManager.getInstance().setPageState(3);
      updateViewPagerState();
    } else if (type == -1) {
      SessionManager.getInstance().setPageState(4);
      updateViewPagerState();
    } else if (type == 4) {
      SessionManager.getInstance().setPageState(5);
      updateViewPagerState();
    } else if (type == 5) {
      SessionManager.getInstance().setPageState(3);
    } else {
      Logger.i(TAG2, " entityType: " + type);
    }
  }

  /**
   * Handled status values: 1 camera-open for the presenter, 2 camera state for share view mode, 3
   * user state, 4 waiting tip, and 5 pause state from the data manager. Value 8 sets the cloud
   * record icon and 9 the local one. Other values do nothing, and nothing runs before the
   * controller switcher exists.
   */
  @Override
  public void onItemSelected(ConfStatusEvent event) {
    Logger.i(TAG2, "onConfStatusChange:%d", Integer.valueOf(event.getStatus()));
    if (controllerUi == null) {
      Logger.e(TAG2, "onConfStatusChange inMeetingControllerUIManager == null");
      return;
    }
    if (event.getStatus() == 1) {
      controllerUi.updateCameraOpen(SessionManager.getInstance().isPresenter());
    } else if (event.getStatus() == 2) {
      controllerUi.showCameraOpenState(SessionManager.getInstance().isShareViewMode());
    } else if (event.getStatus() == 3) {
      controllerUi.refreshUserState();
    } else if (event.getStatus() == 8) {
      updateCloudRecordVisibility(ConferenceDataManager.getInstance().isCloudRecordEnabled());
    } else if (event.getStatus() == 9) {
      updateLocalRecordVisibility(ConferenceDataManager.getInstance().hasLocalRecordingUsers());
    } else if (event.getStatus() == 4) {
      showWebinarWaitingTip();
    } else if (event.getStatus() == 5) {
      onWebinarPauseChanged(ConferenceDataManager.getInstance().isWebinarPaused());
    }
  }

  /**
   * Leaving to the floating window. With no active conference or no conference info it logs and
   * returns, except in audience or audio-only mode. Without overlay permission, the popup uses
   * request code 200, after which onActivityResult resets the controller and leaves. With
   * permission and exitConference true, setDualMode(false, false) leaves and finishes.
   */
  @Override
  public void setWhiteboard(boolean exitConference) {
    if (!SessionManager.getInstance().isConferenceActive() || conferenceManager.getConferenceInfo() == null) {
      Logger.e(TAG2, "conference join failed");
      if (!SessionManager.getInstance().isAudienceMode()
          && !SessionManager.getInstance().isAudioOnlyMode()) {
        return;
      }
    }
    if (!OverlayPermissionChecker.canDrawOverlays(this)) {
      ConferenceDialogManager.getInstance().showPopupAt(this,
          getString(StringResourceIds.conf_open_hover_window), 51, 200);
    } else if (exitConference) {
      setDualMode(false, false);
    }
  }

  /**
   * Removes the controller view, then resets dialogs and shows the chat through the dialog
   * manager.
   */
  public final void resetControllerAndChat() {
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.removeCurrentView();
    }
    ConferenceDialogManager.getInstance().resetDialogs();
    ConferenceDialogManager.getInstance().showChat();
  }

  @Override
  public void showHowlingDetect() {
    View view = howlingDetectFloat;
    if (view != null && view.getParent() != null) {
      return;
    }
    addHowlingDetectView();
  }

  /**
   * Shows or hides the question view from a chat message. Nothing happens for a null message, for
   * an audience member during a pause, or in a started webinar without a chairman. publishQuestion
   * fills and shows the view and remembers its question id. endOfQuestion hides it only for the
   * remembered id, and any other command hides it. Messages without an extended message or content
   * are ignored.
   */
  public final void handleQuestionMessage(MessageBean messageBean) {
    if (messageBean != null && (!ConferenceDataManager.getInstance().isWebinarPaused()
        || !ConferenceDataManager.getInstance().isSelfAudience())) {
      if (!conferenceManager.hasChairman() && conferenceManager.isWebinarStarted()) {
        return;
      }
      if (messageBean.getExMessage() != null && messageBean.getExMessage().getContent() != null) {
        if ("publishQuestion".equals(messageBean.getExMessage().getCmd())) {
          String nickName = messageBean.getNickName();
          String questionTitle = messageBean.getExMessage().getContent().getQuestionTitle();
          String title = getString(StringResourceIds.question_title, nickName, questionTitle);
          questionId = messageBean.getExMessage().getContent().getQuestionId();
          hostTextView.setText(title);
          updateAnswerViewTopMargin(controllerUi.isShowing());
          hostView.setVisibility(View.VISIBLE);
          hostView.setOnClickListener(view -> onQuestionClick(messageBean, view));
        } else if ("endOfQuestion".equals(messageBean.getExMessage().getCmd())) {
          if (TextUtils.equals(questionId,
              messageBean.getExMessage().getContent().getQuestionId())) {
            hostView.setVisibility(View.GONE);
          }
        } else {
          hostView.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * super.finish runs first, then exitConference records the exit type, and the session is marked
   * inactive and not minimized. The controller popup and UI are released, the chat listeners
   * cleared, and the scheduler's activity and task cleared. A session asking for no exit animation
   * gets none.
   */
  @Override
  public void finish() {
    Logger.i(TAG2, "finish:%d", Integer.valueOf(hashCode()));
    super.finish();
    exitConference();
    SessionManager sessionManager = SessionManager.getInstance();
    sessionManager.setConferenceActive(false);
    sessionManager.setMinimized(false);
    sessionManager.releaseActivity(this);
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.dismissPopup();
      controllerUi.releaseUi();
    }
    PrivateChatView chatView = privateChatFragment;
    if (chatView != null) {
      chatView.setListener(null);
      privateChatFragment.showPrivateMessage(null);
      privateChatFragment.showUserMenu(null);
    }
    TokenTaskScheduler.getInstance().setActivity(null);
    TokenTaskScheduler.getInstance().cancelTask(null);
    if (sessionManager.isNoAnimationExit()) {
      overridePendingTransition(0, 0);
    }
  }

  /**
   * Toasts the string for the given id, except for an audience member during a webinar pause,
   * where it is only logged.
   */
  @Override
  public void setMaxCount(int resId) {
    ConferenceDataManager dataManager = ConferenceDataManager.getInstance();
    String text = getString(resId);
    if (dataManager.isSelfAudience() && dataManager.isWebinarPaused()) {
      Logger.i(TAG2, "showToast isSelfAudience:" + text);
    } else {
      ToastUtil.showToastText(this, text);
    }
  }

  /**
   * Asks for confirmation unless minimized; OK calls setSpeaker for the user with that id through
   * applySpeakerByCombinedId.
   */
  @Override
  public void setShareUrl(String combinedId) {
    if (!SessionManager.getInstance().isMinimized()) {
      new ConfDialog.Builder(this).setWidth(-2)
          .setContent(getString(StringResourceIds.conf_is_chairman))
          .setNegativeButton(StringResourceIds.media_common_dialog_cancel, null)
          .setPositiveButton(StringResourceIds.media_common_dialog_ok,
              (dialog, which) -> applySpeakerByCombinedId(combinedId))
          .build().show();
    }
  }

  /**
   * Without a controller switcher nothing refreshes, not even the viewer count.
   */
  public final void refreshTopBar() {
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.refreshMenuBackground();
      updateViewerCount(conferenceManager.getAudienceCount());
    }
  }

  @Override
  public void resumeChatTips() {
    PrivateChatView chatView = privateChatFragment;
    if (chatView != null) {
      chatView.refreshView();
    }
  }

  public final void refreshRaiseHand() {
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.refreshControllerMenu();
    }
  }

  @Override
  public void setPassword(String combinedId) {
    refreshCurrentCanvas();
    if (getMeetingInfo() != null) {
      getMeetingInfo().updateUser(Collections.singletonList(conferenceManager.getSelfConfUserInfo()));
    }
  }

  /**
   * In video mode, attendee views are added for every canvas in the local canvas map, and the
   * major view is recomputed when needed. In audio mode, the video pages are removed and the
   * sensor chooses the orientation freely.
   */
  @Override
  public void onVideoModeChanged() {
    refreshTopBar();
    ConferenceDialogManager.getInstance().resetDialogs();
    if (ConferenceDataManager.getInstance().isVideoConference()) {
      getAudioController().addAttendeeViews(conferenceManager.getLocalCanvasMap());
      if (getAudioController() != null && isMajorUserChanged()) {
        getAudioController().updateMajorView();
      }
    } else {
      getAudioController().removeVideoPages();
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }
  }

  /**
   * Created once; a dialog already showing blocks a second show.
   */
  @Override
  public void showMessageSetting() {
    ShowableDialog dialog = messageSettingFragment;
    if (dialog != null && dialog.isShowing()) {
      return;
    }
    if (messageSettingFragment == null) {
      messageSettingFragment = new MessageSettingFragment();
    }
    messageSettingFragment.show(getSupportFragmentManager(), "MessageSettingFragment");
  }

  public final void initBulletScreen() {
    // Stored per user under "bullet_show_" plus the user id, default on, as the More menu's switch
    // writes it. Example: user id "u1" reads "bullet_show_u1".
    boolean isBulletShow =
        KeyValueStore.getBoolean("bullet_show_" + ConferenceJoiner.getInstance().getMyUserId(),
            true);
    // With bullet comments on, the view is enabled and chat messages are forwarded to showDanMu.
    // With them off, the forwarder is cleared before the view is disabled. The controller's chat
    // button follows the same flag.
    if (isBulletShow) {
      danMuView.setEnable(true);
      privateChatFragment.showPrivateMessage(bean -> showDanMu(bean));
    } else {
      privateChatFragment.showPrivateMessage(null);
      danMuView.setEnable(false);
    }
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.setChatBtnVisibility(isBulletShow);
    }
  }

  /**
   * An open chat view refreshes its message state; the controller's chat state allows chat for
   * isLocalUser or co-host.
   */
  @Override
  public void refreshChatPermission() {
    PrivateChatView chatView = privateChatFragment;
    if (chatView != null && chatView.isShowing()) {
      privateChatFragment.setMsgState();
    }
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.setChatState(conferenceManager.isLocalUser() || conferenceManager.isCoHost());
    }
  }

  /**
   * Adds a new lock overlay to the activity content on each call, tagged with isAddLock for
   * removeLockViews and updateLockViewMargins. A locked overlay shows the locked icon and toggles
   * its background on tap. It also toggles the controller and hides the background after 5000 ms.
   * The icon click goes to handleUnlockClick. With needSetMargin, the margin is set after layout;
   * otherwise it is set at once from the orientation.
   */
  public final void showLockView(boolean isAddLock, boolean needSetMargin) {
    FrameLayout contentLayout = findViewById(android.R.id.content);
    View lockLayout = LayoutInflater.from(this).inflate(LayoutRes.wise_locked_view, null);
    ImageView lockView = lockLayout.findViewById(ViewIds.iv_lock);
    View lockBgView = lockLayout.findViewById(ViewIds.cv_lock_bg);
    if (isAddLock) {
      lockView.setImageResource(MediaUiDrawableRes.welinkmeeting_conf_locked);
      lockLayout.setOnClickListener(view -> toggleLockView(lockBgView, view));
      switchControllerVisibility();
      hideHandler.removeMessages(0);
      hideHandler.sendMessageDelayed(Message.obtain(hideHandler, 0, lockBgView), 5000L);
    }
    lockView.setOnClickListener(
        view -> handleUnlockClick(isAddLock, contentLayout, lockLayout, view));
    lockLayout.setTag(Boolean.valueOf(isAddLock));
    contentLayout.addView(lockLayout);
    if (needSetMargin) {
      lockLayout.post(() -> updateLockViewMargin(lockLayout));
    } else {
      updateLockViewMargins(
          getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
    }
  }

  @Override
  public void refreshMenus() {
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.refreshControllerMenu();
    }
  }

  /**
   * Role change between attendee and audience. asChair true sets role 2 and the host state; false
   * closes user dialogs, stops sharing and turns the speaker off. Both then show the audience box,
   * refresh menus, dismiss settings and adjust an annotating whiteboard. Dialogs are reset and
   * attendee views added. Share fragments are removed when the page is not resumed, no share
   * exists and oneself is audience.
   */
  @Override
  public void setHandsUpEnabled(boolean asChair) {
    refreshTopBar();
    refreshSelfUserInfo();
    if (asChair) {
      ConferenceDataManager.getInstance().setRole(2);
      ControllerUiSwitcher switcher = controllerUi;
      if (switcher != null) {
        switcher.updateHost(conferenceManager.isPresentingOrCoHost());
      }
    } else {
      dismissUserDialogs();
      stopScreenShare();
      setSpeakerOn(false);
    }
    updateAudienceViewVisibility(true);
    updateHostMenu();
    EventBus.getDefault().post(DismissSettingEvent.OK);
    convertAudienceRole(asChair);
    ConferenceDialogManager.getInstance().resetDialogs();
    getAudioController().addAttendeeViews(conferenceManager.getLocalCanvasMap());
    if (!isPageResumed() && !CollectionUtil.isNotEmpty(conferenceManager.getShareCanvasMap().keySet())
        && conferenceManager.isSelfAudience()) {
      removeShareFragments();
    }
  }

  /**
   * False when no start time is known; otherwise whether now is before the end time.
   * checkWaitingTimeState tests the end time for null before calling this.
   */
  public final boolean isBeforeEndTime() {
    if (conferenceManager.getStartTime() == null) {
      Logger.e(TAG2, "startTime or endTime is null");
      return false;
    }
    return System.currentTimeMillis() < conferenceManager.getEndTime();
  }

  /**
   * findViewWithTag returns the first match only, so each call removes at most one locked and one
   * unlocked overlay.
   */
  public final void removeLockViews() {
    FrameLayout contentLayout = findViewById(android.R.id.content);
    View lockView = contentLayout.findViewWithTag(Boolean.TRUE);
    if (lockView != null) {
      contentLayout.removeView(lockView);
    }
    View unlockView = contentLayout.findViewWithTag(Boolean.FALSE);
    if (unlockView != null) {
      contentLayout.removeView(unlockView);
    }
  }

  /**
   * Opens the system overlay settings for this package with request code 201 when the permission
   * is missing; a granted result starts the whiteboard service in onActivityResult.
   */
  @Override
  public void requestOverlayPermission() {
    if (!Settings.canDrawOverlays(this)) {
      startActivityForResult(
          new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
              Uri.parse("package:" + getPackageName())), 201);
    }
  }

  /**
   * Audience members keep their role; others get 1 as presenter and 2 otherwise.
   */
  public final void initRole() {
    if (!ConferenceDataManager.getInstance().isSelfAudience()) {
      ConferenceDataManager.getInstance().setRole(SessionManager.getInstance().isPresenter() ? 1 : 2);
    }
  }

  /**
   * The audience count box is hidden outside webinars, before the webinar starts, and for the
   * audience while paused; otherwise show decides.
   */
  public void updateAudienceViewVisibility(boolean show) {
    if (audienceWatchContainer == null) {
      return;
    }
    boolean isWebinar = conferenceManager.isWebinarConference();
    if (!isWebinar) {
      audienceWatchContainer.setVisibility(View.GONE);
      return;
    }
    if (!conferenceManager.isWebinarStarted()) {
      audienceWatchContainer.setVisibility(View.GONE);
      return;
    }
    if (conferenceManager.isWebinarPaused() && conferenceManager.isSelfAudience()) {
      audienceWatchContainer.setVisibility(View.GONE);
      return;
    }
    audienceWatchContainer.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * Share button. An own share asks to confirm stopping it. With overlay permission and no share,
   * one starts. Someone else's share toasts that a user is sharing, except for isLocalUser, who
   * gets the toolbar hidden; an own share hides it too. Without permission, the popup appears with
   * request code 199.
   */
  @Override
  public void onShareClick() {
    if (SessionManager.getInstance().isScreenShare()) {
      ConferenceDialogManager.getInstance().showStopShareDialog(() -> stopScreenShare());
    } else if (OverlayPermissionChecker.canDrawOverlays(this)) {
      if (ConferenceDataManager.getInstance().getShareCanvasMap().keySet().isEmpty()) {
        openScreenShare();
      } else if (!ConferenceDataManager.getInstance().isSelf(ConferenceDataManager.getInstance().getFirstShareMediaId())) {
        if (!ConferenceDataManager.getInstance().isLocalUser()) {
          ToastUtil.showToastOnTopActivity(getString(StringResourceIds.has_user_sharing));
        } else {
          ConferenceDialogManager.getInstance().hideToolbar();
        }
      } else {
        ConferenceDialogManager.getInstance().hideToolbar();
      }
    } else {
      ConferenceDialogManager.getInstance().showPopupAt(this,
          getString(StringResourceIds.conf_open_hover_window), 51, 199);
    }
  }

  @Override
  public void onChatPermissionChanged(boolean noPermission) {
    if (conferenceManager.isLocalUser()) {
      refreshSettingMenu(6);
    }
  }

  /**
   * Only for isLocalUser. Since | binds tighter than &&, the share view refreshes when (share is
   * open as value 1 or the conference is a webinar) and a bottom bar exists. Audio resume is
   * marked in every isLocalUser case.
   */
  public final void syncShareState() {
    if (ConferenceDataManager.getInstance().isLocalUser()) {
      Integer type = (ConferenceDataManager.getInstance().getConferenceStateInfo() != null ? ConferenceDataManager.getInstance().getConferenceStateInfo().getOpenShare() : null);
      if ((type != null && type.intValue() == 1) | ConferenceDataManager.getInstance().isWebinarConference()
          && getBottomBar() != null) {
        getBottomBar().refreshShareView();
      }
      SessionManager.getInstance().setAudioResumed(true);
    }
  }

  /**
   * Only for controller type 4 with an indicator; state 0 takes the default bottom margin
   * dimension and any other state the 81 dp dimension.
   */
  public final void updateIndicatorMargin(int state) {
    if (controllerUi.getCurrentType() != 4 || null == viewPagerIndicator) {
      Logger.e(TAG2, "setIndicatorLocation: viewIndicator is null:%s", viewPagerIndicator);
      return;
    }
    FrameLayout.LayoutParams lp =
        (FrameLayout.LayoutParams) viewPagerIndicator.getLayoutParams();
    if (state == 0) {
      lp.bottomMargin =
          (int) getResources()
              .getDimension(DimenRes.uconferenceui_indicator_default_bottom_margin);
    } else {
      lp.bottomMargin = (int) getResources().getDimension(DimenRes.conference_dp_81);
    }
    viewPagerIndicator.setLayoutParams(lp);
  }

  @Override
  public void refreshSettings() {
    DialogController settingDialog = settingFragment;
    if (settingDialog != null && settingDialog.isShowing()) {
      settingFragment.onConfirm();
    }
  }

  /**
   * With network available, marks the session device-optimized once; later calls see the flag and
   * skip.
   */
  public final void enableSpecialMode() {
    if (NetworkTipHelper.isNetworkAvailable(this) && !SessionManager.getInstance().isDeviceOptimized()) {
      SessionManager.getInstance().setDeviceOptimized(true);
    }
  }

  /**
   * While sharing, a hint toast shows and exit type 10 is recorded, and the session does not
   * release this activity. Otherwise exit type 6 is recorded, the session releases this activity
   * and, in landscape, a fade transition is used.
   */
  @Override
  public void exitConference() {
    if (SessionManager.getInstance().isScreenShare()) {
      ToastUtil.showToastOnTopActivity(getString(StringResourceIds.conf_exit_hint_when_sharing));
      SessionManager.getInstance().setExitType(10);
    } else {
      SessionManager.getInstance().setExitType(6);
      SessionManager.getInstance().releaseActivity(this);
      if (getResources().getConfiguration().orientation
          == Configuration.ORIENTATION_LANDSCAPE) {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      }
    }
  }

  /**
   * Same settings page as requestOverlayPermission, but with the caller's request code.
   */
  @Override
  public void requestOverlayPermissionFor(int requestCode) {
    if (!Settings.canDrawOverlays(this)) {
      Uri packageUri = Uri.parse("package:" + getPackageName());
      startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri),
          requestCode);
    }
  }

  @Override
  public void onUserListResult(List<ConfUserInfo> list, int confViewTotal) {
    ConferenceUserView userList = userListFragment;
    if (userList != null) {
      userList.updateUserListAt(list, confViewTotal);
    }
  }

  /**
   * Only while voice notices are on. tagEnable with isLow toasts conf_speak_at_low, and tagEnable
   * false toasts conf_speak_at_close. tagEnable alone shows nothing.
   */
  @Override
  public void setControlsVisible(boolean tagEnable, boolean isLow) {
    if (!SessionManager.getInstance().isVoiceNoticeEnabled()) {
      return;
    }
    Logger.i(TAG2, "onVoiceNotice:" + tagEnable + " " + isLow);
    if (tagEnable) {
      if (isLow) {
        ToastUtil.showToastText(this, getString(StringResourceIds.conf_speak_at_low));
      }
    } else {
      ToastUtil.showToastText(this, getString(StringResourceIds.conf_speak_at_close));
    }
  }

  /**
   * Passes the current showing state to updateControllerVisibility, which hides a shown controller
   * and shows a hidden one; without a controller view it only logs.
   */
  @Override
  public void switchControllerVisibility() {
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null && switcher.getCurrentControllerUi() != null) {
      updateControllerVisibility(controllerUi.isShowing());
      return;
    }
    Logger.e(TAG2, "switchControllerVisibility mControllerUiView is null");
  }

  @Override
  public void refreshAudioSettings() {
    DialogController settingDialog = settingFragment;
    if (settingDialog != null && settingDialog.isShowing()) {
      settingFragment.onResult(true, 3);
    }
  }

  /** Checks mic and camera permissions requested by the intent, then joins the conference. */
  public final void checkPermissionAndJoin(Intent intent) {
    boolean enableMic = intent.getBooleanExtra("init_enable_mic", false);
    boolean enableCamera = intent.getBooleanExtra("init_enable_camera", false);
    boolean autoExecute = intent.getBooleanExtra("execute_after_request_permission", false);
    String confCode = intent.getStringExtra("conference_code");
    // Joining again with the code of the current join does not turn the mic on again; the intent
    // extra is cleared too, so later reads of the intent agree.
    if (enableMic && TextUtils.equals(confCode, conferenceManager.getJoinCode())) {
      intent.putExtra("init_enable_mic", false);
      enableMic = false;
    }
    List<String> deniedPermissions = new ArrayList<>(2);
    if (enableMic && !ServiceRegistry.getInstance().getPermissionRequester()
        .hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
      deniedPermissions.add(Manifest.permission.RECORD_AUDIO);
    }
    if (enableCamera && !ServiceRegistry.getInstance().getPermissionRequester()
        .hasPermissions(this, Manifest.permission.CAMERA)) {
      deniedPermissions.add(Manifest.permission.CAMERA);
    }
    // With every requested permission held, or none requested, the conference starts at once;
    // otherwise only the missing ones are requested.
    if (deniedPermissions.isEmpty()) {
      bottomBar.initConference(intent);
    } else {
      // Effectively final copy for the callback, because enableMic can be reassigned above.
      boolean micEnabled = enableMic;
      requestPermissions2(deniedPermissions.toArray(new String[0]), new PermissionRequestCallback() {
        @Override
        public void onGranted() {
          // Joins only when every denied permission is now held. With autoExecute, opening the
          // camera and unmuting run after the grant even if the join did not happen here.
          if (InMeetingActivity.arePermissionsGranted(InMeetingActivity.this, deniedPermissions)) {
            InMeetingActivity.this.bottomBar.initConference(intent);
          }
          if (autoExecute && enableCamera) {
            InMeetingActivity.this.bottomBar.executeOption(AttendeeOptions.OPEN_CAMERA);
          }
          if (autoExecute && micEnabled) {
            InMeetingActivity.this.bottomBar.executeOption(AttendeeOptions.CANCEL_MUTE);
          }
        }

        @Override
        public void onDenied(List<String> denyPermissions) {
          // Each denied permission clears its camera or mic extra, and the join goes ahead without
          // them.
          InMeetingActivity.handlePermissionDenied(InMeetingActivity.this, intent,
              denyPermissions);
        }
      });
    }
  }

  /**
   * The cover shows when the controller hides and the reverse, driven by
   * updateControllerVisibility; lock overlay margins are refreshed with it.
   */
  public final void setCoverVisible(boolean visible) {
    View cover = findViewById(ViewIds.fl_cover);
    if (cover != null) {
      cover.setVisibility(visible ? View.VISIBLE : View.GONE);
      updateLockViewMargins(
          getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
    }
  }

  /**
   * The activity registers with the mediator before anything else. Codes 199, 200 and 201 are
   * handled only where the overlay check is supported. 199 retries onShareClick. 200 resets the
   * controller and leaves, unless the conference already ended. 201 starts the whiteboard service.
   * A missing permission toasts a failure. Code 4 goes to the launcher's callback when one is set.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    bottomBar.registerConfUiView(this);
    super.onActivityResult(requestCode, resultCode, data);
    Logger.e(TAG2, "onActivityResult:" + requestCode + " _ " + resultCode);
    boolean supported = SystemCompat.isOverlayCheckSupported();
    if (requestCode == 199 && supported) {
      if (OverlayPermissionChecker.canDrawOverlays(this)) {
        onShareClick();
      } else {
        ToastUtil.showToastRes(this, StringResourceIds.uconference_permission_failed);
      }
    } else if (requestCode == 200 && supported) {
      if (OverlayPermissionChecker.canDrawOverlays(this)) {
        if (!SessionManager.getInstance().isConferenceActive()) {
          Logger.e(TAG2, "conference exit");
          return;
        }
        resetControllerAndChat();
        setDualMode(false, false);
      } else {
        ToastUtil.showToastRes(this, StringResourceIds.uconference_permission_failed);
      }
    } else if (requestCode == 201 && supported) {
      if (OverlayPermissionChecker.canDrawOverlays(this)) {
        InMeetingMediator.getInstance().startWhiteboardService(this);
      } else {
        ToastUtil.showToastRes(this, StringResourceIds.uconference_permission_failed);
      }
    } else if (requestCode == 4
        && ConferenceLauncher.getInstance().getCallback() != null) {
      ConferenceLauncher.getInstance().getCallback()
          .onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Back is ignored while joining and while an ad hoc call is being created. Webinar view mode
   * leaves through setDualMode(true, false). Without overlay permission, the popup with request
   * code 200 appears; with it, the default back handling runs.
   */
  @Override
  public void onBackPressed() {
    Logger.i(TAG2, "onBackPressed");
    if (SessionManager.getInstance().isJoining()) {
      Logger.i(TAG2, "onBackPressed isJoining");
      return;
    }
    if (ConferenceDataManager.getInstance().isAdHocConference() && CallManager.getInstance().isCreating()) {
      return;
    }
    if (isWebinarViewMode()) {
      setDualMode(true, false);
      return;
    }
    if (!OverlayPermissionChecker.canDrawOverlays(this)) {
      ConferenceDialogManager.getInstance().showPopupAt(this,
          getString(StringResourceIds.conf_open_hover_window), 51, 200);
    } else {
      super.onBackPressed();
    }
  }

  /**
   * The screen size and rotation are sent again on every configuration change. Only portrait or
   * landscape then reapply render modes and error dialogs. Layout margins, question view size, the
   * controller's landscape flag and lock margins follow as well.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    initOrientationEvent();
    int orientation = newConfig.orientation;
    if (orientation == Configuration.ORIENTATION_LANDSCAPE
        || orientation == Configuration.ORIENTATION_PORTRAIT) {
      ConferenceDataManager.getInstance().updateRenderModes();
      ConfUiCallback callback = this.dialogManager;
      if (callback != null) {
        callback.reshowErrorDialogs();
      }
      boolean isScreenPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
      ControllerUiSwitcher switcher = controllerUi;
      updateLayoutMargins(isScreenPortrait, switcher != null && switcher.isShowing());
      updateAnswerViewWidth(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
      updateAnswerViewTopMargin(controllerUi.isShowing());
      ControllerUiSwitcher switcher1 = controllerUi;
      if (switcher1 != null) {
        switcher1.setLandscape(newConfig.orientation != Configuration.ORIENTATION_PORTRAIT);
      }
      updateLockViewMargins(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.i(TAG2, "InMeeting onCreate Bundle==null:%b %d", savedInstanceState == null,
        hashCode());
    // An activity recreated with saved state finishes at once and skips the setup below, leaving
    // callController null; onDestroy tests that field to skip its release steps.
    if (savedInstanceState != null) {
      finish();
      return;
    }
    setContentView(LayoutRes.activity_conf_in_meeting);
    initViews();
    initOrientationListener();
    if (ServiceRegistry.getInstance().getAvailabilityCheck().isAvailable()) {
      ServiceRegistry.getInstance().getActivityHost().initWithContext(getContext());
      ServiceRegistry.getInstance().getActivityHost().attachActivity(this);
    }
    // must run after all views are initialized
    initController();
    SessionManager.getInstance().notifyConfStatus(3);
    checkPermissionAndJoin(getIntent());
    enableSpecialMode();
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    ServiceRegistry.getInstance().getRequestLauncher().launchForResult(this, 0);
    StatusBarUtils.setLightStatusBar(this, getWindow());
    // Cutout mode 1 is applied only from Android P on, where the window attributes support display
    // cutouts.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WindowManager.LayoutParams attributes = getWindow().getAttributes();
      LayoutParamsUtil.setCutoutMode(attributes, 1);
      getWindow().setAttributes(attributes);
    }
    SessionManager.getInstance().setConferenceActive(true);
    if (ConferenceDataManager.getInstance().isSelfAudience()
        && ConferenceDataManager.getInstance().isWebinarPaused()) {
      onWebinarPauseChanged(true);
    }
    checkRecordPermission();
    // Ad hoc audio calls are held in portrait; onResume leaves ad hoc calls' orientation alone, so
    // this request stays.
    if (conferenceManager.isAdHocConference() && !CallManager.getInstance().isVideoCall()
        && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    initOrientationEvent();
    updateAudienceViewVisibility(true);
    boolean isScreenPortrait =
        getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    // Margins start as if the controller were shown.
    updateLayoutMargins(isScreenPortrait, true);
  }

  /**
   * Without callController, the activity finished in onCreate before setup, so only the base
   * destroy runs. Otherwise the processor is released and dialogs reset before the base destroy.
   * Then network tips, the indicator and bullet comments are released, and a ringing call still
   * being created stops ringing.
   */
  @Override
  public void onDestroy() {
    Logger.i(TAG2, "onDestroy:%d", Integer.valueOf(hashCode()));
    InMeetingViewProcessor processor = this.callController;
    if (processor == null) {
      super.onDestroy();
      return;
    }
    processor.release();
    ConferenceDialogManager.getInstance().resetDialogs();
    super.onDestroy();
    NetworkTipHelper.release();
    ViewPagerIndicator indicator = viewPagerIndicator;
    if (indicator != null) {
      indicator.detachPager();
    }
    DanMuViewLinear danMu = danMuView;
    if (danMu != null) {
      danMu.stop();
    }
    if (CallManager.getInstance().isCreating() && RingtonePlayer.getInstance().isPlaying()) {
      RingtonePlayer.getInstance().stopRinging();
    }
  }

  /**
   * A new intent starts the conference through the mediator and consumes a pending audio resume.
   * It reruns the permission flow when it asks to execute after the permission request.
   */
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Logger.i(TAG2, "onNewIntent");
    InMeetingMediator mediator = this.bottomBar;
    if (mediator != null) {
      mediator.initConference(intent);
      if (SessionManager.getInstance().isPendingAudioResume()) {
        SessionManager.getInstance().setAudioResumed(true);
        setWaitingRoom(true);
        SessionManager.getInstance().setPendingAudioResume(false);
      }
      if (intent.getBooleanExtra("execute_after_request_permission", false)) {
        checkPermissionAndJoin(intent);
      }
    }
  }

  /**
   * Popups and menus close and the controller UI pauses before the base pause.
   */
  @Override
  public void onPause() {
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.dismissPopup();
      controllerUi.onPauseUi();
      controllerUi.onHideMenu();
    }
    super.onPause();
  }

  /**
   * Copies the saved bundle back into the intent's extras.
   */
  @Override
  public void onRestoreInstanceState(Bundle inState) {
    super.onRestoreInstanceState(inState);
    Intent intent = getIntent();
    String keys = Arrays.toString(inState.keySet().toArray());
    Logger.i(TAG2, "onRestoreInstanceState keys:%s %s", keys, intent);
    if (intent != null) {
      intent.putExtras(inState);
    }
  }

  /**
   * Orientation is pinned to the current one while a share holds the lock, sensor-driven for other
   * meetings, and unchanged for ad hoc calls. Containers are reattached if the controller lost
   * them. With a share canvas, the pager returns to page 0 after one second. The activity
   * registers with the mediator, and an ended conference opens the conf_over state. The controller
   * resumes, and in audience mode shows.
   */
  @Override
  public void onResume() {
    super.onResume();
    Logger.i(TAG2, "onResume");
    if (ConferenceDataManager.getInstance().isShareOrientationLocked()) {
      if (MediaUiScreenUtils.isPortrait(this)) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      } else {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
    } else if (!ConferenceDataManager.getInstance().isAdHocConference()) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
    SessionManager.getInstance().setCurrentActivity(this);
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null && contentContainer != null && switcher.getMainContainer() == null) {
      controllerUi.setContainers(contentContainer, viewPagerIndicator);
    }
    if (getAudioController() != null) {
      getAudioController().checkShareView();
      if (viewPager != null && pageAdapter.hasShareCanvas()) {
        viewPager.postDelayed(() -> scrollViewPagerToFirst(), 1000L);
      }
    }
    bottomBar.registerConfUiView(this);
    if (SessionManager.getInstance().isConferenceExited()) {
      Logger.i(TAG2, "onResume isConfEnd");
      ConferenceDialogManager.getInstance().setPageIndex(StringResourceIds.conf_over);
    }
    ControllerUiSwitcher switcher1 = controllerUi;
    if (switcher1 != null) {
      switcher1.onActivityResume();
      if (SessionManager.getInstance().isAudienceMode()) {
        controllerUi.onControllerShow();
      }
    }
  }

  /**
   * Adds the intent extras to the saved state, so onRestoreInstanceState can copy them back.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (getIntent() != null && getIntent().getExtras() != null) {
      outState.putAll(getIntent().getExtras());
      String keys = Arrays.toString(getIntent().getExtras().keySet().toArray());
      Logger.i(TAG2, "onSaveInstanceState save:" + keys);
    }
  }

  /**
   * The session releases this activity and the orientation watcher stops, so no orientation
   * callbacks arrive while stopped.
   */
  @Override
  public void onStop() {
    super.onStop();
    SessionManager.getInstance().releaseActivity(this);
    OrientationListenerUtils listener = orientationListener;
    if (listener != null) {
      listener.stopWatch();
    }
  }

  /**
   * EventBus events arrive on the main thread and go to the view processor; after destroy or while
   * finishing, only the event type is logged.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUiEvent(ConfActionDispatcher event) {
    if (!isDestroyed() && !isFinishing()) {
      callController.processEvent(event);
      return;
    }
    Logger.e(TAG2, "activity isDestroyed or isFinishing:%d", Integer.valueOf(event.getEventType()));
  }

  /**
   * Shown only to isLocalUser who is sharing while this page is not resumed. Names are joined with
   * commas, then a space and the hand-up text. Example: users A and B give "A,B " followed by
   * conf_handup. The list must not be empty, since its first entry is read directly.
   */
  @Override
  public void onUserHandsUp(List<ConfUserInfo> userList) {
    if (conferenceManager.isLocalUser() && !isPageResumed()
        && SessionManager.getInstance().isScreenShare()) {
      StringBuilder userNames = new StringBuilder();
      userNames.append(userList.get(0).getDisplayName());
      for (int index = 1; index < userList.size(); index++) {
        userNames.append(',');
        userNames.append(userList.get(index).getDisplayName());
      }
      ToastUtil.showToastCancelable(this, userNames.append(' ').toString()
          + getResources().getString(StringResourceIds.conf_handup), true);
    }
  }

  /**
   * Other kicked users are marked state 2 and removed from raised hands and pages, and the major
   * view is rechecked per user. If oneself is among them, showRecordState runs instead of the list
   * and dialog updates, even when others were kicked too.
   */
  @Override
  public void onUserKickOut(List<ConfUserInfo> kickUsers) {
    boolean selfKicked = false;
    for (int index = 0; index < kickUsers.size(); index++) {
      ConfUserInfo info = kickUsers.get(index);
      String combinedId = info.getCombinedId();
      if (conferenceManager.isSelf(combinedId)) {
        selfKicked = true;
      } else {
        info.setState(2);
        conferenceManager.removeRaisedHandEntry(info);
        getAudioController().removeAttendee(combinedId);
        if (isMajorUserChanged()) {
          getAudioController().updateMajorView();
        }
      }
    }
    if (selfKicked) {
      showRecordState();
    } else {
      notifyUserKickOut(kickUsers);
      ConferenceDialogManager.getInstance().onUserLeave(kickUsers);
    }
  }

  @Override
  public void onUserLeave(List<ConfUserInfo> leaveUsers) {
    for (ConfUserInfo info : leaveUsers) {
      // Audience users with no canvas in the local map are skipped; only the rest go through the
      // removal steps below.
      if (conferenceManager.isAudienceUser(info)
          && !conferenceManager.getLocalCanvasMap().containsKey(info.getCombinedId())) {
        continue;
      }
      ConferenceDataManager.getInstance().removeUserFromLists(info, false);
      // When the leaving user is the locked user or the chairman, that id is cleared.
      if (conferenceManager.getLockedUserCombinedId() != null
          && TextUtils.equals(conferenceManager.getLockedUserCombinedId(), info.getCombinedId())) {
        ConferenceDataManager.getInstance().setLockedCombinedId(null);
      }
      if (info.isChairman()
          || TextUtils.equals(info.getCombinedId(), conferenceManager.getChairmanCombinedId())) {
        conferenceManager.setChairmanCombinedId(null);
        Logger.i(TAG2, "userinfoCombinerId:%s  ChairmanCombinedId:%s", info.getCombinedId(),
            conferenceManager.getChairmanCombinedId());
      }
      if (SessionManager.getInstance().isJoinLeaveTipEnabled()
          && !conferenceManager.isSelf(info.getCombinedId())
          && !SessionManager.getInstance().isMinimized()) {
        ToastUtil.showFormattedToast(getContext(), StringResourceIds.conf_attendee_leave_conf,
            info.getDisplayName());
      }
      // showToast(combinedId) runs only when a share was removed for this user; it also returns early if
      // the delegate holds no share for it.
      if (conferenceManager.removeShareView(info.getCombinedId())) {
        showToast(info.getCombinedId());
      }
      getAudioController().removeAttendee(info.getCombinedId());
      // The mic is marked off before refreshUserView, whose mute check then clears this user's
      // volume tip, and before the data manager forgets the user.
      info.setEnableMic(false);
      refreshUserView(info);
      conferenceManager.removeAttendeeUserInfo(info.getCombinedId());
    }
    if (getAudioController() != null && isMajorUserChanged()) {
      getAudioController().updateMajorView();
    }
    refreshSpeakingView();
    notifyUserLeave(leaveUsers);
    updateRecordVisibility(ConferenceDataManager.getInstance().hasLocalRecordingUsers());
    clearScreen();
    // An ad hoc call left with fewer than two users dispatches event 48 with TRUE, TRUE when
    // oneself is isLocalUser, and TRUE, FALSE otherwise.
    if (ConferenceDataManager.getInstance().isAdHocConference()
        && ConferenceDataManager.getInstance().getTotalUserCount() < 2) {
      if (ConferenceDataManager.getInstance().isLocalUser()) {
        Object[] args = new Object[2];
        args[1] = args[0] = Boolean.TRUE;
        ConfActionDispatcher.dispatch(48, args);
      } else {
        ConfActionDispatcher.dispatch(48, Boolean.TRUE, Boolean.FALSE);
      }
    }
    refreshRaiseHand();
    // A running webinar without zero-participant mode that has lost its chairman rechecks the
    // pause and end-time state.
    if (TextUtils.isEmpty(conferenceManager.getChairmanCombinedId()) && conferenceManager.isWebinarConference()
        && conferenceManager.isWebinarStarted() && !conferenceManager.isZeroParticipantEnabled()) {
      checkWaitingTimeState();
    }
  }

  /**
   * Users changed. Per user, raised hands, stored data and the list row are updated, and an entry
   * for oneself also refreshes the top bar and chat. Then the current video page and major view
   * follow. A locked user whose picture-in-picture state equals "1" triggers one broadcast
   * refresh, guarded by the handled flag. The record icon and private user list refresh last.
   */
  @Override
  public void onUserUpdate(List<ConfUserInfo> userList) {
    ConferenceDialogManager.getInstance().onUserUpdate(userList);
    if (!SessionManager.getInstance().isMinimized()) {
      refreshSpeakingView();
    }
    Iterator<ConfUserInfo> iterator = userList.iterator();
    while (iterator.hasNext()) {
      ConfUserInfo userInfo = iterator.next();
      ConferenceDataManager.getInstance().updateRaisedHand(userInfo);
      ConferenceDataManager.getInstance().updateUser(userInfo);
      refreshUserView(userInfo);
      if (ConferenceDataManager.getInstance().isSelf(userInfo.getCombinedId())) {
        refreshTopBar();
        boolean canChat = conferenceManager.isLocalUser() || conferenceManager.isCoHost();
        setChatEnabled(canChat);
      }
    }
    if (getMeetingInfo() != null) {
      getMeetingInfo().updateUser(userList);
    }
    if (conferenceManager.isVideoConference() && viewPager != null) {
      getAudioController().updateAttendeeUsers(viewPager.getCurrentItem(), userList);
    }
    if (getAudioController() != null && isMajorUserChanged()) {
      getAudioController().updateMajorView();
    }
    String combinedId = conferenceManager.getLockedCombinedId();
    if (!TextUtils.isEmpty(combinedId)
        && TextUtils.equals(conferenceManager.getPictureInPictureState(combinedId), "1")
        && !conferenceManager.isBroadcastHandled()) {
      conferenceManager.setBroadcastHandled(true);
      refreshBroadcast();
    }
    updateRecordVisibility(ConferenceDataManager.getInstance().hasLocalRecordingUsers());
    clearScreen();
  }

  /**
   * Refreshes the controller menu and opens the given uri through the joiner.
   */
  @Override
  public void onModeChanged(String changeModelUri) {
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.refreshControllerMenu();
    }
    ConferenceJoiner.getInstance().openResource(changeModelUri);
  }

  @Override
  public void refreshUserList() {
    if (getMeetingInfo() != null) {
      getMeetingInfo().refreshUserList(conferenceManager.getPendingLeaveUsers());
    }
  }

  /**
   * Clears the camera or mic extra for each denied permission, then starts the conference with the
   * rest.
   */
  public final void removeDeniedPermissionExtras(Intent intent, List<String> denyPermissions) {
    if (denyPermissions.contains(Manifest.permission.CAMERA)) {
      intent.putExtra("init_enable_camera", false);
    }
    if (denyPermissions.contains(Manifest.permission.RECORD_AUDIO)) {
      intent.putExtra("init_enable_mic", false);
    }
    bottomBar.initConference(intent);
  }

  /**
   * Replays the stored question, hides the pause view and clears the pending flag. It then resumes
   * the bottom bar, enables paging and updates the pause icon. The indicator is left to the
   * caller.
   */
  public final void resetWebinarPauseState() {
    handleQuestionMessage(ConferenceDataManager.getInstance().getMessageBean());
    webinarPauseView.setVisibility(View.GONE);
    conferenceManager.setPendingRecord(false);
    bottomBar.resumeUi();
    viewPager.setUserInputEnabled(true);
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.updatePauseIcon(ConferenceDataManager.getInstance().isWebinarPaused());
    }
  }

  @Override
  public void setBroadcaster(boolean isBroadcaster) {
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.updateHost(isBroadcaster);
    }
  }

  /**
   * Watch mode hides the attendee part of the bottom bar and sets audience mode; leaving it does
   * the reverse. setAttendeeMode receives the opposite flag.
   */
  @Override
  public void setViewWatchMode(boolean isViewWatchMode) {
    if (isViewWatchMode) {
      if (getBottomBar() != null) {
        getBottomBar().setAttendeeVisible(false);
      }
      SessionManager.getInstance().setAudienceMode(true);
      setAttendeeMode(false);
    } else {
      if (getBottomBar() != null) {
        getBottomBar().setAttendeeVisible(true);
      }
      SessionManager.getInstance().setAudienceMode(false);
      setAttendeeMode(true);
    }
  }

  /**
   * In audience mode, video gives 5 and audio 1; in audio-only mode, 6 or 2. Otherwise, video
   * gives -2 for ad hoc and 4 else, and audio gives 8 for ad hoc and 0 else. The plain video
   * branch also resets the page item and raise-hand margin to state 0 and rebuilds attendee views.
   * The plain audio branches refresh the audio page.
   */
  public final int getControllerType(boolean isVideoMode) {
    int type;
    if (SessionManager.getInstance().isAudienceMode()) {
      type = isVideoMode ? 5 : 1;
    } else if (SessionManager.getInstance().isAudioOnlyMode()) {
      type = isVideoMode ? 6 : 2;
    } else if (isVideoMode) {
      getAudioController().updateAttendeeItem(viewPager.getCurrentItem(), 0);
      updateRaiseHandTopMargin(0);
      getAudioController().addAttendeeViews(conferenceManager.getLocalCanvasMap());
      if (getAudioController() != null && isMajorUserChanged()) {
        getAudioController().updateMajorView();
      }
      type = ConferenceDataManager.getInstance().isAdHocConference() ? -2 : 4;
    } else if (ConferenceDataManager.getInstance().isAdHocConference()) {
      getAudioController().notifyAudioPage();
      type = 8;
    } else {
      getAudioController().notifyAudioPage();
      type = 0;
    }
    return type;
  }

  /**
   * Stops only an own active share, through the mediator's share operator.
   */
  public final void stopScreenShare() {
    if (SessionManager.getInstance().isScreenShare()) {
      Logger.i(TAG2, "stop share screen ");
      getBottomBar().getConference().getShareOperator().stopShare();
    }
  }

  /**
   * Redraws the private user list, and only while it is showing.
   */
  @Override
  public void clearScreen() {
    DismissableDialog userDialog = privateUserFragment;
    if (userDialog != null && userDialog.isShowing()) {
      ((PrivateUserSelectFragment) privateUserFragment).refreshUserList();
    }
  }

  /**
   * Closes at most one dialog: the broadcaster dialog when it shows, else the participant list
   * when it shows; both allow state loss.
   */
  @Override
  public void dismissUserDialogs() {
    BaseDialogFragment fragment = broadcasterFragment;
    if (fragment != null && fragment.isShowing()) {
      broadcasterFragment.dismissAllowingStateLoss();
      return;
    }
    if (getMeetingInfo() != null && getMeetingInfo().isShowing()) {
      getMeetingInfo().dismissAllowingStateLoss();
    }
  }

  /**
   * Choosing another user locks them as the major view and jumps to their page without animation;
   * choosing oneself does nothing. A non-user value unlocks and clears the major view.
   */
  @Override
  public void onStatusChanged(Object info, boolean isShowPopView) {
    if (info instanceof ConfUserInfo) {
      String combinedId = ((ConfUserInfo) info).getCombinedId();
      if (ConferenceDataManager.getInstance().isSelf(combinedId)) {
        return;
      }
      ConferenceDataManager.getInstance().setLockedCombinedId(combinedId);
      getAudioController().setMajorView(combinedId);
      if (viewPager != null && getAudioController() != null) {
        viewPager.setCurrentItem(getAudioController().getCurrentPageIndex(), false);
      }
    } else {
      ConferenceDataManager.getInstance().setLockedCombinedId(null);
      getAudioController().clearMajorView();
    }
  }

  /**
   * Removes every share screen and simple attendee fragment in one transaction, committed at once
   * with state loss allowed; nothing is committed when the fragment list is empty.
   */
  public final void removeShareFragments() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    List<Fragment> fragments = fragmentManager.getFragments();
    if (!CollectionUtil.isEmpty(fragments)) {
      for (Fragment fragment : fragments) {
        if (!(fragment instanceof ShareScreenFragment)
            && !(fragment instanceof SimpleAttendeeFragment)) {
          continue;
        }
        transaction.remove(fragment);
      }
      transaction.commitNowAllowingStateLoss();
    }
  }

  /**
   * Only while annotating: the whiteboard service gets a role-2 event that keeps it running on
   * promotion and ends it on demotion.
   */
  public final void convertAudienceRole(boolean asChair) {
    boolean isAnnotating = ConferenceDataManager.getInstance().isAnnotating();
    Logger.i(TAG2, "convertAudienceRole isAnnotating:" + isAnnotating);
    WhiteboardServiceEvent event = new WhiteboardServiceEvent();
    event.setTargetRole(2);
    if (asChair && isAnnotating) {
      event.setEndService(false);
      EventBus.getDefault().post(event);
    } else if (!asChair && isAnnotating) {
      event.setEndService(true);
      EventBus.getDefault().post(event);
    }
  }

  @Override
  public void setChatEnabled(boolean canChat) {
    PrivateChatView chatView = privateChatFragment;
    if (chatView != null && chatView.isShowing()) {
      privateChatFragment.setInputEnabled(canChat);
    }
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.refreshUserState();
    }
  }

  @Override
  public void showAudienceTips(boolean showTips) {
    Logger.i(TAG2, "show audience tips view :", Boolean.valueOf(showTips));
    audienceTipsView.setVisibility(showTips ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showMenu() {
    refreshRaiseHand();
    refreshSelfUserInfo();
    ToastUtil.showToastRes(getContext(), StringResourceIds.conf_request_chairman_success);
  }

  /**
   * Asks the mediator to create the zero-participant canvas when the data manager has none; an
   * existing one is only read.
   */
  public final void initZeroParticipantCanvas() {
    if (!conferenceManager.hasLocalCanvas("participant_zero")) {
      InMeetingMediator mediator = this.bottomBar;
      if (mediator != null) {
        mediator.createRemoteCanvas("participant_zero");
      }
    } else {
      conferenceManager.getLocalCanvas("participant_zero");
    }
  }

  /**
   * Switches the controller when none exists or layoutChanged is true. Ad hoc video gets -2, ad
   * hoc audio keeps its current controller, and others get 4 with its state refresh. An enter
   * effect then plays when join tips are on and the app is not minimized.
   */
  public final void updateControllerLayout(boolean layoutChanged) {
    if (controllerUi.getCurrentControllerUi() == null || layoutChanged) {
      if (ConferenceDataManager.getInstance().isAdHocConference()) {
        if (conferenceManager.isVideoConference()) {
          controllerUi.switchControllerUi(-2);
        }
      } else {
        controllerUi.switchControllerUi(4);
        refreshControllerState();
      }
      if (bottomBar != null && SessionManager.getInstance().isJoinLeaveTipEnabled()
          && !SessionManager.getInstance().isMinimized()) {
        bottomBar.playEnterEffect();
      }
    }
  }

  /**
   * Ignored until initViews has found the content container, so a request made before the views
   * exist is dropped.
   */
  @Override
  public void setRequestedOrientation(int requestedOrientation) {
    LogUI.logWarning(TAG2, "requestedOrientation:" + requestedOrientation + " " + contentContainer);
    if (contentContainer != null) {
      super.setRequestedOrientation(requestedOrientation);
    }
  }

  @Override
  public void setSpeakerMode(int mode) {
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.setSpeakerMode(mode);
    }
  }

  /**
   * Created once in its default form; a list already showing blocks a second show.
   */
  @Override
  public void showUserList(View anchor) {
    ParticipantListDialog listDialog = userListFragment;
    if (listDialog != null && listDialog.isShowing()) {
      return;
    }
    if (userListFragment == null) {
      userListFragment = new UserAndWaitListFragment();
    }
    userListFragment.show(getSupportFragmentManager(), "userlist");
  }

  /**
   * The waiting-room form, argument 1, is used only when no list exists yet; an existing list is
   * reused as it was first created.
   */
  @Override
  public void showWaitingList(View anchor) {
    ParticipantListDialog listDialog = userListFragment;
    if (listDialog != null && listDialog.isShowing()) {
      return;
    }
    if (userListFragment == null) {
      userListFragment = new UserAndWaitListFragment(1);
    }
    userListFragment.show(getSupportFragmentManager(), "userlist");
  }

  /**
   * Reads the operation type from the event's JSON data and hands it to the controller; with no
   * thread mode given, EventBus runs it on the posting thread.
   */
  @Subscribe
  public void subscribeImEvent(ImEvent event) {
    String operationType = JsonUtils.fromJson(event.getData(), NotifyData.class).getOperationType();
    controllerUi.refreshP2pController(operationType);
  }

  @Override
  public void setSpeakerUser(boolean isSpeakerUser) {
    if (getMeetingInfo() != null) {
      getMeetingInfo().setMuteState(isSpeakerUser);
    }
  }

  @Override
  public void showPrivateUserList() {
    DismissableDialog userDialog = privateUserFragment;
    if (userDialog != null && userDialog.isShowing()) {
      return;
    }
    if (privateUserFragment == null) {
      privateUserFragment = new PrivateUserSelectFragment();
    }
    privateUserFragment.show(getSupportFragmentManager(), "privateUserList");
  }

  @Override
  public void onLiveStateChanged(boolean hasLive) {
    if (getAudioController() != null) {
      getAudioController().setLiveState(hasLive);
    }
  }

  /**
   * Video only. A canvas is reused or created through the mediator. An attendee view is added only
   * for a user with active media who has none. That user becomes the major view when they match
   * the locked user or, with none locked, the chairman. With a share canvas and screenShareActive
   * set, the pager returns to page 0 one second later.
   */
  public final void addCanvasForUser(boolean isVideoMode, ConfUserInfo info) {
    if (isVideoMode) {
      HwVideoCanvas canvas;
      if (!conferenceManager.hasLocalCanvas(info.getCombinedId())) {
        InMeetingMediator mediator = this.bottomBar;
        canvas = mediator != null ? mediator.createRemoteCanvas(info.getCombinedId()) : null;
      } else {
        canvas = conferenceManager.getLocalCanvas(info.getCombinedId());
      }
      if (conferenceManager.isUserMediaActiveById(info.getCombinedId())
          && !getAudioController().isAttendee(info.getCombinedId())) {
        getAudioController().addAttendeeView(info.getCombinedId(), canvas);
        String spotlightId = conferenceManager.getLockedCombinedId();
        if (TextUtils.isEmpty(spotlightId) && this.bottomBar != null) {
          spotlightId = ConferenceDataManager.getInstance().getChairmanCombinedId();
        }
        if (TextUtils.equals(info.getCombinedId(), spotlightId)) {
          getAudioController().setMajorView(spotlightId);
        }
        if (getAudioController().hasShareCanvas() && screenShareActive) {
          viewPager.postDelayed(() -> resetViewPagerToFirst(), 1000L);
        }
      }
    }
  }

  /**
   * State 0 puts the banner at the status bar height plus 0 dp in portrait or 6 dp in landscape.
   * State 1 uses the 88 dp dimension, and other states leave it unchanged.
   */
  public void updateRaiseHandTopMargin(int state) {
    FrameLayout.LayoutParams layoutParams =
        (FrameLayout.LayoutParams) raiseHandContainer.getLayoutParams();
    int orientation = getResources().getConfiguration().orientation;
    boolean portrait = orientation == Configuration.ORIENTATION_PORTRAIT;
    int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
    if (state == 0) {
      layoutParams.topMargin = DeviceUtil.dpToPx(this, portrait ? 0 : 6) + statusBarHeight;
      raiseHandContainer.setLayoutParams(layoutParams);
    } else if (state == 1) {
      layoutParams.topMargin = getResources().getDimensionPixelSize(DimenRes.conference_dp_88);
      raiseHandContainer.setLayoutParams(layoutParams);
    }
  }

  @Override
  public void refreshChatChairman() {
    PrivateChatView chatView = privateChatFragment;
    if (chatView != null && chatView.isShowing()) {
      privateChatFragment.getListView();
    }
  }

  @Override
  public void openPrivateChat(String communicationId) {
    PrivateChatView chatView = privateChatFragment;
    if (chatView != null) {
      chatView.setPrivateInfo(conferenceManager.getConfUserInfo(communicationId));
      chatView.show();
    }
  }

  public final void updateHostMenu() {
    ControllerUiSwitcher switcher = controllerUi;
    if (switcher != null) {
      switcher.refreshMoreMenu();
    }
  }

  /**
   * During a webinar pause the count reads conf_viewing_pause; otherwise num fills the
   * audience_list_watch_num text.
   */
  public void updateViewerCount(int num) {
    if (audienceWatchNumView == null) {
      return;
    }
    if (conferenceManager.isWebinarPaused()) {
      audienceWatchNumView.setText(getContext().getString(StringResourceIds.conf_viewing_pause));
    } else {
      audienceWatchNumView.setText(
          getContext().getString(StringResourceIds.audience_list_watch_num, Integer.valueOf(num)));
    }
  }

  /**
   * Updates the controller's share button and clears the orientation lock set by openScreenShare.
   * Orientation goes back to the sensor, and 1 or 0 is reported to tracking.
   */
  @Override
  public void updateShareState(boolean shareState) {
    controllerUi.setShareStatus(shareState);
    ConferenceDataManager.getInstance().setShareOrientationLocked(false);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    TrackingManager.getInstance().reportShare(shareState ? 1 : 0);
  }

  /**
   * Users joined or were updated, and role 2 users are skipped. A chairman refreshes raise-hand
   * and is stored as chairman. In a running webinar without zero-participant mode, the chairman
   * also cancels this conference's end-time task and lifts the pause. Each user then gets a
   * canvas. New joins fill a missing nickname, toast the join and report a remote-site join once.
   * Afterwards the major view, lists, volume tip, record icon and call state follow.
   */
  @Override
  public void updateListState(List<ConfUserInfo> userJoin, boolean isUpdate) {
    boolean isVideoMode = conferenceManager.isVideoConference();
    for (ConfUserInfo userInfo : userJoin) {
      if (userInfo.getRole() == 2) {
        continue;
      }
      ConferenceDataManager.getInstance().updateUser(userInfo);
      if (userInfo.isChairman()) {
        refreshRaiseHand();
        if (conferenceManager.isWebinarConference() && conferenceManager.isWebinarStarted()
            && !conferenceManager.isZeroParticipantEnabled()) {
          TokenTaskScheduler.getInstance().cancelTask(ConferenceJoiner.getInstance().getCurrentConferenceId());
          conferenceManager.setPendingRecord(false);
          onWebinarPauseChanged(false);
        }
        conferenceManager.setChairmanCombinedId(userInfo.getCombinedId());
      }
      addCanvasForUser(isVideoMode, userInfo);
      if (!isUpdate) {
        // A missing display name is looked up in the extensions, first under "username" plus the
        // device id, then under plain "username". Example: device id "d1" reads "usernamed1"
        // first.
        if (TextUtils.isEmpty(userInfo.getDisplayName())) {
          Map<?, ?> extensions = userInfo.getExtensions();
          String nickName = (String) extensions.get("username" + userInfo.getDeviceId());
          if (TextUtils.isEmpty(nickName)) {
            nickName = (String) extensions.get("username");
          }
          userInfo.setNickName(nickName);
        }
        if (SessionManager.getInstance().isJoinLeaveTipEnabled()) {
          if (TextUtils.isEmpty(userInfo.getDisplayName())) {
            Logger.e(TAG2, "onUserJoin nickname is emtpy");
          } else if (!SessionManager.getInstance().isMinimized()) {
            ToastUtil.showFormattedToast(getContext(), StringResourceIds.conf_attendee_join_conf,
                userInfo.getDisplayName());
          }
        }
        // Event 60 is dispatched once per activity: when the local provider's site id value is "7"
        // and the joiner's site id is not. The flag stops repeats.
        if (ConferenceLauncher.getInstance().getUserInfoProvider() != null) {
          if (TextUtils.equals("7",
              ConferenceLauncher.getInstance().getUserInfoProvider().getSiteId().getValue())
              && !TextUtils.equals(userInfo.getSiteId(), "7") && !remoteSiteJoinReported) {
            ConfActionDispatcher.dispatch(60);
            remoteSiteJoinReported = true;
          }
        } else {
          Logger.e(TAG2, "LocalUserInfoProvider is null");
        }
      }
      if (bottomBar != null && SessionManager.getInstance().isJoinLeaveTipEnabled()
          && !SessionManager.getInstance().isMinimized()) {
        bottomBar.playEnterEffect();
      }
    }
    if (getAudioController() != null && isMajorUserChanged()) {
      getAudioController().updateMajorView();
    }
    notifyUserJoined(userJoin);
    clearScreen();
    refreshSpeakingView();
    updateRecordVisibility(ConferenceDataManager.getInstance().hasLocalRecordingUsers());
    checkInstantCallState();
  }

  @Override
  public void onSpeakerChanged(boolean isSpeaker) {
    super.onSpeakerChanged(isSpeaker);
    ConferenceUserView userList = userListFragment;
    if (userList != null) {
      userList.setMuteState(isSpeaker);
    }
  }

  /**
   * The record container shows while either cloud or local recording is on, and only the cloud
   * icon follows the argument. Example: cloud false with local recording on keeps the container
   * visible but hides the cloud icon.
   */
  public void updateCloudRecordVisibility(boolean isCloudRecord) {
    boolean isLocalRecord = conferenceManager.hasLocalRecordingUsers();
    boolean showContainer = isLocalRecord || isCloudRecord;
    View view = recordContainer;
    if (view != null) {
      view.setVisibility(showContainer ? View.VISIBLE : View.GONE);
      cloudRecordIcon.setVisibility(isCloudRecord ? View.VISIBLE : View.GONE);
    }
    updateRecordContainerLayout();
  }

  /**
   * Either flag stops the own share and closes user dialogs. Then dialogs reset, the bottom bar
   * leaves with both flags, and the activity finishes.
   */
  @Override
  public void setDualMode(boolean stopShare, boolean needMsg) {
    if (stopShare || needMsg) {
      stopScreenShare();
      dismissUserDialogs();
    }
    ConferenceDialogManager.getInstance().resetDialogs();
    getBottomBar().exitConf(stopShare, needMsg);
    finish();
  }

  /**
   * Missed call: toast, cancel message, call log entry and cancel tone. 7500 ms later,
   * sendCancelCallEvent runs under the current conference id.
   */
  @Override
  public void onCallNotAnswered() {
    ToastUtil.showToastResGravity(this, StringResourceIds.p2p_call_not_answer, Gravity.CENTER);
    ImCallManager.getInstance().pushP2pMessage("cancel");
    CallManager.getInstance().setElapsedTime(System.currentTimeMillis());
    ImCallManager.getInstance().insertCallLog(3, "1", 0);
    RingtonePlayer.getInstance().playRingWithDefaultStream(false, false, ConfUiType.cancel);
    TokenTaskScheduler.getInstance().postTask(() -> sendCancelCallEvent(),
        ConferenceJoiner.getInstance().getCurrentConferenceId(), 7500L);
  }

  /**
   * Same as showUserList but shown with showAllowingStateLoss.
   */
  public void showUserList2() {
    ParticipantListDialog listDialog = userListFragment;
    if (listDialog != null && listDialog.isShowing()) {
      return;
    }
    if (userListFragment == null) {
      userListFragment = new UserAndWaitListFragment();
    }
    userListFragment.showAllowingStateLoss(getSupportFragmentManager(), "userlist");
  }

  /**
   * Bullet comment margins. Portrait uses a 144 dp bottom with the controller or 120 dp without,
   * and 12 dp left. Landscape uses 136 dp or 40 dp bottom and 40 dp left.
   */
  public final void updateDanMuMargin(boolean isScreenPortrait, boolean isUiShow) {
    View danMuLayout = danMuView;
    if (danMuLayout != null) {
      FrameLayout.LayoutParams layoutParams =
          (FrameLayout.LayoutParams) danMuLayout.getLayoutParams();
      if (isScreenPortrait) {
        layoutParams.bottomMargin = DeviceUtil.dpToPx(this, isUiShow ? 144 : 120);
        layoutParams.leftMargin = DeviceUtil.dpToPx(this, 12);
      } else {
        layoutParams.bottomMargin = DeviceUtil.dpToPx(this, isUiShow ? 136 : 40);
        layoutParams.leftMargin = DeviceUtil.dpToPx(this, 40);
      }
    }
  }

  @Override
  public void onBarrageChanged(boolean isShowBarrage) {
    if (conferenceManager.isLocalUser()) {
      refreshSettingMenu(5);
    }
  }

  @Override
  public void showList(List<ConfUserInfo> list) {
    if (getMeetingInfo() != null) {
      getMeetingInfo().showUserList(list);
    }
    BaseDialogFragment fragment = broadcasterFragment;
    if (fragment != null && fragment.isShowing()) {
      broadcasterFragment.updateVoiceAttendees();
    }
  }

  @Override
  public void onLeaveClick() {
    Logger.i(TAG2, "onLeaveClick");
    if (bottomBar.getConfUiCallback() != null) {
      bottomBar.getConfUiCallback().showWaiting();
    }
  }

  /**
   * Reports join done with 3 for webinars, and otherwise the media type, or 0 when it is null.
   */
  public final void reportMediaType(ConferenceInfo conf) {
    if (conf != null) {
      int mediaType = conf.getMediaType() != null ? conf.getMediaType().intValue() : 0;
      int reportType = ConferenceDataManager.getInstance().isWebinarConference() ? 3 : mediaType;
      ConferenceJoiner.getInstance().reportMeetingJoinDone(conf.getConferenceId(), reportType);
    }
  }

  /**
   * Mirror of updateCloudRecordVisibility for the local icon; the container stays while cloud
   * recording is on.
   */
  public void updateLocalRecordVisibility(boolean isLocalRecord) {
    boolean showContainer = isLocalRecord || conferenceManager.isCloudRecordEnabled();
    View view = recordContainer;
    if (view != null) {
      view.setVisibility(showContainer ? View.VISIBLE : View.GONE);
      localRecordIcon.setVisibility(isLocalRecord ? View.VISIBLE : View.GONE);
    }
    updateRecordContainerLayout();
  }

  /**
   * Takes the controller's current visibility and flips it. Visible hides the panel, goes
   * fullscreen and uses state 0; hidden shows it, leaves fullscreen and uses state 1. Type 7 skips
   * all layout work and only redraws the list. Type 4 also updates the page item and raise-hand
   * margin. The cover is set in every case.
   */
  @Override
  public void updateControllerVisibility(boolean isControllerVisible) {
    if (controllerUi.getCurrentType() != 7) {
      int state;
      if (isControllerVisible) {
        controllerUi.setPanelVisible(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        updateAnswerViewTopMargin(false);
        state = 0;
      } else {
        controllerUi.setPanelVisible(true);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        updateAnswerViewTopMargin(true);
        state = 1;
      }
      boolean isScreenPortrait =
          getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
      updateLayoutMargins(isScreenPortrait, 1 == state);
      if (controllerUi.getCurrentType() == 4) {
        getAudioController().updateAttendeeItem(viewPager.getCurrentItem(), state);
        updateRaiseHandTopMargin(state);
      }
      updateIndicatorMargin(state);
      refreshFloatingViews();
      updateBottomBar();
    } else if (getMeetingInfo() != null) {
      getMeetingInfo().notifyDataChanged();
    }
    setCoverVisible(!isControllerVisible);
  }

  public final void refreshBroadcast() {
    if (getAudioController() != null) {
      getAudioController().updateMajorView();
    }
  }

  /**
   * Prefers the locked overlay and falls back to the unlocked one; the right margin is 12 dp in
   * portrait and 40 dp in landscape.
   */
  public final void updateLockViewMargins(boolean isPortrait) {
    FrameLayout contentLayout = findViewById(android.R.id.content);
    View lockView = contentLayout.findViewWithTag(Boolean.TRUE);
    if (lockView == null) {
      lockView = contentLayout.findViewWithTag(Boolean.FALSE);
    }
    if (lockView != null) {
      FrameLayout.LayoutParams lockLayoutParams =
          (FrameLayout.LayoutParams) lockView.getLayoutParams();
      if (isPortrait) {
        lockLayoutParams.rightMargin = DeviceUtil.dpToPx(this, 12);
      } else {
        lockLayoutParams.rightMargin = DeviceUtil.dpToPx(this, 40);
      }
      lockView.setLayoutParams(lockLayoutParams);
    }
  }

  private void applySpeakerByCombinedId(String combinedId) {
    setSpeaker(ConferenceDataManager.getInstance().getConfUserInfo(combinedId));
  }

  private void onRaiseHandTipsClick(View v) {
    showUserList2();
  }

  private void onRaiseHandCloseClick(View view) {
    raiseHandContainer.setVisibility(View.GONE);
  }

  private void scrollViewPagerToFirst() {
    viewPager.setCurrentItem(0, true);
  }

  private void showWaitingRoomTip(int size) {
    ToastUtil.showToastText(this,
        getString(StringResourceIds.wise_user_join_waitingroom_multi_person_tip, size));
  }

  private void scrollViewPagerToFirstAnimated() {
    viewPager.setCurrentItem(0, true);
  }

  public static String getTag() {
    return TAG2;
  }

  /**
   * Static bridges that let the anonymous message listener and permission callback reach the
   * instance methods.
   */
  public static void dispatchQuestionMessage(InMeetingActivity activity, MessageBean bean) {
    activity.handleQuestionMessage(bean);
  }

  public static boolean arePermissionsGranted(InMeetingActivity activity,
      List<String> permissions) {
    return activity.checkPermissions(permissions);
  }

  public static void handlePermissionDenied(InMeetingActivity activity, Intent intent,
      List<String> denyPermissions) {
    activity.removeDeniedPermissionExtras(intent, denyPermissions);
  }

  @Override
  public void refreshBulletScreen() {
    initBulletScreen();
  }

  @Override
  public int getPageCount() {
    return getAudioController().getEntityCount();
  }

  @Override
  public void addUser(ConfUserInfo userInfo) {
    ConferenceDialogManager.getInstance().setUserMute(userInfo, false);
  }

  @Override
  public void closeUserDialogs() {
    dismissUserDialogs();
  }

  @Override
  public void onScreenTap() {
    switchControllerVisibility();
  }

  @Override
  public void showUserMenu(ConfUserInfo userInfo) {
    ConferenceDialogManager.getInstance().setUserMute(userInfo, true);
  }

  @Override
  public void onFullScreenChanged(boolean isFullScreen) {
    if (!isFullScreen) {
      return;
    }
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  @Override
  public void onRaiseHandVisibilityChanged(boolean showRaiseHand) {
    if (!showRaiseHand) {
      showWebinarWaitingTip();
    }
  }

  @Override
  public ShowableDialog getMessageSettingDialog() {
    return messageSettingFragment;
  }

  /**
   * Returns the delegate built by initViewPager; it is null before initController runs.
   */
  @Override
  public AttendeesDelegate getAudioController() {
    return pageAdapter;
  }

  @Override
  public void onReady() {
  }

  @Override
  public void updateUserPosition(ConfUserInfo oldUserInfo, ConfUserInfo newUserInfo,
      List<ConfUserInfo> restoreInfoList, int confViewTotal) {
    super.updateUserPosition(oldUserInfo, newUserInfo, restoreInfoList, confViewTotal);
  }

  public final void initChatListener() {
    privateChatFragment.showUserMenu(new MessageListener() {
      @Override
      public void onMessage(MessageBean message) {
        InMeetingActivity.dispatchQuestionMessage(InMeetingActivity.this, message);
      }

      @Override
      public void onEnabledChanged(boolean isShow) {
        InMeetingActivity.this.setChatEnabled(isShow);
      }
    });
  }

  @Override
  public void onControllerReady() {
  }

  @Override
  public void onRotationAllowed(boolean canRotate) {
    if (!canRotate) {
      return;
    }
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
  }

  @Override
  public DismissableDialog getPrivateUserDialog() {
    return privateUserFragment;
  }

  @Override
  public void requestPermissions(String[] permissions, PermissionRequestCallback callback) {
    requestPermissions2(permissions, callback);
  }

  @Override
  public void onConferenceCodeChanged(String meetingConfCode) {
    SessionManager.getInstance().setConferenceCode(meetingConfCode);
  }

  /**
   * Toasts the message ErrorMessageUtil gives for the error type.
   */
  @Override
  public void setCount(int errorType) {
    ToastUtil.showToastText(this, ErrorMessageUtil.getMessage(this, errorType));
  }

  @Override
  public ConferenceUserView getMeetingInfo() {
    return userListFragment;
  }

  /**
   * Missing keys count as true.
   */
  public final boolean getBooleanConfig(String key) {
    return KeyValueStore.getBoolean(key, true);
  }

  public void updateRecordVisibility(boolean isLocalRecord) {
    updateLocalRecordVisibility(isLocalRecord);
  }

  public final void updateBottomBar() {
    controllerUi.refreshControllerMenu();
  }

  @Override
  public void setScreenOn(boolean isOn) {
    if (isOn) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }

  /** Event 84: renaming was allowed or forbidden; an open settings page redraws its rename switch. */
  @Override
  public void setOptionsEnabled(boolean enable) {
    if (settingFragment != null && settingFragment.isShowing()) {
      settingFragment.onResult(true, 5);
    }
  }

  @Override
  public void setShareEnabled(boolean enable) {
    if (controllerUi != null) {
      controllerUi.showShareButton(enable);
    }
  }

  @Override
  public void setMenuVisible(boolean visible) {
    if (controllerUi == null) {
      return;
    }
    if (visible) {
      controllerUi.onShowMenu();
    } else {
      controllerUi.onHideMenu();
    }
  }

  @Override
  public void showOptions() {
    if (controllerUi != null) {
      controllerUi.refreshMoreMenu();
    }
  }

  /** Event 29: the token was refused; the token error dialog asks the user to leave. */
  @Override
  public void hideWaitingRoom() {
    dialogManager.refreshUi();
  }

  /** Event 94: the conference was reset; share pages go and the share state is read again. */
  @Override
  public void showError() {
    removeShareFragments();
    syncShareState();
  }

  /** A user's video fell back to audio or recovered; the page showing it redraws that user. */
  @Override
  public void updateUserVideo(ConfUserInfo myInfo) {
    if (viewPager != null && getAudioController() != null) {
      getAudioController().updateAttendeeInfo(viewPager.getCurrentItem(), myInfo);
    }
  }

  @Override
  public void setBeautyEnabled(boolean isOn) {
    bottomBar.enableBeautyCamera(isOn);
  }

  /** Conference info objects bring the media state of the meeting up to date. */
  @Override
  public void onDataChanged(Object object) {
    if (object instanceof ConferenceInfo) {
      syncMediaState((ConferenceInfo) object);
    }
  }

  @Override
  public void showParticipantCount() {
    refreshTopBar();
    if (getMeetingInfo() != null) {
      getMeetingInfo().refreshAudience();
    }
  }

  @Override
  public void setAudioEnabled(boolean enable) {
    if (controllerUi != null) {
      controllerUi.showCameraOpenState(enable);
    }
  }

  @Override
  public void resetSharing() {
    updateShareState(false);
  }

  @Override
  public void updateParticipants(List<ConfUserInfo> participants) {
    if (getMeetingInfo() != null) {
      getMeetingInfo().updateUser(participants);
    }
  }

  @Override
  public void setSharingEnabled(boolean enable) {
    if (controllerUi != null) {
      controllerUi.setShareStatus(enable);
    }
  }

  @Override
  public void onListChanged(List<ConfUserInfo> conferenceList) {
    if (getMeetingInfo() != null) {
      getMeetingInfo().showUserList(conferenceList);
    }
  }

  /** Event 52: the user confirmed the screen share dialog. */
  @Override
  public void dismissDialog() {
    openScreenShare();
  }

  @Override
  public void onPauseUi() {
    if (controllerUi != null) {
      controllerUi.onPauseUi();
    }
  }

  /**
   * Event 51, sent by the overlay prompt's OK with the prompt's request code (199 share, 200 exit): asks for the
   * overlay permission under that code.
   */
  @Override
  public void setPosition(int pos) {
    requestOverlayPermissionFor(pos);
  }

  /** Leave button of the controller: the leave options menu. */
  @Override
  public void showLeaveDialog() {
    ConferenceDialogManager.getInstance().showWaiting();
  }

  @Override
  public void setAttendeeVisible(boolean visiable) {
    updateAudienceViewVisibility(visiable);
  }

  /** Event 85: the grab-share mode changed; an open settings page redraws its preempt-share row. */
  @Override
  public void setFullScreen(boolean openFullScreen) {
    if (settingFragment != null && settingFragment.isShowing()) {
      settingFragment.onResult(true, 6);
    }
  }

  /** Users are about to leave (volume is their count); the list shows them in its pending part. */
  @Override
  public void setSpeakerVolume(int volume) {
    Logger.i(TAG2, "pending leave users:" + volume);
    refreshUserList();
  }

  @Override
  public void releaseResources() {
    resetControllerAndChat();
    removeLockViews();
  }

  @Override
  public void clearLayout() {
    removeShareFragments();
    removeLockViews();
  }

  @Override
  public int getCurrentPage() {
    return viewPager != null ? viewPager.getCurrentItem() : 0;
  }

  /** Event 46: an attendee asks for media while the media-on limit is reached; the list redraws. */
  @Override
  public void showUrl(String shareUrl) {
    Logger.i(TAG2, "replace voice request from:" + shareUrl);
    if (getMeetingInfo() != null) {
      getMeetingInfo().notifyDataChanged();
    }
  }

  @Override
  public void setLockEnabled(boolean enable) {
    if (controllerUi != null) {
      controllerUi.setLockState(enable);
    }
  }

  /** Event 92: the own nickname was changed. */
  @Override
  public void setSubject(String conferenceSubject) {
    refreshSelfUserInfo();
    if (controllerUi != null) {
      controllerUi.onNameChanged(conferenceSubject);
    }
  }

  @Override
  public void setMuted(boolean isMuted) {
    if (controllerUi != null) {
      controllerUi.setMuteState(isMuted);
    }
  }

  @Override
  public void showSharing() {
    syncShareState();
  }

  /** Event 68. */
  @Override
  public void enableRecord() {
    updateCloudRecordVisibility(conferenceManager.isCloudRecordEnabled());
  }

  @Override
  public void setMuteAll(boolean checked) {
    if (getMeetingInfo() != null) {
      getMeetingInfo().setAllMute(checked);
    }
  }

  /** Event 83: the end time is near and no host is in the meeting. */
  @Override
  public void hideControls() {
    ToastUtil.showToastRes(this, StringResourceIds.conf_waiting_host_tips);
  }

  /** Event 87. */
  @Override
  public void refreshLayout() {
    refreshFloatingViews();
  }

  @Override
  public void showWaitingTip() {
    showWebinarWaitingTip();
  }

  @Override
  public void onResumeUi() {
    if (controllerUi != null) {
      controllerUi.onResumeUi();
    }
  }

  /** Event 49: a watched user was chosen or released; the pager goes back to the first page. */
  @Override
  public void scrollToTop() {
    if (viewPager != null) {
      resetViewPagerToFirst();
    }
  }

  @Override
  public void hideUi() {
    if (controllerUi != null) {
      controllerUi.onHideUi();
    }
  }

  /** Event 93: conference info was queried again or the own chairman role was lost. */
  @Override
  public void startTimer() {
    syncMediaState(conferenceManager.getConferenceInfo());
    refreshTopBar();
  }

  /**
   * Compares the decimal form of userId with each user's id string; example: 42 matches a user
   * whose id is "42" but not one whose id is "042".
   */
  @Override
  public boolean isUserExist(long userId) {
    String id = String.valueOf(userId);
    for (ConfUserInfo info : conferenceManager.getAllUsersList()) {
      if (id.equals(info.getUserId())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void refreshVideoList() {
    refreshCurrentCanvas();
  }

  /** A received question message goes to the question view. */
  @Override
  public void onPayloadReceived(Object payload) {
    if (payload instanceof MessageBean) {
      handleQuestionMessage((MessageBean) payload);
    }
  }

  @Override
  public void updateUserList(List<ConfUserInfo> conferenceList, int count) {
    if (getMeetingInfo() != null) {
      getMeetingInfo().updateUserListAt(conferenceList, count);
    }
  }

  /** Pending leavers were recorded; the list shows them. */
  @Override
  public void onPendingLeaversRecorded() {
    refreshUserList();
  }

  /** Posts the event on the default EventBus, or handles a status event here. */
  @Override
  public void onEvent(Object event, boolean useEventBus) {
    if (useEventBus) {
      EventBus.getDefault().post(event);
    } else if (event instanceof ConfStatusEvent) {
      onItemSelected((ConfStatusEvent) event);
    }
  }

  /** Event 79: a chat message typed in the controller is sent through the chat view. */
  @Override
  public void setConfName(String conf_info_id) {
    if (privateChatFragment != null) {
      privateChatFragment.updatePrivateStatus(conf_info_id, false);
    }
  }

  @Override
  public void refreshShareView() {
    syncShareState();
  }

  /** Event 54. */
  @Override
  public void showNetworkError() {
    ToastUtil.showToastRes(this, StringResourceIds.conf_no_network);
  }

  /** Back from the floating window while the conference runs: the controller for its mode. */
  @Override
  public void showWaitingRoom() {
    if (controllerUi != null) {
      controllerUi.switchControllerUi(getControllerType(conferenceManager.isVideoConference()));
    }
  }

  /**
   * The device turned to portrait. After toggleOrientation asked for portrait, reaching it hands
   * the orientation back to the sensor and stops watching.
   */
  @Override
  public void onPortrait(boolean isChange) {
    if (isChange && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      orientationListener.stopWatch();
    }
  }

  /** Same as onPortrait for a landscape request. */
  @Override
  public void onLandscape(boolean isChange) {
    if (isChange && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      orientationListener.stopWatch();
    }
  }

  @Override
  public void updateShareLayout(boolean isSharing) {
    if (controllerUi != null) {
      controllerUi.setLayoutMode(isSharing, getResources().getConfiguration().orientation);
    }
  }

  @Override
  public void hideOptions() {
    if (controllerUi != null) {
      controllerUi.dismissMoreMenu();
    }
  }

  @Override
  public void hideMenu() {
    if (controllerUi != null) {
      controllerUi.dismissPopup();
    }
  }

  @Override
  public void hideSettings() {
    if (settingFragment != null && settingFragment.isShowing()) {
      settingFragment.dismiss();
    }
  }

  @Override
  public void hideSharing() {
    removeShareFragments();
  }
}
