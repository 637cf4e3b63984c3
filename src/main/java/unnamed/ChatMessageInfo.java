/*
 * Extends the SDK's conference message info with a chat channel type, fixed at construction, and
 * client and device type fields that start as CLIENT_DEVICE_UNKNOWN and can be changed later
 * through setters. Equality, hash code and the text form use only the channel type, so two
 * instances on the same channel compare equal whatever their device fields hold.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.im.model.ChatChannelType;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageInfo extends ConfMessageInfo {
    public final ChatChannelType chatChannelType;
    public ClientDeviceType clientType;
    public ClientDeviceType deviceType;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChatMessageInfo)) {
            return false;
        } else {
            ChatMessageInfo otherInfo = (ChatMessageInfo)other;
            return this.chatChannelType == otherInfo.chatChannelType;
        }
    }

    @Override
    public int hashCode() {
        return this.chatChannelType.hashCode();
    }

    @Override
    public String toString() {
        return "HWMChatMessageInfo(chatChannelType=" + this.chatChannelType + ')';
    }

    public ChatMessageInfo(ChatChannelType chatChannelType) {
        super();
        // A null channel type is rejected before it is stored; hashCode depends on this because it
        // calls hashCode on the field without its own null check.
        Intrinsics.checkNotNullParameter(chatChannelType, "chatChannelType");
        this.chatChannelType = chatChannelType;
        this.clientType = ClientDeviceType.CLIENT_DEVICE_UNKNOWN;
        this.deviceType = ClientDeviceType.CLIENT_DEVICE_UNKNOWN;
    }

	public final ClientDeviceType getClientType() {
		return clientType;
	}

	/**
	 * Both setters reject null, so the two device fields stay non-null from the constructor
	 * onward.
	 */
	public final void setClientType(ClientDeviceType clientDeviceType) {
		Intrinsics.checkNotNullParameter(clientDeviceType, "<set-?>");
		clientType = clientDeviceType;
	}

    public final ClientDeviceType getDeviceType() {
        return this.deviceType;
    }

    public final void setDeviceType(ClientDeviceType deviceType) {
        Intrinsics.checkNotNullParameter(deviceType, "<set-?>");
        this.deviceType = deviceType;
    }
}
