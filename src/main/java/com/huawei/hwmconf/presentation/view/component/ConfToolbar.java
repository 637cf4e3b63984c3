/*
 * Builds the in-meeting toolbar overlay and keeps it in step with the conference. The overlay has
 * a top bar with conference info, a slide-in detail panel, a bottom menu of buttons built from the
 * conference UI state holder's primary list, and tip bubbles. Construction inflates the layout and
 * wires the views through initView. After that, MeetingEventListener callbacks and public setters
 * push meeting, device and call state into the views. User clicks go to the ConfToolbarListener
 * given to setListener, and a null listener makes most handlers do nothing. Showing is timed:
 * showOrHideToolbar posts the shared hideToolbarRunnable, and clicks repost it. The shared
 * toolbarShown and micMuted flags are read later by the mic-level and meeting-end paths.
 */
package com.huawei.hwmconf.presentation.view.component;

import org.greenrobot.eventbus.EventBus;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.model.BubbleUsageType;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutCountDownTipView;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutMainConfBubbleTipMenuLayout;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutTipMenuContainer;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityTracker;
import unnamed.AppContextHolder;
import unnamed.BreakoutTipHolder;
import unnamed.CallInfo;
import unnamed.ConfMediaChecker;
import unnamed.ConfToolbarListener;
import unnamed.ConfUI;
import unnamed.ConfUiConfig;
import unnamed.ConfUiModeHolder;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import unnamed.CpuLevelChecker;
import unnamed.DensityUtil;
import unnamed.ImChatManager;
import unnamed.InviteMenuItem;
import unnamed.ItemState;
import unnamed.MainThreadExecutor;
import unnamed.MeetingEventListener;
import unnamed.BookResult;
import unnamed.ConfMenuHandler;
import unnamed.ConfMenuItem;
import unnamed.MicLevelDrawable;
import unnamed.MultiWindowModeUtils;
import unnamed.PopupHelper;
import unnamed.PrivateSdkApi;
import unnamed.ProjectionConfUtil;
import unnamed.RotateScreenEvent;
import unnamed.SignalIconResolver;
import unnamed.StringUtil;
import unnamed.ThreadManager;
import unnamed.TupConfig;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * Receives clicks from most of its own child views through onClick. Receives meeting events
 * through MeetingEventListener, and EventBus events while attached to a window.
 */
public class ConfToolbar extends FrameLayout implements View.OnClickListener, MeetingEventListener {
    public static final String TAG = ConfToolbar.class.getSimpleName();

    /**
     * Turns a mic level into a drawable resource id for updateMicLevel. getContext() already works
     * here because field initializers run after the FrameLayout super constructor returns.
     */
    public MicLevelDrawable micLevelDrawable = new MicLevelDrawable(getContext(), 0);

    public LinearLayout confInfoLayout;

    public LinearLayout confPwdLayout;

    public LinearLayout hostPwdLayout;

    public LinearLayout lockLayout;

    public TextView subjectTextView;

    public FrameLayout bubbleLayout;

    public ViewGroup toolbarContainer;
    public View bottomBar;

    public FrameLayout speakerArea;
    public ViewGroup topBar;
    public LinearLayout horizontalMenuContainer;
    public RelativeLayout allTipMenuContainer;
    public BreakoutTipMenuContainer breakoutTipMenuContainer;
    public BreakoutCountDownTipView breakoutCountDownTip;
    public TextView confTitle;
    public ImageView lockImage;

    public TextView subjectText;

    public TextView confIdText;

    public ImageView meetingIdCopyBtn;

    public TextView chairmanPwdText;

    public View hostPasswordView;

    public TextView confPwdText;

    public ImageView speakerBtn;

    public Animation slideInTopAnim;
    public Animation slideOutTopAnim;
    public Animation slideInRightAnim;
    public Animation slideOutRightAnim;
    public Animation fadeInAnim;
    public Animation fadeOutAnim;

    public ScrollView detailScrollView;

    public View detailQrView;

    public View mulchView;

    public ConfToolbarLayout confMenuLayout;

    public LinearLayout subjectLayout;

    public TextView bubbleText;

    public LinearLayout extAreaLayout;

    /**
     * Raw host password from the last onMeetingInfo. setChairPwdShow re-masks or reveals it on
     * each call, so this field must keep the unmasked digits rather than the text shown.
     */
    public String hostPwd;

    /**
     * Guest password copied from the meeting info by setConfGuestPwd, stored as received.
     */
    public String guestPwd;

    /**
     * True from a successful showBubbleTip until the next hideBubbleTip. isBubbleShowing reports
     * it.
     */
    public boolean bubbleShowing = false;
    /**
     * Starts true and is rewritten by showOrHideToolbar. updateMicLevel skips level icons while it
     * is false, and onMeetingEnded flips the toolbar to the opposite of this value.
     */
    public boolean toolbarShown = true;

    public LinearLayout participantBubbleArea;

    public LinearLayout voteBubbleArea;

    public ImageView minimizeBtn;

    public TextView leaveBtn;

    public FrameLayout switchCameraArea;
    public SwitchCameraComponent switchCameraComponent;

    public ImageView signalImage;

    public ImageView signalImage2;

    public ImageView encryptionImage;

    public LinearLayout picEnhancedLayout;

    public ConstraintLayout confIdLayout;

    public ViewGroup minimizeLayout;

    public RelativeLayout securityLayout;

    public RelativeLayout checkNetworkLayout;

    public View rootView;

    public MultiShareBar multiShareBar;

    public RotateScreenComponent rotateScreenComponent;

    /**
     * Context given to the constructor. setOrientation returns early while it is null.
     * onStatusChanged uses it to detect a finishing Activity.
     */
    public Context context;

    /**
     * Kind of the tip last passed to showBubbleTip. hideDisconnectAudioTip hides the bubble only
     * while this is still DISCONNECT_AUDIO, so a different tip shown in the meantime survives the
     * 5 s timer.
     */
    public BubbleUsageType bubbleUsageType;

    /**
     * A Configuration orientation value, read in initView and replaced by setOrientation. It picks
     * the slide direction in pickAnimation and the landscape flag passed to the tip layouts.
     */
    public int orientation;

    public ConfToolbarListener listener;

    /**
     * Last non-empty conference subject. adjustSubjectTextSize measures this string, so the
     * subject view is only resized once it has been set.
     */
    public String confSubjectText;

    public ConfTitlebarPopwindow confTitlebarPopwindow;

    public RotateScreenComponent.RotateListener rotateListener;

    /**
     * Starts true, so updateMicLevel leaves the mic icon alone until onSpeakerChanged reports an
     * unmuted mic.
     */
    public boolean micMuted = true;

    /**
     * Each of the three constructors ends in initView, so every view field below is found and
     * wired before the constructor returns.
     */
    public ConfToolbar(Context context) {
        super(context);
        initView(context);
    }

