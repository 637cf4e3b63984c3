/*
 * Declares the contact lookups and profile updates for corporate contacts, each answering through
 * an RxJava Observable. Keyword and department searches emit a ContactPageResult page. Lookups by
 * account, number or third-party account emit one CorporateContactInfoModel, and the list variants
 * emit several. The upload methods send one of the user's own profile fields and emit a Boolean.
 */
package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmfoundation.hook.annotation.HookDisable;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.json.JSONException;

import unnamed.ContactPageResult;

public interface CorporateContactInfoApi extends UnClearableApi {
    Observable<ContactPageResult> queryUserDetail(int pageIndex, int pageSize, String keyword);

    Observable<ContactPageResult> queryUserDetail(String keyword);

    /**
     * Widest search overload: besides paging and keyword it takes a department code, a flag for
     * searching inside that department, and a search scope.
     */
    Observable<ContactPageResult> queryUserDetail(int pageIndex, int pageSize, String keyword, String deptCode,
        boolean searchInDept, CorporateContactSearchConstant.CorporateContactSearchScope scope);

    Observable<CorporateContactInfoModel> queryUserDetailByAccount(String account);

    Observable<CorporateContactInfoModel> queryUserDetailByNumber(String number);

    Observable<CorporateContactInfoModel> queryUserDetailByThirdAccount(String thirdAccount);

    /**
     * Plural form of queryUserDetailByNumber: it emits a list of models instead of a single model.
     */
    Observable<List<CorporateContactInfoModel>> queryUserDetailsByNumber(String number);

    Observable<ContactPageResult> queryUserDetails(int pageIndex, int pageSize, String keyword);

    @HookDisable
    Observable<CorporateContactInfoModel> downloadUserDetail(String account);

    /**
     * Declares JSONException, so a caller must handle it when making the call, before subscribing.
     */
    @HookDisable
    Observable<List<CorporateContactInfoModel>> downloadUserDetailList(List<String> accounts) throws JSONException;

    Observable<CorporateContactInfoModel> downloadMyInfo();

    Observable<ContactPageResult> queryHardTerminal(int pageIndex, int pageSize, String keyword);

    Observable<ContactPageResult> queryUserDetailsMyDept(int pageIndex, int pageSize);

    Observable<Boolean> uploadName(String name);

    Observable<Boolean> uploadMobile(String mobile);

    Observable<Boolean> uploadSignature(String signature);
}
