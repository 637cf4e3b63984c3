package unnamed;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of an enterprise contact query: the page's offset and limit, the server's total count
 * and the contacts of this page. A new result is an empty page.
 */
public class ContactPageResult {
    public int offset;

    public int limit;

    public int totalCount;

    public List<CorporateContactInfoModel> list = new ArrayList<>();

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setList(List<CorporateContactInfoModel> list) {
        this.list = list;
    }

    public List<CorporateContactInfoModel> getContactList() {
        return list;
    }
}
