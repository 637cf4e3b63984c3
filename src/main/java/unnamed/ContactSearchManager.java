/*
 * Lazily creates one shared manager and one shared CorporateContactLoader, whose loadContacts
 * downloads user detail lists for the given strings through CorporateContactInfoImpl.
 */
package unnamed;

import android.app.Application;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.json.JSONException;

public class ContactSearchManager {

    public static final String TAG = "ContactSearch";
    public static volatile ContactSearchManager instance;
    public static CorporateContactLoader searchService;

    public static synchronized ContactSearchManager getInstance() {
        if (null == instance) {
            instance = new ContactSearchManager();
        }
        return instance;
    }

    public static synchronized CorporateContactLoader getSearchService() {
        // The loader is created on the first call under the class lock and reused afterwards, so
        // every caller shares the same anonymous loader.
        if (searchService == null) {
            searchService = new CorporateContactLoader() {
                @Override
                public Observable<List<CorporateContactInfoModel>> loadContacts(Application application, List<String> list) {
                    try {
                        return CorporateContactInfoImpl.create(application).downloadUserDetailList(list);
                    } catch (JSONException e) {
                        HCLog.info(TAG, "down load user detail" + e.toString());
                        // A JSONException ends as a logged message and a null Observable, so
                        // callers must check for null before subscribing.
                        return null;
                    }
                }
            };
        }
        return searchService;
    }
}
