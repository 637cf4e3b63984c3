/*
 * Renders one floating chat item and retires it on its own after a delay. setBulletScreenTxt
 * chooses one of three layouts: a private-chat tip bubble when the model is sent, a
 * name-role-message line when any role flag is set, or a plain name-message line. The role and
 * plain layouts switch to a separate name and text row when the measured name is too wide for
 * bulletTxt. initViews binds the inflated children and schedules fadeOut after displayDuration
 * seconds; fadeOut fades listContainer over two seconds and then makes the private-chat bubble
 * unclickable. Clicks on that bubble are wrapped with a join point and handed to UiHook, and
 * openPrivateChat_aroundBody holds the navigation to the conference message screen.
 */
package com.huawei.hwmchat.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import unnamed.ActivityRouter;
import unnamed.AppContextHolder;
import unnamed.BulletScreenItemViewAspectJ;
import unnamed.ChatItemModel;
import unnamed.ColorLinkSpan;
import org.aspectj.lang.JoinPoint;
import unnamed.UiHook;
import org.aspectj.runtime.reflect.Factory;

public class BulletScreenItemView extends RelativeLayout {
    public static final String TAG = "BulletScreenItemView";

    /**
     * Holds the sender id of the last bound model; the container compares new messages against it
     * to find an item to rebind.
     */
    public String messageId;

    public LinearLayout privateChatContainer;

    public TextView privateChatTxt;

    public LinearLayout listContainer;

    public TextView bulletTxt;

    public LinearLayout nameAndTxtContainer;

    public TextView chatName;

    public TextView chatTxt;

    public TextView chairmanLabel;

    /**
     * Seconds before fadeOut runs; it is read only once, when initViews schedules the fade.
     */
    public int displayDuration;

    public BulletScreenItemView(Context context, int param) {
        super(context);
        initViews(context, param);
    }

    public BulletScreenItemView(Context context, AttributeSet attrs, int param) {
        super(context, attrs);
        initViews(context, param);
    }

    public BulletScreenItemView(Context context, AttributeSet attrs, int defStyleAttr, int param) {
        super(context, attrs, defStyleAttr);
        initViews(context, param);
    }

    public String getMessageId() {
        return messageId;
    }

    public void setBulletScreenTxt(ChatItemModel chatItemModel) {
        if (bulletTxt == null || chatItemModel == null) {
            HCLog.error(TAG, "mBulletScreenTxt or chatItemModel is null");
            return;
        }

        // Stored before binding, so updateExistingItem can find this item again for later messages
        // from the same sender.
        messageId = chatItemModel.getSenderId();
        TextPaint paint = bulletTxt.getPaint();
        // Syncs the paint with the view's text size so that measureText in the bind methods
        // matches the rendered width.
        paint.setTextSize(bulletTxt.getTextSize());
        // Empty or whitespace-only names fall back to the localized unknown-user string.
        String userName = TextUtils.isEmpty(chatItemModel.getName()) || TextUtils
            .isEmpty(chatItemModel.getName().trim())
            ? AppContextHolder.getAppContext()
            .getString(R.string.hwmconf_meeting_chat_unknow)
            : chatItemModel.getName();
        // The two trailing spaces separate the name from what follows; they count toward the
        // measured width and fall inside the coloured name span.
        userName += "  ";
        String msg = chatItemModel.getSummary().toString();
        // Reset first because a rebound item may have shown the bubble before; only
        // bindPrivateChat turns it back on.
        privateChatContainer.setVisibility(GONE);
        // Sent models take priority over role flags; the plain layout applies only when neither
        // case matches.
        if (chatItemModel.isSent()) { // 私聊气泡
            bindPrivateChat(chatItemModel);
        } else if (hasRole(chatItemModel)) { // 具有角色
            bindRoleText(chatItemModel, paint, userName, getRoleLabel(chatItemModel), msg);
        } else {
            bindPlainText(chatItemModel, paint, userName, msg);
        }
    }

