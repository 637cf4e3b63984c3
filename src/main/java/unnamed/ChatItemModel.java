/*
 * Plain mutable model for one entry in a chat list. Public fields hold the item type, text and
 * content, display title and summary, sender and link data, timestamps and a set of boolean
 * display flags. Each field has a getter and setter except position, which has only a setter. The
 * fields can also be read or written directly, and the accessors add no checks.
 */
package unnamed;

import com.huawei.hwmchat.model.ItemType;

import java.sql.Timestamp;

/**
 * the model of chat item.
 */
public class ChatItemModel {
    public ItemType itemType;

    public String text;

    public AttendeeIdentity attachment;

    /**
     * Title and summary are CharSequence rather than String, so they can hold styled text.
     */
    public CharSequence title = null;

    public CharSequence summary = null;

    public String content;

    public int position;

    public String url;

    public String name;

    public String senderId;

    /**
     * Both timestamps start as null until set, so callers reading them must handle null.
     */
    public Timestamp createTime = null;

    public Timestamp updateTime = null;

    public String key;

    /**
     * Each boolean flag starts false, the Java default for primitive fields.
     */
    public boolean enabled;

    public boolean selected;

    public boolean sent;

    public boolean pinned;

    public boolean deleted;

    public boolean visible;

    public boolean read;

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public AttendeeIdentity getAttachment() {
        return attachment;
    }

    public void setAttachment(AttendeeIdentity attachment) {
        this.attachment = attachment;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public String getText() {
        return text;
    }

    public CharSequence getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSent() {
        return sent;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Unlike the other setters this returns this, so visibility can be chained onto construction,
     * e.g. new ChatItemModel().setVisible(true).
     */
    public ChatItemModel setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
