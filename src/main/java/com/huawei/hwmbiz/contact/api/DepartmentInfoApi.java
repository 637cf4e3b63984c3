/*
 * Declares how department data is fetched as RxJava Observables. Four overloads of
 * downloadDepartmentContactInfo take a department code and a page index, and may add a refresh
 * flag, a search scope or both. downloadDepartmentInfo lists the department models under a code.
 * The page-size pair reads and stores the size used for paging.
 */
package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import unnamed.CorpContactResult;
import unnamed.DepartmentInfoModel;

public interface DepartmentInfoApi extends UnClearableApi {
    Observable<CorpContactResult> downloadDepartmentContactInfo(String deptCode, int pageIndex);

    Observable<CorpContactResult> downloadDepartmentContactInfo(String deptCode, int pageIndex,
        CorporateContactSearchConstant.CorporateContactSearchScope scope);

    /**
     * refresh is a boxed Boolean, so callers may pass null as well as true or false.
     */
    Observable<CorpContactResult> downloadDepartmentContactInfo(String deptCode, Boolean refresh, int pageIndex);

    Observable<CorpContactResult> downloadDepartmentContactInfo(String deptCode, Boolean refresh, int pageIndex,
        CorporateContactSearchConstant.CorporateContactSearchScope scope);

    Observable<List<DepartmentInfoModel>> downloadDepartmentInfo(String deptCode);

    Observable<Integer> getPageSize();

    Observable<Boolean> setPageSize(int pageSize);

}
