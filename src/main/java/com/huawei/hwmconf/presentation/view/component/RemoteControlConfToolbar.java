/*
 * Keypad-driven meeting toolbar with a top bar showing the meeting ID and a bottom bar with video,
 * mic and leave buttons. toolbarVisible tracks its state. Showing schedules hideRunnable after
 * 5000 ms, and most key presses and status events show it again, which restarts that timer. As a
 * MeetingEventListener it sets the title from meeting info and swaps button icons on mute and
 * speaker events. Clicks go through UiHook to handleClick, which maps the button ID to a
 * ToolbarListener call.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import org.aspectj.lang.JoinPoint;
import unnamed.MeetingEventListener;
import org.aspectj.runtime.reflect.Factory;

public class RemoteControlConfToolbar extends FrameLayout implements View.OnClickListener, View.OnFocusChangeListener, MeetingEventListener {
    public static JoinPoint.StaticPart onClickStaticPart;

    public ToolbarListener listener;
    public View rootView;

    public View topBar;
    public View bottomBar;

    public ImageButton videoButton;
    public ImageButton micButton;
    public ImageButton leaveButton;

    public TextView cameraDesc;
    public TextView micDesc;
    public TextView leaveDesc;
    public TextView topBarTitle;

    /**
     * Starts as true even though no auto-hide timer is scheduled until showToolbar first runs.
     */
    public boolean toolbarVisible = true;

    /**
     * Created once so removeCallbacks in cancelAutoHide matches the exact Runnable that
     * postDelayed queued.
     */
    public Runnable hideRunnable = this::hideAfterDelay;

    static {
        initStaticPart();
    }

    private void setToolbarTitle(String title) {
        if (topBarTitle != null) {
            topBarTitle.setText(title);
        }
    }

    /**
     * The pending hide is cancelled first. The bottom bar is only faded to alpha 0 and keeps its
     * layout space, while the top bar is removed with GONE.
     */
    public final void hideToolbar() {
        cancelAutoHide();
        toolbarVisible = false;
        if (bottomBar != null) {
            bottomBar.setAlpha(0f);
        }
        if (topBar != null) {
            topBar.setVisibility(GONE);
        }
    }

    public final void showToolbar() {
        // Restarts the 5-second timer, so each repeated show pushes the auto-hide further away.
        scheduleAutoHide();
        toolbarVisible = true;
        if (bottomBar != null) {
            bottomBar.setAlpha(1f);
        }
        if (topBar != null) {
            topBar.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A null event is reported as not handled.
        if (event == null) {
            return false;
        }
        // The menu key skips all toolbar logic. With the toolbar visible, a back key-down tells
        // the listener to leave; the key is then dispatched normally and the timer restarts. With
        // the toolbar hidden, any key only reveals the toolbar and is consumed, so the first press
        // never reaches a button.
        if (event.getKeyCode() != KeyEvent.KEYCODE_MENU) {
            if (isToolbarVisible()) {
                /* 工具栏显示时按下返回键,通知离开 */
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                    event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (listener != null) {
                        listener.onLeaveClicked();
                    }
                }

                onStatusChanged();
                return super.dispatchKeyEvent(event);
            } else {
                onStatusChanged();
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public RemoteControlConfToolbar(Context context) {
        // Both shorter constructors chain into the three-argument one, so initView runs exactly
        // once.
        this(context, null);
    }

    public RemoteControlConfToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoteControlConfToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.hwmconf_toolbar_remotecontrol, this, false);
        addView(rootView);
        videoButton = findViewById(R.id.hwmconf_inmeeting_video_btn);
        cameraDesc = findViewById(R.id.camera_desc);
        micButton = findViewById(R.id.hwmconf_inmeeting_mic_btn);
        micDesc = findViewById(R.id.mic_desc);
        leaveButton = findViewById(R.id.leave_btn);
        leaveDesc = findViewById(R.id.leave_desc);
        topBar = findViewById(R.id.hwmconf_top_bar);
        bottomBar = findViewById(R.id.hwmconf_bottom_bar);
        topBarTitle = findViewById(R.id.top_bar_title);
        // topBarTitle is used without the null check that the other views get.
        topBarTitle.setText("");
        bindClickListeners();
    }

    public final void bindClickListeners() {
        if (videoButton != null) {
            videoButton.setOnClickListener(this);
            videoButton.setOnFocusChangeListener(this);
        }
        if (micButton != null) {
            micButton.setOnClickListener(this);
            micButton.setOnFocusChangeListener(this);
        }
        if (leaveButton != null) {
            leaveButton.setOnClickListener(this);
            leaveButton.setOnFocusChangeListener(this);
        }
    }

    public void getFocus() {
        // hideToolbar changes only alpha, so a faded bottom bar still passes this check unless its
        // visibility was changed elsewhere.
        if (bottomBar.getVisibility() == View.VISIBLE) {
            videoButton.requestFocus();
        }
    }

    @Override
    public void onMeetingInfo(MeetingInfo meetingInfo) {
        if (meetingInfo == null) {
            return;
        }
        // The UI strategy converts the meeting info. A null result is logged and leaves the
        // previous title in place.
        ConfBaseInfo confBaseInfo = ConfUiStrategyFactory.getStrategy().updateMeetingInfo(meetingInfo);
        if (confBaseInfo == null) {
            HCLog.error("RemoteControlConfToolba", "meetingInfo is null");
            return;
        }
        // Prefers the VMR ID and falls back to the conference ID when it is empty: a VMR ID of ""
        // with conference ID "123" gives the title "123".
        String title = TextUtils.isEmpty(confBaseInfo.getVmrConfId()) ? confBaseInfo.getConfId() :
            confBaseInfo.getVmrConfId();
        setToolbarTitle(title);
    }

    public final void updateTextColor(TextView textView, boolean isFocused) {
        if (textView == null) {
            return;
        }
        // Labels use the focused color while their button has focus and the normal color
        // otherwise.
        textView.setTextColor(isFocused ?
            getResources().getColor(R.color.hwmconf_remote_control_toolbar_text_color_focused) :
            getResources().getColor(R.color.hwmconf_remote_control_toolbar_text_color_normal));
    }

    /**
     * The listener is told on every call, even when the state does not change, and userInteracted
     * is always false from here.
     */
    public final void setToolbarVisible(boolean visible) {
        if (visible) {
            showToolbar();
        } else {
            hideToolbar();
        }
        if (listener != null) {
            listener.onToolbarVisibilityChanged(visible, false);
        }
    }

    public final void scheduleAutoHide() {
        cancelAutoHide();
        // Cancelling first keeps at most one hide pending at a time.
        postDelayed(hideRunnable, 5000);
    }

    public final void cancelAutoHide() {
        removeCallbacks(hideRunnable);
    }

    public void setListener(ToolbarListener listener) {
        this.listener = listener;
    }

    private void hideAfterDelay() {
        setToolbarVisible(false);
    }

    public boolean isToolbarVisible() {
        return toolbarVisible;
    }

    @Override
    public void onMuteChanged(boolean mute) {
        // true sets the camera icon and false sets the camera-close icon.
        if (mute) {
            if (videoButton != null) {
                videoButton.setImageResource(R.drawable.hwmconf_toolbar_btn_camera);
            }
        } else {
            if (videoButton != null) {
                videoButton.setImageResource(R.drawable.hwmconf_toolbar_btn_camera_close);
            }
        }
    }

    @Override
    public void onSpeakerChanged(boolean enable) {
        // true sets the mic-mute icon and false sets the mic icon.
        if (enable) {
            if (micButton != null) {
                micButton.setImageResource(R.drawable.hwmconf_toolbar_btn_mic_mute);
            }
        } else {
            if (micButton != null) {
                micButton.setImageResource(R.drawable.hwmconf_toolbar_btn_mic);
            }
        }
    }

    // The click is passed through the UI hook, which ends in handleClick
    @Override
    public void onClick(View v) {
        try {
            // The component is both this and target, and v is the argument, matching handleClick's
            // parameter order.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook hook = UiHook.getInstance();
            Object[] args = {this, v, joinPoint};
            hook.invokeWithLog(new RemoteControlConfToolbarInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(RemoteControlConfToolbar toolbar, View v, JoinPoint joinPoint) {
        // Without a view or a listener the click is dropped.
        if (v == null || toolbar.listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.hwmconf_inmeeting_video_btn) {
            toolbar.listener.onVideoClicked();
        } else if (id == R.id.hwmconf_inmeeting_mic_btn) {
            toolbar.listener.onMicClicked();
        } else if (id == R.id.leave_btn) {
            toolbar.listener.onLeaveClicked();
        }
    }

    public static void initStaticPart() {
        Factory factory = new Factory("RemoteControlConfToolbar.java", RemoteControlConfToolbar.class);
        // Describes the public onClick(View) method so the hook can log which method ran.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.RemoteControlConfToolbar",
                "android.view.View", "v", "", "void"), 211);
    }

    @Override
    public void onMeetingEnded() {
        // Toggles the current visibility instead of always hiding.
        setToolbarVisible(!toolbarVisible);
    }

    @Override
    public void onVideoChanged(boolean ownerHasVideo) {
        // Any video change hides the toolbar; ownerHasVideo is not read.
        setToolbarVisible(false);
    }

    @Override
    public void onStatusChanged(int... members) {
        // The members are ignored. dispatchKeyEvent calls this with no arguments to show the
        // toolbar and restart the timer.
        setToolbarVisible(true);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Recolors the label under whichever of the three buttons gained or lost focus.
        if (v == null) {
            return;
        }
        int id = v.getId();

        if (id == R.id.hwmconf_inmeeting_video_btn) {
            updateTextColor(cameraDesc, hasFocus);
        } else if (id == R.id.hwmconf_inmeeting_mic_btn) {
            updateTextColor(micDesc, hasFocus);
        } else if (id == R.id.leave_btn) {
            updateTextColor(leaveDesc, hasFocus);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchecked; no value is ever returned.
        throw (T) thrown;
    }

    public interface ToolbarListener {
        /**
         * This class always passes false for userInteracted.
         */
        void onToolbarVisibilityChanged(boolean visible, boolean userInteracted);
        void onVideoClicked();
        void onMicClicked();
        void onLeaveClicked();
    }
}
