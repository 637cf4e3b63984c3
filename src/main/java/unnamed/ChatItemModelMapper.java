/*
 * Turns chat messages into ChatItemModel rows for a chat list. toChatItem handles a message from
 * the SDK and matches its sender against the attendee list. toChatItemFromMessage handles a
 * locally sent ChatMessageExtInfo and takes roles from an attached participant or from this
 * client's own conference role. Both fill time, summary, type, key and name, then set the selected
 * (host), visible (co-host), read and enabled flags from roles, webinar state and organisation.
 * They mark deleted and pinned by comparing the channel id with ImChatManager's broadcast group id
 * and channel name, and finish with applyWebinarRestriction, which reads those flags.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.sql.Timestamp;
import java.util.List;

public class ChatItemModelMapper {
    public static final String TAG = "ChatItemModelMapper";

    /**
     * Returns the first non-null attendee with the sender's uuid whose user agent equals the
     * message's (TextUtils.equals treats two nulls as equal) or whose device type matches, and
     * null when none does; the list must be non-null.
     */
    public final AttendeeInfo findSenderAttendee(ChatMessageInfo chatMessageInfo, List<AttendeeInfo> attendeeInfoList) {
        for (AttendeeInfo attendeeInfo : attendeeInfoList) {
            if (attendeeInfo == null || !TextUtils.equals(chatMessageInfo.getSenderUserUuid(), attendeeInfo.getUserUuid())) {
                continue;
            }
            if (TextUtils.equals(chatMessageInfo.getSenderUserAgent(), attendeeInfo.getUserAgent()) ||
                (chatMessageInfo.getDeviceType() == attendeeInfo.getClientDeviceType())) {
                return attendeeInfo;
            }
        }
        return null;
    }

    /**
     * Used when the message carries no device info, so every attendee with the sender's uuid
     * counts: a host or co-host role on any of them sets the flag, while the anonymous flag and
     * the name come from the last match. With a null list every flag ends false.
     */
    public final void applyAttendeeRoles(ChatMessageInfo chatMessageInfo, List<AttendeeInfo> attendeeInfoList, String thirdOrgId, ChatItemModel item) {
        boolean isHost = false;
        boolean isCoChair = false;
        boolean isAnonymous = false;

        if (null != attendeeInfoList) {
            for (AttendeeInfo attendeeInfo : attendeeInfoList) {
                if (attendeeInfo == null
                        || !TextUtils.equals(chatMessageInfo.getSenderUserUuid(), attendeeInfo.getUserUuid())) {
                    continue;
                }
                if (attendeeInfo.getRole() == ConfRole.ROLE_HOST) {
                    isHost = true;
                }
                if (attendeeInfo.getRole() == ConfRole.ROLE_COHOST) {
                    isCoChair = true;
                }
                isAnonymous = attendeeInfo.getIsAnonymous();
                setSenderName(chatMessageInfo, item, attendeeInfo);
            }
        }
        item.setSelected(isHost);
        item.setVisible(isCoChair);
        // A host's item is never read; otherwise read needs a webinar and the sender uuid
        // appearing as some attendee's account id.
        if (!item.isSelected()) {
            item.setRead(isWebinar() && containsAccountId(chatMessageInfo.getSenderUserUuid(), attendeeInfoList));
        } else {
            item.setRead(false);
        }
        // Enabled looks at the whole list, not just the sender: one attendee from an org other
        // than thirdOrgId is enough. Example: the sender is in thirdOrgId and another attendee is
        // in a second org, so enabled is true.
        item.setEnabled(isAnonymous || hasOtherOrgAttendee(attendeeInfoList, thirdOrgId));
    }

    /**
     * Handles only the first attendee that matches by uuid plus user agent or device type, then
     * stops. Selected, visible and enabled are only ever set to true here, and unlike
     * applyAttendeeRoles only the matched attendee's org is checked. The list and thirdOrgId must
     * be non-null because both are dereferenced.
     */
    public final void applySenderAttendeeRole(ChatMessageInfo chatMessageInfo, List<AttendeeInfo> attendeeInfoList, String thirdOrgId, ChatItemModel item) {
        ClientDeviceType deviceType = chatMessageInfo.getDeviceType();
        String routeName = chatMessageInfo.getSenderUserAgent();
        for (AttendeeInfo attendeeInfo : attendeeInfoList) {
            if (attendeeInfo == null) {
                continue;
            }
            if (TextUtils.equals(chatMessageInfo.getSenderUserUuid(), attendeeInfo.getUserUuid())
                    && (TextUtils.equals(routeName, attendeeInfo.getUserAgent())
                    || attendeeInfo.getClientDeviceType() == deviceType)) {
                ConfRole role = attendeeInfo.getRole();
                switch (role) {
                    case ROLE_HOST:
                        item.setSelected(true);
                        break;
                    case ROLE_COHOST:
                        item.setVisible(true);
                        break;
                    case ROLE_ATTENDEE:
                        item.setRead(isWebinar());
                        break;
                    default:
                        break;
                }
                // An attendee with a null org id counts as another org, since equals(null) is
                // false.
                if (attendeeInfo.getIsAnonymous() || !thirdOrgId.equals(attendeeInfo.getOrgId())) {
                    item.setEnabled(true);
                }
                setSenderName(chatMessageInfo, item, attendeeInfo);
                break;
            }
        }
    }

    /**
     * Applies the same role mapping as applySenderAttendeeRole to a single identity; a null
     * identity leaves the item unchanged, and thirdOrgId must be non-null.
     */
    public final void applyParticipantRole(AttendeeIdentity attachedParticipant, String thirdOrgId, ChatItemModel item) {
        if (attachedParticipant == null) {
            return;
        }
        ConfRole role = attachedParticipant.getRole();
        switch (role) {
            case ROLE_HOST:
                item.setSelected(true);
                break;
            case ROLE_COHOST:
                item.setVisible(true);
                break;
            case ROLE_ATTENDEE:
                item.setRead(isWebinar());
                break;
            default:
                break;
        }
        if (attachedParticipant.getIsAnonymous() || !thirdOrgId.equals(attachedParticipant.getOrgId())) {
            item.setEnabled(true);
        }
    }

    // In a webinar, audience members and plain messages without a host, co-host or attendee flag are not marked
    public final void applyWebinarRestriction(ChatItemModel item) {
        // Outside a webinar the item keeps all its flags.
        if (!isWebinar()) {
            return;
        }
        // Pinned items are exempt, so their enabled flag survives.
        if (item.isPinned()) {
            return;
        }
        // When this client is audience, every item loses enabled; otherwise only items with none
        // of selected, visible and read do, e.g. a webinar message whose read flag was never set.
        if (isAudienceOnlyWebinar() || isAllowedForAudience(item)) {
            item.setEnabled(false);
        }
    }

    /**
     * True only when the item is neither selected nor visible nor read, so a host or co-host item
     * returns false.
     */
    public final boolean isAllowedForAudience(ChatItemModel item) {
        if (item.isSelected()) {
            return false;
        }
        if (item.isVisible()) {
            return false;
        }
        return !item.isRead();
    }

    /**
     * Needs both a webinar conference type and this client's own SDK role being audience.
     */
    public final boolean isAudienceOnlyWebinar() {
        return isWebinar() && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
    }

    public final boolean isWebinar() {
        return ConfUiConfig.getInstance().getConfType() == ConfType.WEBINAR;
    }

    /**
     * Null or empty ids give false; otherwise the id is compared with ImChatManager's broadcast
     * group id.
     */
    public final boolean isSelfUserId(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return false;
        }
        return channelId.equals(ImChatManager.getInstance().getBroadcastGroupId());
    }

    /**
     * True when thirdOrgId is non-null and at least one non-null attendee has a different org id,
     * null org ids included; a null list or a null thirdOrgId gives false.
     */
    public final boolean hasOtherOrgAttendee(List<AttendeeInfo> attendeeInfoList, String thirdOrgId) {
        if (attendeeInfoList == null) {
            return false;
        }
        boolean hasOtherOrg = false;
        for (AttendeeInfo attendeeInfo : attendeeInfoList) {
            if (thirdOrgId != null && attendeeInfo != null
                    && !thirdOrgId.equals(attendeeInfo.getOrgId())) {
                hasOtherOrg = true;
            }
        }
        return hasOtherOrg;
    }

    /**
     * Looks for a non-null attendee whose non-null account id equals userId; a null userId never
     * matches.
     */
    public final boolean containsAccountId(String userId, List<AttendeeInfo> attendList) {
        if (attendList == null) {
            return false;
        }
        for (AttendeeInfo info : attendList) {
            if (info != null && info.getAccountId() != null
                    && info.getAccountId().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes uuid, user agent and device type from the attendee flagged as self (the last one if
     * several are), then applies the same match as findSenderAttendee. With no self attendee the
     * uuid stays empty and the result is false. The list must be non-null.
     */
    public final boolean isSentBySelf(ChatMessageInfo message, List<AttendeeInfo> attendeeInfoList) {
        String senderUserUuid = "";
        String senderUserAgent = "";
        ClientDeviceType clientDeviceType = ClientDeviceType.CLIENT_DEVICE_UNKNOWN;
        for (AttendeeInfo attendeeInfo : attendeeInfoList) {
            if (attendeeInfo != null && attendeeInfo.getIsSelf()) {
                senderUserUuid = attendeeInfo.getUserUuid();
                senderUserAgent = attendeeInfo.getUserAgent();
                clientDeviceType = attendeeInfo.getClientDeviceType();
            }
        }

        if (TextUtils.isEmpty(senderUserUuid)) {
            return false;
        }
        return senderUserUuid.equals(message.getSenderUserUuid())
                && (TextUtils.equals(senderUserAgent, message.getSenderUserAgent())
                || clientDeviceType == message.getDeviceType());
    }

    /**
     * Null or empty ids give false; otherwise the id is compared with ImChatManager's channel
     * name.
     */
    public final boolean isSelfAccountId(String accountId) {
        if (TextUtils.isEmpty(accountId)) {
            return false;
        }
        return accountId.equals(ImChatManager.getInstance().getChannelName());
    }

    /**
     * The name built from the message's sender name and aliases wins, and the attendee's display
     * name is the fallback. If both are empty, the name is left untouched and the masked uuid is
     * logged, which needs attendeeInfo non-null.
     */
    public final void setSenderName(ChatMessageInfo chatMessageInfo, ChatItemModel item, AttendeeInfo attendeeInfo) {
        String nickName = AttendeeNameUtil.pickName(chatMessageInfo.getSenderName(), chatMessageInfo.getSenderAliasCN(),
                chatMessageInfo.getSenderAliasEN(), null);
        String localName = AttendeeNameUtil.getDisplayName(attendeeInfo);
        if (!TextUtils.isEmpty(nickName)) {
            item.setName(nickName);
        } else if (!TextUtils.isEmpty(localName)) {
            item.setName(localName);
        } else {
            HCLog.error(TAG, "attendee name is empty, uuid:"
                    + StringUtil.maskByLength(attendeeInfo.getUserUuid()));
        }
    }

    /**
     * Returns null for a null message; the attendee list must be non-null because
     * findSenderAttendee and isSentBySelf iterate it.
     */
    public ChatItemModel toChatItem(ChatMessageInfo chatMessageInfo, List<AttendeeInfo> attendeeInfoList, String thirdOrgId) {
        if (chatMessageInfo == null) {
            return null;
        }
        ChatItemModel item = new ChatItemModel();
        // Timestamp reads the server send time as milliseconds since the epoch.
        item.setCreateTime(new Timestamp(chatMessageInfo.getServerSendTime()));
        item.setSummary(WaitingRoomUtils.extractContent(chatMessageInfo.getContent()));
        boolean isPrivate = chatMessageInfo.getOptions().getIsPrivate();
        // Null when no attendee matches; it is passed on as is to PrivateChatManager.
        AttendeeInfo attendeeInfo = findSenderAttendee(chatMessageInfo, attendeeInfoList);
        item.setAttachment(PrivateChatManager.INSTANCE.getPrivateChatTargetFromAttendeeInfo(attendeeInfo));
        boolean isSelf = isSentBySelf(chatMessageInfo, attendeeInfoList);

        item.setItemType(isSelf ? ItemType.MsgSendText : ItemType.MsgRecvText);
        // Own and received messages get different keys, and the sending path below uses a third
        // one.
        item.setKey(isSelf ? "0102" : "0201");
        // Fields are reused here: sender id holds the message id, url holds the sender uuid and
        // sent holds the private flag.
        item.setSenderId(String.valueOf(chatMessageInfo.getMsgId()));
        item.setText("");
        item.setUrl(chatMessageInfo.getSenderUserUuid());
        item.setSent(isPrivate);
        // A blank attendee sets the name from the message fields before roles are known; the role
        // methods call setSenderName again with each matched attendee.
        setSenderName(chatMessageInfo, item, new AttendeeInfo());

        // Without a device type or user agent the sender can only be matched by uuid, so the
        // uuid-only variant runs; otherwise the stricter match is used.
        if (chatMessageInfo.getDeviceType() == ClientDeviceType.CLIENT_DEVICE_UNKNOWN
                && TextUtils.isEmpty(chatMessageInfo.getSenderUserAgent())) {
            applyAttendeeRoles(chatMessageInfo, attendeeInfoList, thirdOrgId, item);
        } else {
            applySenderAttendeeRole(chatMessageInfo, attendeeInfoList, thirdOrgId, item);
        }
        item.setContent(chatMessageInfo.getChannelId());
        boolean isMeetingAllStaff = isSelfUserId(chatMessageInfo.getChannelId());
        item.setDeleted(isMeetingAllStaff);
        // Broadcast-group messages are also marked selected, which exempts them from the webinar
        // restriction below.
        if (isMeetingAllStaff) {
            item.setSelected(true);
        }
        item.setPinned(isSelfAccountId(chatMessageInfo.getChannelId()));
        // Runs last because it reads selected, visible, read and pinned as set above.
        applyWebinarRestriction(item);
        return item;
    }

    /**
     * Builds the row for a message this client sent: the type is always send text, and the client
     * message id goes into both sender id and text. Returns null when extInfo or its message info
     * is null.
     */
    public ChatItemModel toChatItemFromMessage(ChatMessageExtInfo extInfo, String mySelfThirdOrgId, String thirdOrgId, AttendeeIdentity attachedAttendeeInfo) {
        if (extInfo == null || extInfo.getMsgInfo() == null) {
            return null;
        }
        ChatItemModel item = new ChatItemModel();
        item.setCreateTime(new Timestamp(extInfo.getSendTime()));
        item.setSummary(WaitingRoomUtils.extractContent(extInfo.getMsgInfo().getContent()));
        item.setItemType(ItemType.MsgSendText);
        item.setKey("0105");
        item.setSenderId(extInfo.getMsgInfo().getClientMsgId());
        item.setText(extInfo.getMsgInfo().getClientMsgId());
        item.setContent(extInfo.getMsgInfo().getChannelId());
        boolean isMeetingAllStaff = isSelfUserId(extInfo.getMsgInfo().getChannelId());
        item.setDeleted(isMeetingAllStaff);
        boolean isWaitingRoomAllStaff = isSelfAccountId(extInfo.getMsgInfo().getChannelId());
        item.setPinned(isWaitingRoomAllStaff);
        boolean isPrivate = extInfo.getMsgInfo().getOptions().getIsPrivate();
        // Private and waiting-room messages are named after the attached identity, and the name
        // stays unset if that identity is null; other messages use the sender name and aliases.
        if (isPrivate || isWaitingRoomAllStaff) {
            if (attachedAttendeeInfo != null) {
                item.setName(AttendeeNameUtil.getDisplayName(attachedAttendeeInfo));
            }
        } else {
            item.setName(AttendeeNameUtil.pickName(extInfo.getMsgInfo().getSenderName(),
                    extInfo.getMsgInfo().getSenderAliasCN(), extInfo.getMsgInfo().getSenderAliasEN(), null));
        }
        // In every case an empty name falls back to extInfo's nick name.
        if (TextUtils.isEmpty(item.getName())) {
            item.setName(extInfo.getNickName());
        }

        // The url holds extInfo's user id, or the sender uuid when that id is empty.
        item.setUrl(TextUtils.isEmpty(extInfo.getUserId()) ? extInfo.getMsgInfo().getSenderUserUuid() : extInfo.getUserId());
        item.setSent(isPrivate);
        item.setAttachment(attachedAttendeeInfo);
        // Flags come from the attached identity for private messages and stay unset for
        // waiting-room messages; any other message takes them from this client's own SDK role.
        if (isPrivate) {
            applyParticipantRole(attachedAttendeeInfo, thirdOrgId, item);
        } else if (isWaitingRoomAllStaff) {
            HCLog.info(TAG, " for WaitingRoomAllStaff");
        } else {
            boolean isSelected = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
            item.setSelected(isSelected);
            item.setVisible(NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST);
            if (!isSelected) {
                // A host's item is never read; otherwise read means a webinar where self is an
                // attendee.
                item.setRead(isWebinar() && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_ATTENDEE);
            } else {
                item.setRead(false);
            }
            // Because && binds tighter than ||, enabled is true when self is anonymous, or when
            // thirdOrgId is non-null and differs from mySelfThirdOrgId.
            item.setEnabled(NativeSDK.getConfStateApi().getSelfIsAnonymous() || thirdOrgId != null && !thirdOrgId.equals(mySelfThirdOrgId));
        }
        applyWebinarRestriction(item);
        return item;
    }
}
