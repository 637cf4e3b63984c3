/*
 * Holds one history entry: meeting code, pin, link, login name, display name, timestamp and type.
 * All are public mutable fields, with getters for four of them and setters for all seven.
 */
package unnamed;

/**
 * 历史记录类
 */
public class ItemRecord {

    /**
     * 会议号
     */
    public String code;

    /**
     * 会议密码
     */
    public String pin;

    /**
     * 链接
     */
    public String url;

    /**
     * 登录名
     */
    public String userId;

    /**
     * 显示名称
     */
    public String displayName;

    /**
     * 时间戳
     */
    public long timestamp;

    /**
     * 类型
     */
    public int type;

    public String getUrl() {
        return url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    /**
     * Each setter stores its value as given, with no validation or null check, so callers are
     * responsible for any formatting.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
