package unnamed;

import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Every operation runs asynchronously and reports through the returned Observable. Deletion takes
 * a list of strings, not contact models.
 */
public interface ExternalContactApi extends UnClearableApi {

    /**
     * 导入外部联系人
     * @param list 外部联系人列表
     */
    Observable<Boolean> addExternalContacts(List<ExternalContactInfoModel> list);

    /**
     * 查询所有外部联系人
     */
    Observable<List<ExternalContactInfoModel>> queryAllExternalContact();

    /**
     * 删除导入的外部联系人
     * @param list 外部联系人列表
     */
    Observable<Boolean> deleteExternalContact(List<String> list);
}
