/*
 * Renders the incoming one-to-one call screen with the caller's name and avatar, a hang-up button
 * and accept controls that depend on whether the call is video. bindIncomingPage stores the video
 * flag and fills the views; onClick hands each click to UiHook with an AspectJ join point, and
 * handleClick_aroundBody0 routes the view id through runWhenAllowed. That guard runs the action at
 * once unless the view is detached or the click comes within CLICK_INTERVAL of lastClickTime; then
 * it asks the private-config API whether auto accept is on and decides on the main thread. Allowed
 * actions post P2PConfEvent values on the default EventBus and report accept choices.
 */
package com.huawei.hwmconf.presentation.view.component;

import org.greenrobot.eventbus.EventBus;
import unnamed.UiHook;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmconf.presentation.eventbus.P2PConfEvent;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Date;

import unnamed.BizApiRegistry;
import unnamed.ChineseSpelling;
import org.greenrobot.eventbus.EventBus;
import org.aspectj.lang.JoinPoint;
import unnamed.P2PConfIncomingTask;
import unnamed.PopupHelper;
import unnamed.StringUtil;
import unnamed.ThreadManager;
import org.aspectj.runtime.reflect.Factory;

public class P2PConfIncoming extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "P2PConfIncoming";

    /**
     * Window in milliseconds within which a click after attach counts as too quick.
     */
    private static final long CLICK_INTERVAL = 1000L;

    public View container;
    public ImageView avatarView;
    public TextView nameView;
    public ImageView hangUpView;
    public ImageView videoAcceptView;
    public ImageView audioAcceptIconView;
    public TextView audioAcceptTextView;

    // 是否是视频加入
    public boolean isVideo;

    // 点击事件，避免重复触发
    public long lastClickTime;

    public P2PConfIncoming(final Context context) {
        super(context);
        initView(context);
    }

    public P2PConfIncoming(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public P2PConfIncoming(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public P2PConfIncoming(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(final Context context) {
        // Root clicks reach onClick too; only the four button ids handled in handleClickById lead
        // to an action.
        container = LayoutInflater.from(context).inflate(R.layout.hwmconf_p2p_conf_incoming_layout, this, false);
        container.setOnClickListener(this);
        addView(container);

        avatarView = findViewById(R.id.hwmconf_p2p_conf_avatar);
        nameView = findViewById(R.id.hwmconf_conf_p2p_conf_name);
        hangUpView = findViewById(R.id.hwmconf_conf_p2p_conf_hang_up);
        videoAcceptView = findViewById(R.id.hwmconf_conf_p2p_conf_video_accept);
        audioAcceptIconView = findViewById(R.id.hwmconf_conf_p2p_conf_audio_accept_icon);
        audioAcceptTextView = findViewById(R.id.hwmconf_conf_p2p_conf_audio_accept_text);

        if (hangUpView != null) {
            hangUpView.setOnClickListener(this);
        }

        if (videoAcceptView != null) {
            videoAcceptView.setOnClickListener(this);
        }

        if (audioAcceptIconView != null) {
            audioAcceptIconView.setOnClickListener(this);
        }

        if (audioAcceptTextView != null) {
            audioAcceptTextView.setOnClickListener(this);
        }
    }

    public void bindIncomingPage(final Bitmap avatar, final String name, final boolean isVideo) {
        HCLog.i(TAG, " setP2PConfIncomingPage avatar : " + avatar + " , name : " + StringUtil.maskByLength(name)
                + " , isVideo : " + isVideo);
        this.isVideo = isVideo;

        setP2PConfIncomingName(name);

        // Runs after the name so the buttons reflect the new isVideo; a given bitmap then replaces
        // the default avatar set with the name.
        updateAcceptButtons();

        setP2PConfIncomingAvatar(avatar);
    }

    private void setP2PConfIncomingName(final String name) {
        if (nameView == null || TextUtils.isEmpty(name)) {
            return;
        }

        nameView.setText(name);
        setDefaultAvatar(name);
        PopupHelper.bindTextTip(nameView, name);
    }

    private void setP2PConfIncomingAvatar(final Bitmap avatar) {
        if (avatar != null && avatarView != null) {
            avatarView.setImageBitmap(avatar);
        }
    }

    public final void setDefaultAvatar(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        CircleHeaderDefaultDrawable headerDefaultDrawable = new CircleHeaderDefaultDrawable(getContext(),
                ChineseSpelling.toPinyinOrSelf(name, ""), name);
        avatarView.setImageDrawable(headerDefaultDrawable);
    }

    public final void updateAcceptButtons() {
        // Video call: the main button shows the call-accept image and a separate audio-accept icon
        // and text appear; audio call: the main button shows the audio-accept image and the extra
        // controls are gone.
        if (videoAcceptView != null) {
            videoAcceptView.setImageResource(
                    isVideo ? R.drawable.hwmconf_btn_call_accept : R.drawable.hwmconf_btn_audio_accept);
        }

        if (audioAcceptIconView != null) {
            audioAcceptIconView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        }

        if (audioAcceptTextView != null) {
            audioAcceptTextView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // lastClickTime is only set here and cleared on detach, so the quick window is the first
        // 1000 ms after attach; e.g. attached at t=5000, a tap at 5600 gives 600 ≤ 1000 and takes
        // the slow path, a tap at 6200 runs at once.
        lastClickTime = new Date().getTime();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Zero makes the elapsed time huge, so after detach only the detached check sends clicks
        // to the slow path.
        lastClickTime = 0;
    }

    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPointStaticPart();
    }

    public static void initJoinPointStaticPart() {
        // Built once in the static initializer and shared by every click's join point.
        Factory factory = new Factory("P2PConfIncoming.java", P2PConfIncoming.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.P2PConfIncoming", "android.view.View", "v", "", "void"), 207);
    }

    @Override
    public void onClick(final View v) {
        // The click body runs through the aspect woven around onClick.
        try {
            // The join point and both views are passed to UiHook as one task; the args order
            // matches the parameters of handleClick_aroundBody0.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook uiHook = UiHook.getInstance();
            Object[] args = new Object[]{this, v, joinPoint};
            uiHook.invokeWithLog(new P2PConfIncomingTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleClick_aroundBody0(final P2PConfIncoming p2PConfIncoming, final View v, final JoinPoint joinPoint) {
        // The id is read now because the runnable may run later, after the asynchronous
        // auto-accept lookup.
        final int id = v.getId();
        p2PConfIncoming.runWhenAllowed(() -> p2PConfIncoming.handleClickById(id));
    }

    private void handleClickById(final int id) {
        if (id == R.id.hwmconf_conf_p2p_conf_hang_up) {
            EventBus.getDefault().post(P2PConfEvent.TYPE_HANG_UP);
        } else if (id == R.id.hwmconf_conf_p2p_conf_video_accept) {
            // In an audio call this main button accepts as audio, matching the image set in
            // updateAcceptButtons; the kind accepted is also reported as a user action.
            EventBus.getDefault().post(isVideo ? P2PConfEvent.TYPE_ACCEPT_VIDEO : P2PConfEvent.TYPE_ACCEPT_AUDIO);
            String acceptCall = isVideo ? "video_accept_call" : "voice_accept_call";
            ThreadManager.getInstance().reportUserAction(P2PConfIncoming.class.getSimpleName(), acceptCall, null);
        } else if (id == R.id.hwmconf_conf_p2p_conf_audio_accept_icon || id == R.id.hwmconf_conf_p2p_conf_audio_accept_text) {
            ThreadManager.getInstance().reportUserAction(P2PConfIncoming.class.getSimpleName(), "voice_accept_call", null);
            EventBus.getDefault().post(P2PConfEvent.TYPE_ACCEPT_AUDIO);
        }
    }

    public final void runWhenAllowed(final Runnable runnable) {
        boolean isQuick = isRecentlyClicked();
        if (isQuick || !isAttachedToWindow()) {
            // Slow path: the action waits for the auto-accept setting, observed on the main thread
            // so the view checks and event posts happen there.
            BizApiRegistry.getPrivateConfigApi().isAutoAccept()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(intercepted -> runIfNotIntercepted(runnable, intercepted), error -> runOnClickError(runnable, error));
            return;
        }
        runnable.run();
    }

    private void runIfNotIntercepted(final Runnable runnable, final Boolean intercepted) throws Throwable {
        // A quick click is dropped only when auto accept is on and the window still holds when the
        // answer arrives; with auto accept off it runs, and the time is measured again at that
        // moment.
        final boolean quick = intercepted && isRecentlyClicked();
        if (quick) {
            HCLog.w(TAG, " checkClickTime click is intercepted ");
            return;
        }
        // The view may have detached while waiting, and then the action is skipped.
        if (!isAttachedToWindow()) {
            HCLog.w(TAG, " checkClickTime detached from window ");
            return;
        }
        runnable.run();
    }

    private void runOnClickError(final Runnable runnable, final Throwable error) throws Throwable {
        // On a lookup failure the click is not held back for being quick; it runs whenever the
        // view is still attached.
        HCLog.e(TAG, " checkClickTime error : " + error);
        if (!isAttachedToWindow()) {
            HCLog.w(TAG, " checkClickTime detached from window ");
            return;
        }
        runnable.run();
    }

    public final boolean isRecentlyClicked() {
        long curTime = new Date().getTime();
        // Inclusive: exactly 1000 ms after lastClickTime still counts as quick.
        return curTime - lastClickTime <= CLICK_INTERVAL;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the return type only lets onClick write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
