/*
 * Binds chat messages to a RecyclerView whose row 0 is always a load-more row and whose later rows
 * are message bubbles. The messages list is held by reference, and its element 0 supplies the
 * load-more text and isNoMore flag. Each message row uses the right side for the local user's
 * messages and the left side for others, then shows text or an image, a role tag, private and
 * external tags, and a time header when the gap from the previous message exceeds three minutes.
 * Taps on a row's status icon reach the click listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.huawei.cloudservice.mediaserviceui.conference.bean.MessageBean;
import com.huawei.cloudservice.mediaserviceui.view.emoji.WiseRichTextView;

import io.agora.rtm.RtmImageMessage;

import java.util.List;
import androidx.core.content.ContextCompat;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row 0 uses TYPE_LOAD_MORE and all later rows TYPE_NORMAL_MESSAGE; getItemViewType picks by
     * position only, never by the bean.
     */
    private final static int TYPE_LOAD_MORE = 0;
    private final static int TYPE_NORMAL_MESSAGE = 1;

    public LayoutInflater inflater;
    /**
     * Kept as the caller's own list, not copied; index 0 must hold the load-more bean, and callers
     * change the list in place and then call refresh.
     */
    public List<MessageBean> messages;
    public OnMessageClickListener clickListener;


    public MessageListAdapter(Context context, List<MessageBean> messages, OnMessageClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_LOAD_MORE : TYPE_NORMAL_MESSAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            View view = inflater.inflate(LayoutRes.wise_msg_item_load, parent, false);
            return new LoadMoreViewHolder(view);
        } else {
            View view = inflater.inflate(LayoutRes.conference_msg_item, parent, false);
            MessageViewHolder messageViewHolder = new MessageViewHolder(view);
            // The listener is attached once per holder when it is created; handleItemClick reads
            // the position at tap time, so recycled holders report their current row.
            MessageViewHolder.getStatusIcon(messageViewHolder)
                    .setOnClickListener(v -> handleItemClick(messageViewHolder, v));
            return messageViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Compares position with TYPE_LOAD_MORE, which is 0, so every row after the first binds as
        // a message; changing that constant changes this test too.
        if (position > TYPE_LOAD_MORE) {
            bindItem((MessageViewHolder) holder, position);
        } else if (holder instanceof LoadMoreViewHolder) {
            MessageBean messageBean = messages.get(position);
            String text = messageBean.getMessageStr();
            LoadMoreViewHolder.getLoadMoreText((LoadMoreViewHolder) holder).setText(text);
            // Uses the darker color when the bean's isNoMore flag is set and the load-more color
            // otherwise.
            LoadMoreViewHolder.getLoadMoreText((LoadMoreViewHolder) holder)
                    .setTextColor(
                            ContextCompat.getColor(
                                    holder.itemView.getContext(),
                                    messageBean.isNoMore() ? ColorRes.conference_black_dark : ColorRes.pull_load_more));
            // The spinner shows only while the bean's text is empty and hides as soon as it has
            // text.
            LoadMoreViewHolder.getProgressBar((LoadMoreViewHolder) holder).setVisibility(TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * Every branch sets the visibility of each view it touches both ways, because holders are
     * recycled and would otherwise keep views from the message they showed before.
     */
    public final void bindItem(MessageViewHolder messageHolder, int position) {
        MessageBean messageBean = messages.get(position);
        // The time header is bound before the notice check, so notice rows get time headers too.
        bindTimeHeader(messageHolder, messageBean, position);
        // 消息类型 1 为通知提示
        if (messageBean.getMsgType() == 1) {
            // A notice hides both bubble sides, so sender, content and tag binding is skipped for
            // it.
            MessageViewHolder.getNoticeTips(messageHolder).setVisibility(View.VISIBLE);
            MessageViewHolder.getRightLayout(messageHolder).setVisibility(View.GONE);
            MessageViewHolder.getLeftLayout(messageHolder).setVisibility(View.GONE);
        } else {
            bindSenderInfo(messageHolder, messageBean);
            bindMessageContent(messageHolder, messageBean);
            // 是否是公司外部的用户
            bindExternalTag(messageHolder, messageBean);
            // The status icon appears only for a message whose send failed, and it is the only
            // view wired to the click listener.
            if (messageBean.isSendFailed()) {
                MessageViewHolder.getStatusIcon(messageHolder).setVisibility(View.VISIBLE);
            } else {
                MessageViewHolder.getStatusIcon(messageHolder).setVisibility(View.GONE);
            }
            // Exactly one side is visible: right for the local user's messages, left for everyone
            // else's.
            MessageViewHolder.getRightLayout(messageHolder).setVisibility(messageBean.isBeSelf() ? View.VISIBLE : View.GONE);
            MessageViewHolder.getLeftLayout(messageHolder).setVisibility(messageBean.isBeSelf() ? View.GONE : View.VISIBLE);
            MessageViewHolder.getNoticeTips(messageHolder).setVisibility(View.GONE);
        }
    }

    public final void bindMessageContent(MessageViewHolder messageHolder, MessageBean messageBean) {
        // 消息类型 1 为文本，4 为图片
        int messageType = messageBean.getMessage().getMessageType();
        // This type comes from the wrapped RTM message and is separate from getMsgType, which the
        // adapter uses for notice (1) and private (2) messages.
        if (messageType == 1) {
            bindTextMessage(messageHolder, messageBean);
        } else if (messageType == 4) {
            bindImageMessage(messageHolder, messageBean);
        }
    }

    public final void bindSenderInfo(MessageViewHolder messageHolder, MessageBean messageBean) {
        // For the local user only privateTipsMe marks a private (type 2) message; toYouText and
        // privateTipsOther belong to the left side and are set only in the else branch.
        if (messageBean.isBeSelf()) {
            // 私聊时显示私聊提示
            MessageViewHolder.getPrivateTipsMe(messageHolder).setVisibility(messageBean.getMsgType() == 2 ? View.VISIBLE : View.GONE);
            // 发送者自己的昵称
            MessageViewHolder.getRightNameText(messageHolder).setText(messageBean.getNickName());
            // 角色 4 为联席主持人，1 为主持人
            if (messageBean.getRole() == 4) {
                MessageViewHolder.getRightFlagText(messageHolder).setVisibility(View.VISIBLE);
                MessageViewHolder.getRightFlagText(messageHolder).setText(StringResourceIds.conf_is_co_chairman);
            } else if (messageBean.getRole() == 1) {
                MessageViewHolder.getRightFlagText(messageHolder).setVisibility(View.VISIBLE);
                MessageViewHolder.getRightFlagText(messageHolder).setText(StringResourceIds.conf_is_chairman);
            } else {
                MessageViewHolder.getRightFlagText(messageHolder).setVisibility(View.GONE);
            }

        } else {
            // 收到的消息 展示发送人
            // 收到的消息 如果发送者是主持人/联席主持人，显示角色标识
            MessageViewHolder.getLeftNameText(messageHolder).setText(messageBean.getNickName());
            if (messageBean.getMsgType() == 2) {
                // 私聊时展示只给我的消息
                MessageViewHolder.getToYouText(messageHolder).setVisibility(View.VISIBLE);
                MessageViewHolder.getPrivateTipsOther(messageHolder).setVisibility(View.VISIBLE);
            } else {
                MessageViewHolder.getToYouText(messageHolder).setVisibility(View.GONE);
                MessageViewHolder.getPrivateTipsOther(messageHolder).setVisibility(View.GONE);
            }
            // Same role mapping as the right side; any other role hides the tag so a recycled row
            // never keeps the previous sender's tag.
            if (messageBean.getRole() == 4) {
                MessageViewHolder.getLeftFlagText(messageHolder).setText(StringResourceIds.conf_is_co_chairman);
                MessageViewHolder.getLeftFlagText(messageHolder).setVisibility(View.VISIBLE);
            } else if (messageBean.getRole() == 1) {
                MessageViewHolder.getLeftFlagText(messageHolder).setText(StringResourceIds.conf_is_chairman);
                MessageViewHolder.getLeftFlagText(messageHolder).setVisibility(View.VISIBLE);
            } else {
                MessageViewHolder.getLeftFlagText(messageHolder).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the tag on the sender's side when isFromExternal is true and hides it otherwise.
     */
    public final void bindExternalTag(MessageViewHolder messageHolder, MessageBean messageBean) {
        if (messageBean.isBeSelf()) {
            MessageViewHolder.getRightOutsideText(messageHolder).setVisibility(messageBean.isFromExternal() ? View.VISIBLE : View.GONE);
        } else {
            MessageViewHolder.getLeftOutsideText(messageHolder).setVisibility(messageBean.isFromExternal() ? View.VISIBLE : View.GONE);
        }
    }

    public final void bindImageMessage(MessageViewHolder messageHolder, MessageBean messageBean) {
        // Assumes a type-4 message is an RtmImageMessage; the cast throws ClassCastException for
        // any other class.
        RtmImageMessage message = (RtmImageMessage) messageBean.getMessage();
        // Loads the thumbnail with Glide at the width and height the message reports, via
        // override; into() on a reused ImageView replaces any earlier Glide request for that view.
        RequestBuilder<Drawable> builder = Glide.with(messageHolder.itemView)
                .load(message.getThumbnail())
                .override(message.getThumbnailWidth(), message.getThumbnailHeight());
        if (messageBean.isBeSelf()) {
            MessageViewHolder.getRightImage(messageHolder).setVisibility(View.VISIBLE);
            builder.into(MessageViewHolder.getRightImage(messageHolder));
        } else {
            MessageViewHolder.getLeftImage(messageHolder).setVisibility(View.VISIBLE);
            builder.into(MessageViewHolder.getLeftImage(messageHolder));
        }
        // Both text views are hidden so a holder that last showed a text message does not show it
        // beside the image.
        MessageViewHolder.getRightMessageText(messageHolder).setVisibility(View.GONE);
        MessageViewHolder.getLeftMessageText(messageHolder).setVisibility(View.GONE);
    }

    public final void bindTextMessage(MessageViewHolder viewHolder, MessageBean messageBean) {
        if (messageBean.isBeSelf()) {
            MessageViewHolder.getRightMessageText(viewHolder).setVisibility(View.VISIBLE);
            bindRichText(MessageViewHolder.getRightMessageText(viewHolder), messageBean);
        } else {
            MessageViewHolder.getLeftMessageText(viewHolder).setVisibility(View.VISIBLE);
            bindRichText(MessageViewHolder.getLeftMessageText(viewHolder), messageBean);
        }

        // Mirror of the image case: both image views are hidden so a recycled holder never shows
        // an old picture under the text.
        MessageViewHolder.getRightImage(viewHolder).setVisibility(View.GONE);
        MessageViewHolder.getLeftImage(viewHolder).setVisibility(View.GONE);
    }

    public final void bindRichText(WiseRichTextView tv, MessageBean messageBean) {
        int color;
        // Own messages are decorated with the click_color_white resource, read through the
        // ConferenceJoiner context, and others with plain white; decoration runs before
        // getShowMessage is read.
        if (messageBean.isBeSelf()) {
            color = ContextCompat.getColor(ConferenceJoiner.getInstance().getContext(), ColorRes.click_color_white);
            RecentSearches.decorateMessage(messageBean, color);
        } else {
            RecentSearches.decorateMessage(messageBean, Color.WHITE);
        }
        SpannableString showMessage = messageBean.getShowMessage();
        // LinkMovementMethod makes clickable spans in the text respond to taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // When no spannable is available, the raw message string goes through setRichText instead.
        if (showMessage != null) {
            tv.setText(showMessage);
        } else {
            tv.setRichText(messageBean.getMessageStr() + "");
        }
    }

    /**
     * The first message row has no previous message, so its time is always shown. Checking for it
     * first keeps messages.get(position - 1) from reading the load-more bean or index -1.
     */
    public final void bindTimeHeader(MessageViewHolder messageHolder, MessageBean messageBean, int position) {
        if (position <= 1) {
            MessageViewHolder.getTimeText(messageHolder).setVisibility(View.VISIBLE);
            String time = TimeFormatter.formatTime(messageBean.getTime());
            MessageViewHolder.getTimeText(messageHolder).setText(time);
            return;
        }

        MessageBean previous = messages.get(position - 1);
        // The gap is in milliseconds and 3 * 60 * 1000 is 180000, so a message at 10:03:01 after
        // one at 10:00:00 (181000 ms) shows its time, while an exact three-minute gap does not.
        if (messageBean.getTime() - previous.getTime() > 3 * 60 * 1000) {
            // 时间间隔大于3分钟 就在前端显示出来
            MessageViewHolder.getTimeText(messageHolder).setVisibility(View.VISIBLE);
            String time = TimeFormatter.formatTime(messageBean.getTime());
            MessageViewHolder.getTimeText(messageHolder).setText(time);
        } else {
            // Clears the text as well as hiding it, so a reused holder carries no stale time.
            MessageViewHolder.getTimeText(messageHolder).setText("");
            MessageViewHolder.getTimeText(messageHolder).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the load-more bean too, so a list holding only that bean shows just the load-more
        // row.
        return messages.size();
    }

    public void refresh() {
        // Rebinds every visible row, so it covers any change to messages but runs no item
        // animations.
        notifyDataSetChanged();
    }

    private void handleItemClick(MessageViewHolder h, View v) {
        int position = h.getLayoutPosition();
        // position > 0 skips the load-more row and also the -1 RecyclerView reports for a holder
        // without a position; position < size guards against a list that shrank before the tap.
        if (clickListener != null && position > 0 && position < messages.size()) {
            MessageBean messageBean = messages.get(position);
            clickListener.onMessageClick(messageBean);
        }
    }

    /**
     * Looks up every child view once when the holder is created, so binding only sets text, images
     * and visibility.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        public final TextView timeText;

        public final RelativeLayout leftLayout;
        public final TextView leftFlagText;
        public final TextView leftNameText;
        public final WiseRichTextView leftMessageText;
        public final ImageView leftImage;
        public final TextView leftOutsideText;

        public final RelativeLayout rightLayout;
        public final TextView rightNameText;
        public final TextView rightFlagText;
        public final WiseRichTextView rightMessageText;
        public final ImageView rightImage;
        public final TextView rightOutsideText;

        public final ImageView statusIcon;

        public final TextView noticeTipsText;

        public final TextView privateTipsOther;

        public final TextView privateTipsMe;

        public final TextView toYouText;

        public MessageViewHolder(View item) {
            super(item);

            timeText = (TextView) item.findViewById(ViewIds.item_msg_time);

            leftFlagText = (TextView) item.findViewById(ViewIds.item_flag_l);
            leftNameText = (TextView) item.findViewById(ViewIds.item_name_l);
            leftMessageText = (WiseRichTextView) item.findViewById(ViewIds.item_msg_l);
            leftImage = (ImageView) item.findViewById(ViewIds.item_img_l);
            leftLayout = (RelativeLayout) item.findViewById(ViewIds.item_layout_l);

            rightNameText = (TextView) item.findViewById(ViewIds.item_name_r);
            rightFlagText = (TextView) item.findViewById(ViewIds.item_flag_r);
            rightMessageText = (WiseRichTextView) item.findViewById(ViewIds.item_msg_r);
            rightImage = (ImageView) item.findViewById(ViewIds.item_img_r);
            rightLayout = (RelativeLayout) item.findViewById(ViewIds.item_layout_r);

            statusIcon = item.findViewById(ViewIds.item_iv_status_r);

            // 对外标签
            rightOutsideText = (TextView) item.findViewById(ViewIds.tv_outside_r);
            leftOutsideText =  (TextView) item.findViewById(ViewIds.tv_outside_l);

            noticeTipsText = item.findViewById(ViewIds.tv_notice_tips);
            toYouText = item.findViewById(ViewIds.tv_to_you);
            privateTipsOther = item.findViewById(ViewIds.private_tips_other);
            privateTipsMe = item.findViewById(ViewIds.private_tips_me);
        }

        /**
         * Each static accessor returns the given holder's field unchanged and adds no logic.
         */
        public static ImageView getStatusIcon(MessageViewHolder m) {
            return m.statusIcon;
        }
        public static TextView getLeftNameText(MessageViewHolder m) {
            return m.leftNameText;
        }
        public static TextView getToYouText(MessageViewHolder m) {
            return m.toYouText;
        }
        public static TextView getPrivateTipsOther(MessageViewHolder m) {
            return m.privateTipsOther;
        }
        public static TextView getLeftFlagText(MessageViewHolder m) {
            return m.leftFlagText;
        }
        public static ImageView getRightImage(MessageViewHolder m) {
            return m.rightImage;
        }
        public static ImageView getLeftImage(MessageViewHolder m) {
            return m.leftImage;
        }
        public static WiseRichTextView getRightMessageText(MessageViewHolder m) {
            return m.rightMessageText;
        }
        public static WiseRichTextView getLeftMessageText(MessageViewHolder m) {
            return m.leftMessageText;
        }
        public static TextView getRightOutsideText(MessageViewHolder m) {
            return m.rightOutsideText;
        }
        public static TextView getLeftOutsideText(MessageViewHolder m) {
            return m.leftOutsideText;
        }
        public static TextView getNoticeTips(MessageViewHolder m) {
            return m.noticeTipsText;
        }
        public static RelativeLayout getRightLayout(MessageViewHolder m) {
            return m.rightLayout;
        }
        public static RelativeLayout getLeftLayout(MessageViewHolder m) {
            return m.leftLayout;
        }
        public static TextView getTimeText(MessageViewHolder m) {
            return m.timeText;
        }
        public static TextView getPrivateTipsMe(MessageViewHolder m) {
            return m.privateTipsMe;
        }

        public static TextView getRightNameText(MessageViewHolder m) {
            return m.rightNameText;
        }
        public static TextView getRightFlagText(MessageViewHolder m) {
            return m.rightFlagText;
        }
    }

    /**
     * Holds the text and spinner of row 0; the adapter binds it from the bean at index 0.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public final TextView loadMoreText;
        public final View progressBar;

        public LoadMoreViewHolder(View item) {
            super(item);
            loadMoreText = (TextView) item.findViewById(ViewIds.tv_pull_load_more);
            progressBar = item.findViewById(ViewIds.wise_msg_more_progress);
        }

        public static TextView getLoadMoreText(LoadMoreViewHolder viewHolder) {
            return viewHolder.loadMoreText;
        }
        public static View getProgressBar(LoadMoreViewHolder vh) {
            return vh.progressBar;
        }
    }

    /**
     * Receives the bean of a message row whose status icon was tapped, never the load-more bean.
     */
    public interface OnMessageClickListener {
        void onMessageClick(MessageBean item);
    }

}
