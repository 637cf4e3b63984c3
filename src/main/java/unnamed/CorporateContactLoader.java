package unnamed;

import android.app.Application;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Organizational contact information loader
 */
public interface CorporateContactLoader {

    /**
     * Loads organizational contact information.
     *
     * @param appContext appContext
     * @param pageParam pageParam
     * @return CorporateContactInfoModels
     */
    Observable<List<CorporateContactInfoModel>> loadContacts(Application appContext,
        List<String> pageParam);
}
