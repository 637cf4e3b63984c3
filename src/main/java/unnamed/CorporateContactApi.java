/*
 * Declares the operations on a store of corporate contact records. Each returns an RxJava
 * Observable that emits a count, a single CorporateContactInfoModel, a list of them, or a Boolean
 * result. Lookups go by phone, account, name, a list of ids or free search text, and the write
 * operations save, update or delete records.
 */
package unnamed;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface CorporateContactApi extends UnClearableApi {
    Observable<Integer> countContacts();

    Observable<CorporateContactInfoModel> getContactByPhone(String mobilePhone);

    Observable<Boolean> saveContact(CorporateContactInfoModel contactInfoModel);

    Observable<List<CorporateContactInfoModel>> getContactsByName(String searchName);

    Observable<List<CorporateContactInfoModel>> getContactsByIds(List<String> accountIds);

    Observable<CorporateContactInfoModel> getContactByAccount(String account);

    Observable<List<CorporateContactInfoModel>> getAllContacts();

    Observable<List<CorporateContactInfoModel>> searchContacts(String searchContent);

    Observable<Boolean> updateContacts(List<CorporateContactInfoModel> contactList);

    Observable<Integer> getContactTotal();

    Observable<Boolean> deleteContact(String account);
}