    public ConfToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConfToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Re-fits the layout to a new orientation. Worked example of the top bar height: in portrait
     * it is 50dp plus the status bar height. At density 3 with a 72 px status bar that gives 150 +
     * 72 = 222 px. Landscape uses 45dp instead. In multi-window mode the status bar part is 0. The
     * method also resizes the detail panel, caps or frees the subject width, updates the rotate
     * icon, lays the horizontal menu container out in a row in landscape and a column in portrait,
     * and re-fits the tip margins and breakout tip.
     */
    public void setOrientation(int newOrientation) {
        // Returns before storing newOrientation, so the orientation field keeps its old value when
        // resources or context are missing.
        if (getResources() == null || context == null) {
            return;
        }
        this.orientation = newOrientation;
        boolean landscape = newOrientation == Configuration.ORIENTATION_LANDSCAPE;
        if (topBar != null) {
            ViewGroup.LayoutParams lp = topBar.getLayoutParams();
            if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
                lp.height = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_50) +
                    (!MultiWindowModeUtils.isInMultiWindowMode() ? LayoutUtil.getStatusBarHeight(context) : 0);
            } else {
                lp.height = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_45) +
                    (!MultiWindowModeUtils.isInMultiWindowMode() ? LayoutUtil.getStatusBarHeight(context) : 0);
            }
            topBar.setLayoutParams(lp);
        }
        if (detailScrollView != null) {
            updateDetailLayout(newOrientation);
        }
        if (subjectText != null) {
            // In landscape the subject is capped at 410dp wide. In portrait its width is set back
            // to wrap content.
            if (landscape) {
                subjectText.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_410));
            } else {
                subjectText.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            }
        }
        HCLog.i(TAG, " updateRotateLayout: isLandscape = " + landscape);
        rotateScreenComponent.updateRotateIcon(landscape);

        if (horizontalMenuContainer != null) {
            horizontalMenuContainer.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        }
        updateAllTipMenuMargin(SubtitlesManager.getInstance().isSubtitleOpen(),
            newOrientation == Configuration.ORIENTATION_LANDSCAPE);
        // Posted rather than run now, so the breakout tip reads the horizontal container's size
        // after the orientation change has been laid out.
        postBreakoutTipLayout(landscape);

    }
    /**
     * One stored instance is needed: removeCallbacks in cancelHideToolbar only cancels a pending
     * post of this same Runnable object. A fresh lambda on each call would never be removed.
     */
    public Runnable hideToolbarRunnable = () -> hideToolbarDelayed();
    public Runnable showToolbarRunnable = () -> showToolbarDelayed();

    /**
     * Looks for the chat button id in the secondary (more) list, but only while ConfUiConfig has
     * chat enabled. It then looks in the primary list regardless of that setting. Returns false
     * when there is no state holder or neither list has it.
     */
    public static boolean hasChatButton() {
        if (ConfUI.getStateHolder() != null) {
            List<ConfMenuItem> moreMenuList = ConfUI.getStateHolder().getSecondaryList();
            List<ConfMenuItem> mainMenuList = ConfUI.getStateHolder().getPrimaryList();
            if (moreMenuList != null && ConfUiConfig.getInstance().isChatEnabled()) {
                for (ConfMenuItem item : moreMenuList) {
                    if (item.getId() == R.id.hwmconf_inmeeting_chat_btn) {
                        return true;
                    }
                }
            }

            if (mainMenuList != null) {
                for (ConfMenuItem item : mainMenuList) {
                    if (item.getId() == R.id.hwmconf_inmeeting_chat_btn) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Checks only the primary list for the participants button id. Returns false when the state
     * holder or the list is null.
     */
    public static boolean hasParticipantsButton() {
        if (ConfUI.getStateHolder() != null) {
            List<ConfMenuItem> mainMenuList = ConfUI.getStateHolder().getPrimaryList();
            if (mainMenuList != null) {
                for (ConfMenuItem item : mainMenuList) {
                    if (item.getId() == R.id.hwmconf_inmeeting_participants_btn) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sets the bottom margin of the container holding all tip menus. Landscape always uses 16dp.
     * Portrait uses 104dp when a subtitle tip is present and 16dp otherwise, which puts the tips
     * higher above the bottom while subtitles are open.
     */
    public void updateAllTipMenuMargin(boolean isExistSubtitleTip, boolean isLandscape) {
        if (allTipMenuContainer == null) {
            return;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) allTipMenuContainer.getLayoutParams();
        if (isLandscape) {
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16);
            allTipMenuContainer.setLayoutParams(params);
            return;
        }
        int bubbleHeight;
        if (isExistSubtitleTip) {
            bubbleHeight = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_104);
        } else {
            bubbleHeight = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16);
        }

        params.bottomMargin = bubbleHeight;
        allTipMenuContainer.setLayoutParams(params);

    }

    /**
     * Rebuilds the bottom menu from scratch: every button is removed, then addMenu re-reads the
     * primary list and re-applies shouldSkipMenuItem. The bubble-positioning layout listeners that
     * initBottomBar attached belong to the removed buttons, and this method does not attach them
     * again.
     */
    public void reloadMenu() {
        HCLog.i(TAG, " reloadMenu ");
        if (confMenuLayout != null) {
            confMenuLayout.removeAllViews();
            addMenu();
        }
    }

    /**
     * Runs when the last menu button's bounds change. It places bubbleLayout so its right margin
     * is half the anchor's width minus 32dp. Example: anchor width 160 px at density 2 gives 80 -
     * 64 = 16 px. The method does nothing when the bounds are unchanged.
     */
    private void adjustBubbleMargin(View anchor, View v, int left, int top, int right, int bottom,
                                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean horizontalChanged = left != oldLeft || top != oldTop;
        boolean verticalChanged = right != oldRight || bottom != oldBottom;
        if (bubbleLayout != null && (horizontalChanged || verticalChanged)) {
            int rightMargin = (int) (anchor.getWidth()/2 -
                32 * getContext().getResources().getDisplayMetrics().density);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bubbleLayout.getLayoutParams();
            params.rightMargin = rightMargin;
            bubbleLayout.setLayoutParams(params);
        }
    }

    /**
     * Centres the invite bubble over the participants button. measure(0, 0) passes UNSPECIFIED
     * specs, so the bubble reports its natural width even while hidden. Example: left 200, right
     * 360, bubble width 240 gives x = (560 - 240) / 2 = 160.
     */
    private void adjustParticipantBubble(View v, int left, int top, int right, int bottom,
                                         int oldLeft, int oldTop, int oldRight, int oldBottom) {

        boolean horizontalChanged = left != oldLeft || top != oldTop;
        boolean verticalChanged = right != oldRight || bottom != oldBottom;
        if (participantBubbleArea != null && (horizontalChanged || verticalChanged)) {
            participantBubbleArea.measure(0, 0);
            participantBubbleArea.setX((left + right - participantBubbleArea.getMeasuredWidth()) / 2);
        }
    }

    /**
     * Centres the vote bubble over the vote button the same way, then queues showVoteBubble. As a
     * result, each real bounds change of the vote button tries to show the bubble again.
     */
    private void adjustVoteBubble(View v, int left, int top, int right, int bottom,
                                  int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean horizontalChanged = left != oldLeft || top != oldTop;
        boolean verticalChanged = right != oldRight || bottom != oldBottom;
        if (voteBubbleArea != null && (horizontalChanged || verticalChanged)) {
            voteBubbleArea.measure(0, 0);
            HCLog.i(TAG, "left:" + left + ";right:" + right + "; measuredWidth:" + voteBubbleArea.getMeasuredWidth());
            voteBubbleArea.setX((left + right - voteBubbleArea.getMeasuredWidth()) / 2);
            postShowVoteBubble();
        }
    }

    /**
     * An x of 0 or less means adjustVoteBubble has not positioned the bubble yet, so it is not
     * shown. Otherwise it first brings the toolbar up with a 10 000 ms auto-hide through
     * onStatusChanged, then makes the bubble visible.
     */
    private void showVoteBubble() {
        if (voteBubbleArea == null) {
            return;
        }
        if (voteBubbleArea.getX() <= 0) {
            HCLog.i(TAG, "mVoteBubbleArea position Error");
            return;
        }
        ThreadManager.getInstance().trackEvent("ut_event_show_vote_bubble", "");
        onStatusChanged(10000);
        voteBubbleArea.setVisibility(View.VISIBLE);
    }

    /**
     * Runs 5 s after showDisconnectAudioTip. It hides the bubble only if it still shows that tip.
     */
    private void hideDisconnectAudioTip() {
        if (bubbleUsageType == BubbleUsageType.DISCONNECT_AUDIO) {
            hideBubbleTip();
        }
    }

    /**
     * In breakout mode with automatic stop, shows the countdown view. It also pushes the
     * conference info block inward (112dp left, 98dp right) and shrinks the title to 8sp to make
     * room. Otherwise only the countdown view is hidden, and the margins and text size are left as
     * they are.
     */
    public final void updateBreakoutCountDown() {
        if (breakoutCountDownTip == null) {
            return;
        }
        if (ConfUiModeHolder.getConfUiMode() == ConfUiMode.MODE_BREAK_OUT_CONF && BreakOutConfHelper.isAutoStop()) {
            breakoutCountDownTip.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) confInfoLayout.getLayoutParams();
            rlp.rightMargin = LayoutUtil.dpToPx(AppContextHolder.getApplicationContext(), 98.0F);
            rlp.leftMargin = LayoutUtil.dpToPx(AppContextHolder.getApplicationContext(), 112.0F);
            confInfoLayout.setLayoutParams(rlp);
            confTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        } else {
            breakoutCountDownTip.setVisibility(View.GONE);
        }
    }

    /**
     * Drops a pending auto-hide. Showing content is unaffected.
     */
    public void cancelHideToolbar() {
        removeCallbacks(hideToolbarRunnable);
    }

    /**
     * Cancelling first keeps at most one pending hide. Example: scheduleHide(5000) at t = 0 s and
     * again at t = 3 s hides the toolbar at t = 8 s, not at 5 s.
     */
    public void scheduleHide(int delay) {
        cancelHideToolbar();
        postDelayed(hideToolbarRunnable, delay);
    }

    private void hideToolbarDelayed() {
        toggleToolbar(false);

    }

    private void showToolbarDelayed() {
        toggleToolbar(true);
    }


    public boolean isBubbleShowing() {
        return this.bubbleShowing;
    }

    public boolean isToolbarShown() {
        return toolbarShown;
    }

    public void onBubbleVisibilityChanged(int visible) {

    }

    /**
     * Shows the invite bubble only when it exists, ConfUI enables the invite bubble, and
     * adjustParticipantBubble has already given it a positive x. The UT event is tracked only when
     * it is actually shown.
     */
    public void showParticipantBubble() {
        if (participantBubbleArea == null) {
            return;
        }

        if (!ConfUI.isInviteBubbleEnabled()) {
            return;
        }

        if (participantBubbleArea.getX() <= 0) {
            HCLog.i(TAG, "mParticipantBubbleArea position Error");
            return;
        }

        ThreadManager.getInstance().trackEvent("ut_event_show_invite_bubble", "");
        participantBubbleArea.setVisibility(View.VISIBLE);
    }

    /**
     * When the current meeting info reports getIsCtd, drops the share-screen, invite,
     * recording-start and participants items. It returns false while there is no meeting info, so
     * nothing is skipped before the meeting info arrives.
     */
    public static boolean shouldSkipMenuItem(ConfMenuItem item) {
        MeetingInfo confState = NativeSDK.getConfStateApi().getMeetingInfo();
        return confState != null && confState.getIsCtd() && (item.getId() == R.id.hwmconf_inmeeting_share_screen ||
            item.getId() == R.id.hwmconf_inmeeting_invite_btn
            || item.getId() == R.id.hwmconf_inmeeting_recording_start
            || item.getId() == R.id.hwmconf_inmeeting_participants_btn );
    }

    /**
     * Re-runs the top bar height calculation, which adds the status bar height only outside
     * multi-window mode. It gives the detail pop-window the same top inset, 0 in multi-window
     * mode.
     */
    public void setMultiWindowMode(boolean isInMultiWindowMode) {
        HCLog.i(TAG, " setMultiWindowMode isInMultiWindowMode : " + isInMultiWindowMode);
        setLayoutParams(getContext());
        if (confTitlebarPopwindow != null) {
            confTitlebarPopwindow.setPadding(0,
                isInMultiWindowMode ? 0 : LayoutUtil.getStatusBarHeight(AppContextHolder.getContext()), 0, 0);
        }
    }

    /**
     * Falls back to an empty list when there is no state holder. The holder's own list may still
     * be null, which addMenu treats as empty.
     */
    public List<ConfMenuItem> getConfMenuList() {
        if (ConfUI.getStateHolder() != null) {
            return ConfUI.getStateHolder().getPrimaryList();
        }
        return Collections.emptyList();
    }

    /**
     * Collapsed hides the encryption and signal icons. The lock icon shows only when not collapsed
     * and ConfUiConfig reports the share lock.
     */
    public final void updateStatusIcons(boolean isCollapsed) {
        if (encryptionImage != null) {
            encryptionImage.setVisibility(isCollapsed ? View.GONE : View.VISIBLE);
        }
        if (signalImage != null) {
            signalImage.setVisibility(isCollapsed ? View.GONE : View.VISIBLE);
        }
        if (lockImage != null) {
            lockImage.setVisibility(!isCollapsed && ConfUiConfig.getInstance().isShareLocked()
                ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs posted after setConfId, once the title holds the new ID. If PopupHelper.matchesText
     * reports a match for the ID and the title view, the title drops to the hwmconf_sp_7 size,
     * converted from pixels back to sp for setTextSize.
     */
    private void updateConfIdTextSize(String confId) {
        if (PopupHelper.matchesText(confId, confTitle)) {
            confTitle.setTextSize(DensityUtil.pxToSp(context, context.getResources().getDimensionPixelSize(R.dimen.hwmconf_sp_7)));
        }
    }

    /**
     * Defers the layout to the container's message queue so its width and height are measured when
     * read. It does nothing before the container has been found.
     */
    public final void postBreakoutTipLayout(boolean isLandscape) {
        if (horizontalMenuContainer != null) {
            horizontalMenuContainer.post(() -> applyBreakoutTipLayout(isLandscape));
        }
    }

    /**
     * Hands the breakout tip container the orientation and the horizontal menu container's current
     * size. It does nothing unless both views exist.
     */
    private void applyBreakoutTipLayout(boolean isLandscape) {
        if (breakoutTipMenuContainer != null && horizontalMenuContainer != null) {
            breakoutTipMenuContainer.applyLayoutState(isLandscape,
                horizontalMenuContainer.getWidth(), horizontalMenuContainer.getHeight());
        }
    }

    /**
     * Landscape makes the detail panel full height and half the window width, aligned right.
     * Example: a 2400 px window gives 1200 px. Portrait makes it full width and wrap-content
     * height, aligned left. The opposite alignment rule is removed before the new one is added, so
     * both never apply at once. Callers must have found detailScrollView first.
     */
    public final void updateDetailLayout(int newOrientation) {
        boolean landscape = newOrientation == Configuration.ORIENTATION_LANDSCAPE;

        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) detailScrollView.getLayoutParams();
        layoutParams.height = landscape ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        layoutParams.width = landscape ? LayoutUtil.getWindowWidth(AppContextHolder.getContext()) / 2
            : LayoutParams.MATCH_PARENT;
        layoutParams.removeRule(landscape ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(landscape ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
        detailScrollView.setLayoutParams(layoutParams);
    }

    /**
     * Runs first in initView, so the detail panel and subject views exist before
     * updateDetailLayout and onMeetingInfo use them. The pop-window starts hidden with a
     * status-bar-high top padding outside multi-window mode.
     */
    public void initTitleViews() {
        detailScrollView = findViewById(R.id.toolbar_conf_detail);
        mulchView = findViewById(R.id.toolbar_mulch);

        confTitlebarPopwindow = findViewById(R.id.conf_titlebar_popwindow_content);
        confTitlebarPopwindow.setPadding(0,
            MultiWindowModeUtils.isInMultiWindowMode() ? 0 : LayoutUtil.getStatusBarHeight(AppContextHolder.getContext()),
            0, 0);
        confTitlebarPopwindow.setVisibility(View.GONE);

        subjectTextView = findViewById(R.id.conf_subject);
        // The view has width 0 until laid out, and adjustSubjectTextSize returns false until both
        // a width and a subject exist. So this listener keeps firing on each layout pass and
        // removes itself after the first successful resize.
        subjectTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (adjustSubjectTextSize()) {
                    subjectTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        detailQrView = findViewById(R.id.hwmconf_conf_detail_qr);

        if (detailQrView != null) {
            // The QR entry starts hidden. updateGuestEntry is what turns it on.
            detailQrView.setVisibility(View.GONE);
            detailQrView.setOnClickListener(this);
        }

        subjectLayout = findViewById(R.id.conf_subject_layout);

        picEnhancedLayout = findViewById(R.id.conf_pic_enhanced_layout);

        // Needs picEnhancedLayout, found just above. The method dereferences it without a null
        // check.
        updateSuperResolutionVisibility();

        confIdLayout = findViewById(R.id.conf_id_layout);

        confIdText = findViewById(R.id.conf_id);

        meetingIdCopyBtn = findViewById(R.id.hwmconf_inmeeting_meeting_ID_copy);
        meetingIdCopyBtn.setOnClickListener(this);

        hostPwdLayout = findViewById(R.id.conf_chairman_pwd_layout);

        chairmanPwdText = findViewById(R.id.conf_chairman_pwd);

        hostPasswordView = findViewById(R.id.hwmconf_inmeeting_host_password);
        hostPasswordView.setOnClickListener(this);

        confPwdLayout = findViewById(R.id.conf_pwd_layout);

        confPwdText = findViewById(R.id.conf_pwd);

        lockLayout = findViewById(R.id.conf_lock_layout);

        securityLayout = findViewById(R.id.conf_inmeeting_security);
        if (securityLayout != null) {
            securityLayout.setOnClickListener(this);
        }

        checkNetworkLayout = findViewById(R.id.hwmconf_inmeeting_check_network);
        if (checkNetworkLayout != null) {
            checkNetworkLayout.setOnClickListener(this);
        }

        signalImage2 = findViewById(R.id.signal_image_2);
    }

    public void setLeaveBtnText(String text) {
        leaveBtn.setText(text);
    }

    /**
     * Resolves two icon sets for the same quality value, one for each signal image. A view that
     * was not found in the layout is skipped.
     */
    public void updateSignalIcon(int qlty) {
        int iconId = SignalIconResolver.getSignalIcon(qlty);
        int iconId2 = SignalIconResolver.getSignalIconRes(qlty, true);
        if (signalImage != null) {
            signalImage.setImageDrawable(getResources().getDrawable(iconId));
        }

        if (signalImage2 != null) {
            signalImage2.setImageDrawable(getResources().getDrawable(iconId2));
        }
    }

    /**
     * Logs and changes nothing. The guest password is always displayed unmasked by
     * setConfGuestPwd.
     */
    public void setGuestPwdShow(boolean show) {
        HCLog.d(TAG, " setGuestPwdShow do nothing ");
    }

    /**
     * Marks the host password toggle selected while revealed. The text is rebuilt from the raw
     * hostPwd: digits are kept when show is true and each replaced with an asterisk otherwise,
     * then grouped by StringUtil.groupByThree. An empty hostPwd leaves the text untouched.
     */
    public void setChairPwdShow(boolean show) {

        if (hostPasswordView != null) {
            hostPasswordView.setSelected(show);
        }

        if (chairmanPwdText != null && !TextUtils.isEmpty(hostPwd)) {
            chairmanPwdText.setText(StringUtil.groupByThree(show ? hostPwd : hostPwd.replaceAll("\\d", "*")));
        }
    }

    /**
     * The picture-enhancement entry shows only when the device manager has super resolution on and
     * ConfMediaChecker allows video. Missing meeting info counts as a video conference, so only a
     * known non-video media type blocks it.
     */
    public final void updateSuperResolutionVisibility() {
        boolean enable = PrivateSdkApi.getDeviceMgrApi().isSuperResolutionEnabled();
        HCLog.i(TAG, "getEnableSuperResolution: " + enable);
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        boolean videoConf = meetingInfo == null || meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        boolean theEnableMode = ConfMediaChecker.isVideoEnabled(videoConf) && enable;
        picEnhancedLayout.setVisibility(theEnableMode ? View.VISIBLE : View.GONE);
    }

    @TimeConsume(limit = 500)
    public void showOrHideToolbar(boolean needShow, boolean needAutoHide, int... toolbarShowingPeriod) {
        if (needShow) {
            int autoHideDelay = 5000;
            if (toolbarShowingPeriod.length != 0) {
                autoHideDelay = toolbarShowingPeriod[0];
            }
            scheduleHide(autoHideDelay);
            toolbarShown = true;
            showToolbarContents();
        } else {
            cancelHideToolbar();
            toolbarShown = false;
            hideAllToolbarViews(needAutoHide);
        }
        if (listener != null) {
            listener.onToolbarShowChanged(needShow, isMenuVisible());
        }
    }

    /**
     * Logs and changes nothing.
     */
    public void updateChatMenuStatus(boolean isChatFuncOn) {
        HCLog.d(TAG, " updateChatMenuStatus do nothing ");
    }

    public void setLeaveBtnEnable(boolean enabled) {
        if (leaveBtn != null) {
            leaveBtn.setEnabled(enabled);
        }
    }

    public void setExitBtnEnable(boolean enable) {
        if (minimizeBtn != null) {
            minimizeBtn.setEnabled(enable);
        }
    }

    public void setExitBtnVisibility(int visibility) {
        if (minimizeLayout != null) {
            minimizeLayout.setVisibility(visibility);
        }
    }

    /**
     * Opening shows the panel, pop-window and dimming mulch at once, fades the mulch in, and
     * slides the panel in. ID and passwords are hidden when the ID is configured hidden. For a
     * local projection conference the QR code and passwords are hidden, but the ID stays. Closing
     * starts only the mulch fade-out and slide-out here. The fadeOutAnim listener from initView
     * hides the mulch. The panel and pop-window are set to the new visibility in the slide
     * animation's end callback.
     */
    public void setConfDetailVisibility(int visibility) {
        if (detailScrollView != null) {
            if (visibility == View.VISIBLE) {
                detailScrollView.setVisibility(View.VISIBLE);
                confTitlebarPopwindow.setVisibility(View.VISIBLE);
                mulchView.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onToolbarVisibilityChanged(true);
                }
                if (ConfUiConfig.getInstance().isConfIdHidden()) {
                    detailQrView.setVisibility(View.GONE);
                    confIdLayout.setVisibility(View.GONE);
                    hostPwdLayout.setVisibility(View.GONE);
                    confPwdLayout.setVisibility(View.GONE);
                }
                if (ProjectionConfUtil.isLocalProjectConf()) {
                    detailQrView.setVisibility(View.GONE);
                    hostPwdLayout.setVisibility(View.GONE);
                    confPwdLayout.setVisibility(View.GONE);
                }
                mulchView.startAnimation(fadeInAnim);
            } else {
                mulchView.startAnimation(fadeOutAnim);
            }

            // pickAnimation returns one of the shared Animation fields, so setting a listener
            // replaces any listener set earlier on that instance, including the one set in
            // onMeetingEnded. Whichever caller started it last gets the end callback.
            Animation anim = pickAnimation(orientation, visibility);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (visibility != View.VISIBLE) {
                        detailScrollView.setVisibility(visibility);
                        confTitlebarPopwindow.setVisibility(visibility);
                        if (listener != null) {
                            listener.onToolbarVisibilityChanged(false);
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            detailScrollView.startAnimation(anim);

            // ConfUI is told about the panel only when it opens, right after its slide-in starts.
            if (visibility == View.VISIBLE) {
                ConfUI.onConfDetailShown();
            }
        }
    }

    /**
     * Swaps the participants button icon between its locked and normal drawables. It is a no-op
     * before that button exists in the menu.
     */
    public void updateParticipantLock(boolean isLock) {
        HCLog.i(TAG, "conf tool participant lock : " + isLock);
        ConfToolbarButton menuButtonView = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (menuButtonView != null) {
            menuButtonView.setImageResource(isLock ? R.drawable.hwmconf_toolbar_btn_participan_lock
                : R.drawable.hwmconf_toolbar_btn_participant);
        }
    }

    /**
     * Applies one visibility to the lock icon and the lock row, and derives the participants lock
     * icon from it. Only VISIBLE counts as locked.
     */
    public void updateLockVisibility(int visibility) {
        HCLog.i(TAG, "updateLockImageVisibility  visibility : " + visibility);
        if (lockImage != null) {
            lockImage.setVisibility(visibility);
        }
        if (lockLayout != null) {
            lockLayout.setVisibility(visibility);
        }
        updateParticipantLock(visibility == View.VISIBLE);
    }

    /**
     * True for the waiting room and for a guest waiting before the conference starts.
     * showToolbarContents keeps the bottom bar hidden in both states.
     */
    public final boolean isInWaitingRoomOrBefore() {
        JoinStatusType joinStatusType = NativeSDK.getConfStateApi().getJoinStatus();
        HCLog.i(TAG, "isInWaitingRoomOrWaitingBeforeConf joinStatusType: " + joinStatusType);
        return joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM
            || joinStatusType == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF;
    }

    public void setAudienceJoinBtnEnable(boolean enable) {
    }

    /**
     * A true argument goes to collapseToolbar and hides the status icons. A false argument goes to
     * expandToolbar and shows them again.
     */
    public void setToolbarExpanded(boolean expand) {
        if (expand) {
            collapseToolbar();
        } else {
            expandToolbar();
        }
        updateStatusIcons(expand);
    }

    /**
     * The active UI strategy may replace the info or return null, in which case nothing changes. A
     * getIsCtd meeting rebuilds the menu so shouldSkipMenuItem can drop its items. Unlike
     * onMeetingInfo, this sets only the formatted subject in the top bar, not the detail panel
     * subject.
     */
    public void updateMeetingInfo(MeetingInfo meetingInfo) {
        meetingInfo = ConfUiStrategyFactory.getStrategy().updateMeetingInfo(meetingInfo);
        if (meetingInfo == null) {
            HCLog.e(TAG, "updateMeetingInfo, meetingInfo is null");
            return;
        }
        HCLog.i(TAG, "updateMeetingInfo");
        setConfId(meetingInfo);
        if (meetingInfo.getIsCtd()) {
            reloadMenu();
        }
        if (!TextUtils.isEmpty(meetingInfo.getConfSubject())) {
            this.confSubjectText = meetingInfo.getConfSubject();
            subjectText.setText(ConfUiStrategyFactory.getStrategy().formatRoomName(this.confSubjectText));
        }
    }

    /**
     * When the ID is configured hidden, the title is hidden and neither the ID row nor its text is
     * touched. Otherwise the VMR ID, if present, replaces the conference ID in both the detail row
     * and the title. An empty result leaves both unchanged.
     */
    private void setConfId(MeetingInfo meetingInfo) {
        if (meetingInfo == null) {
            HCLog.e(TAG, "meetingInfo is null");
            return;
        }
        if (ConfUiConfig.getInstance().isConfIdHidden()) {
            confTitle.setVisibility(View.GONE);
            return;
        }
        String confId = meetingInfo.getConfId();

        // a VMR conference ID takes precedence over the conference ID
        if (!TextUtils.isEmpty(meetingInfo.getVmrConfId())) {
            confId = meetingInfo.getVmrConfId();
        }
        if (!TextUtils.isEmpty(confId)) {
            confIdText.setText(StringUtil.groupByThree(confId));
            if (confIdLayout != null) {
                confIdLayout.setVisibility(View.VISIBLE);
            }
            confTitle.setText(StringUtil.groupByThree(confId));
            confTitle.requestLayout();
            // A copy is needed because confId is reassigned above, and the lambda can only capture
            // an effectively final local.
            String finalConfId = confId;
            confTitle.post(() -> updateConfIdTextSize(finalConfId));
        }
    }

    /**
     * Takes the bottom bar and the speaker area out of their parents instead of hiding them. This
     * lets later visibility calls on those views leave the layout alone. It also drops the
     * subject's expand arrow and makes the conference info block unclickable.
     */
    public final void collapseToolbar() {
        if (bottomBar != null && toolbarContainer != null) {
            toolbarContainer.removeView(bottomBar);
        }

        if (speakerArea != null && topBar != null) {
            topBar.removeView(speakerArea);
        }
        if (subjectText != null) {
            subjectText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (confInfoLayout != null) {
            confInfoLayout.setClickable(false);
        }
    }

    /**
     * Re-adds the removed views only when indexOfChild reports them missing. Adding a view that
     * already has a parent would throw. The views are appended as the parent's last child. The
     * expand arrow, clickable info block and minimize control come back.
     */
    public final void expandToolbar() {
        if (bottomBar != null && toolbarContainer != null) {
            int index = toolbarContainer.indexOfChild(bottomBar);
            if (index == -1) {
                toolbarContainer.addView(bottomBar);
            }
        }

        if (speakerArea != null && topBar != null) {
            int index = topBar.indexOfChild(speakerArea);
            if (index == -1) {
                topBar.addView(speakerArea);
            }
        }
        if (subjectText != null) {
            subjectText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                context.getDrawable(R.drawable.hwmconf_topbar_btn_extend), null);
        }
        if (confInfoLayout != null) {
            confInfoLayout.setClickable(true);
        }
        if (minimizeLayout != null) {
            minimizeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the multi-share bar only. hideMenu is its counterpart.
     */
    public boolean isMenuVisible() {
        return multiShareBar != null && multiShareBar.getVisibility() == View.VISIBLE;
    }

    public void setSpeakerBtnEnable(boolean enable) {
        if (speakerBtn != null) {
            speakerBtn.setEnabled(enable);
        }
    }

    public void setHandsBtnEnable(boolean enable) {
        ConfToolbarButton handBtn = findViewById(R.id.hwmconf_menu_hands);
        if (handBtn != null) {
            handBtn.setEnabled(enable);
        }
    }

    /**
     * The more button gets a red point only when all of these hold: the camera can be used, there
     * are unread chat messages, the chat item sits in the more list and canShowChatBadge passes,
     * and share is true.
     */
    public void updateMoreBadge(boolean share) {
        boolean hasChat = false;
        List<ConfMenuItem> moreMenuList = ConfUI.getStateHolder().getSecondaryList();
        if (moreMenuList != null) {
            for (ConfMenuItem item : moreMenuList) {
                if (item.getId() == R.id.hwmconf_inmeeting_chat_btn) {
                    hasChat = canShowChatBadge();
                }
            }
        }

        boolean show = TupConfig.canUseCamera() && ImChatManager.getInstance().getUnreadCount() > 0 && hasChat;
        show = show && share;

        ConfToolbarButton moreBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_more_btn);
        if (moreBtn == null) {
            return;
        }
        moreBtn.setRedPointVisible(show);
    }

    /**
     * All three checks must hold: IM chat is enabled, the SDK reports being in a conference, and
     * ConfUiConfig enables chat.
     */
    public final boolean canShowChatBadge() {
        return ImChatManager.getInstance().isChatEnabled() && NativeSDK.getConfMgrApi().isInConf()
            && ConfUiConfig.getInstance().isChatEnabled();
    }

    public void setInviteBtnEnable(boolean enable) {
        ConfToolbarButton inviteButton = (ConfToolbarButton) findViewById(R.id.hwmconf_menu_invite);
        if (inviteButton != null) {
            inviteButton.setEnabled(enable);
        }
    }

    public void setMoreBtnEnable(boolean enable) {
        ConfToolbarButton moreBtn = findViewById(R.id.hwmconf_inmeeting_more_btn);
        if (moreBtn != null) {
            moreBtn.setEnabled(enable);
        }
    }

    /**
     * Sets the unread count on the chat menu button, not on the more button.
     */
    public void setMessageNum(int number) {
        ConfToolbarButton moreBtn = findViewById(R.id.hwmconf_inmeeting_chat_btn);
        if (moreBtn != null) {
            moreBtn.setNumberView(number);
        }
    }

    public void setChatBtnEnable(boolean enable) {
        ConfToolbarButton handBtn = findViewById(R.id.hwmconf_inmeeting_chat_btn);
        if (handBtn != null) {
            handBtn.setEnabled(enable);
        }
    }

    /**
     * updateMicLevel
     * @param level level
     */
    public void updateMicLevel(int level) {
        ConfToolbarButton mutebtn = findViewById(R.id.hwmconf_inmeeting_mic_btn);
        if (mutebtn != null && !this.micMuted && this.toolbarShown && micLevelDrawable != null) {
            int resId = micLevelDrawable.getResourceId(level);
            mutebtn.setImageResource(resId);
        }
    }

    /**
     * updateSpeakerRoute
     * @param speakerRoute speakerRoute
     */
    public void updateSpeakerRoute(AudioRouteType speakerRoute) {
        // Any route other than speaker or Bluetooth, including null, is described as the earpiece,
        // matching getSpeakerIcon and getSpeakerText.
        String contentDesc = speakerRoute == AudioRouteType.AUDIO_ROUTE_SPEAK ? "speaker" :
            speakerRoute == AudioRouteType.AUDIO_ROUTE_BLUETOOTH ? "bluetooth" : "earpiece";
        if (speakerBtn != null) {
            speakerBtn.setImageResource(getSpeakerIcon(speakerRoute));
            speakerBtn.setContentDescription(contentDesc);
        }
        // This local shadows the field. The top-bar speaker image above and the speaker menu
        // button here are separate views, and both get the same icon.
        ConfToolbarButton speakerBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_speaker_btn);
        if (speakerBtn == null) {
            return;
        }
        speakerBtn.setImageResource(getSpeakerIcon(speakerRoute));
        speakerBtn.setText(getSpeakerText(speakerRoute));
        speakerBtn.setImageContentDescription(contentDesc);
    }

    /**
     * showDisconnectAudioTip
     */
    public void showDisconnectAudioTip() {
        onStatusChanged(5000);
        showBubbleTip(AppContextHolder.getApplicationContext().getString(R.string.hwmconf_disconnect_audio_tips),
            BubbleUsageType.DISCONNECT_AUDIO);
        hideParticipantBubble();
        MainThreadExecutor.getInstance().postDelayed(() -> hideDisconnectAudioTip(), 5000L);
    }

    /**
     * Maps an audio route to a top-bar icon. Any route other than speaker or Bluetooth, null
     * included, gets the earpiece icon.
     */
    public final int getSpeakerIcon(AudioRouteType speakerRoute) {
        if (speakerRoute == AudioRouteType.AUDIO_ROUTE_SPEAK) {
            return R.drawable.hwmconf_topbar_btn_speaker;
        } else {
            if (speakerRoute == AudioRouteType.AUDIO_ROUTE_BLUETOOTH) {
                return R.drawable.hwmconf_topbar_btn_bluetooth;
            }
            return R.drawable.hwmconf_topbar_btn_earpiece;
        }
    }

    /**
     * Same mapping for the button label: speaker, Bluetooth, and earpiece for anything else.
     */
    public final int getSpeakerText(AudioRouteType audioRouteType) {
        if (audioRouteType == AudioRouteType.AUDIO_ROUTE_SPEAK) {
            return R.string.hwmconf_speaker;
        }
        if (audioRouteType == AudioRouteType.AUDIO_ROUTE_BLUETOOTH) {
            return R.string.hwmconf_bluetooth;
        }
        return R.string.hwmconf_earpiece;
    }

    public void setSpeakerAreaVisibility(int visibility) {
        if (speakerArea != null) {
            speakerArea.setVisibility(visibility);
        }
    }

    public void setBreakoutTipContainerVisibility(int visibility) {
        if (breakoutTipMenuContainer != null) {
            breakoutTipMenuContainer.setVisibility(visibility);
        }
    }

    public void updateHandsButton(boolean isHandsUp) {
        ConfToolbarButton handsBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_menu_hands);
        if (handsBtn != null) {
            handsBtn.setImageResource(isHandsUp ? R.drawable.hwmconf_toolbar_btn_hands_down
                : R.drawable.hwmconf_toolbar_btn_hands_up);
            handsBtn.setImageContentDescription(isHandsUp ? "HandsUp" : "HandsDown");
            handsBtn.setText(isHandsUp ? R.string.hwmconf_put_hands_down : R.string.hwmconf_handup);
        }
    }

    public int getRotateScreenVisibility() {
        if (rotateScreenComponent != null) {
            return rotateScreenComponent.getVisibility();
        }
        return View.GONE;
    }

    public void setRotateScreenVisibility(int visibility) {
        if (rotateScreenComponent != null) {
            rotateScreenComponent.setVisibility(visibility);
        }
    }

    public void setConfTitle(String title) {
        if (confTitle != null) {
            confTitle.setText(title);
        }
    }

    /**
     * EventBus registration follows window attachment. subscribeBreakoutMainConfTipEvent receives
     * events only while the toolbar is attached, and a detached toolbar is not held by the bus.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only the mode that lets an attendee choose a sub-conference
     * re-fits the breakout tip to the current orientation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeBreakoutMainConfTipEvent(BreakoutTipHolder event) {
        if (event.tipMode == BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_ALLOW_CHOOSE_JOIN_SUB_CONF) {
            postBreakoutTipLayout(orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Inflates with attachToRoot false and then adds the result, so rootView holds the inflated
     * layout's own root rather than this FrameLayout.
     */
    public void inflateLayout(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.hwmconf_toolbar_layout, this, false);
        addView(rootView);
    }

    /**
     * Order matters. Title views come first because initTopBar and updateDetailLayout use them.
     * The bubble layout is found before the bottom bar attaches its margin listener. Animations
     * are loaded before any show or hide runs. orientation is read from the resources before
     * initRotateScreen posts the breakout tip layout with it. setOrientation is not called here:
     * the initial top bar height comes from setLayoutParams in initTopBar.
     */
    @SuppressLint("WrongViewCast")
    public final void initView(final Context context) {
        this.context = context;
        inflateLayout(context);

        initTitleViews();
        initTopBar(context);

        initBubbleLayout();

        initBottomBar();

        initSpeakerArea();

        initSwitchCamera();

        initTipsLayout();

        toolbarContainer = rootView.findViewById(R.id.toolbar_container);

        slideInTopAnim = AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.hwmconf_enter_top);
        slideOutTopAnim = AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.hwmconf_exit_top);
        slideInRightAnim = AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.hwmconf_enter_right);
        slideOutRightAnim = AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.hwmconf_exit_right);
        fadeInAnim = AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.hwmconf_enter_alpha);
        fadeOutAnim = AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.hwmconf_exit_alpha);

        // Set once here. setConfDetailVisibility puts its listeners only on the slide animations,
        // so this listener stays and hides the mulch whenever the fade-out ends.
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mulchView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        orientation = context.getResources().getConfiguration().orientation;
        HCLog.i(TAG, "init orientation " + orientation);

        updateDetailLayout(orientation);

        initParticipantBubble();

        initVoteBubble();

        initRotateScreen();
    }

    /**
     * The invite bubble's clicks go to handleMenuActionClick, which notifies the listener and
     * hides the toolbar.
     */
    public final void initParticipantBubble() {
        participantBubbleArea = (LinearLayout) findViewById(R.id.hwmconf_toolbar_participant_invite_bubble);
        if (participantBubbleArea != null) {
            participantBubbleArea.setOnClickListener(this);
        }
    }

    public final void initVoteBubble() {
        voteBubbleArea = (LinearLayout) findViewById(R.id.hwmconf_toolbar_vote_bubble);
        if (voteBubbleArea != null) {
            voteBubbleArea.setOnClickListener(this);
        }
    }

    /**
     * The rotate control is hidden in multi-window mode. Its listener reads the resumed activity's
     * orientation and the system auto-rotate setting. It tracks both and stores 2 for portrait or
     * 1 for landscape through setRoleStage. A missing setting or a JSON failure is only logged.
     * RotateScreenEvent is posted outside the try, so it goes out even when tracking fails.
     */
    public final void initRotateScreen() {
        allTipMenuContainer = findViewById(R.id.hwmconf_all_tip_menu_container);

        rotateScreenComponent = findViewById(R.id.hwmconf_rotate_screen);
        rotateScreenComponent.setVisibility(MultiWindowModeUtils.isInMultiWindowMode() ? View.GONE : View.VISIBLE);
        rotateListener = () -> {
            try {
                Activity activity = ActivityTracker.getInstance().getResumeActivity();
                int screenOritation = LayoutUtil.getScreenOrientation(activity);
                int autoRotation = Settings.System.getInt(AppContextHolder.getContext()
                    .getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                ThreadManager.getInstance().trackEventWithParams("InMeeting", "rotate_screen",
                    new JSONObject().put("status", screenOritation == Configuration.ORIENTATION_PORTRAIT ?
                        "portrait" : "landscape").put("on_off", autoRotation == 1 ? 1 : 0));
                ConfUiConfig.getInstance().setRoleStage(screenOritation == Configuration.ORIENTATION_PORTRAIT ? 2 : 1);

            } catch (JSONException err) {
                HCLog.e(TAG, "addUTUiUserClick error: rotate_screen error, " + err.getLocalizedMessage());
            } catch (Settings.SettingNotFoundException err) {
                HCLog.e(TAG, "addUTUiUserClick error: rotate_screen error, " + err.getLocalizedMessage());
            }
            EventBus.getDefault().post(new RotateScreenEvent());
        };
        if (rotateScreenComponent != null) {
            rotateScreenComponent.setRotateScreenListener(rotateListener);
        }

        horizontalMenuContainer = findViewById(R.id.hwmconf_horizontal_menu_container);
        breakoutTipMenuContainer = findViewById(R.id.breakout_tip_menu_container);

        // Uses the orientation read in initView. setOrientation posts again when the orientation
        // later changes.
        postBreakoutTipLayout(orientation == Configuration.ORIENTATION_LANDSCAPE);
    }


    /**
     * Finds the top-bar views and routes their clicks to onClick. It sizes the bar for the current
     * screen orientation and applies the initial share lock state. It clears the title and sets
     * the breakout countdown. topBar itself also takes clicks, which no handler claims, so they
     * fall through to the conference menu handler check.
     */
    public final void initTopBar(final Context context) {
        topBar = findViewById(R.id.top_bar);

        confInfoLayout = findViewById(R.id.hwmconf_inmeeting_conf_info);

        minimizeBtn = findViewById(R.id.hwmconf_inmeeting_window_minimize);
        minimizeLayout = findViewById(R.id.hwmconf_minimize_layout);

        leaveBtn = findViewById(R.id.hwmconf_inmeeting_leave_btn);
        extAreaLayout = findViewById(R.id.conf_ext_area);

        ConfUI.onTopBarInit();

        signalImage = findViewById(R.id.signal_image);

        if (confInfoLayout != null) {
            confInfoLayout.setOnClickListener(this);
        }

        if (minimizeBtn != null) {
            minimizeBtn.setOnClickListener(this);
        }

        if (leaveBtn != null) {
            leaveBtn.setOnClickListener(this);
        }

        setLayoutParams(context);

        lockImage = findViewById(R.id.conf_lock_image);
        if (ConfUiConfig.getInstance().isShareLocked()) {
            // The participants button does not exist yet at this point, so updateParticipantLock
            // has nothing to change. Only the lock icon and lock row are set.
            updateLockVisibility(View.VISIBLE);
        } else {
            updateLockVisibility(View.GONE);
        }

        confTitle = findViewById(R.id.conf_title);
        confTitle.setText("");

        breakoutCountDownTip = findViewById(R.id.breakout_title_countdown_tip_view);

        updateBreakoutCountDown();

        subjectText = findViewById(R.id.hwmconf_conf_subject);

        encryptionImage = findViewById(R.id.conf_encryption_image);

        if (topBar != null) {
            topBar.setOnClickListener(this);
        }
    }

    /**
     * The top-bar speaker button restarts the 5 s auto-hide and calls the listener directly,
     * bypassing handleClick.
     */
    public final void initSpeakerArea() {
        speakerArea = findViewById(R.id.conf_toolbar_speaker_area);
        speakerBtn = findViewById(R.id.btn_speaker);
        if (speakerBtn != null) {
            speakerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scheduleHide(5000);
                    if (listener != null) {
                        listener.onSpeakerClick();
                    }
                }
            });
        }
    }

    /**
     * With fewer than two cameras the switch-camera area is hidden for good.
     * setSwitchCameraVisibility applies the same check.
     */
    public final void initSwitchCamera() {
        switchCameraArea = findViewById(R.id.conf_toolbar_switch_camera_area);

        if (Camera.getNumberOfCameras() < 2) {
            switchCameraArea.setVisibility(View.GONE);
        } else {
            switchCameraArea.setVisibility(View.VISIBLE);
        }

        switchCameraComponent = findViewById(R.id.btn_switch_camera);
    }

    public void initTipsLayout() {
        HCLog.d(TAG, " initTipsLayout do nothing ");
    }

    /**
     * The requested visibility applies only when at least two cameras exist. Otherwise the
     * component stays gone.
     */
    public void setSwitchCameraVisibility(int visibility) {
        if (Camera.getNumberOfCameras() < 2) {
            switchCameraComponent.setVisibility(View.GONE);
        } else {
            switchCameraComponent.setVisibility(visibility);
        }
    }

    /**
     * A private overload taking a Context, separate from View.setLayoutParams. The top bar height
     * is recomputed only when the context is an Activity: 50dp in portrait or 45dp otherwise, plus
     * the status bar outside multi-window mode. Any other context re-applies the existing params
     * unchanged. Orientation comes from the Activity, not from the orientation field.
     */
    private void setLayoutParams(Context context) {
        RelativeLayout.LayoutParams tabLP = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
        if (getResources() != null && context instanceof Activity) {
            int orientation = LayoutUtil.getScreenOrientation((Activity) context);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                tabLP.height = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_50)
                    + (!MultiWindowModeUtils.isInMultiWindowMode() ? LayoutUtil.getStatusBarHeight(context) : 0);
            } else {
                tabLP.height = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_45)
                    + (!MultiWindowModeUtils.isInMultiWindowMode() ? LayoutUtil.getStatusBarHeight(context) : 0);
            }
        }
        HCLog.i(TAG, " setLayoutParams height : " + (tabLP == null ? "invalid" : tabLP.height));
        topBar.setLayoutParams(tabLP);
    }

    /**
     * Builds the menu, then attaches the bubble-positioning listeners. bubbleLayout follows the
     * last menu child. The invite bubble follows the participants button, and the vote bubble
     * follows the vote button. These listeners are attached only here, to the buttons that addMenu
     * created during construction.
     */
    public void initBottomBar() {
        HCLog.i(TAG, " initBottomBar ");
        bottomBar = findViewById(R.id.bottom_bar);
        multiShareBar = bottomBar.findViewById(R.id.multi_share_bar);
        confMenuLayout = bottomBar.findViewById(R.id.conf_menu_content);
        addMenu();
        ViewGroup menuChildView = confMenuLayout;
        View lastView = menuChildView.getChildAt(menuChildView.getChildCount() - 1);
        if (lastView != null) {
            lastView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                adjustBubbleMargin(lastView, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
            });
        }
        ConfToolbarButton participantBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (participantBtn != null) {
            participantBtn.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                adjustParticipantBubble(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
            });
        }
        initVoteButton();
    }

    public void initVoteButton() {
        ConfToolbarButton voteBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_vote_btn);
        if (voteBtn != null) {
            voteBtn.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                adjustVoteBubble(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
            });
        }
    }

    /**
     * Creates one button per primary-list item. Video, share, more and speaker get direct listener
     * dispatch; the others go through onClick. Items that shouldSkipMenuItem drops are built but
     * never added. The vote button is added as GONE until setVoteBtnVisibility or
     * setMenuVisibility shows it. An empty or null list leaves the menu empty.
     */
    public final void addMenu() {
        List<ConfMenuItem> confMenuList = getConfMenuList();
        HCLog.i(TAG, " addMenu size : " + ((confMenuList == null) ? 0 : confMenuList.size()));
        if (confMenuList == null || confMenuList.size() <= 0) {
            return;
        }
        for (ConfMenuItem item : confMenuList) {
            ConfToolbarButton button = createMenuButton(item.getId(), item.getImage(), item.getTextRes());

            if (item.getId() == R.id.hwmconf_inmeeting_video_btn ||
                item.getId() == R.id.hwmconf_inmeeting_share_screen ||
                item.getId() == R.id.hwmconf_inmeeting_more_btn ||
                item.getId() == R.id.hwmconf_inmeeting_speaker_btn) {
                setThrottleOnclickListener(button);
            } else {
                button.setOnClickListener(this);
            }

            if (shouldSkipMenuItem(item)) {
                continue;
            }
            if (item.getId() == R.id.hwmconf_inmeeting_vote_btn) {
               button.setVisibility(View.GONE);
            }
            button.setClickable(true);
            confMenuLayout.addView(button);
        }
    }

    /**
     * Swaps the current invite button for a new one built from InviteMenuItem at the same index,
     * so its position in the bar is kept. If no invite button is found, findViewById gives null,
     * which matches no child, and nothing changes.
     */
    public void replaceInviteButton() {
        int childCount = confMenuLayout.getChildCount();
        ConfToolbarButton inviteButton = (ConfToolbarButton) findViewById(R.id.hwmconf_menu_invite);
        for (int i = 0; i < childCount; i++) {
            if (inviteButton == confMenuLayout.getChildAt(i)) {
                confMenuLayout.removeViewAt(i);
                ConfMenuItem item = new InviteMenuItem();
                View view = createMenuButton(item.getId(), item.getImage(), item.getTextRes());
                view.setOnClickListener(this);
                view.setClickable(true);
                confMenuLayout.addView(view, i);
            }
        }
    }

    /**
     * These four ids bypass handleClick. Each click restarts the 5 s auto-hide and calls the
     * matching listener method. The more button is looked up and passed as the anchor for whatever
     * the listener opens.
     */
    private void setThrottleOnclickListener(ConfToolbarButton button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleHide(5000);
                if (listener == null) {
                    HCLog.e(TAG, "confToolbarButton clicked mListener is null");
                    return;
                }
                int viewId = v.getId();
                if (viewId == R.id.hwmconf_inmeeting_video_btn) {
                    listener.onVideoClick();
                } else if (viewId == R.id.hwmconf_inmeeting_share_screen) {
                    listener.onShareClick();
                } else if (viewId == R.id.hwmconf_inmeeting_speaker_btn) {
                    listener.onSpeakerClick();
                } else if (viewId == R.id.hwmconf_inmeeting_more_btn) {
                    listener.onMoreClick(findViewById(R.id.hwmconf_inmeeting_more_btn));
                }
            }
        });
    }

    /**
     * LayoutParams here resolves to FrameLayout.LayoutParams, inherited by this class. The button
     * is focusable, and its view id is the menu item id, which the click handlers and the
     * findViewById lookups match on.
     */
    public final ConfToolbarButton createMenuButton(int id, int drawableId, int textId) {
        ConfToolbarButton button = new ConfToolbarButton(getContext());
        button.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        button.setFocusable(true);
        button.setId(id);
        button.setImageResource(drawableId);
        button.setText(textId);
        return button;
    }

    /**
     * Searches only inside the menu layout. It is a no-op before the menu exists or when the
     * participants button was skipped.
     */
    public void setAttendeeMenuBadgeText(String badgeText) {
        if (confMenuLayout == null) {
            return;
        }
        ConfToolbarButton attendeeMenu = confMenuLayout.findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (attendeeMenu != null) {
            attendeeMenu.setBadgeViewText(badgeText);
        }
    }


    public void setParticipantBtnText(String text) {
        ConfToolbarButton participantBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (participantBtn != null) {
            participantBtn.setText(text);
        }
    }

    public void setParticipantBtnImg(int imgRes) {
        ConfToolbarButton participantBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (participantBtn != null) {
            participantBtn.setImageResource(imgRes);
        }
    }

    public void setParticipantBtnEnable(boolean isEnable) {
        ConfToolbarButton participantBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (participantBtn != null) {
            participantBtn.setEnabled(isEnable);
        }
    }

    public void setParticipantBtnVisibility(int visibility) {
        ConfToolbarButton participantBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (participantBtn != null) {
            participantBtn.setVisibility(visibility);
        }
    }

    public void setAttendeeMenuBadgeVisibility(int visibility) {
        if (confMenuLayout == null) {
            return;
        }
        ConfToolbarButton attendeeMenu = confMenuLayout.findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (attendeeMenu != null) {
            attendeeMenu.setBadgeViewVisibility(visibility);
        }
    }

    /**
     * The bubble's clicks reach handleMenuActionClick, which hides it before notifying the
     * listener.
     */
    public final void initBubbleLayout() {
        bubbleLayout = findViewById(R.id.conf_bubble_layout);
        bubbleText = findViewById(R.id.conf_bubble_text);

        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(this);
        }
    }

    /**
     * Requires the more button to be present in the menu. An empty text also returns early,
     * leaving bubbleShowing and bubbleUsageType unchanged.
     */
    public void showBubbleTip(String tipText, BubbleUsageType type) {
        ConfToolbarButton moreMenu = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_more_btn);
        if (moreMenu == null) {
            return;
        }
        if (TextUtils.isEmpty(tipText) || bubbleLayout == null || bubbleText == null) {
            return;
        }
        bubbleUsageType = type;
        bubbleShowing = true;
        bubbleLayout.setVisibility(View.VISIBLE);
        bubbleText.setText(tipText);
    }

    /**
     * INVISIBLE rather than GONE keeps the bubble's layout space.
     */
    public void hideBubbleTip() {
        if (bubbleLayout != null) {
            bubbleShowing = false;
            bubbleLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Landscape slides from the right and portrait from the top. It returns one of four shared
     * Animation instances, not a new one.
     */
    public final Animation pickAnimation(int orientation, int state) {
        Animation anim;
        if (state == View.VISIBLE) {
            anim = (orientation == Configuration.ORIENTATION_LANDSCAPE)
                ? slideInRightAnim : slideInTopAnim;
        } else {
            anim = (orientation == Configuration.ORIENTATION_LANDSCAPE)
                ? slideOutRightAnim : slideOutTopAnim;
        }
        return anim;
    }

    public void showToolbarContents() {
        // 0 is the value of View.VISIBLE.
        int speakerVisibility = 0;
        // Re-applies the tip margin for the current subtitle state and orientation before the
        // views come back.
        updateAllTipMenuMargin(SubtitlesManager.getInstance().isSubtitleOpen(),
            orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (horizontalMenuContainer != null) {
            horizontalMenuContainer.setVisibility(View.VISIBLE);
        }
        if (topBar != null) {
            topBar.setVisibility(View.VISIBLE);
        }

        if (bottomBar != null) {
            if (isInWaitingRoomOrBefore()) {
                bottomBar.setVisibility(View.GONE);
            } else {
                bottomBar.setVisibility(View.VISIBLE);
                // Restores full opacity after the fade-out in hideAllToolbarViews. The null
                // listener removes that fade's end listener, so a fade still running cannot set
                // the bar GONE after it has been shown again.
                bottomBar.animate().alpha(1).setDuration(250).setListener(null);
            }
        }
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        boolean videoConf = meetingInfo == null || meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        boolean videoEnabled = ConfMediaChecker.isVideoEnabled(videoConf);
        // The speaker area follows the device speak state only in a video call or when video is
        // allowed. Otherwise the area keeps its last visibility.
        if (PrivateSdkApi.getCallApi().isVideoCall() || videoEnabled) {
            speakerVisibility = NativeSDK.getDeviceMgrApi().getSpeakState() ? View.VISIBLE : View.GONE;
            setSpeakerAreaVisibility(speakerVisibility);
        }

        // The host invite bubble is offered at most once per ConfUiConfig flag. It appears when
        // the host is the only attendee, and the flag is then set so later shows skip it.
        if (ConfUiConfig.getInstance().isInviteBubbleShown()) {
            return;
        }
        boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        if (ConfUiConfig.getInstance().getAttendeeSize() == 1 && isHost)  {
            HCLog.i(TAG, " showConfToolbar isHost and attendeeSize is 1");
            showParticipantBubble();
            ConfUiConfig.getInstance().setInviteBubbleShown(true);
        }

    }

    /**
     * needAutoHide fades the bottom bar to transparent over 200 ms and only then sets it GONE.
     * Without it, the bar goes at once. The top bar, menu container, speaker area and all three
     * bubbles are hidden immediately either way.
     */
    public void hideAllToolbarViews(boolean needAutoHide) {
        if (horizontalMenuContainer != null) {
            horizontalMenuContainer.setVisibility(View.GONE);
        }

        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }

        if (bottomBar != null) {
            if (needAutoHide) {
                bottomBar.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        bottomBar.setVisibility(View.GONE);
                    }
                });
            } else {
                bottomBar.setVisibility(View.GONE);
            }
        }

        setSpeakerAreaVisibility(View.GONE);
        hideBubbleTip();
        hideParticipantBubble();
        hideVoteBubble();
    }

    public final void hideParticipantBubble() {
        if (participantBubbleArea != null) {
            participantBubbleArea.setVisibility(View.GONE);
        }
    }

    public void hideVoteBubble() {
        if (voteBubbleArea != null) {
            voteBubbleArea.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding the top bar also closes an open detail panel and pop-window at once, with no
     * animation and no listener callback.
     */
    public void setTopBarVisibility(int visibility) {
        if (topBar != null) {
            topBar.setVisibility(visibility);
        }
        if (detailScrollView != null && detailScrollView.getVisibility() == View.VISIBLE
            && visibility == View.GONE) {
            detailScrollView.setVisibility(View.GONE);
            confTitlebarPopwindow.setVisibility(View.GONE);
        }
    }

    public void setCameraBtnEnable(boolean isEnable) {
        ConfToolbarButton cameraBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_video_btn);
        if (cameraBtn != null) {
            cameraBtn.setEnabled(isEnable);
        }
    }

    public void setShareBtnEnable(boolean isEnable) {
        ConfToolbarButton shareBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (shareBtn != null) {
            shareBtn.setEnabled(isEnable);
        }
    }

    public void setVoteBtnEnable(boolean isEnable) {
        ConfToolbarButton voteButton = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_vote_btn);
        if (voteButton != null) {
            voteButton.setEnabled(isEnable);
        }
    }

    public void setMicBtnEnable(boolean isEnable) {
        ConfToolbarButton muteBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_mic_btn);
        if (muteBtn != null) {
            muteBtn.setEnabled(isEnable);
        }
    }

    public void setCameraBtnImage(int camera) {
        ConfToolbarButton cameraBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_video_btn);
        if (cameraBtn != null) {
            cameraBtn.setImageResource(camera);
        }
    }

    public void setCameraBtnVisibility(int visibility) {
        ConfToolbarButton cameraBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_video_btn);
        if (cameraBtn != null) {
            cameraBtn.setVisibility(visibility);
        }
    }

    /**
     * The requested visibility is applied only when TupConfig is enabled and the CPU level is
     * above super low. Otherwise the share button keeps its current visibility.
     */
    public void setShareBtnVisibility(int visibility) {
        if (TupConfig.isEnabled() && CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
            ConfToolbarButton shareBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_share_screen);
            if (shareBtn != null) {
                shareBtn.setVisibility(visibility);
            }
        }
    }

    public void setSpeakerMenuVisibility(int visibility) {
        ConfToolbarButton speakerMenu = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_speaker_btn);
        if (speakerMenu != null) {
            speakerMenu.setVisibility(visibility);
        }
    }

    public void setVoteBtnVisibility(int visibility) {
        ConfToolbarButton voteBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_vote_btn);
        if (voteBtn != null) {
            voteBtn.setVisibility(visibility);
        }
    }

    /**
     * While sharing, the button offers stop-sharing. Otherwise it offers sharing, with a locked
     * icon for a private meeting.
     */
    public void updateShareButton(boolean isSharing, boolean privateMeeting) {
        ConfToolbarButton shareBtn = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (shareBtn == null) {
            return;
        }

        if (isSharing) {
            shareBtn.setImageResource(R.drawable.hwmconf_toolbar_btn_sharing);
            shareBtn.setText(R.string.hwmconf_toolbar_btn_stop_share_str);
        } else {
            shareBtn.setImageResource(privateMeeting ? R.drawable.hwmconf_toolbar_btn_sharing_locked
                : R.drawable.hwmconf_toolbar_btn_share);
            shareBtn.setText(R.string.hwmconf_toolbar_btn_share_str);
        }
    }

    /**
     * Switches the top bar to a one-to-one call. With a display name, the subject becomes the
     * incoming or outgoing call title and the ID title is cleared. The leave button reads hang up,
     * and the conference-only rows (subject, passwords, lock, ID, security, encryption) are
     * hidden.
     */
    public void updateCallInfo(CallInfo callInfo) {
        if (!TextUtils.isEmpty(callInfo.getDisplayName())) {
            int titleRes = callInfo.isIncoming() ? R.string.hwmconf_call_title : R.string.hwmconf_call_title_callout;
            subjectText.setText(AppContextHolder.getApplicationContext().getString(titleRes, callInfo.getDisplayName()));
            confTitle.setText("");
        }
        leaveBtn.setText(R.string.hwmconf_hang_up);
        if (subjectLayout != null) {
            subjectLayout.setVisibility(View.GONE);
        }
        if (confPwdLayout != null) {
            confPwdLayout.setVisibility(View.GONE);
        }
        if (hostPwdLayout != null) {
            hostPwdLayout.setVisibility(View.GONE);
        }
        if (lockLayout != null) {
            lockLayout.setVisibility(View.GONE);
        }
        if (confIdLayout != null) {
            confIdLayout.setVisibility(View.GONE);
        }
        if (securityLayout != null) {
            securityLayout.setVisibility(View.GONE);
        }
        if (encryptionImage != null) {
            encryptionImage.setVisibility(View.GONE);
        }
    }

    /**
     * The varargs are passed on as the auto-hide delay. Example: onStatusChanged(10000) shows the
     * toolbar for 10 s. Nothing happens while the host Activity is finishing. During a call, only
     * a video call shows the toolbar; an audio call leaves it as it is.
     */
    @Override
    public void onStatusChanged(int ...type) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            HCLog.i(TAG, "showToolbar activity isFinishing return");
            return;
        }

        if (PrivateSdkApi.getCallApi().isInCall()) {
            if (PrivateSdkApi.getCallApi().isVideoCall()) {
                toggleToolbar(true, type);
            } else {
                HCLog.i(TAG, "is audio call");
            }
            return;
        }
        toggleToolbar(true, type);
    }

    /**
     * Hides the toolbar. The flag chooses between the bottom bar fade-out (true) and an immediate
     * hide (false).
     */
    @Override
    public void onMuteChanged(boolean isCallDrop) {
        showOrHideToolbar(false, isCallDrop);
    }

    /**
     * Shows the camera-on or camera-off icon and a matching accessibility description on the video
     * menu button.
     */
    @Override
    public void onVideoChanged(boolean isCameraOn) {
        ConfToolbarButton menuButtonView = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_video_btn);
        if (menuButtonView != null) {
            menuButtonView.setImageResource(isCameraOn ? R.drawable.hwmconf_toolbar_btn_camera
                : R.drawable.hwmconf_toolbar_btn_camera_close);
            menuButtonView.setImageContentDescription(isCameraOn ? "openCamera" : "closeCamera");
        }
    }

    /**
     * micMuted is stored before the button lookup, so updateMicLevel honours it even when the mic
     * button is absent. Precedence runs in this order. In RTC mode with disconnected audio, the
     * select-audio state wins. Otherwise the mute or mic icon is set; if muted while the device
     * speak state is off, the howling icon and enable-audio text replace it. The alternate mic
     * text, when configured, overrides the label last.
     */
    @Override
    public void onSpeakerChanged(boolean isMute) {
        AudioState audioState = NativeSDK.getDeviceMgrApi().getAudioState();
        HCLog.i(TAG, " updateMicBtn isMute: " + isMute + " audioState: " + audioState);
        micMuted = isMute;
        ConfToolbarButton mutebtn = (ConfToolbarButton) findViewById(R.id.hwmconf_inmeeting_mic_btn);
        if (mutebtn == null) {
            return;
        }

        if (handleDisconnectedAudio(audioState, mutebtn)) {
            return;
        }
        mutebtn.setImageResource(isMute ? R.drawable.hwmconf_toolbar_btn_mic_mute : R.drawable.hwmconf_toolbar_btn_mic);
        mutebtn.setImageContentDescription(isMute ? "mute" : "unMute");
        mutebtn.setText(R.string.hwmconf_toolbar_btn_mic_str);
        if (isMute && !NativeSDK.getDeviceMgrApi().getSpeakState()) {
            mutebtn.setImageResource(R.drawable.hwmconf_toolbar_btn_howling_mic_mute);
            mutebtn.setText(R.string.hwmconf_enable_audio);
        }

        if (ConfUiConfig.getInstance().useAlternateMicText()) {
            mutebtn.setText(R.string.hwmconf_sep_97);
        }
    }

    /**
     * Returns true after showing the select-audio state, which tells onSpeakerChanged to stop
     * there. This happens only in RTC mode with the audio state disconnected.
     */
    public boolean handleDisconnectedAudio(AudioState audioState, ConfToolbarButton mutebtn) {
        if (ConfUI.isRtcMode() &&
            audioState == AudioState.AUDIO_STATE_DISCONNECTED) {
            mutebtn.setImageResource(R.drawable.hwmconf_toolbar_btn_howling_mic_mute);
            mutebtn.setText(R.string.hwmconf_conf_select_audio);
            return true;
        }
        return false;
    }

    /**
     * Closes the conference detail panel if it is open, otherwise toggles the toolbar.
     */
    @Override
    public void onMeetingEnded() {
        if (detailScrollView.getVisibility() == View.VISIBLE) {
            Animation anim = pickAnimation(orientation, View.GONE);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    detailScrollView.setVisibility(View.GONE);
                    confTitlebarPopwindow.setVisibility(View.GONE);
                    // After the panel closes, the toolbar is shown with the default 5000 ms
                    // auto-hide. It does not toggle.
                    toggleToolbar(true);
                    if (listener != null) {
                        listener.onToolbarVisibilityChanged(false);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            detailScrollView.startAnimation(anim);
            // The listener set in initView hides the mulch when this fade ends.
            mulchView.startAnimation(fadeOutAnim);
        } else {
            toggleToolbar(!toolbarShown);
        }
    }

    /**
     * Same strategy filter and ID handling as updateMeetingInfo. This path also fills the detail
     * panel: the subject in both views with resizing, the guest password, and the host password
     * with digits masked by default. It shows the security and encryption entries, refreshes
     * picture enhancement, and may reveal the QR entry.
     */
    @Override
    public void onMeetingInfo(MeetingInfo meetingInfo) {
        meetingInfo = ConfUiStrategyFactory.getStrategy().updateMeetingInfo(meetingInfo);
        if (meetingInfo == null) {
            HCLog.e(TAG, "meetingInfo is null");
            return;
        }
        HCLog.i(TAG, "updateConfInfo");
        setConfId(meetingInfo);
        if (!TextUtils.isEmpty(meetingInfo.getConfSubject())) {
            this.confSubjectText = meetingInfo.getConfSubject();
            subjectTextView.setText(this.confSubjectText);
            subjectText.setText(ConfUiStrategyFactory.getStrategy().formatRoomName(this.confSubjectText));
            adjustSubjectTextSize();
            if (subjectLayout != null) {
                subjectLayout.setVisibility(View.VISIBLE);
            }
        }

        setConfGuestPwd(meetingInfo);

        // Stored raw, even when empty, so setChairPwdShow later works from the current meeting's
        // value.
        this.hostPwd = meetingInfo.getHostPwd();
        if (!TextUtils.isEmpty(meetingInfo.getHostPwd())) {
            hostPwdLayout.setVisibility(View.VISIBLE);
            chairmanPwdText.setText(StringUtil.groupByThree(meetingInfo.getHostPwd().replaceAll("\\d", "*")));
        } else {
            hostPwdLayout.setVisibility(View.GONE);
        }

        if (securityLayout != null) {
            securityLayout.setVisibility(View.VISIBLE);
        }

        if (encryptionImage != null) {
            encryptionImage.setVisibility(View.VISIBLE);
        }

        if (picEnhancedLayout != null) {
            updateSuperResolutionVisibility();
        }

        updateGuestEntry(meetingInfo);
    }

    /**
     * Turns the QR entry on only when it exists, ConfUI enables QR codes, a guest or audience join
     * URI exists, and both ID and subject are non-empty. This method only sets it visible; it
     * starts hidden in initTitleViews.
     */
    public final void updateGuestEntry(MeetingInfo meetingInfo) {
        if (meetingInfo == null) {
            return;
        }
        if (detailQrView != null && ConfUI.isQrCodeEnabled() && (!TextUtils.isEmpty(meetingInfo.getGuestJoinUri())
            || !TextUtils.isEmpty(meetingInfo.getAudienceJoinUri())) &&
             !TextUtils.isEmpty(meetingInfo.getConfId()) &&
            !TextUtils.isEmpty(meetingInfo.getConfSubject())) {
            detailQrView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the host password, the guest password is shown unmasked and grouped by
     * StringUtil.groupByThree. An empty one shows the no-password string. The row is made visible
     * in both cases.
     */
    private void setConfGuestPwd(MeetingInfo meetingInfo) {
        guestPwd = meetingInfo.getGuestPwd();
        if (!TextUtils.isEmpty(meetingInfo.getGuestPwd())) {
            confPwdText.setText(StringUtil.groupByThree(meetingInfo.getGuestPwd()));
        } else {
            confPwdText.setText(R.string.hwmconf_no_pwd);
        }
        if (confPwdLayout != null) {
            confPwdLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Measures the subject at 22sp and estimates how many lines it takes in the view's current
     * width. Example: 1500 px of text in a 600 px view gives ceil(2.5) = 3 lines, so 16sp is used.
     * At 1100 px it gives ceil(1.83) = 2 lines, so it stays at 22sp. Returns false, changing
     * nothing, until the view has a width and a subject exists.
     */
    public final boolean adjustSubjectTextSize() {
        if (subjectTextView.getWidth() == 0 || TextUtils.isEmpty(confSubjectText)) {
            return false;
        }
        int desiredTextSizeSp = 22;
        Rect bounds = new Rect();
        Paint textPaint = new Paint();

        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            desiredTextSizeSp, context.getResources().getDisplayMetrics()));
        textPaint.getTextBounds(confSubjectText, 0, confSubjectText.length(), bounds);

        int maxLines = (int) Math.ceil((bounds.width() / (float)subjectTextView.getWidth()));
        HCLog.i(TAG, "max lines: " + maxLines +
                " width: " + subjectTextView.getWidth() +
                " bounds: " + bounds.width());

        if (maxLines > 2) {
            subjectTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            subjectTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    private void handleClick(View v) {
        // Every click restarts the 5 s auto-hide. Handlers are tried in order; a menu button none
        // of them claims goes to the integrator's conference menu handler, with the current
        // meeting. Each handler returns false while there is no listener.
        scheduleHide(5000);

        if (handleInfoBarClick(v)) {
            return;
        }

        if (handleCallControlClick(v)) {
            return;
        }

        if (handleMenuActionClick(v)) {
            return;
        }
        // The conference menu handler gets the clicked item together with a BookResult built from
        // the meeting info at click time. Views that are not ConfMenuItem instances fall through
        // with no effect.
        BookResult meetingInfo = BookResult.fromMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
        ConfMenuHandler menuHandler = ConfUI.getConfMenuHandler();
        if (menuHandler != null && v instanceof ConfMenuItem) {
            menuHandler.onToolbarItemClick((ConfMenuItem) v, meetingInfo);
        }
    }

    /**
     * The host password toggle asks the listener for the opposite of the view's current selected
     * state. The view itself is flipped only when setChairPwdShow runs. The copy action passes the
     * ID exactly as displayed, as formatted by StringUtil.groupByThree in setConfId.
     */
    public final boolean handleInfoBarClick(View v) {
        int id = v.getId();
        if (listener == null) {
            return false;
        }
        if (id == R.id.hwmconf_inmeeting_conf_info) {
            listener.onConfInfoClick();
            return true;
        }
        if (id == R.id.hwmconf_inmeeting_window_minimize) {
            listener.onMinimizeClick();
            return true;
        }
        if (id == R.id.conf_inmeeting_security) {
            listener.onSecurityClick();
            return true;
        }

        if (id == R.id.hwmconf_inmeeting_check_network) {
            listener.onCheckNetworkClick();
            return true;
        }

        if (id == R.id.hwmconf_inmeeting_leave_btn) {

            if (((String) leaveBtn.getText()).equals(AppContextHolder.getApplicationContext().getString(R.string.hwmconf_hang_up))) {
                listener.onLeaveClick();
            } else {
                listener.onHangUpClick();
            }
            return true;
        }

        if (id == R.id.hwmconf_inmeeting_host_password) {
            boolean selected = v.isSelected();
            listener.onHostPasswordToggle(!selected);
            return true;
        } else if (id == R.id.hwmconf_inmeeting_meeting_ID_copy) {
            String meetingIdWithoutBlank = confIdText != null ? confIdText.getText().toString() : null;
            listener.onCopyMeetingId(meetingIdWithoutBlank);
            return true;
        } else if (id == R.id.hwmconf_conf_detail_qr) {
            listener.onQrClick();
            return true;
        }

        return false;
    }

    /**
     * Dispatches switch camera, mic, participants, video-to-audio and settings clicks to the
     * listener. The mic click only notifies; the icon changes when onSpeakerChanged reports the
     * new state.
     */
    public final boolean handleCallControlClick(View v) {
        int viewId = v.getId();
        if (listener == null) {
            return false;
        }
        if (viewId == R.id.hwmconf_more_menu_switch_camera) {
            listener.onClickSwitchCamera();
            return true;
        }

        if (viewId == R.id.hwmconf_inmeeting_mic_btn) {
            listener.onMicClick();
            return true;
        }

        if (viewId == R.id.hwmconf_inmeeting_participants_btn) {
            listener.onParticipantsClick();
            return true;
        }

        if (viewId == R.id.hwmconf_more_menu_video_to_audio) {
            listener.onVideoToAudioClick();
            return true;
        }

        if (viewId == R.id.hwmconf_inmeeting_conf_setting) {
            listener.onSettingClick();
            return true;
        }

        return false;
    }

    /**
     * The tip bubble and the vote button hide the tip before notifying. The invite bubble also
     * hides the whole toolbar with a fade, and hideAllToolbarViews then hides the bubble itself.
     */
    public final boolean handleMenuActionClick(View v) {
        int viewId = v.getId();
        if (listener == null) {
            return false;
        }
        if (viewId == R.id.hwmconf_menu_invite) {
            listener.onInviteClick();
            return true;
        }else if (viewId == R.id.hwmconf_inmeeting_chat_btn) {
            listener.onChatClick();
            return true;
        }else if (viewId == R.id.hwmconf_menu_hands) {
            listener.onHandsClick();
            return true;
        }else if (viewId == R.id.hwmconf_menu_share_conf_link) {
            listener.onShareLinkClick();
            return true;
        }else if (viewId == R.id.hwmconf_menu_audience_join) {
            listener.onAudienceJoinClick();
            return true;
        }

        if (viewId == R.id.conf_bubble_layout) {
            hideBubbleTip();
            listener.onBubbleClick();
            return true;
        }

        if (viewId == R.id.hwmconf_toolbar_participant_invite_bubble) {
            listener.onInviteBubbleClick();
            toggleToolbar(false);
            return true;
        }


        if (viewId == R.id.hwmconf_inmeeting_vote_btn) {
            hideBubbleTip();
            listener.onVoteClick();
            return true;
        }

        return false;
    }

    /**
     * Searches the whole toolbar tree by view id and logs ids that are not present.
     */
    public void setMenuVisibility(int menuId, int visibility) {
        ConfToolbarButton button = (ConfToolbarButton) findViewById(menuId);
        if (button != null) {
            button.setVisibility(visibility);
        } else {
            HCLog.e(TAG, "menu is null:" + menuId);
        }
    }

    /**
     * Posted so showVoteBubble runs after the layout pass in progress, when the x just set by
     * adjustVoteBubble is in place.
     */
    public final void postShowVoteBubble() {
        MainThreadExecutor.getInstance().post(() -> showVoteBubble());
    }

    public void onTipsVisibilityChanged(boolean isShown) {

    }

    /**
     * A null listener makes the three click handlers return false. Unclaimed clicks still reach
     * the conference menu handler.
     */
    public void setListener(ConfToolbarListener listener) {
        this.listener = listener;
    }

    /**
     * Hiding through this path always uses the bottom bar fade-out, since needAutoHide is passed
     * as true.
     */
    public void toggleToolbar(boolean toShow, int... toolbarShowingPeriod) {
        showOrHideToolbar(toShow, true, toolbarShowingPeriod);
    }
    /**
     * Applies the item's enabled and selected state to the menu button whose label is the item's
     * name.
     */
    public void setItemState(ItemState itemState) {
        if (itemState == null || confMenuLayout == null) {
            return;
        }
        for (int i = 0; i < confMenuLayout.getChildCount(); i++) {
            View child = confMenuLayout.getChildAt(i);
            // Buttons are matched by their visible title text, so each button whose label equals
            // the item name is updated. A button without a title view is skipped.
            if (child instanceof ConfToolbarButton && ((ConfToolbarButton) child).title != null
                && TextUtils.equals(((ConfToolbarButton) child).title.getText(), itemState.getName())) {
                child.setEnabled(itemState.enabled);
                child.setSelected(itemState.isSelected());
            }
        }
    }

    /**
     * Mode 0 is the normal toolbar; any other mode is the collapsed (waiting) one.
     */
    public void setToolbarMode(int toolbarMode) {
        setToolbarExpanded(toolbarMode != 0);
    }

    /**
     * Sets each menu button's label back to its checked or unchecked text, by its selected state.
     */
    public void refreshLabel() {
        if (confMenuLayout == null) {
            return;
        }
        for (int i = 0; i < confMenuLayout.getChildCount(); i++) {
            View child = confMenuLayout.getChildAt(i);
            if (child instanceof ConfToolbarButton) {
                ConfToolbarButton button = (ConfToolbarButton) child;
                // Checked and unchecked labels come from the button. The selected state set by
                // setItemState or elsewhere decides which one is shown.
                button.setText(button.isSelected() ? button.getCheckedText() : button.getUnCheckedText());
            }
        }
    }

    /**
     * Keeps the top bar clear of topSpace at its top and the bottom bar of bottomSpace at its
     * bottom.
     */
    public void setSpace(int topSpace, int bottomSpace) {
        // Only the top padding of the top bar and the bottom padding of the bottom bar change. The
        // remaining padding sides are kept.
        if (topBar != null) {
            topBar.setPadding(topBar.getPaddingLeft(), topSpace, topBar.getPaddingRight(), topBar.getPaddingBottom());
        }
        if (bottomBar != null) {
            bottomBar.setPadding(bottomBar.getPaddingLeft(), bottomBar.getPaddingTop(), bottomBar.getPaddingRight(),
                bottomSpace);
        }
    }

    /**
     * Closes the menu that isMenuVisible reports.
     */
    public void hideMenu() {
        if (multiShareBar != null) {
            multiShareBar.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the mic, camera and audio route from the device manager and shows them on the buttons.
     */
    public void refreshDeviceState() {
        // The device manager reports whether the mic is on, so the value is inverted into the mute
        // flag that onSpeakerChanged expects.
        onSpeakerChanged(!NativeSDK.getDeviceMgrApi().getMicState());
        onVideoChanged(NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
        updateSpeakerRoute(NativeSDK.getDeviceMgrApi().getAudioRoute());
    }

    /**
     * In a call, the line under the title shows the call description.
     */
    public void setCallDesc(String text) {
        if (confTitle != null) {
            confTitle.setText(text);
        }
    }

    /**
     * state is a DeviceStatus value of the camera.
     */
    public void updateVideoState(int state) {
        // Compares against DEVICE_ON's numeric value. Any other value shows the camera-off icon.
        onVideoChanged(state == DeviceStatus.DEVICE_ON.getValue());
    }

    /**
     * state is the visibility of the status icons (encryption, signal, lock).
     */
    public void showStatusTips(int state) {
        // VISIBLE shows the encryption, signal and possibly lock icons. Any other value hides them
        // through the collapsed path.
        updateStatusIcons(state != View.VISIBLE);
    }
}