    /**
     * 成员具有特殊角色(主持人, 联席主持人, 嘉宾)
     *
     * @param chatItemModel 聊天项模型
     * @param paint 用于测量文字宽度的画笔
     * @param showName 显示的名称
     * @param rolename 角色名称
     * @param msg 消息内容
     */
    public final void bindRoleText(ChatItemModel chatItemModel, TextPaint paint, String showName, String rolename,
                              String msg) {
        // Adds 40 px beyond the measured text. If bulletTxt's max width is 600, a name and role
        // measuring 570 give 610, which takes the two-part branch; equal widths also split because
        // of >=.
        int padding = 40;
        int nameWidth = (int) paint.measureText(showName + rolename) + padding;
        if (bulletTxt == null || nameAndTxtContainer == null || chairmanLabel == null || chatName == null
            || chatTxt == null) {
            return;
        }
        if (nameWidth >= bulletTxt.getMaxWidth()) {
            bulletTxt.setVisibility(GONE);
            nameAndTxtContainer.setVisibility(VISIBLE);
            SpannableStringBuilder ssbText = new SpannableStringBuilder(showName);
            ssbText.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_color_66bbff)),
                0,
                showName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // In the split layout the role appears in its own label rather than as a span.
            chairmanLabel.setVisibility(VISIBLE);
            chairmanLabel.setText(rolename);
            chatName.setText(ssbText);
            chatTxt.setText(chatItemModel.getSummary().toString());
        } else {
            bulletTxt.setVisibility(VISIBLE);
            nameAndTxtContainer.setVisibility(GONE);
            // Laid out as the name (with its two spaces), then the role, then two more spaces,
            // then the message; the three spans below index into this string.
            String showNameAndMsg = showName + rolename + "  " + msg;
            SpannableString sp = new SpannableString(showNameAndMsg);
            sp.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_color_66bbff)),
                0,
                showName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(
                new ColorLinkSpan(getContext(), R.color.hwmconf_color_0d94ff, rolename),
                showName.length(),
                showName.length() + rolename.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The white span runs from the end of the role to the end of the string, covering the
            // separator and the message.
            sp.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_white)),
                showName.length() + rolename.length(),
                showNameAndMsg.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bulletTxt.setText(sp);
        }
    }

    /**
     * 普通成员
     *
     * @param chatItemModel 聊天项模型
     * @param paint 用于测量文字宽度的画笔
     * @param showName 显示的名称
     * @param msg 消息内容
     */
    public final void bindPlainText(ChatItemModel chatItemModel, TextPaint paint, String showName, String msg) {

        // Unlike bindRoleText, there is no padding and the comparison is strict, so a name exactly
        // at the max width stays on the single line.
        int nameWidth = (int) paint.measureText(showName);
        if (bulletTxt == null || nameAndTxtContainer == null || chairmanLabel == null || chatName == null
            || chatTxt == null) {
            return;
        }
        if (nameWidth > bulletTxt.getMaxWidth()) {
            bulletTxt.setVisibility(GONE);
            nameAndTxtContainer.setVisibility(VISIBLE);
            chairmanLabel.setVisibility(GONE);
            // In the split layout the name is capped at the hwmconf_dp_232 dimension.
            chatName.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_232));
            chatName.setText(showName);
            chatTxt.setText(chatItemModel.getSummary().toString());
        } else {
            bulletTxt.setVisibility(VISIBLE);
            nameAndTxtContainer.setVisibility(GONE);
            SpannableStringBuilder ssbText = new SpannableStringBuilder(showName + msg);
            ssbText.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_color_66bbff)),
                0,
                showName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The end index equals the full string length, so the whole message is white.
            ssbText.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_white)),
                showName.length(),
                showName.length() + msg.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置名称颜色
            bulletTxt.setText(ssbText);
        }
    }

    /**
     * 绑定私聊气泡
     *
     * @param chatItemModel 弹幕列表下单个聊天项模型
     */
    public final void bindPrivateChat(ChatItemModel chatItemModel) {
        if (privateChatContainer == null || privateChatTxt == null || bulletTxt == null) {
            return;
        }
        // Both text layouts are hidden so that only the bubble is visible.
        bulletTxt.setVisibility(GONE);
        nameAndTxtContainer.setVisibility(GONE);
        privateChatContainer.setVisibility(VISIBLE);
        String tipHead = getResources().getString(R.string.hwmconf_private_chat_p);
        // isPinned swaps the heading for the waiting-room variant.
        if (chatItemModel.isPinned()) {
            tipHead = AppContextHolder.getAppContext().getString(R.string.hwmconf_private_chat_waitingroom_p);
        }
        String tipBody = " " + getResources().getString(R.string.hwmconf_private_chat_tips);
        SpannableString spannableString = new SpannableString(tipHead + tipBody);
        // Only the heading is coloured; the body after the space keeps the TextView's own colour.
        spannableString.setSpan(
            new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_yellow_f08c39)),
            0,
            tipHead.length(),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privateChatTxt.setText(spannableString);
    }

    public final void initViews(Context context, int param) {
        // 弹幕显示时长（秒），到时后开始淡出
        this.displayDuration = param;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.hwmconf_bullet_screen_item_layout, this, false);
        addView(view);
        listContainer = (LinearLayout) findViewById(R.id.hwmconf_bullet_screen_list_container);
        bulletTxt = (TextView) findViewById(R.id.hwmconf_bullet_screen_txt);
        nameAndTxtContainer = (LinearLayout) findViewById(R.id.chat_name_and_txt_container);
        chatName = (TextView) findViewById(R.id.chat_name);
        chatTxt = (TextView) findViewById(R.id.chat_txt);
        chairmanLabel = (TextView) findViewById(R.id.chairman_label);
        privateChatContainer = (LinearLayout) findViewById(R.id.hwmconf_bullet_private_chat_container);
        privateChatTxt = (TextView) findViewById(R.id.hwmconf_bullet_private_chat_txt);
        // The listener keeps the context for navigation and for the transition override.
        privateChatContainer.setOnClickListener(new PrivateChatClickListener(context));
        // new Handler() binds to the looper of the constructing thread, so items must be created
        // on a thread that has a looper. With the default 8 seconds, the fade starts 8000 ms
        // later. The callback is never removed, so fadeOut checks attachment itself.
        new Handler().postDelayed(this::fadeOut, this.displayDuration * 1000);
    }

    /**
     * Any one of the three flags counts as a role; getRoleLabel checks them in the same order, so
     * when several are set the first one decides the label.
     */
    public final boolean hasRole(ChatItemModel chatItemModel) {
        return chatItemModel.isSelected() || chatItemModel.isVisible() || chatItemModel.isRead();
    }

    public final String getRoleLabel(ChatItemModel chatItemModel) {
        // Stays empty when no flag is set; setBulletScreenTxt avoids that case by calling this
        // only after hasRole.
        String rolename = "";
        if (chatItemModel.isSelected()) {
            rolename = AppContextHolder.getAppContext().getString(R.string.hwmconf_is_chairman);
        } else if (chatItemModel.isVisible()) {
            rolename = AppContextHolder.getAppContext().getString(R.string.hwmconf_co_host);
        } else if (chatItemModel.isRead()) {
            rolename = AppContextHolder.getAppContext().getString(R.string.hwmconf_webinar_panelist);
        }
        return rolename;
    }

    // 透明度动画
    private void fadeOut() {
        // Items already detached, for example the oldest one dropped beyond ten, are skipped.
        if (!isAttachedToWindow()) {
            return;
        }
        if (listContainer != null) {
            // Only listContainer fades; the item view stays attached and remains in the
            // container's list.
            listContainer.animate()
                .setListener(new AnimationEndListener(this))
                .alpha(0.0f)
                .setDuration(2000)
                .start();
        }
    }

    /**
     * Static, so it holds only the Context passed from initViews rather than the item view.
     */
    public static class PrivateChatClickListener implements OnClickListener {
        /**
         * Built once in the static block and reused for every click.
         */
        public static JoinPoint.StaticPart onClickStaticPart;

        private final Context context;

        static {
            initStaticParts();
        }

        PrivateChatClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            try {
                // 点击逻辑经切面执行
                JoinPoint jp = Factory.makeJP(onClickStaticPart, this, this, v);
                // The closure carries this listener, the clicked view and the join point; the
                // numeric argument is passed through unchanged.
                UiHook.getInstance().invokeWithLog(
                        new BulletScreenItemViewAspectJ(new Object[] {this, v, jp}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // rethrow hands any Throwable, checked or not, to the caller unchanged.
                throw rethrow(throwable);
            }
        }

        /**
         * 单击私聊气泡后页面跳转的逻辑
         */
        public static final void openPrivateChat_aroundBody(PrivateChatClickListener bc, View v, JoinPoint jp) {
            ActivityRouter.navigate("cloudlink://hwmeeting/conf?action=confmsg");
            // The fade-in enter transition with no exit animation is applied only when the stored
            // context is an Activity; otherwise only the navigation runs.
            if (bc.context instanceof Activity) {
                ((Activity) bc.context).overridePendingTransition(R.anim.hwmconf_enter_alpha, 0);
            }
        }

        /**
         * Called from the static initializer, so onClickStaticPart is set before any click can
         * happen.
         */
        public static void initStaticParts() {
            Factory factory = new Factory("BulletScreenItemView.java", PrivateChatClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.huawei.hwmchat.view.widget.BulletScreenItemView$1",
                    "android.view.View", "v", "", "void"), 90);
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static class AnimationEndListener extends AnimatorListenerAdapter {
        private final BulletScreenItemView itemView;

        AnimationEndListener(BulletScreenItemView itemView) {
            this.itemView = itemView;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Once the fade ends the bubble is invisible, so it stops taking clicks; the rest of
            // the item is left unchanged.
            if (itemView.privateChatContainer != null) {
                itemView.privateChatContainer.setClickable(false);
            }
        }
    }
}
