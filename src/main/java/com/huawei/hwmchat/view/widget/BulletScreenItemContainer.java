/*
 * Shows incoming chat messages as a stack of floating items anchored to the bottom, which fade in
 * and push older items upward, but only when ConfUiConfig reports auto layout. showMessage first
 * tries to rebind an existing item whose message id equals the sender id. Otherwise it throttles,
 * adds a new BulletScreenItemView through addBulletScreenItem, and animates the stack after
 * layout. Messages collected through setUnReadMessageList are later replayed by relayoutItems,
 * which rebuilds the stack and offsets each item by the heights of the newer ones.
 * bulletScreenItems keeps display order with the oldest first, and both it and unreadMessages are
 * capped at ten entries.
 */
package com.huawei.hwmchat.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatItemModel;
import unnamed.ConfUiConfig;

public class BulletScreenItemContainer extends RelativeLayout {
    /**
     * Wall-clock milliseconds of the last message accepted by showMessage; the initial 0 lets the
     * first message through.
     */
    public long lastMessageTime = 0;

    /**
     * Oldest item at index 0 and newest last; the animation code relies on this order to find the
     * newest item.
     */
    public List<BulletScreenItemView> bulletScreenItems = new ArrayList<>();

    /**
     * Messages held for relayoutItems to replay; the list is emptied after each replay and by
     * clearAll and hiding.
     */
    public List<ChatItemModel> unreadMessages = new ArrayList<>();

    public RelativeLayout bulletScreenContainer;

    /**
     * Fade-in animator of the newest item, replaced on every showMessage; cancelAnimator cancels
     * it and drops the reference.
     */
    public ObjectAnimator alphaAnimator = null;

    /**
     * Seconds an item stays before fading. It is passed to each BulletScreenItemView when the view
     * is created, so changing it affects only later items.
     */
    public int messageDisplayTime = 8;

    public BulletScreenItemContainer(Context context) {
        super(context);
        initView(context);
    }

    public BulletScreenItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BulletScreenItemContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BulletScreenItemContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * 清空资源数据
     */
    public void clearAll() {
        // Clearing both lists along with the views keeps updateExistingItem and the post-layout
        // animations from reaching items that are no longer shown.
        bulletScreenContainer.removeAllViews();
        bulletScreenItems.clear();
        unreadMessages.clear();
    }

    /**
     * 关闭ObjectAnimator对象并释放该对象
     */
    public void cancelAnimator() {
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
    }

    public final void addBulletScreenItem(ChatItemModel message) {
        BulletScreenItemView bulletScreenItemView = new BulletScreenItemView(getContext(), this.messageDisplayTime);
        bulletScreenItemView.setBulletScreenTxt(message);
        // Items start transparent; showMessage fades in the newest one and relayoutItems animates
        // alpha to 1.
        bulletScreenItemView.setAlpha(0.0f);
        LayoutParams bulletScreenLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Every item is pinned to the container bottom, so items overlap until their translationY
        // moves the older ones up.
        bulletScreenLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (bulletScreenItems == null || bulletScreenContainer == null) {
            return;
        }
        bulletScreenItems.add(bulletScreenItemView);
        bulletScreenContainer.addView(bulletScreenItemView, bulletScreenLp);
        // Once more than ten items are tracked, the oldest item is removed from the list and the container.
        if (bulletScreenItems.size() > 10) {
            BulletScreenItemView oldestItem = bulletScreenItems.remove(0);
            oldestItem.clearAnimation();
            bulletScreenContainer.removeView(oldestItem);
        }
    }

    public void showMessage(ChatItemModel chatListModel) {
        // With auto layout off, initView has already set the container to GONE, so nothing is
        // added.
        if (!ConfUiConfig.getInstance().isAutoLayout()) {
            return;
        }
        if (updateExistingItem(chatListModel)) { // 如果修改聊天项，直接返回，不需要重新布局
            return;
        }
        long nowTime = System.currentTimeMillis();
        // Messages arriving within 200 ms of the last accepted one are dropped, not queued. With
        // the last message at 1000, one at 1150 is skipped, while one at 1250 is shown and becomes
        // the new lastMessageTime. The nowTime > lastMessageTime check still lets a message
        // through if the clock went backwards.
        if (nowTime - lastMessageTime < 200 && nowTime > lastMessageTime) {
            return;
        }
        lastMessageTime = nowTime;
        addBulletScreenItem(chatListModel);
        if (bulletScreenContainer == null || bulletScreenItems == null) {
            return;
        }
        // Posted so the new item has been measured first; before layout its getHeight is 0 and the
        // shift would be zero.
        bulletScreenContainer.post(new Runnable() {
            @Override
            public void run() {
                if (bulletScreenItems.size() > 1) {
                    // Each older item moves up by the newest item's height over 200 ms;
                    // translationYBy is relative, so shifts from earlier messages accumulate.
                    for (int i = 0; i < bulletScreenItems.size() - 1; i++) {
                        bulletScreenItems.get(i)
                                .animate()
                                .translationYBy(-(bulletScreenItems.get(bulletScreenItems.size() - 1).getHeight()))
                                .setDuration(200L)
                                .start();
                    }
                }
                if (bulletScreenItems.size() > 0) {
                    alphaAnimator = ObjectAnimator.ofFloat(bulletScreenItems.get(bulletScreenItems.size() - 1),
                            "alpha",
                            0f,
                            1f);
                    // The 200 ms delay matches the shift duration, so the new item appears only
                    // after the others have moved.
                    alphaAnimator.setStartDelay(200);
                    alphaAnimator.setDuration(100);
                    alphaAnimator.start();
                }
            }
        });
    }

