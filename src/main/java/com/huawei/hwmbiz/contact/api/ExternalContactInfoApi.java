/*
 * Declares the server calls on the user's external contacts, each answering with an RxJava
 * Observable; only the signatures are fixed here.
 */
package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * The user's external (non-corporate) contacts kept on the server: add, modify, delete and the
 * queries. Every result comes back as an RxJava Observable.
 */
public interface ExternalContactInfoApi extends UnClearableApi {
    /**
     * Add and modify take a whole model and emit a Boolean, not the saved record.
     */
    Observable<Boolean> addExternalContact(ExternalContactInfoModel externalContactInfoModel);

    Observable<Boolean> deleteExternalContact(String id);

    Observable<Boolean> modifyExternalContact(ExternalContactInfoModel externalContactInfoModel);

    Observable<List<ExternalContactInfoModel>> queryExternalContact(String searchKey);

    Observable<ExternalContactInfoModel> queryExternalContactById(String id);

    /**
     * Overload of the single-key search that also takes an offset and a page size.
     */
    Observable<List<ExternalContactInfoModel>> queryExternalContact(int offset, int pageSize, String searchKey);

    /**
     * Takes a list of IDs, unlike the single-ID delete above.
     */
    Observable<Boolean> deleteExternalContact(List<String> idList);

    Observable<List<ExternalContactInfoModel>> queryAllExternalContact();

    Observable<List<ExternalContactInfoModel>> queryCorpExternalContact(String searchKey);

    Observable<List<ExternalContactInfoModel>> queryAllCorpExternalContact();

    Observable<List<ExternalContactInfoModel>> queryExternalContactByPhone(String phone);

    Observable<List<ExternalContactInfoModel>> queryExternalContacts(String searchKey);
}
