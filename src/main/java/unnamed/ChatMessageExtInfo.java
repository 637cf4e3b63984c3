/*
 * Adds sender nick name, user id, device type and send time to an outgoing chat message, through
 * plain getters and setters. Until they are set, the getters return empty strings for name and id,
 * CLIENT_DEVICE_UNKNOWN for the device type and 0 for sendTime.
 */
package unnamed;

import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.model.result.SendChatMessageInfo;

public final class ChatMessageExtInfo extends SendChatMessageInfo {
    public String nickName = "";
    public String userId = "";
    public ClientDeviceType deviceType = ClientDeviceType.CLIENT_DEVICE_UNKNOWN;
    public long sendTime;

    public final void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setDeviceType(ClientDeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public final long getSendTime() {
        return this.sendTime;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final ClientDeviceType getDeviceType() {
        return this.deviceType;
    }
}
