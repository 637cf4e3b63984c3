/*
 * Drives a conference chat screen by translating chat-list, conference-state and private-target
 * events into calls on a ChatView. onCreate registers four listeners (the IM chat manager list
 * listener, the conference state and manager callbacks, and this object as a private-chat target
 * observer), and onPause removes the same four. Most conference events funnel into
 * refreshChatState, which re-evaluates whether the current private target is still allowed,
 * enables or disables input and updates the participant and private-chat labels. sendMessage and
 * resendMessage build a ChatMessageExtInfo with private options and a channel ID and hand it to
 * ImChatManager, while draftText carries typed text across input being disabled and re-enabled.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant.FunctionInterruptErrorCode;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import com.huawei.hwmsdk.model.result.MessageOptions;
import com.huawei.hwmsdk.model.result.PrivateUserInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomManagerList;

import java.util.ArrayList;
import java.util.List;

public class ChatPresenter implements ChatTargetChangeListener {
    public static final String TAG = "ChatPresenter";

    public ChatView chatView;

    /**
     * Typed text saved by refreshEditStatus while input is blocked; it is restored into the view
     * once input is allowed again and then reset to empty.
     */
    public String draftText = "";

    /**
     * Time of the last send that passed the throttle check; starting at 0, the first send is never
     * throttled because the gap is far above 250 ms.
     */
    public long lastSendTimeMillis = 0;

    public ChatPresenter(ChatView chatView) {
        HCLog.info(TAG, " ChatPresenter " + this);
        this.chatView = chatView;
    }

    /**
     * Forwards chat-list events to the view; added-item and index-change events are ignored here.
     */
    public ItemListCallback messageListener = new ItemListCallback() {
        @Override
        public void onItemAdded(ChatItemModel item) {

        }

        @Override
        public void onItemRemoved(ChatItemModel item) {
            if (chatView != null) {
                chatView.updateItemData(item);
            }
        }

        @Override
        public void onListUpdated(List<ChatItemModel> chatListItems, boolean isPrivate) {
            if (chatView != null) {
                // The menu state is read before the list is replaced, and either a private list or
                // an open menu causes a jump to the end, using Integer.MAX_VALUE as a position
                // beyond any real index.
                boolean isMenuShowing = chatView.isMenuShowing();
                chatView.setMessages(chatListItems);
                if (isPrivate || isMenuShowing) {
                    chatView.scrollToPosition(Integer.MAX_VALUE, -1);
                }
            }
        }

        @Override
        public void onStatusChanged(boolean isSuccess, String statusMsg) {
            // A successful status is passed as isValidity, so updateEmptyView hides the unread
            // indicator on success and shows it on failure.
            updateEmptyView(isSuccess, statusMsg);
        }

        @Override
        public void onIndexChanged(int index) {
        }
    };

    /**
     * The tip is shown only on a transition away from an ordinary attendee, for example when the
     * chosen private target stops being one; other changes are ignored.
     */
    @Override
    public void onChanged(AttendeeIdentity oldData, AttendeeIdentity newData) {
        if (AttendeeTypeChecker.isOrdinaryAttendee(oldData) && !AttendeeTypeChecker.isOrdinaryAttendee(newData)) {
            showLeftMeetingTip(oldData);
        }
    }

    /**
     * Returns early while the target is still permitted, and sets a title only when the attendee
     * has left; waiting-room roles get the waiting-room wording and others the host wording, and
     * an empty title leaves the current title unchanged.
     */
    public final void showLeftMeetingTip(AttendeeInfo attendeeInfo) {
        if (chatView == null || attendeeInfo == null || PrivateChatManager.INSTANCE.isValidityTargetInPermission(attendeeInfo)) {
            return;
        }

        String privateChatTitle = "";
        if (PrivateChatManager.hasLeftMeeting(attendeeInfo)) {
            String attendeeName = AttendeeNameUtil.getDisplayName(attendeeInfo);
            privateChatTitle = ConfRoleUtil.isWaitingRole(attendeeInfo)
                    ? AppContextHolder.getAppContext().getString(R.string.hwmconf_chat_waitingroom_no_x, attendeeName)
                    : AppContextHolder.getAppContext().getString(R.string.hwmconf_waitingroom_chat_no_x_host, attendeeName);
        }

        if (chatView != null && !TextUtils.isEmpty(privateChatTitle)) {
            chatView.setChatTitle(privateChatTitle);
        }
    }

    /**
     * Picks the input background colour resource based on whether the view reports more messages;
     * onResume schedules it 100 ms after repopulating the list.
     */
    private void updateInputBackground() {
        if (chatView != null) {
            chatView.setHighlightIndex(
                    chatView.hasMoreMessages() ? R.color.hwmconf_chat_bg : R.color.hwmconf_chat_fragment_input_bg);
        }
    }

    /**
     * Every branch ends in refreshChatState; audience changes count only in a webinar where self
     * is host or cohost, and waiting-list changes only when self is host or cohost.
     */
    public final ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onAttendeeListChanged(AttendeeList attendeeList) {
            refreshChatState();
        }

        @Override
        public void onChatPermissionChanged(ChatPermission chatPermission) {
            if (chatView != null) {
                // The empty view is hidden first so that handleInvalidTarget, inside
                // refreshChatState, shows it again only if the target is no longer permitted.
                chatView.hideEmptyView();
            }
            refreshChatState();
        }

        @Override
        public void onAudienceListChanged(AttendeeList attendeeList) {
            if (ConfStateUtil.isWebinar() && ConfRoleUtil.isSelfHostOrCohost()) {
                refreshChatState();
            }
        }

        @Override
        public void onWaitingListChanged(AttendeeList attendeeList) {
            if (ConfRoleUtil.isSelfHostOrCohost()) {
                refreshChatState();
            }
        }

        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            refreshChatState();
        }
    };

    public final ConfMgrNotifyCallback confMgrCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onWaitingRoomManagerListChangedNotify(WaitingRoomManagerList waitingRoomManagerList) {
            if (ConfRoleUtil.isSelfInWaitingRoom()) {
                refreshChatState();
            }
        }
    };

    /**
     * Each registration here is matched by a removal in onPause.
     */
    public void onCreate(Bundle savedInstanceState) {
        ImChatManager.getInstance().addListener(messageListener);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrCallback);
        PrivateChatManager.INSTANCE.addObserver(this);
    }

    public void onResume() {
        if (chatView != null) {
            // Reloads the full item list, and selecting Integer.MAX_VALUE positions the list at
            // its last entry.
            chatView.setMessages(ImChatManager.getInstance().getChatItems());
            if (chatView.getListView() != null) {
                chatView.getListView().setSelection(Integer.MAX_VALUE);
                chatView.getListView().postDelayed(this::updateInputBackground, 100);
            }
            // Hiding before refreshing lets refreshChatState decide from scratch whether the empty
            // view should show.
            chatView.hideEmptyView();
            refreshChatState();
        }
    }

    public void onPause() {
        ImChatManager.getInstance().removeListener(messageListener);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(confMgrCallback);
        PrivateChatManager.INSTANCE.removeObserver(this);
    }

    /**
     * Offers a one-entry popup whose click copies the item's summary through
     * CopyItemClickListener.
     */
    public void showCopyMenu(View view, ChatItemModel chatItem) {
        if (chatView == null) {
            return;
        }
        List<String> itemValues = new ArrayList<>();
        itemValues.add(AppContextHolder.getAppContext().getText(R.string.hwmconf_im_copy).toString());
        chatView.showPopupMenu(view, itemValues, new CopyItemClickListener(this, chatItem));
    }

    /**
     * The target comes from the message attachment; unless chat is blocked in the waiting room for
     * it, it is looked up again by user ID, an attendee that is absent maps to the "none" target,
     * and a target without private-chat capability ends the call.
     */
    public void selectPrivateTarget(View view, ChatItemModel chatItem) {
        AttendeeIdentity privateChatTarget = chatItem.getAttachment();
        if (privateChatTarget == null) {
            HCLog.error(TAG, "get privateChatTarget from send msg is null");
            return;
        }

        if (!ConfRoleUtil.isChatBlockedInWaitingRoom(privateChatTarget)) {
            AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(privateChatTarget.getUserId());
            privateChatTarget = (attendeeInfo == null)
                    ? PrivateChatManager.INSTANCE.getNone()
                    : PrivateChatManager.INSTANCE.getPrivateChatTargetFromAttendeeInfo(attendeeInfo);
            if (!privateChatTarget.getHasPrivateChatCapability()) {
                HCLog.info(TAG, "privateChatTarget getHasPrivateChatCapability is false ");
                return;
            }
        }

        PrivateChatManager privateChatManager = PrivateChatManager.INSTANCE;
        // A permitted target becomes the active one and the keyboard opens; otherwise, in a
        // webinar, an audience member picking a non-host or an attendee picking an audience member
        // returns silently, and every other case shows the no-permission description as the title.
        if (privateChatManager.isValidityTargetInPermission(privateChatTarget)) {
            PrivateChatManager.INSTANCE.setPrivateChatTarget(privateChatTarget);
            refreshChatState();
            WindowUtil.showKeyboard(AppContextHolder.getAppContext());
        } else {
            if (ConfStateUtil.isWebinar()) {
                if (ConfRoleUtil.isSelfAudience() && !ConfRoleUtil.isHostOrCohost(privateChatTarget)) {
                    return;
                }

                if (ConfRoleUtil.isSelfAttendee() && ConfRoleUtil.isAudienceAttendee(privateChatTarget)) {
                    return;
                }
            }

            String privateChatTitle = privateChatManager.getNoPermissionPrivateChatDesc(privateChatTarget);
            if (chatView != null && !TextUtils.isEmpty(privateChatTitle)) {
                chatView.setChatTitle(privateChatTitle);
            }
        }
    }

    /**
     * The checks run in order (empty text, 250 ms throttle, target permission, private UUID), and
     * each failure reports an error code to the conference log reporter and returns without
     * sending.
     */
    public void sendMessage(String storedText) {
        String text = storedText;
        if (TextUtils.isEmpty(text)) {
            ThreadManager.getConfLogReporter().report("func_interrupt_join_conf_ctrl",
                    FunctionInterruptErrorCode.SEND_MSG_EMPTY.getErrorCode(),
                    FunctionInterruptErrorCode.SEND_MSG_EMPTY.getErrorDesc());
            return;
        }

        // Reject sends that follow the previous one within 250 ms
        long nowMs = System.currentTimeMillis();
        // Example: a last send at 10000 and a new one at 10200 gives a gap of 200, which is
        // rejected, and since lastSendTimeMillis stays 10000, a retry at 10260 passes; if the
        // clock reads earlier than the stored time, the first condition is false and the send is
        // allowed.
        if (nowMs > lastSendTimeMillis && (nowMs - lastSendTimeMillis) < 250) {
            HCLog.warning(TAG, " processMessageToSend send msg too frequently ");
            ThreadManager.getConfLogReporter().report("func_interrupt_join_conf_ctrl",
                    FunctionInterruptErrorCode.SEND_MSG_TOO_FREQUENTLY.getErrorCode(),
                    FunctionInterruptErrorCode.SEND_MSG_TOO_FREQUENTLY.getErrorDesc());
            return;
        }

        // Updated before the target checks, so a send rejected for its target still resets the
        // throttle window.
        lastSendTimeMillis = nowMs;
        AttendeeIdentity privateChatTarget = PrivateChatManager.INSTANCE.getPrivateChatTarget();
        if (!PrivateChatManager.INSTANCE.isValidityTargetInPermission(privateChatTarget)) {
            HCLog.error(TAG, "private chat is not validity ");
            ThreadManager.getConfLogReporter().report("func_interrupt_join_conf_ctrl",
                    FunctionInterruptErrorCode.SEND_MSG_TARGET_INVALID.getErrorCode(),
                    FunctionInterruptErrorCode.SEND_MSG_TARGET_INVALID.getErrorDesc());
            return;
        }

        String privateUuid = privateChatTarget.getUserUuid();
        // Only ordinary-attendee targets are sent as private messages; any other target is sent
        // with default MessageOptions.
        boolean isPrivate = AttendeeTypeChecker.isOrdinaryAttendee(privateChatTarget);

        if (isPrivate && TextUtils.isEmpty(privateUuid)) {
            HCLog.error(TAG, "private chat uuid is empty!");
            ThreadManager.getConfLogReporter().report("func_interrupt_join_conf_ctrl",
                    FunctionInterruptErrorCode.SEND_MSG_KEY_INFO_INVALID.getErrorCode(),
                    "private chat uuid is empty!");
            return;
        }

        ChatMessageExtInfo imInfo = new ChatMessageExtInfo();
        MessageOptions options = new MessageOptions();

        // Private options always name exactly one recipient, built from the target's UUID and user
        // agent, with the size set to 1 to match.
        if (isPrivate) {
            List<PrivateUserInfo> privateUserInfoList = new ArrayList<>();
            privateUserInfoList.add(new PrivateUserInfo().setPriviteUserUuid(privateChatTarget.getUserUuid())
                    .setUserAgent(privateChatTarget.getUserAgent()));
            options.setIsPrivate(true).setPrivateUserInfos(privateUserInfoList).setPrivateUserInfoSize(1);
            imInfo.setDeviceType(privateChatTarget.getClientDeviceType());
        }

        // When chat is blocked in the waiting room for this target, the waiting-room channel name
        // is used; otherwise the conference group ID is used.
        String channelId = ConfRoleUtil.isChatBlockedInWaitingRoom(privateChatTarget)
                ? ImChatManager.getInstance().getChannelName()
                : ImChatManager.getInstance().getConfGroupId();

        imInfo.setMsgInfo(new ConfMessageInfo()
                .setContent(text)
                .setChannelId(channelId)
                .setOptions(options));

        ImChatManager.getInstance().sendMessage(imInfo, privateChatTarget);
        if (chatView != null) {
            // Resets through setInputHint, the same call refreshEditStatus uses to put draftText
            // back.
            chatView.setInputHint("");
        }
    }

    /**
     * The order matters: handleInvalidTarget judges the target before resetPrivateTargetIfNeeded
     * replaces it, and the participant and unread views are then fed the target as it stands after
     * the reset.
     */
    public void refreshChatState() {
        if (chatView == null) {
            return;
        }

        handleInvalidTarget();
        refreshEditStatus();
        resetPrivateTargetIfNeeded();

        AttendeeIdentity currentTarget = PrivateChatManager.INSTANCE.getPrivateChatTarget();
        // The participant selector is hidden under the same three conditions that make
        // canEditInput return false.
        final int partVisibility = (PrivateChatManager.isSelfInMute()
                || isPrivateOnlyRestricted() || isWaitingRoomRestricted()) ? View.GONE : View.VISIBLE;
        chatView.updateParticipant(currentTarget, partVisibility);

        // True only for a permitted ordinary attendee, and the waiting-room label is chosen when
        // either self or the target is in a waiting role.
        boolean isRestrictedTarget = PrivateChatManager.INSTANCE.isValidityTargetInPermission(currentTarget)
                && AttendeeTypeChecker.isOrdinaryAttendee(currentTarget);
        int privateChatResId = ConfRoleUtil.isSelfInWaitingRoom() || ConfRoleUtil.isWaitingRole(currentTarget)
                ? R.string.hwmconf_private_chat_waitingroom
                : R.string.hwmconf_private_chat;
        chatView.setUnreadVisible(isRestrictedTarget, privateChatResId);
    }

    /**
     * Dereferences chatView without a null check, so callers must ensure it is set, as
     * refreshChatState does.
     */
    public final void handleInvalidTarget() {
        if (!PrivateChatManager.INSTANCE.isValidityTargetInPermission(PrivateChatManager.INSTANCE.getPrivateChatTarget())) {
            chatView.showEmptyView();
        }
    }

    /**
     * Being muted takes precedence and clears the target outright; otherwise a target that is no
     * longer permitted is replaced with the "none" target.
     */
    public final void resetPrivateTargetIfNeeded() {
        if (PrivateChatManager.isSelfInMute()) {
            PrivateChatManager.INSTANCE.resetChatTarget();
        } else if (!PrivateChatManager.INSTANCE.isValidityTargetInPermission(PrivateChatManager.INSTANCE.getPrivateChatTarget())) {
            PrivateChatManager.INSTANCE.setPrivateChatTarget(PrivateChatManager.INSTANCE.getNone());
        }
    }

    /**
     * The title string goes to setDraftText, and the visibility flag is the inverse of validity.
     */
    public void updateEmptyView(boolean isValidity, String privateChatTitle) {
        if (chatView != null) {
            chatView.setDraftText(privateChatTitle);
            chatView.setUnreadCount(isValidity ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Input is blocked if any one of muting, a private-only conference without a host, or a
     * waiting room without others applies.
     */
    public final boolean canEditInput() {
        boolean editAllowed = !PrivateChatManager.isSelfInMute();
        editAllowed = isPrivateOnlyRestricted() ? false : editAllowed;
        editAllowed = isWaitingRoomRestricted() ? false : editAllowed;
        return editAllowed;
    }

    /**
     * Restricts only under private-only chat permission, and then only when isNoHostInConf finds
     * no host.
     */
    public final boolean isPrivateOnlyRestricted() {
        if (PrivateChatManager.getCurrentChatPermission() != ChatPermission.CHAT_PERMISSION_PRIVATE_ONLY) {
            return false;
        }
        return isNoHostInConf();
    }

    public final boolean isWaitingRoomRestricted() {
        if (!ConfRoleUtil.isSelfInWaitingRoom()) {
            return false;
        }

        // Restricted when self is in the waiting room and no waiting-room attendees are found.
        return new WaitingRoomAttendeeFinder().getWaitingRoomAttendees().isEmpty();
    }

    /**
     * Returns false when the conference reports a host, when self is host or cohost, or when the
     * attendee list is null.
     */
    public final boolean isNoHostInConf() {
        if (NativeSDK.getConfStateApi().getConfHasHost()) {
            return false;
        }

        if (ConfRoleUtil.isSelfHostOrCohost()) {
            return false;
        }

        List<AttendeeInfo> attendeeList = NativeSDK.getConfStateApi().getAttendeeList();
        if (attendeeList == null) {
            return false;
        }

        // Count hosts until the first attendee that is neither a host nor self
        int hostIndex = 0;
        for (AttendeeInfo attendee : attendeeList) {
            if (ConfRoleUtil.isHostOrCohost(attendee)) {
                hostIndex++;
            } else if (!attendee.getIsSelf()) {
                break;
            }
        }

        // Example: for [self, host, X] the count is 1, so the result is false; for [self, X, host]
        // the loop stops at X with a count of 0, so the result is true.
        return hostIndex == 0;
    }

    /**
     * Example: typing "hi" and then being muted stores "hi" in draftText; when input is re-enabled
     * with an empty field, "hi" is restored, the count is set to 2 and draftText is cleared.
     */
    public final void refreshEditStatus() {
        if (chatView == null) {
            HCLog.error(TAG, " setEditTextStatus mChatView is null ");
            return;
        }

        if (canEditInput()) {
            draftText = TextUtils.isEmpty(chatView.getInputText()) ? draftText : chatView.getInputText();
            chatView.setInputHint(draftText);
            chatView.refreshList();
            // Guarded because draftText may hold whatever getInputText returned in the disabled
            // branch.
            chatView.setMsgCount(draftText == null ? 0 : draftText.length());
            chatView.showErrorMessage(AppContextHolder.getAppContext().getString(R.string.hwmconf_chat_input_msg));
            chatView.setSendEnabled(true);
            chatView.selectItem(View.VISIBLE);
            chatView.setRefreshEnabled(true);
            draftText = "";
        } else {
            // An already saved draft is kept rather than overwritten by the field's current
            // contents.
            draftText = TextUtils.isEmpty(draftText) ? chatView.getInputText() : draftText;
            chatView.showNotice("");
            chatView.showErrorMessage(getInputHint());
            chatView.setSendEnabled(false);
            chatView.setLoadingMore(false);
            chatView.selectItem(View.GONE);
            chatView.dismissPopup();
            chatView.setRefreshEnabled(false);
        }
    }

    /**
     * Later checks override earlier ones, so the waiting-room hint wins over the private-only
     * hint, which in turn replaces the default chairman-only hint.
     */
    public final String getInputHint() {
        String hint = AppContextHolder.getAppContext().getString(R.string.hwmconf_chat_only_chairman_can_send_msg);
        if (isPrivateOnlyRestricted()) {
            hint = AppContextHolder.getAppContext().getString(R.string.hwmconf_private_chat_no_host);
        }

        if (isWaitingRoomRestricted()) {
            hint = AppContextHolder.getAppContext().getString(R.string.hwmconf_waitingroom_chat_no_host);
        }

        return hint;
    }

    /**
     * Runs on the IM message thread; a null item is reported, while an empty summary is only
     * logged.
     */
    public void resendMessage(View view, ChatItemModel chatItem) {
        ImThreadManager.getInstance().postMessageTask(new Runnable() {
            @Override
            public void run() {
                if (chatItem == null) {
                    HCLog.error(TAG, "reSend msg failed, chatItemModel is null");
                    ThreadManager.getConfLogReporter().report("func_interrupt_join_conf_ctrl",
                            FunctionInterruptErrorCode.SEND_MSG_KEY_INFO_INVALID.getErrorCode(),
                            "chatItemModel is empty!");
                    return;
                }

                if (TextUtils.isEmpty(chatItem.getSummary())) {
                    HCLog.error(TAG, "reSend msg failed, content is null!");
                    return;
                }

                ChatMessageExtInfo imInfo = new ChatMessageExtInfo();
                MessageOptions options = new MessageOptions();

                boolean isSent = chatItem.isSent();
                AttendeeIdentity privateChatTarget = chatItem.getAttachment();
                // Private options are added only for a sent item that has an attachment; the
                // item's text is reused as the client message ID, unlike in sendMessage.
                if (isSent && privateChatTarget != null) {
                    List<PrivateUserInfo> privateUserInfoList = new ArrayList<>();
                    privateUserInfoList.add(new PrivateUserInfo().setPriviteUserUuid(privateChatTarget.getUserUuid())
                            .setUserAgent(privateChatTarget.getUserAgent()));
                    options.setIsPrivate(true).setPrivateUserInfos(privateUserInfoList).setPrivateUserInfoSize(1);
                    imInfo.setDeviceType(privateChatTarget.getClientDeviceType());
                }

                String channelId = ConfRoleUtil.isChatBlockedInWaitingRoom(privateChatTarget)
                        ? ImChatManager.getInstance().getChannelName()
                        : ImChatManager.getInstance().getConfGroupId();

                imInfo.setMsgInfo(new ConfMessageInfo()
                        .setContent(chatItem.getSummary().toString())
                        .setChannelId(channelId)
                        .setClientMsgId(chatItem.getText())
                        .setOptions(options));

                ImChatManager.getInstance().sendTextMessage(imInfo, chatItem.getAttachment());
            }
        });
    }

    /**
     * Static, so it holds the presenter explicitly; the clicked position is ignored because the
     * menu has a single entry.
     */
    private static class CopyItemClickListener implements AdapterView.OnItemClickListener {
        private final ChatPresenter chatPresenter;
        private final ChatItemModel chatItem;

        CopyItemClickListener(ChatPresenter chatPresenter, ChatItemModel chatItem) {
            this.chatPresenter = chatPresenter;
            this.chatItem = chatItem;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ClipboardHelper.copyToClipboard(chatItem.getSummary().toString(), AppContextHolder.getApplicationContext());
            if (chatPresenter.chatView != null) {
                chatPresenter.chatView.hideProgress();
            }
        }
    }
}
