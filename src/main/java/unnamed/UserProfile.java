/*
 * Data holder for a user's display name, uuid, avatar URL, account id and self flag, with public
 * fields and getters.
 */
package unnamed;

public class UserProfile {
    public String displayName;
    public String uuid;
    public boolean self;
    public String avatarUrl;
    public String accountId;

    public String getDisplayName() {
        return displayName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getAccountId() {
        return accountId;
    }

    public boolean isSelf() {
        return self;
    }
}
