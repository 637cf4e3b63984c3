/*
 * Shows a short vertical stack of chat messages over the meeting screen and removes each one once
 * it has been on screen for more than six seconds. Callers pass MessageBean objects to postDanMu,
 * which queues them on a MessageHandler bound to the main looper. The handler builds or reuses a
 * TextView per message and appends it to the inflated container. It keeps a list holding one
 * MessageBean per child view at the same index. setEnable(true) starts a repeating expiry check
 * that trims the top of the stack, setEnable(false) clears the stack, and stop drops all pending
 * work.
 */
package com.huawei.cloudservice.mediaserviceui.view;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.DeviceUtil;
import com.huawei.cloudservice.mediaserviceui.conference.bean.MessageBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ViewIds;
import unnamed.InMeetingMediator;
import unnamed.StringResourceIds;
import unnamed.ColorRes;
import unnamed.ConferenceDialogManager;
import unnamed.RoundedBackgroundSpan;
import unnamed.DimenRes;
import unnamed.LayoutRes;
import unnamed.MediaUiDrawableRes;
import androidx.core.content.ContextCompat;

public class DanMuViewLinear extends FrameLayout {
    public static final String logTag = DanMuViewLinear.class.getSimpleName();

    /**
     * Does all list and view work on the main thread. The container's children and the messages
     * list are changed together, so index i of the list describes child i.
     */
    public static class MessageHandler extends Handler {
        public static final int MSG_POST_DANMU = 1;

        public static final int MSG_HIDE_RIGHT = 2;

        public static final int MSG_SHOW_RIGHT = 0;

        // 定时检查并移除已过期的弹幕
        public static final int MSG_REMOVE_EXPIRED = -1;

        /**
         * Held weakly so queued messages do not keep the container alive; every handler path
         * checks for null before touching it.
         */
        public final WeakReference<LinearLayout> containerRef;

        /**
         * Scratch rectangle that getLocalVisibleRect overwrites on each visibility test.
         */
        public final Rect rect;

        /**
         * Show order matches the container's child order. Index 0 is the oldest message and the
         * topmost view.
         */
        public final List<MessageBean> messages = new ArrayList<>();

        /**
         * Bound to the main looper, so messages posted from any thread still touch views on the UI
         * thread.
         */
        public MessageHandler(LinearLayout container, Rect rect1) {
            super(Looper.getMainLooper());
            this.containerRef = new WeakReference<>(container);
            this.rect = rect1;
        }

        /**
         * Runs when a private-tip message view is clicked, and opens the chat panel through the
         * meeting mediator.
         */
        public static void onPrivateTipClick(@NonNull View v) {
            InMeetingMediator.getInstance().getConfUiView().showChat(true);
        }

