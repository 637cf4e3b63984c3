/*
 * Wraps one chat message for display. It is built either from a message type plus a plain string,
 * or from an RTM message whose text is parsed as JSON into sender nickname, body, role, type,
 * external flag and a nested ExMessageBean. Identity rests on getTime: equals and hashCode both
 * use it, so two beans with the same timestamp count as the same message in hash collections and
 * list lookups. getTime takes the locally set time for the user's own messages and the
 * server-received timestamp otherwise, and a status int tracks the sending state.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

import android.text.SpannableString;

import com.huawei.cloudservice.mediasdk.common.Logger;

import io.agora.rtm.RtmMessage;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

public class MessageBean {
    private String account;
    private int background;
    private boolean beSelf;
    private String cacheFile;
    private ExMessageBean exMessage;
    private boolean fromExternal;
    private RtmMessage message;
    private String messageStr;
    private int msgType;
    private String nickName;
    private boolean noMore;
    private int role;
    private long showTime;
    private SpannableString spannableString;
    /**
     * 0 after either constructor; 1 means the send failed and 2 means it is being resent, as read
     * by isSendFailed and isReSending.
     */
    private int status;
    private long time;
    private String type;

    /**
     * Leaves message null, so getTime returns time for self messages and 0 otherwise; if baseStr
     * is null, getMessageStr also returns null.
     */
    public MessageBean(int msgType, String baseStr) {
        this.status = 0;
        this.msgType = msgType;
        this.messageStr = baseStr;
    }

    /**
     * messageStr starts as an empty string, so a null message still leaves a non-null body;
     * parsing runs only when message is non-null.
     */
    public MessageBean(String account, RtmMessage message, boolean myself) {
        this.messageStr = "";
        this.status = 0;
        this.account = account;
        this.message = message;
        this.beSelf = myself;
        if (this.message != null) {
            parseRtmMessage();
        }
    }

    private void parseRtmMessage() {
        RtmMessage rtmMessage = this.message;
        if (rtmMessage != null) {
            String json = rtmMessage.getText();
            try {
                // The text must be a JSON object; for plain text such as hello this throws
                // JSONException, and the catch keeps the raw text as the body.
                JSONObject jsonObject = new JSONObject(json);
                // The opt getters return defaults instead of throwing when a key is missing: an
                // empty string for from, message, type and exMessage, 0 for role and false for
                // fromExternal.
                this.nickName = jsonObject.optString("from");
                this.messageStr = jsonObject.optString("message");
                this.role = jsonObject.optInt("role");
                this.type = jsonObject.optString("type");
                this.fromExternal = jsonObject.optBoolean("fromExternal");
                String exBeanJson = jsonObject.optString("exMessage");
                this.exMessage = JsonUtils.fromJson(exBeanJson, ExMessageBean.class);
            } catch (JSONException e) {
                // Reached when the text does not parse as JSON; the error is logged and the raw
                // text becomes the body.
                String simpleName = MessageBean.class.getSimpleName();
                Logger.e(simpleName, e.getMessage());
                this.messageStr = this.message.getText();
            }
        }
    }

    /**
     * Compares only getTime, so beans with different text but the same timestamp are equal;
     * hashCode matches this by hashing the same value.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass() || getTime() != ((MessageBean) o).getTime()) {
            return false;
        }
        return true;
    }

    public String getAccount() {
        return this.account;
    }

    public int getBackground() {
        return this.background;
    }

    public String getCacheFile() {
        return this.cacheFile;
    }

    public ExMessageBean getExMessage() {
        return this.exMessage;
    }

    public RtmMessage getMessage() {
        return this.message;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public String getNickName() {
        return this.nickName;
    }

    public int getRole() {
        return this.role;
    }

    /**
     * Returns the same SpannableString as getSpannableString, which is null until
     * setSpannableString is called.
     */
    public SpannableString getShowMessage() {
        return this.spannableString;
    }

    public long getShowTime() {
        return this.showTime;
    }

    public SpannableString getSpannableString() {
        return this.spannableString;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Example: a received message with server timestamp 1000 returns 1000 even after setTime(5),
     * because time is read only when beSelf is true.
     */
    public long getTime() {
        if (this.beSelf) {
            return this.time;
        }
        RtmMessage rtmMessage = this.message;
        if (rtmMessage != null) {
            return rtmMessage.getServerReceivedTs();
        }
        return 0;
    }

    public String getType() {
        return this.type;
    }

    public int hashCode() {
        return Objects.hash(Long.valueOf(getTime()));
    }

    public boolean isBeSelf() {
        return this.beSelf;
    }

    public boolean isFromExternal() {
        return this.fromExternal;
    }

    public boolean isNoMore() {
        return this.noMore;
    }

    public boolean isReSending() {
        return this.status == 2;
    }

    public boolean isSendFailed() {
        return this.status == 1;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setBeSelf(boolean beSelf) {
        this.beSelf = beSelf;
    }

    public void setCacheFile(String cacheFile) {
        this.cacheFile = cacheFile;
    }

    public void setExMessage(ExMessageBean exMessage) {
        this.exMessage = exMessage;
    }

    public void setFromExternal(boolean fromExternal) {
        this.fromExternal = fromExternal;
    }

    public void setMessage(RtmMessage message) {
        this.message = message;
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setSpannableString(SpannableString spannableString) {
        this.spannableString = spannableString;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Shows the raw RTM text followed by the server timestamp, or NULL msg when no RTM message is
     * attached.
     */
    public String toString() {
        RtmMessage rtmMessage = this.message;
        if (rtmMessage == null) {
            return "NULL msg";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.message.getText());
        sb.append(" ");
        sb.append(this.message.getServerReceivedTs());
        return sb.toString();
    }

    /**
     * Parses the message key from the RTM text only when messageStr is null, which happens after
     * setMessageStr(null) or when the first constructor received null. A successful parse is
     * cached in messageStr; a failed parse is logged and null is returned.
     */
    public String getMessageStr() {
        if (this.messageStr != null) {
            return this.messageStr;
        }
        RtmMessage rtmMessage = this.message;
        if (rtmMessage != null) {
            try {
                this.messageStr = new JSONObject(this.message.getText()).optString("message");
            } catch (JSONException e) {
                String simpleName = MessageBean.class.getSimpleName();
                Logger.e(simpleName, e.getMessage());
            }
        }
        return this.messageStr;
    }
}
