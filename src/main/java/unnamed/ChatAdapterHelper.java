/*
 * Builds and fills the row views of a chat list for three kinds of item: date prompts, sent text
 * messages and received text messages. Static tables filled once in the static block map each
 * ItemType to a layout resource and a ChatViewType, and each ChatViewType to a holder class.
 * createView inflates a row, builds its holder and stores the holder and layout id as view tags.
 * getView reads that holder back, swaps in a new view when a recycled text row is on the wrong
 * side (sent or received), then binds the item. Click, long-click, name and image handlers read
 * the item back from view tags and pass it to the ChatItemListener given through setListener.
 */
package unnamed;

import android.content.res.Configuration;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hwmchat.model.ChatViewType;
import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatAdapterHelper {
    public static final String TAG = "ChatAdapterHelper";
    /**
     * Only the three types put in the static block have entries, so getLayoutId and createView
     * find nothing for any other ItemType.
     */
    public static Map<ItemType, Integer> layoutIds = new ArrayMap<ItemType, Integer>();
    /**
     * Both text types map to TextMsg, so they share one holder shape and differ only in layout.
     */
    public static Map<ItemType, ChatViewType> viewTypes = new ArrayMap<>();
    /**
     * Pairs each view type with the holder class that createView's switch builds for it:
     * DatePrompt with PromptDateViewHolder, TextMsg with ItemViewHolder.
     */
    public static Map<ChatViewType, Class> holderClasses = new ArrayMap<>();

    public static List<ItemType> orderedTypes = new ArrayList<>();

    public LayoutInflater inflater = null;
    /**
     * Stays null until setListener is called; every click path checks it for null first, so clicks
     * do nothing before a listener is set.
     */
    public ChatItemListener listener = null;

    static {
        // A new ItemType needs an entry in both layoutIds and viewTypes here; if either is
        // missing, createView returns null for it.
        ItemType firstType = ItemType.PromptDate;
        orderedTypes.add(firstType);
        orderedTypes.add(ItemType.MsgSendText);
        orderedTypes.add(ItemType.MsgRecvText);

        layoutIds.put(firstType, R.layout.hwmconf_chat_list_item_date);
        layoutIds.put(ItemType.MsgSendText, R.layout.hwmconf_chat_item_send_text);
        layoutIds.put(ItemType.MsgRecvText, R.layout.hwmconf_chat_item_recv_text);
        viewTypes.put(ItemType.MsgSendText, ChatViewType.TextMsg);
        viewTypes.put(ItemType.MsgRecvText, ChatViewType.TextMsg);
        viewTypes.put(firstType, ChatViewType.DatePrompt);
        holderClasses.put(ChatViewType.DatePrompt, PromptDateViewHolder.class);
        holderClasses.put(ChatViewType.TextMsg, ItemViewHolder.class);
    }

    @SuppressWarnings("CheckResult")
    public ChatAdapterHelper(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /**
     * Create a view for a given item in the chat list
     *
     * @param itemType
     *            the type of the item
     * @param parent
     *            it's parent
     * @return the item's view
     */
    @SuppressWarnings("CheckResult")
    public View createView(ItemType itemType, ViewGroup parent) {
        // Both lookups give null for an unmapped type; a null layoutId skips inflation, so the
        // method returns null.
        Integer layoutId = layoutIds.get(itemType);
        ChatViewType viewType = viewTypes.get(itemType);
        PromptDateViewHolder holder = null;
        View view = null;
        if (layoutId != null) {
            // attachToRoot is false, so the row gets the parent's layout params but is not added
            // to it; parent may be null, as when correctMsgTextView calls this.
            view = inflater.inflate(layoutId.intValue(), parent, false);
            // A layout with no view type is inflated and then dropped.
            if (viewType == null) {
                return null;
            }
            switch (viewType) {
                case DatePrompt:
                    holder = createPromptDateHolder(view);
                    break;
                case TextMsg:
                    holder = createMsgHolder(view);
                    // True only for the send-text layout, e.g. MsgRecvText gives false;
                    // correctMsgTextView later compares this tag with the item type to decide
                    // whether a recycled row fits.
                    boolean isSender = (R.layout.hwmconf_chat_item_send_text == layoutId.intValue());
                    view.setTag(R.id.hwmconf_chat_is_sender, isSender);
                    break;
                default:
                    break;
            }
        }
        // Holder is null here only when the view type had no case or nothing was inflated; the
        // fallback ensures any returned view carries a holder for the cast in getView.
        if (holder == null) {
            holder = new PromptDateViewHolder();
        }
        if (view != null) {
            view.setTag(holder);
            view.setTag(R.id.hwmconf_chat_layout_type, layoutId);
        }
        return view;
    }

    public int getLayoutId(ItemType type) {
        // Unboxing throws NullPointerException for a type missing from layoutIds.
        return layoutIds.get(type).intValue();
    }

    public final PromptDateViewHolder createPromptDateHolder(View view) {
        PromptDateViewHolder holder = new PromptDateViewHolder();
        holder.dateText = (TextView) view.findViewById(R.id.prompt_date_tv);
        return holder;
    }

    public final ItemViewHolder createMsgHolder(View view) {
        ItemViewHolder holder = new ItemViewHolder();
        // Kept so correctMsgTextView can read the is-sender tag from the row.
        holder.itemView = view;

        // Fills the shared ConferenceViewHolder fields before the message body and text view are
        // looked up.
        initHolderViews(holder, view);

        holder.messageBody = view.findViewById(R.id.llMessageBody);
        holder.titleView = (TextView) holder.messageBody
                .findViewById(R.id.tvContent);

        // The text width cap depends on orientation. Example: portrait, width 1080 px, with
        // dp2px(24.0F) giving 72 px, gives 1080*2/3 - 72 = 648; landscape, width 2340, gives
        // 2340/3 - 72 = 708. The cap is set once when the holder is built.
        final int width = LayoutUtil.getWindowWidth(AppContextHolder.getContext());
        if (AppContextHolder.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            holder.titleView.setMaxWidth(width * 2 / 3 - DensityUtil.dp2px(24.0F));
        } else {
            holder.titleView.setMaxWidth(width / 3 - DensityUtil.dp2px(24.0F));
        }
        return holder;
    }

    /**
     * Get a view with the specified item data
     *
     * @param convertView
     *            the view in the adapter
     * @param item
     *            the item data
     * @return the item's view
     */
    @SuppressWarnings("CheckResult")
    public View getView(View convertView, ChatItemModel item,
            ChatItemModel previousItem) {
        // convertView must be non-null and made by createView; a tag that is not a
        // PromptDateViewHolder makes this cast throw ClassCastException.
        PromptDateViewHolder holder = (PromptDateViewHolder) convertView
                .getTag();

        switch (item.getItemType()) {
            case PromptDate:
                bindPromptDate(item, holder);
                break;
            case MsgSendText:
            case MsgRecvText:
                // A text item reaching a row that holds only a date holder is skipped, so the row
                // is returned unchanged.
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder msgHolder = (ItemViewHolder) holder;
                    // When the recycled row is on the wrong side, the new row and its holder
                    // replace the old ones, and that new row is what gets returned and shown.
                    View textView = correctMsgTextView(msgHolder, item);
                    if (textView != null) {
                        msgHolder = (ItemViewHolder) textView.getTag();
                        convertView = textView;
                    }
                    // Set on whichever row is returned, so the item tag always matches the row
                    // that is bound.
                    convertView.setTag(R.id.hwmconf_chat_tag_item_data, item);
                    bindMsgHolder(item, msgHolder, previousItem);
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Stores item and holder on the message body for the click handlers, sets the recipient label
     * and the to-all label, then decides whether the name header shows. bindSenderInfo must run
     * first so nameText already has its text.
     */
    public final void bindItemView(ChatItemModel item, ConferenceViewHolder holder,
            ChatItemModel previousItem) {

        // Listener for item
        holder.messageBody.setTag(R.id.hwmconf_chat_itemKey, item);
        holder.messageBody.setTag(R.id.hwmconf_chat_holderKey, holder);
        holder.messageBody.setOnClickListener(new ItemClickListener(this));

        // Long press forwards to onItemClick, like a tap. It returns true, consuming the event,
        // even when no listener is set; it returns false only when the tag is not a ChatItemModel.
        holder.messageBody.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                Object tag = v.getTag(R.id.hwmconf_chat_itemKey);
                if (!(tag instanceof ChatItemModel)) {
                    return false;
                }

                ChatItemModel item = (ChatItemModel) tag;

                if (getListener(ChatAdapterHelper.this) != null) {
                    getListener(ChatAdapterHelper.this).onItemClick(v, item);
                }
                return true;
            }
        });

        bindPrivateChatLabel(item, holder);

        // Reset on each bind because a recycled row may have had it hidden by bindToAllSubConf.
        holder.nameText.setVisibility(View.VISIBLE);

        bindToAllSubConf(item, holder);

        // Check whether name should be shown
        boolean hideName = false;
        // The header is hidden only when the previous item has the same non-null url and type and
        // all five same-checks pass. Example: two received messages with equal url, flags and name
        // hide the second header.
        if (previousItem != null && previousItem.getUrl() != null && previousItem.getUrl().equals(item.getUrl())
                && previousItem.getItemType() == item.getItemType() && isSameRole(item, previousItem)
                && isSameUser(item, previousItem) && isSameSender(item, previousItem)
                && isSameGroup(item, previousItem) && isSameName(item, previousItem)) {
            hideName = true;
        }

        // Also hidden when the name is empty; bindSenderInfo puts in a placeholder for blank
        // names, so for text rows this depends on hideName.
        if (TextUtils.isEmpty(holder.nameText.getText()) || hideName) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
        }

        // Read back by NameClickListener.handleNameClick.
        holder.contentView.setTag(R.id.hwmconf_chat_name, item);
        holder.contentView.setOnClickListener(new NameClickListener(this));
    }

    /**
     * Differing deleted flags give false; if either is not deleted they are equal and the result
     * is true; only when both are deleted are the urls compared, and a null url gives false.
     */
    public final boolean isSameSender(ChatItemModel item, ChatItemModel previousItem) {
        if (item.isDeleted() != previousItem.isDeleted()) {
            return false;
        }
        if (!item.isDeleted() || !previousItem.isDeleted()) {
            return true;
        }
        String url = item.getUrl();
        String previousUrl = previousItem.getUrl();
        if (url == null || previousUrl == null) {
            return false;
        }
        return (url.equals(previousUrl));
    }

    /**
     * Checks flags in priority order selected, visible, read, the same order bindSenderInfo uses
     * for the role label. Example: item selected and previous only visible compares isSelected,
     * giving false.
     */
    public final boolean isSameRole(ChatItemModel item, ChatItemModel previousItem) {
        if (!item.isSelected() && !previousItem.isSelected()) {
            if (!item.isVisible() && !previousItem.isVisible()) {
                if (!item.isRead() && !previousItem.isRead()) {
                    // everyone
                    return true;
                } else {
                    // panelist
                    return (item.isRead() == previousItem.isRead());
                }
            } else {
                // cohost
                return (item.isVisible() == previousItem.isVisible());
            }
        } else {
            // chair
            return (item.isSelected() == previousItem.isSelected());
        }
    }

    /**
     * Same shape as isSameSender on the sent flag: attachments are compared with equals only when
     * both items are sent, and a null attachment gives false.
     */
    public final boolean isSameUser(ChatItemModel item, ChatItemModel previousItem) {
        if (previousItem.isSent() != item.isSent()) {
            return false;
        }
        if (!previousItem.isSent() || !item.isSent()) {
            return true;
        }
        AttendeeIdentity previousAttachment = previousItem.getAttachment();
        AttendeeIdentity attachment = item.getAttachment();
        if (previousAttachment == null || attachment == null) {
            return false;
        }
        return (previousAttachment.equals(attachment));
    }

    public final boolean isSameName(ChatItemModel item, ChatItemModel previousItem) {
        // TextUtils.equals treats two null names as equal.
        return TextUtils.equals(item.getName(), previousItem.getName());
    }

    /**
     * Same shape as isSameUser but keyed on the pinned flag.
     */
    public final boolean isSameGroup(ChatItemModel item, ChatItemModel previousItem) {
        if (previousItem.isPinned() != item.isPinned()) {
            return false;
        }
        if (!previousItem.isPinned() || !item.isPinned()) {
            return true;
        }
        AttendeeIdentity previousAttachment = previousItem.getAttachment();
        AttendeeIdentity attachment = item.getAttachment();
        if (previousAttachment == null || attachment == null) {
            return false;
        }
        return (previousAttachment.equals(attachment));
    }

    /**
     * Bind a date item's data into the view holder
     *
     * @param item
     *            the item data
     * @param holder
     *            the view holder
     */
    @SuppressWarnings("CheckResult")
    public final void bindPromptDate(ChatItemModel item, PromptDateViewHolder holder) {
        // For other types it logs and leaves the holder unchanged.
        if (item.getItemType() == ItemType.PromptDate) {
            bindPromptDateText(item, holder);
        } else {
            HCLog.i(TAG, "ItemType is not PromptDate");
        }
    }

    /**
     * Bind item's data into the view holder
     *
     * @param item
     *            the item data
     * @param holder
     *            the view holder
     */
    public final void bindMsgHolder(ChatItemModel item,
            ItemViewHolder holder, ChatItemModel previousItem) {
        // Bind message view
        bindMsgView(item, holder);

        // Bind sender info
        bindSenderInfo(item, holder);

        // Other common info
        bindItemView(item, holder, previousItem);
    }

    public final void bindMsgView(ChatItemModel item, ItemViewHolder holder) {

        CharSequence msgString = item.getSummary();

        // Message text
        bindMsgText(item, holder);

        holder.titleView.requestLayout();
        // Plain text gets no movement method and is not clickable, so taps reach the message body;
        // a SpannableString gets LinkMovementMethod so its link spans respond, and the item and
        // holder are tagged on the text view.
        if (msgString == null || !(msgString instanceof SpannableString)) {
            holder.titleView.setMovementMethod(null);
            holder.titleView.setFocusableInTouchMode(false);
            holder.titleView.setFocusable(false);
            holder.titleView.setClickable(false);
            holder.titleView.setLongClickable(false);
        } else {
            holder.titleView.setMovementMethod(LinkMovementMethod.getInstance());
            holder.titleView.setFocusableInTouchMode(false);
            holder.titleView.setFocusable(false);
            holder.titleView.setTag(R.id.hwmconf_chat_itemKey, item);
            holder.titleView.setTag(R.id.hwmconf_chat_holderKey, holder);
        }

        // Both are hidden first because the row may be recycled; keys "0101" and "0105" then show
        // either the image with its click handler or the progress bar, and other keys leave both
        // hidden.
        holder.imageView.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        if ("0101".equals(item.getKey())) {
            holder.imageView.setTag(R.id.hwmconf_chat_objKey, item);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setOnClickListener(new ObjClickListener(this));
        } else if ("0105".equals(item.getKey())) {
            holder.progressBar.setVisibility(View.VISIBLE);
        }

        // The private-chat bar shows only for items with the sent flag; the pinned flag picks
        // which string it shows.
        if (item.isSent()) {
            holder.privateLayout.setVisibility(View.VISIBLE);
            if (item.isPinned()) {
                holder.privateText
                        .setText(R.string.hwmconf_private_chat_waitingroom);
            } else {
                holder.privateText.setText(R.string.hwmconf_private_chat);
            }
        } else {
            holder.privateLayout.setVisibility(View.GONE);
        }
    }

    public final void bindSenderInfo(ChatItemModel item, ItemViewHolder holder) {
        // Sender info
        holder.roleView.setVisibility(View.GONE);

        String senderStr = item.getName();

        // A null, empty or whitespace-only name is replaced by the unknown-sender string.
        if (TextUtils.isEmpty(senderStr) || TextUtils.isEmpty(senderStr.trim())) {
            senderStr = AppContextHolder.getContext().getString(
                    R.string.hwmconf_meeting_chat_unknow);
        }
        holder.nameText.setText(senderStr);
        PopupHelper.bindTextPopup(holder.nameText, senderStr);

        // Later checks overwrite earlier ones, so selected beats visible beats read. Example: read
        // and visible together give the co-host string; no flag leaves resid 0 and the role view
        // hidden.
        int resid = 0;
        if (item.isRead())
            resid = R.string.hwmconf_webinar_panelist;
        if (item.isVisible())
            resid = R.string.hwmconf_co_host;
        if (item.isSelected())
            resid = R.string.hwmconf_is_chairman;
        if (resid != 0) {
            holder.roleView.setVisibility(View.VISIBLE);
            holder.roleView
                    .setText(AppContextHolder.getContext().getText(resid));
        }

        // The external label shows only when the item is enabled and the feature switch is not.
        boolean isExternal = item.isEnabled()
                && !ConfUI.getFeatureSwitch().isEnabled();
        holder.externalView.setVisibility(isExternal ? View.VISIBLE : View.GONE);

    }

    public final void bindToAllSubConf(ChatItemModel item, ConferenceViewHolder holder) {
        // Returns early when the layout has no such view, because findViewById gave null in
        // initHolderViews.
        if (holder.countText == null)
            return;
        String summary = AppContextHolder.getContext()
                .getString(R.string.hwmconf_breakoutrooms_to_all_rooms);
        holder.countText.setText(summary);
        holder.countText.setVisibility(item.isDeleted() ? View.VISIBLE : View.GONE);
        // Runs after bindItemView has made nameText visible, so for deleted sent messages these
        // hides are what stays on screen.
        if (item.isDeleted() && item.getItemType() == ItemType.MsgSendText) {
            holder.nameText.setVisibility(View.GONE);
            holder.roleView.setVisibility(View.GONE);
            holder.externalView.setVisibility(View.GONE);
        }
    }

    public final void bindPrivateChatLabel(ChatItemModel item, ConferenceViewHolder holder) {
        // Stays empty for other types; each later check overwrites the one before, so the
        // waiting-room text wins for a received, pinned, unsent item.
        String summary = "";
        if (item.getItemType() == ItemType.MsgRecvText) {
            summary = AppContextHolder.getContext()
                    .getString(R.string.hwmconf_private_chat_recieve1);
        }
        if (item.getItemType() == ItemType.MsgSendText) {
            summary = AppContextHolder.getContext()
                    .getString(R.string.hwmconf_private_chat_sent_title);
        }
        if (isWaitingRoomMessage(item)) {
            summary = AppContextHolder.getContext()
                    .getString(R.string.hwmconf_waitingroom_to_all);
        }

        holder.statusText.setText(summary);

        // Hidden when the item is neither sent nor pinned, or has no text. Example: a received
        // item with neither flag is hidden.
        boolean ret = ((!item.isSent() && !item.isPinned()) || TextUtils.isEmpty(summary));
        holder.statusText.setVisibility(ret ? View.GONE : View.VISIBLE);
    }

    public final boolean isWaitingRoomMessage(ChatItemModel item) {
        return (item.getItemType() == ItemType.MsgRecvText
                && item.isPinned() && !item.isSent());
    }

    /**
     * Set the date of a date item view
     *
     * @param item
     *            the item data
     * @param holder
     *            the view holder
     */
    @SuppressWarnings("CheckResult")
    public final void bindPromptDateText(ChatItemModel item,
            PromptDateViewHolder holder) {
        holder.dateText.setText(item.getTitle());
    }

    @SuppressWarnings("CheckResult")
    public final void bindMsgText(ChatItemModel item, ItemViewHolder holder) {
        holder.titleView.setText(item.getSummary());
    }

    public void setListener(ChatItemListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor the three click listener classes use to reach the listener.
     */
    public static ChatItemListener getListener(ChatAdapterHelper helper) {
        return helper.listener;
    }

    /**
     * Returns null when the row already fits or its tags are missing, and otherwise a new row for
     * the item's type. Example: a row tagged as sender that receives a MsgRecvText gives false !=
     * true, so a new row is built.
     */
    public final View correctMsgTextView(ItemViewHolder holder, ChatItemModel item) {
        if (holder.itemView == null) {
            HCLog.w(TAG, " correctMsgTextView holder.root is null ");
            return null;
        }

        Object isSend = holder.itemView.getTag(R.id.hwmconf_chat_is_sender);
        if (!(isSend instanceof Boolean)) {
            HCLog.w(TAG, " correctMsgTextView tag is not Boolean ");
            return null;
        }

        Boolean pIsSend = (Boolean) isSend;
        if ((ItemType.MsgSendText == item.getItemType()) != pIsSend.booleanValue()) {
            return createView(item.getItemType(), null);
        }
        return null;
    }

    /**
     * 在此方法中需要初始化所有的控件。
     */
    public final void initHolderViews(ConferenceViewHolder holder, View view) {
        // findViewById gives null for ids a layout lacks; bindToAllSubConf checks countText for
        // null, the other bind methods do not check.
        holder.contentView = view.findViewById(R.id.hwmconf_confmsg_chat_with);
        holder.nameText = (TextView) view.findViewById(R.id.tvChaterName);
        holder.imageView = (ImageView) view.findViewById(R.id.fail_tip_head);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.send_progressbar);
        holder.roleView = (TextView) view.findViewById(R.id.tvDesc);
        holder.externalView = (TextView) view.findViewById(R.id.txt_label_external);

        holder.privateLayout = view.findViewById(R.id.layout_private_chat);
        holder.privateText = (TextView) view.findViewById(R.id.tvPrivateChat);
        holder.statusText = (TextView) view.findViewById(R.id.txt_send_to);
        holder.countText = (TextView) view.findViewById(R.id.txt_to_all_sub_conf);
    }

}
