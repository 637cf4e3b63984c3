package unnamed;

import com.huawei.contact.presenter.ContactSearchResultItemType;

/**
 * The "show all" row under a group of search results: which group it opens (phone numbers or
 * phone contacts) and the text it shows. It is drawn with its split line and divider.
 */
public class ShowAllSearchItem extends ContactSearchItem {
    public String showAllText;

    public boolean forPhoneNumber;

    public boolean forPhoneContact;

    public boolean showSplitLine = true;

    public boolean showDivider = true;

    public ShowAllSearchItem setItemType(ContactSearchResultItemType type) {
        setType(type);
        return this;
    }

    public void setShowAllText(String showAllText) {
        this.showAllText = showAllText;
    }

    public void setShowSplitLine(boolean showSplitLine) {
        this.showSplitLine = showSplitLine;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setForPhoneNumber(boolean forPhoneNumber) {
        this.forPhoneNumber = forPhoneNumber;
    }

    public void setForPhoneContact(boolean forPhoneContact) {
        this.forPhoneContact = forPhoneContact;
    }

    public String getDescription() {
        return showAllText;
    }

    public boolean isShowSplitLine() {
        return showSplitLine;
    }

    public boolean isShowDivider() {
        return showDivider;
    }
}
