/*
 * Shows a short-lived strip at the bottom of the meeting screen with the sender name, an optional
 * role label and the summary of an incoming chat message, then hides it after a set number of
 * seconds. setBottomChatTipsShow is a master switch: while it is off, scheduleHide never makes the
 * view visible, so text updates have no visible effect. Every text update ends in scheduleHide,
 * which reuses one Handler and one hide Runnable, so a new message restarts the timer rather than
 * adding a second one. Clicks on the strip are packaged for UiHook, and handleOnClick forwards
 * them to the ChatTipsListener.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import unnamed.AppContextHolder;
import unnamed.BottomChatTipsAction;
import unnamed.ChatItemModel;
import unnamed.ConfMediaState;
import unnamed.DensityUtil;
import unnamed.PopupHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BottomChatTips extends LinearLayout implements View.OnClickListener {

    public static final String TAG = BottomChatTips.class.getSimpleName();
    /**
     * Time in epoch milliseconds of the last accepted message; setBottomChatText drops any message
     * that arrives less than 200 ms after it.
     */
    public long lastShowTime = 0;
    public TextView nameText;
    public TextView externalText;
    public TextView contentText;
    public RelativeLayout tipsLayout;
    public ChatTipsListener listener;
    /**
     * Seconds the strip stays up after each update; scheduleHide multiplies this by 1000, so the
     * default of 8 gives an 8000 ms delay.
     */
    public int displayTime = 8; // seconds
    /**
     * Read by scheduleHide and false by default, so nothing appears until
     * setBottomChatTipsShow(true) has been called.
     */
    public boolean showEnabled = false;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the view.
     */
    public Handler handler = new Handler();
    /**
     * Kept as a single instance so that removeCallbacks in scheduleHide and cancelHide can find
     * and cancel the pending hide.
     */
    public Runnable hideRunnable = () -> hide();

    public static JoinPoint.StaticPart clickJoinPoint;
    static {
        initClickJoinPoint();
    }

    public static void initClickJoinPoint() {
        Factory joinPointFactory = new Factory("BottomChatTips.java", BottomChatTips.class);
        // Built once per class and reused by every click, to describe onClick to UiHook.
        clickJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.component.BottomChatTips", "android.view.View",
                        "v", "", "void"), 205);
    }

    public BottomChatTips(Context context) {
        super(context);
        initViews(context);
    }

    public BottomChatTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BottomChatTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public BottomChatTips(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Shared by all four constructors. The layout is inflated with a parent but not attached, so
     * the layout params from the XML are kept when it is added. The click listener is set only on
     * the pop container, which is the id handleOnClick checks.
     */
    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.hwmconf_chat_tips_layout, this, false);
        this.addView(view);

        tipsLayout = this.findViewById(R.id.hwmconf_inmeeting_chat_pop);
        nameText = tipsLayout.findViewById(R.id.conf_chat_tips_name);
        externalText =  tipsLayout.findViewById(R.id.conf_chat_tips_external);
        contentText = tipsLayout.findViewById(R.id.conf_chat_tips_content);

        tipsLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        try {
            // The click is not handled here. It is packaged with this view and the join point and
            // handed to UiHook for invocation.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            UiHook.getInstance().invokeWithLog(new BottomChatTipsAction(new Object[]{this, view,
                    joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // makeJP and invokeWithLog can throw checked throwables, and onClick cannot declare
            // them, so they are rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Receives the same view, clicked view and join point that onClick packages. It does nothing
     * when no listener is set. Only a click on the pop container id reaches onChatTipClick, and
     * the join point is not read.
     */
    public static final void handleOnClick(BottomChatTips bottomChatTips, View view, JoinPoint joinPoint) {

        if (bottomChatTips.listener == null) {
            return;
        }

        if (view.getId() == R.id.hwmconf_inmeeting_chat_pop) {
            bottomChatTips.listener.onChatTipClick();
        }
    }

    /**
     * Turning the switch off hides the view at once. Turning it on only re-enables scheduleHide
     * and shows nothing until the next message arrives.
     */
    public void setBottomChatTipsShow(boolean show) {
        showEnabled = show;
        HCLog.i(TAG, "setBottomChatTipsShow "+ show);

        if (!show) {
            setVisibility(View.GONE);
        }
    }

    /**
     * The pending hide is removed before a new one is posted, so a stream of messages extends the
     * display and an earlier timer cannot hide a newer message.
     */
    public final void scheduleHide() {

        if (!showEnabled) {
            return;
        }

        handler.removeCallbacks(hideRunnable);
        setVisibility(View.VISIBLE);
        handler.postDelayed(hideRunnable, displayTime * 1000);
    }

    /**
     * On the private-chat path the name line shows a private-chat label in a highlight colour,
     * with the waiting-room wording when isPinned is true. The content line shows a fixed hint
     * instead of the message text. The name cap is the full 208 dp, with nothing subtracted for
     * the role label.
     */
    private void setPrivateChatBottomChatText(boolean isPinned){
        if (nameText != null) {
            String privateString = getResources().getString(R.string.hwmconf_private_chat_p);
            if (isPinned) {
                privateString = getResources().getString(R.string.hwmconf_private_chat_waitingroom_p);
            }

            nameText.setMaxWidth(DensityUtil.dp2px(208.0F));
            nameText.setText(privateString);
            nameText.setTextColor(getResources().getColor(R.color.hwmconf_yellow_f08c39));
            PopupHelper.bindText(nameText, privateString);
        }

        if (contentText != null) {
            String contentString = getResources().getString(R.string.hwmconf_private_chat_tips);
            contentText.setText(contentString);
            PopupHelper.bindText(contentText, contentString);
        }
        scheduleHide();
    }

    /**
     * Throttles, validates and then fills the strip. Example: with lastShowTime at 1000 and now at
     * 1150, 150 < 200 and now is later, so the message is dropped. If the clock has moved back to
     * 900, the second test fails and the message is accepted.
     */
    public void setBottomChatText(ChatItemModel messageItem) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastShowTime < 200) && currentTime > lastShowTime) {
            return;
        }
        if (TextUtils.isEmpty(messageItem.getSummary())) {
            HCLog.e(TAG, "setBottomChatText msg content is isEmpty!");
            return;
        }
        // Set only after the summary check, so an empty message does not open a new 200 ms window.
        lastShowTime = currentTime;

        // The role label is chosen in priority order: isSelected, then isVisible, then isRead. A
        // value of 0 means no label, and externalText is hidden.
        int resId = 0;
        if (messageItem.isSelected()) {
            resId = R.string.hwmconf_is_chairman;
        } else if (messageItem.isVisible()) {
            resId = R.string.hwmconf_co_host;
        } else if (messageItem.isRead()) {
            resId = R.string.hwmconf_webinar_panelist;
        }

        // This branch returns before externalText or the name width is touched, so the
        // private-chat path leaves the label as the previous message set it.
        if (messageItem.isSent()) {
            setPrivateChatBottomChatText(messageItem.isPinned());
            return;
        }

        if (resId != 0) {
            externalText.setVisibility(VISIBLE);
            externalText.setText(AppContextHolder.getContext().getText(resId));
        } else {
            externalText.setVisibility(GONE);
        }

        int externalWidth = 0;
        // The label width plus an 8 dp gap is subtracted from the 208 dp name cap. getWidth
        // returns the width from the last layout pass, not a width measured for the newly set
        // text.
        if (messageItem.isSelected() || messageItem.isVisible() || messageItem.isRead()) {
            externalWidth = externalText.getWidth() + DensityUtil.dp2px(8.0F);
        }
        nameText.setMaxWidth(DensityUtil.dp2px(208.0F) - externalWidth);
        String name = messageItem.getName();
        if (nameText != null) {
            // If the sender name is blank, show the unknown name instead
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
                name = AppContextHolder.getContext().getString(R.string.hwmconf_meeting_chat_unknow);
            }
            nameText.setText(name);
            nameText.setTextColor(getResources().getColor(R.color.hwmconf_color_gray_999999));
            PopupHelper.bindText(nameText, name);
        }
        if (contentText != null) {
            contentText.setText(messageItem.getSummary());
            PopupHelper.bindText(contentText, messageItem.getSummary().toString());
        }

        scheduleHide();
    }

    public void clearListener() {
        this.listener = null;
    }

    private void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Picks the pop's bottom margin from dimension resources: first expanded or collapsed, then
     * audio; video matters only when audio is enabled. Example: collapsed with audio and video on
     * uses hwmconf_dp_88, and collapsed with audio off uses hwmconf_dp_8. A null state leaves the
     * margin unchanged.
     */
    public void updateBottomMargin(ConfMediaState mediaState, boolean isExpand) {
        if (mediaState == null) {
            return;
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tipsLayout.getLayoutParams();
        if (isExpand) {
            int marginValue;
            if (mediaState.getAudioEnabled()) {
                marginValue = mediaState.getVideoEnabled() ?
                        getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_184) :
                        getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_154);
            } else {
                marginValue = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_110);
            }

            params.bottomMargin = marginValue;
        } else {
            int marginValue;
            if (mediaState.getAudioEnabled()) {
                marginValue = mediaState.getVideoEnabled() ?
                        getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_88) :
                        getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_58);
            } else {
                marginValue = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
            }

            params.bottomMargin = marginValue;
        }

        tipsLayout.setLayoutParams(params);
    }

    /**
     * Removes only the pending hide; the view keeps its current visibility until something else
     * hides it.
     */
    public void cancelHide() {
        handler.removeCallbacks(hideRunnable);
    }

    public void setListener(ChatTipsListener listener) {
        this.listener = listener;
    }

    /**
     * A value of 0 restores the 8-second default. Any other value is stored as given and read as
     * seconds by scheduleHide.
     */
    public void setMessageDisplayTime(int time) {
        this.displayTime = time == 0 ? 8 : time;
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so a checked throwable leaves
        // onClick without a throws clause. The return type lets callers write throw
        // sneakyThrow(...) so the compiler sees the method end there.
        throw (T) thrown;
    }

    public interface ChatTipsListener {
        void onChatTipClick();
    }
}