        /**
         * Stamps the show time when the message is handled, not when it was posted, so the
         * six-second expiry counts from the moment it appears. Once six or more views exist, the
         * oldest view is detached and reused, so the stack never grows beyond six. For example,
         * with six children, a seventh message takes child 0 and its list entry and appends them
         * at the end.
         */
        public final void addItem(MessageBean messageBean) {
            LinearLayout container = this.containerRef.get();
            if (container == null) {
                Logger.e(logTag, "addItem linearLayout == null");
                return;
            }
            Logger.d(logTag, "addItem:" + this.messages.size());

            messageBean.setShowTime(System.currentTimeMillis());
            Context context = container.getContext();
            TextView v;
            if (container.getChildCount() > 5) {
                v = (TextView) container.getChildAt(0);
                container.removeView(v);
                messages.remove(0);
                // A reused view may come from a private tip, so its arrow icon and click listener
                // are cleared before new text is set.
                v.setCompoundDrawables(null, null, null, null);
                v.setOnClickListener(null);
            } else {
                v = createTextView(context);
            }

            // Type 1 is a notice with a tappable link, type 2 is the private-message tip, and
            // anything else is a chat line styled by the sender's role.
            if (messageBean.getMsgType() == 1) {
                v.setText(buildNoticeSpan(context, messageBean.getMessageStr()));
                v.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (messageBean.getMsgType() == 2) {
                int iconSize = context.getResources().getDimensionPixelSize(DimenRes.conference_dp_12);
                int iconPadding = context.getResources().getDimensionPixelSize(DimenRes.conf_dp_2);
                Drawable drawable = ContextCompat.getDrawable(context, MediaUiDrawableRes.arrow_right);
                if (drawable != null) {
                    drawable.setBounds(0, 0, iconSize, iconSize); // 设置图标的大小
                    v.setCompoundDrawables(null, null, drawable, null); // 在右侧放置图标
                    v.setCompoundDrawablePadding(iconPadding); // 设置图标与文字之间的间距
                }
                v.setText(buildPrivateTipSpan(context));
                // The whole bubble opens the chat, not just the highlighted span.
                v.setOnClickListener(v1 -> MessageHandler.onPrivateTipClick(v1));
                v.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Role 1 gets the chairman badge, role 4 gets the co-chairman badge, and any other
                // role gets a plain colored name.
                if (messageBean.getRole() == 1) {
                    v.setText(buildChairmanSpan(context, messageBean.getNickName(), messageBean.getMessageStr(), false));
                } else if (messageBean.getRole() == 4) {
                    v.setText(buildChairmanSpan(context, messageBean.getNickName(), messageBean.getMessageStr(), true));
                } else {
                    v.setText(buildNormalSpan(context, messageBean.getNickName(), messageBean.getMessageStr()));
                }
            }

            // The view and its bean are appended together to keep the index pairing that the
            // removal code relies on.
            container.addView(v);
            messages.add(messageBean);
        }

        /**
         * Returns the index of the first child that is at least partly visible on screen. It
         * returns 0 when no child is visible or the container is empty, so callers then treat the
         * top item as first.
         */
        public final int findFirstVisiblePos(LinearLayout container) {
            int firstVisiblePos = 0;
            for (int i = 0; i < container.getChildCount(); i++) {
                View childAt = container.getChildAt(i);
                if (childAt != null && childAt.getLocalVisibleRect(this.rect)) {
                    firstVisiblePos = i;
                    break;
                }
            }
            return firstVisiblePos;
        }

        /**
         * Colors only the nickname and its trailing space. For example, the nickname "Ann" with
         * "hi" gives "Ann hi", with span 0..4 blue.
         */
        public final CharSequence buildNormalSpan(@NonNull Context context, String nickName, String messageStr) {
            String name = nickName + " ";
            int nameLen = name.length();
            SpannableString span = new SpannableString(name + messageStr);
            int color = ContextCompat.getColor(context, ColorRes.uconferenceui_color_blue);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            span.setSpan(foregroundColorSpan, 0, nameLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return span;
        }

        /**
         * Builds "name role message", with the role text drawn as a small badge on a rounded
         * background at 0.75 size and the name in blue. For example, with name "Ann " (length 4)
         * and a role of length 3, the badge spans 4..7.
         */
        public final CharSequence buildChairmanSpan(@NonNull Context context, String nickName, String messageStr, boolean isCoChairman) {
            String role = isCoChairman ? context.getString(StringResourceIds.conf_is_co_chairman) : context.getString(StringResourceIds.conf_is_chairman);// 联席主持人 or 主持人
            String name = nickName + " ";
            String message = " " + messageStr;
            int nameLen = name.length();
            SpannableString span = new SpannableString(name + role + message);
            int color = ContextCompat.getColor(context, ColorRes.uconferenceui_color_blue);
            RoundedBackgroundSpan backgroundSpan = new RoundedBackgroundSpan(Color.WHITE, color);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.75f);
            span.setSpan(backgroundSpan, nameLen, nameLen + role.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(sizeSpan, nameLen, nameLen + role.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            span.setSpan(foregroundColorSpan, 0, nameLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return span;
        }

        /**
         * The visible text is the fixed notice prompt and a link label. Only the link label, the
         * last clickToView.length() characters, is clickable, and clicking it opens the full
         * notice passed in here.
         */
        public final CharSequence buildNoticeSpan(@NonNull Context context, String notice) {
            String releaseNotice = context.getString(StringResourceIds.wise_host_release_new_notice);
            String clickToView = context.getString(StringResourceIds.wise_click_to_view);
            SpannableString span = new SpannableString(releaseNotice + " " + clickToView);
            int spanLen = span.length();
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ConferenceDialogManager.getInstance().showNoticeDetail(notice);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(context, ColorRes.uconferenceui_color_blue));
                }
            };
            // The span is placed from the end, so its position stays correct whatever length the
            // localized prompt has.
            span.setSpan(clickSpan, spanLen - clickToView.length(), spanLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return span;
        }

        /**
         * The tips text comes first and is drawn orange without an underline. The second string
         * follows unstyled.
         */
        public final CharSequence buildPrivateTipSpan(@NonNull Context context) {
            String clickIfNeedSendText = context.getString(StringResourceIds.private_danmu_msg);
            String message = context.getString(StringResourceIds.private_danmu_tips);
            SpannableString span = new SpannableString(message + clickIfNeedSendText);
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View v) {

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(context, ColorRes.icon_color_orange));
                }
            };
            span.setSpan(clickSpan, 0, message.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return span;
        }

