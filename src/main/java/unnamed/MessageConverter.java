/*
 * Turns messages from three sources into one ChatMessageInfo shape: conference messages, RTM
 * messages and IM chat records. convert picks the converter by runtime type. Each from method tags
 * the result with its channel type and copies or derives sender, content, privacy and time fields.
 * The RTM and IM paths share the helpers that map device-type bytes and build private-user lists.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.huawei.hwmconf.sdk.model.im.model.ChatChannelType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.ChatMessageType;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import com.huawei.hwmsdk.model.result.MessageOptions;
import com.huawei.hwmsdk.model.result.PrivateUserInfo;
import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.RtmMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class MessageConverter {
    public static final MessageConverter instance = new MessageConverter();

    public static final String TAG = MessageConverter.class.getSimpleName();

    /**
     * An input of any other type, including null, yields null because every instanceof test fails.
     */
    public final <T> ChatMessageInfo convert(T inputMsg) {
        T t = inputMsg;
        ChatMessageInfo chatMessageInfo = null;
        if (t instanceof ConfMessageInfo) {
            chatMessageInfo = fromConfMessage((ConfMessageInfo) inputMsg);
        } else if (t instanceof RtmMessage) {
            chatMessageInfo = fromRtmMessage((RtmMessage) inputMsg);
        } else if (t instanceof ChatInfo) {
            chatMessageInfo = fromChatInfo((ChatInfo) inputMsg);
        }
        return chatMessageInfo;
    }

    public final ChatMessageInfo fromConfMessage(ConfMessageInfo confMessage) {
        // Fields are copied one to one, with the source's own options object reused as is.
        ChatMessageInfo chatMessage = new ChatMessageInfo(ChatChannelType.CIM_CHANNEL);
        chatMessage.setMsgId(confMessage.getMsgId());
        chatMessage.setSenderUserUuid(confMessage.getSenderUserUuid());
        chatMessage.setSenderName(confMessage.getSenderName());
        chatMessage.setSenderAliasCN(confMessage.getSenderAliasCN());
        chatMessage.setSenderAliasEN(confMessage.getSenderAliasEN());
        chatMessage.setSenderUserAgent(confMessage.getSenderUserAgent());
        chatMessage.setChannelId(confMessage.getChannelId());
        chatMessage.setContentType(confMessage.getContentType());
        chatMessage.setContent(confMessage.getContent());
        chatMessage.setOptions(confMessage.getOptions());
        chatMessage.setServerSendTime(confMessage.getServerSendTime());
        return chatMessage;
    }

    public final ChatMessageInfo fromRtmMessage(RtmMessage rtmMessage) {
        ChatMessageInfo chatMessage = new ChatMessageInfo(
                ChatChannelType.RTM_CHANNEL);
        MessageConverter messageConverter = MessageConverter.instance;
        String string = rtmMessage.messageOptions.get("senderDeviceType");
        // A missing sender device type defaults to 4, which toClientDeviceType maps to
        // CLIENT_DEVICE_OTHER. A present value that is not a valid byte, such as "x" or "300",
        // throws NumberFormatException out of this method.
        chatMessage.setDeviceType(messageConverter.toClientDeviceType(string != null ? Byte.parseByte(string) : 4));
        chatMessage.setMsgId(rtmMessage.msgId);
        chatMessage.setSenderUserUuid(rtmMessage.sender);
        String string2 = rtmMessage.messageOptions.get("KEY_SENDER_NATIVE_NAME");
        // 优先使用本地名称，缺省时取发送者名称
        chatMessage.setSenderName(string2 == null ? rtmMessage.messageOptions.get("KEY_SENDER_NAME") : string2);
        chatMessage.setSenderUserAgent("");
        chatMessage.setChannelId(String.valueOf(rtmMessage.channelId));
        // Content type 0 means text; any other number, including negatives, becomes emoji.
        chatMessage.setContentType(rtmMessage.contentType == 0 ? ChatMessageType.CHAT_MESSAGE_TYPE_TEXT : ChatMessageType.CHAT_MESSAGE_TYPE_EMOJI);
        chatMessage.setContent(rtmMessage.textContent);
        MessageOptions options = new MessageOptions();
        String isPrivate = rtmMessage.messageOptions.get("isPrivate");
        // "1" gives private and "0" or "2" give not private, as does a missing key. A non-numeric
        // value throws NumberFormatException.
        options.setIsPrivate(isPrivate != null ? Integer.parseInt(isPrivate) == 1 : false);
        String privateAccounts = rtmMessage.messageOptions.get("privateAccounts");
        List<String> list = null;
        if (privateAccounts != null) {
            // The Kotlin split on commas keeps empty parts. "a,b" gives two entries and "" gives
            // one empty string, which becomes one private user with an empty uuid.
            list = StringsKt.split(privateAccounts, new String[]{","}, false, 0);
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        options.setPrivateUserInfos(toPrivateUserInfos(list));
        // The size is taken from the list just built, so the count and the list always agree.
        options.setPrivateUserInfoSize(options.getPrivateUserInfos().size());
        chatMessage.setOptions(options);
        chatMessage.setServerSendTime(rtmMessage.serverSendTime);
        return chatMessage;
    }

    public final ChatMessageInfo fromChatInfo(ChatInfo chatInfo) {
        ChatMessageInfo chatMessage = new ChatMessageInfo(
                ChatChannelType.IM_CHANNEL);
        MessageConverter messageConverter = MessageConverter.instance;
        chatMessage.setDeviceType(messageConverter.toClientDeviceType(chatInfo.getSenderDeviceType()));
        String string = chatInfo.msgExt;
        if (string == null) {
            string = "";
        } else {
            Intrinsics.checkNotNullExpressionValue(string, "chatInfo.msgExt ?: \"\"");
        }
        // A null msgExt was replaced by an empty string above, which parseRecipientDeviceType maps
        // to CLIENT_DEVICE_UNKNOWN.
        chatMessage.setClientType(messageConverter.parseRecipientDeviceType(string));
        chatMessage.setMsgId(chatInfo.msgId);
        chatMessage.setSenderUserUuid(chatInfo.userAccount);
        String senderNativeName = chatInfo.senderNativeName;
        // As on the RTM path, the native name wins and the plain sender name is used only when it
        // is null.
        chatMessage.setSenderName(senderNativeName == null ? chatInfo.senderName : senderNativeName);
        chatMessage.setSenderUserAgent("");
        chatMessage.setChannelId(String.valueOf(chatInfo.groupId));
        chatMessage.setContentType(chatInfo.chatContentType == 0 ? ChatMessageType.CHAT_MESSAGE_TYPE_TEXT : ChatMessageType.CHAT_MESSAGE_TYPE_EMOJI);
        chatMessage.setContent(chatInfo.content);
        MessageOptions options = new MessageOptions();
        options.setIsPrivate(chatInfo.isPrivateChat == 1);
        Collection<String> collection = chatInfo.chatPrivateInfo.PrivateAccounts;
        // A null account collection makes this check throw NullPointerException, so the message is
        // not converted.
        Intrinsics.checkNotNullExpressionValue(collection, "chatInfo.chatPrivateInfo.PrivateAccounts");
        options.setPrivateUserInfos(toPrivateUserInfos(collection));
        options.setPrivateUserInfoSize(options.getPrivateUserInfos().size());
        chatMessage.setOptions(options);
        chatMessage.setServerSendTime(chatInfo.serverSendTime);
        return chatMessage;
    }

    public final ClientDeviceType toClientDeviceType(byte deviceType) {
        // Only 0, 1 and 3 map to specific types. Every other byte, including 2 and 4, maps to
        // CLIENT_DEVICE_OTHER.
        if (deviceType == 0) {
            return ClientDeviceType.CLIENT_DEVICE_DESKTOP;
        }
        if (deviceType == 1) {
            return ClientDeviceType.CLIENT_DEVICE_MOBILE;
        }
        return deviceType == 3 ? ClientDeviceType.CLIENT_DEVICE_PAD : ClientDeviceType.CLIENT_DEVICE_OTHER;
    }

    public final List<PrivateUserInfo> toPrivateUserInfos(Collection<String> collection) {
        // One entry per string, in iteration order, with duplicates kept and an empty user agent.
        // An empty collection gives an empty list.
        List<PrivateUserInfo> privateUserInfos = new ArrayList<>();
        for (String string : collection) {
            PrivateUserInfo privateUserInfo = new PrivateUserInfo();
            privateUserInfo.setPriviteUserUuid(string);
            privateUserInfo.setUserAgent("");
            privateUserInfos.add(privateUserInfo);
        }
        return privateUserInfos;
    }

    public final ClientDeviceType parseRecipientDeviceType(String msgExt) {

        Intrinsics.checkNotNullParameter(msgExt, "msgExt");
        ClientDeviceType recipientDeviceType = ClientDeviceType.CLIENT_DEVICE_UNKNOWN;
        // A blank string skips parsing and returns CLIENT_DEVICE_UNKNOWN.
        if (!StringUtil.isBlank(msgExt)) {
            try {
                // optString returns an empty string when the key is absent. parseInt then throws,
                // and the catch below turns that into CLIENT_DEVICE_UNKNOWN.
                String optString = new JSONObject(msgExt).optString("recipientDeviceType");
                Intrinsics.checkNotNullExpressionValue(optString, "msgExtData.optString(HwM\u2026EY_RECIPIENT_DEVICE_TYPE)");
                ClientDeviceType parsedType = ClientDeviceType.enumOf(Integer.parseInt(optString));
                // If enumOf returns null, this check throws, and the catch again falls back to
                // CLIENT_DEVICE_UNKNOWN, just as for malformed JSON.
                Intrinsics.checkNotNullExpressionValue(parsedType, "enumOf(deviceTypeStr.toInt())");
                recipientDeviceType = parsedType;
            } catch (Exception e) {
                HCLog.e(TAG, "getRecipientDeviceType error!");
            }
        }
        return recipientDeviceType;
    }
}
