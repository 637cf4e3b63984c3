/*
 * Mutable holder that pairs a contact search result type with its contact detail. Each setter
 * returns the same object, so a result can be built in one chained expression; the fields are
 * public and can also be set directly.
 */
package unnamed;

import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.presenter.ContactSearchResultItemType;

public class ContactSearchItem {
    public ContactSearchResultItemType type;
    public ContactDetailModel detail;

    public ContactSearchResultItemType getType() {
        return type;
    }

    public ContactDetailModel getDetail() {
        return detail;
    }

    public ContactSearchItem setType(ContactSearchResultItemType type) {
        this.type = type;
        return this;
    }

    public ContactSearchItem setDetail(ContactDetailModel detail) {
        this.detail = detail;
        return this;
    }
}