    public final void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.hwmconf_bullet_screen_container_layout, this, false);
        addView(view);
        bulletScreenContainer = (RelativeLayout) findViewById(R.id.bullet_screen_container);
        // Visibility is decided once here; later changes to the auto-layout setting only affect
        // showMessage.
        bulletScreenContainer.setVisibility(ConfUiConfig.getInstance().isAutoLayout() ? View.VISIBLE : View.GONE);
    }

    public void relayoutItems() {
        if (bulletScreenItems == null || unreadMessages == null || bulletScreenContainer == null) {
            return;
        }
        // Only the list is reset. Each replayed message gets a new view from addBulletScreenItem,
        // which also applies the ten-item cap.
        bulletScreenItems.clear();
        for (int i = 0; i < unreadMessages.size(); i++) {
            addBulletScreenItem(unreadMessages.get(i));
        }
        unreadMessages.clear();
        bulletScreenContainer.post(new Runnable() {
            @Override
            public void run() {
                // Each item rises by the heights of all newer items plus 2 px per item. With A, B,
                // C (C newest) at heights 40, 50, 60, C stays put, B rises 62, and A rises 62 + 52
                // = 114.
                for (int i = 0; i < bulletScreenItems.size(); i++) {
                    // 设定跳跃的高度
                    int h = 0;
                    for (int j = 0; j < i; j++) {
                        h += bulletScreenItems.get(bulletScreenItems.size() - 1 - j).getHeight() + 2;
                    }
                    bulletScreenItems.get(bulletScreenItems.size() - 1 - i).animate().translationYBy(-h).start();
                    bulletScreenItems.get(bulletScreenItems.size() - 1 - i).animate().alpha(1).start();
                }
            }
        });
    }

    /**
     * 查询chatModel是否为当前聊天项中的修改项并将其重新添加到界面，返回值标识是否为修改项
     *
     * @param chatModel 新添加的聊天项模型
     * @return 是否为当前聊天项中的修改项
     */
    public boolean updateExistingItem(ChatItemModel chatModel) {
        if (chatModel == null || chatModel.getSenderId() == null) {
            return false;
        }
        String senderId = chatModel.getSenderId();
        // No match is attempted unless both items and unread messages exist.
        if (bulletScreenItems.isEmpty() || unreadMessages.isEmpty()) {
            return false;
        }
        for (BulletScreenItemView item : bulletScreenItems) {
            // Only the first item whose message id equals the sender id is rebound; returning true
            // makes showMessage skip adding and animating.
            if (item != null && item.getMessageId() != null && item.getMessageId().equals(senderId)) {
                item.setBulletScreenTxt(chatModel);
                return true;
            }
        }
        return false;
    }

    public void setBulletScreenContainerShow(boolean show) {
        if (bulletScreenContainer == null || bulletScreenItems == null || unreadMessages == null) {
            return;
        }
        if (show) {
            bulletScreenContainer.setVisibility(VISIBLE);
        } else {
            // Hiding also discards every item and pending unread message, so showing again starts
            // from an empty stack.
            bulletScreenContainer.setVisibility(INVISIBLE);
            bulletScreenContainer.removeAllViews();
            bulletScreenItems.clear();
            unreadMessages.clear();
        }
    }

    public void setUnReadMessageList(ChatItemModel chatItemModel) {
        if (unreadMessages != null) {
            unreadMessages.add(chatItemModel);
            // Keeps only the ten most recent messages by dropping the oldest.
            if (unreadMessages.size() > 10) {
                unreadMessages.remove(0);
            }
        }
    }

    /**
     * 设置弹幕显示时长
     *
     * @param messageDisplayTime 弹幕文字显示时长
     */
    public void setMessageDisplayTime(int messageDisplayTime) {
        // A value of 0 falls back to the default 8 seconds; any other value, negatives included,
        // is kept as given.
        this.messageDisplayTime = messageDisplayTime == 0 ? 8 : messageDisplayTime;
    }
}