        /**
         * Bubbles are 12sp white text, at most three lines ending in an ellipsis and at most 280dp
         * wide. Padding and the top margin are converted from dp for the device.
         */
        public final TextView createTextView(Context context) {
            TextView textView = new TextView(context);
            textView.setTextSize(12);
            textView.setTextColor(Color.WHITE);
            textView.setMaxLines(3);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setBackgroundResource(MediaUiDrawableRes.wise_shape_bg_danmu);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            int leftPadding = DeviceUtil.dpToPx(context, 8);
            int topPadding = DeviceUtil.dpToPx(context, 7);
            int maxWidth = DeviceUtil.dpToPx(context, 280);
            textView.setPadding(leftPadding, topPadding, leftPadding, topPadding);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DeviceUtil.dpToPx(context, 2);
            textView.setMaxWidth(maxWidth);
            textView.setLayoutParams(layoutParams);
            return textView;
        }

        /**
         * The expiry check sends its next run before anything else, so it repeats about every 1.1
         * s even when it returns early. It only stops when pending messages are removed by
         * MSG_HIDE_RIGHT, stop or setEnable.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_REMOVE_EXPIRED) {
                sendEmptyMessageDelayed(MSG_REMOVE_EXPIRED, 1100);
                if (this.messages.isEmpty()) {
                    return;
                }
                LinearLayout linearLayout = this.containerRef.get();
                if (linearLayout == null) {
                    Logger.e(logTag, "remove item linearLayout == null");
                    return;
                }
                // Expiry is judged by the first visible message. Items above it have already
                // scrolled out of view and are dropped along with it.
                int firstVisiblePos = findFirstVisiblePos(linearLayout);
                if (firstVisiblePos >= 0 && firstVisiblePos < this.messages.size()) {
                    MessageBean message = this.messages.get(firstVisiblePos);
                    long dur = System.currentTimeMillis() - message.getShowTime();
                    // For example, a message stamped 6500 ms ago at visible index 2 causes indices
                    // 0 and 1 to be removed silently and index 2 to be removed with the fade.
                    if (dur > 6000) {// 显示时长
                        Logger.d(logTag, "firstVisiblePos:" + firstVisiblePos + " dur:" + dur + " " + this.messages.size());
                        removeOldItems(this.messages, linearLayout, firstVisiblePos);
                    }
                }

            } else if (msg.what == MSG_POST_DANMU) {
                MessageBean bean = (MessageBean) msg.obj;
                addItem(bean);
            } else if (msg.what == MSG_SHOW_RIGHT) {
                // Sent one second after the stack shrank to its last item, and releases the fixed
                // width only if no new message has arrived since.
                if (this.messages.size() == 0) {
                    LinearLayout linearLayout = this.containerRef.get();
                    if (linearLayout != null) {
                        linearLayout.setMinimumWidth(0);
                    }
                }
            } else if (msg.what == MSG_HIDE_RIGHT) {
                // Clears the stack and removes every pending message, including the repeating
                // expiry check, so nothing reappears until setEnable(true) runs again.
                LinearLayout linearLayout = this.containerRef.get();
                if (linearLayout != null && linearLayout.getChildCount() > 0) {
                    linearLayout.removeAllViews();
                    messages.clear();
                }
                removeCallbacksAndMessages(null);
            }
        }

        /**
         * Removes the pos items above the first visible one, then that item itself. The caller
         * ensures pos is less than the list size, so at least one item is left for the final
         * removal.
         */
        public final void removeOldItems(List<MessageBean> messageList, LinearLayout linearLayout, int pos) {
            // Only logs when the list and the child views have drifted apart. Removal still goes
            // ahead by index.
            if (messageList.size() != linearLayout.getChildCount()) {
                Logger.e(logTag, "出错啦--- list:%d  child:%d", messageList.size(), linearLayout.getChildCount());
            }
            if (pos > 0) {
                LayoutTransition transition = linearLayout.getLayoutTransition();
                // Views that have scrolled out of sight are removed without the 800 ms fade so
                // they vanish at once. The fade is turned back on before the visible item is
                // removed.
                transition.disableTransitionType(LayoutTransition.DISAPPEARING);
                for (int i = 0; i < pos; i++) {
                    linearLayout.removeViewAt(0);
                    MessageBean remove = messageList.remove(0);
                    Logger.d(logTag, "---remove:" + remove);
                }
                transition.enableTransitionType(LayoutTransition.DISAPPEARING);
            }

            // 只剩最后一条消息时固定最小宽度，稍后再恢复
            if (messageList.size() == 1) {
                Logger.d(logTag, "linearLayout width:" + linearLayout.getWidth());
                // Keeps the container at its current width while the last bubble fades out, so it
                // does not shrink around the disappearing text.
                linearLayout.setMinimumWidth(linearLayout.getWidth());
                sendEmptyMessageDelayed(MSG_SHOW_RIGHT, 1000);
            }

            // 移除第一个可见的过期消息
            linearLayout.removeViewAt(0);
            // The list entry is removed together with child 0 to keep the two in step.
            messageList.remove(0);
        }
    }

