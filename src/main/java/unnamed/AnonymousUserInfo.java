/*
 * Supplies fixed text for an anonymous list item and lazily creates a random identifier, which
 * getIconUrl returns.
 */
package unnamed;

import android.text.TextUtils;

import java.util.UUID;

public class AnonymousUserInfo implements ItemInfo {
    public String anonymousId;

    @Override
    public String getIconUrl() {
        // Generated only on the first call that finds the field null or empty: a random UUID with
        // its hyphens removed, 32 hex characters. Later calls return that same value.
        if (TextUtils.isEmpty(this.anonymousId)) {
            this.anonymousId = UUID.randomUUID().toString().replace("-", "");
        }
        return this.anonymousId;
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public String getTag() {
        return "AnonymousZh";
    }

    @Override
    public String getTitle() {
        return "AnonymousEn";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