    /**
     * Created in initView. Every public method checks it for null before use.
     */
    public MessageHandler messageHandler;

    public DanMuViewLinear(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DanMuViewLinear(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DanMuViewLinear(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Wraps the bean in a message, so items are added in the order they were posted, on the main
     * thread.
     */
    public void postDanMu(MessageBean bean) {
        if (messageHandler != null) {
            Message obtain = Message.obtain(messageHandler, MessageHandler.MSG_POST_DANMU, bean);
            obtain.sendToTarget();
        }
    }

    /**
     * Inflates the layout, blocks user scrolling, sets the enter and exit animations, and creates
     * the handler on the message container.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initView(Context context) {
        inflate(context, LayoutRes.wise_layout_danmu_linear, this);
        LinearLayout textContainer = findViewById(ViewIds.ll_msg_container);
        ScrollView nestedScroll = findViewById(ViewIds.nested_scroll);
        // Returning true consumes every touch, so the ScrollView never scrolls by hand and only
        // the handler changes its content.
        nestedScroll.setOnTouchListener(DanMuViewLinear::consumeTouch);
        Rect hitRect = new Rect();
        nestedScroll.getHitRect(hitRect);

        // The container layout must provide a LayoutTransition. Exits fade linearly over 800 ms
        // and new items slide up 200 px into place.
        LayoutTransition transition = textContainer.getLayoutTransition();
        transition.setDuration(LayoutTransition.DISAPPEARING, 800);
        transition.setInterpolator(LayoutTransition.DISAPPEARING, new LinearInterpolator());
        // 插入动画效果
        ObjectAnimator animIn = ObjectAnimator.ofFloat(null, "translationY", 200.0F, 0F);
        transition.setAnimator(LayoutTransition.APPEARING, animIn);

        messageHandler = new MessageHandler(textContainer, hitRect);
    }

    /**
     * Always reports the touch as handled.
     */
    public static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Drops queued messages and the expiry check but leaves the shown bubbles in place.
     */
    public void stop() {
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * When enabled, it discards anything queued and starts the expiry loop after six seconds. When
     * disabled, it queues a hide that runs after messages already in the queue.
     */
    public void setEnable(boolean isShow) {
        if (messageHandler != null) {
            if (isShow) {
                messageHandler.removeCallbacksAndMessages(null);
                messageHandler.sendEmptyMessageDelayed(MessageHandler.MSG_REMOVE_EXPIRED, 6000);
            } else {
                Message.obtain(messageHandler, MessageHandler.MSG_HIDE_RIGHT).sendToTarget();
            }
        }
    }
}
