/*
 * Fills contact models with a number-hide type and a full department path, kept in two static maps
 * keyed by account. When every account is already in hideTypes, each load method answers from the
 * maps. Otherwise it calls refreshCache for the missing accounts, which downloads their details,
 * stores them on the main thread and then runs a continuation that applies the maps and calls the
 * callback. The apply methods change the given models in place and return the same object or list.
 * loadCollectedCorporate reuses loadCorporateContacts for collected entries that lack a department
 * path.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmconf.presentation.model.NumberHideType;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * contact message cache utils
 *
 */

public class ContactInfoCache {
    /**
     * Presence of an account in hideTypes is the cache-hit test for every load method.
     */
    public static final Map<String, Integer> hideTypes            = new HashMap<>();
    /**
     * Filled alongside hideTypes but only ever read with get, never tested for presence.
     */
    public static final Map<String, String>  deptFullNames        = new HashMap<>();

    /**
     * load contact collection list
     *
     * @param contactModelList collection model Service Data
     * @param callback Update UI Callback
     */
    public static void loadCorporateContacts(
            List<CorporateContactInfoModel> contactModelList, ConfCallback<List<CorporateContactInfoModel>> callback) {

        // Null or empty input calls back at once with a new empty list, not with the input.
        if (contactModelList == null || contactModelList.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(new ArrayList<>());
            }
            return;
        }
        // For accounts A, B and C with only A cached, B and C are downloaded, and afterwards all
        // three models are filled.
        List<String> needGetAccountList = new ArrayList<>();
        for (CorporateContactInfoModel info : contactModelList) {
            if (hideTypes.containsKey(info.getAccount())) {
                // cache exist
                continue;
            }
            // account membership not in cache
            needGetAccountList.add(info.getAccount());
        }

        // When every account is cached the callback runs synchronously on the caller's thread;
        // otherwise it runs later from refreshCache.
        if (needGetAccountList.isEmpty()) {
            // use cache info
            if (callback != null) {
                callback.onSuccess(applyCorporateInfo(contactModelList));
            }
        } else  {
            // update cache
            refreshCache(needGetAccountList, () -> {
                if (callback != null) {
                    callback.onSuccess(applyCorporateInfo(contactModelList));
                }
            });
        }
    }

    /**
     * A null model yields a fresh ContactDetailModel. An account missing from hideTypes gets
     * SHOW_ALL's value, and an empty department path is replaced with the cached one, which is
     * null when the account was never cached.
     */
    public static ContactDetailModel applyDetailInfo(ContactDetailModel detailModel) {
        if (detailModel == null) {
            return new ContactDetailModel();
        }

        Integer hideType = hideTypes.get(detailModel.getAccount());
        detailModel.setHideType(hideType == null ? NumberHideType.SHOW_ALL.getValue() : hideType);
        if (TextUtils.isEmpty(detailModel.getDeptFullName())) {
            detailModel.setDeptFullName(deptFullNames.get(detailModel.getAccount()));
        }
        return detailModel;
    }

    /**
     * Applies the same rule as applyDetailInfo to each ContactModel and returns the input list;
     * only null or empty input gets a new list.
     */
    public static List<ContactModel> applyContactInfo(List<ContactModel> contactModels) {
        if (contactModels == null || contactModels.isEmpty()) {
            return new ArrayList<>();
        }

        for (ContactModel contactModel : contactModels) {
            Integer hideType = hideTypes.get(contactModel.getAccount());
            contactModel.setHideType(hideType == null ? NumberHideType.SHOW_ALL.getValue() : hideType);
            if (TextUtils.isEmpty(contactModel.getDeptFullName())) {
                contactModel.setDeptFullName(deptFullNames.get(contactModel.getAccount()));
            }
        }
        return contactModels;
    }

    /**
     * Same rule for CorporateContactInfoModel lists.
     */
    public static List<CorporateContactInfoModel> applyCorporateInfo(
            List<CorporateContactInfoModel> contactModels) {
        if (contactModels == null || contactModels.isEmpty()) {
            return new ArrayList<>();
        }

        for (CorporateContactInfoModel contactModel : contactModels) {
            Integer hideType = hideTypes.get(contactModel.getAccount());
            contactModel.setHideType(hideType == null ? NumberHideType.SHOW_ALL.getValue() : hideType);
            if (TextUtils.isEmpty(contactModel.getDeptFullName())) {
                contactModel.setDeptFullName(deptFullNames.get(contactModel.getAccount()));
            }
        }
        return contactModels;
    }

    /**
     * Load从usp服务器获取usp Additional message to cache
     *    <br/>
     *  1. 如果有联系人 账号accountlocal cache没有
     *         get message，Update local cache message，不关心错误
     *
     * @param accounts UpdateContact account list
     * @param onRefresh Update data回调
     */
    public static void refreshCache(List<String> accounts, Runnable onRefresh) {
        // The continuation always runs: after a successful download, after an error delivered
        // through the stream, and when setting up the request throws. observeOn moves both the map
        // writes and onRefresh onto the Android main thread.
        try {
            CorporateContactInfoImpl
                    .create(AppContextHolder.getAppContext())
                    .downloadUserDetailList(accounts)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            detailModels -> {
                                // Only returned accounts are stored; an account missing from the
                                // response stays uncached and is requested again on the next load.
                                if (!detailModels.isEmpty()) {
                                    for (CorporateContactInfoModel detailModel : detailModels) {
                                        // update cache
                                        hideTypes.put(detailModel.getAccount(), detailModel.getHideType());
                                        deptFullNames.put(detailModel.getAccount(), detailModel.getDeptFullName());
                                    }
                                }
                                // update callback
                                onRefresh.run();
                            },
                            throwable -> {
                                // The accounts stay uncached, so the continuation fills their
                                // models with SHOW_ALL's value and keeps any department path
                                // already set.
                                HCLog.error("ContactInfoUpdateHelper",
                                        " refreshCacheFromUsg downloadUserDetailList error : " + throwable);
                                onRefresh.run();
                            }
                    );
        } catch (Exception e) {
            HCLog.error("ContactInfoUpdateHelper",
                    " refreshCacheFromUsg error : " + e);
            onRefresh.run();
        }
    }

    /**
     * Load联系人详情数据
     *
     * @param contactDetailModel Service data
     * @param callback Update UI Callback
     */
    public static void loadDetail(ContactDetailModel contactDetailModel,
                                  ConfCallback<ContactDetailModel> callback) {
        // A null model calls back with an empty ContactDetailModel.
        if (contactDetailModel == null) {
            if (callback != null) {
                callback.onSuccess(new ContactDetailModel());
            }
            return;
        }

        // Single-account cache test: a hit answers synchronously, and a miss downloads only this
        // account.
        if (hideTypes.containsKey(contactDetailModel.getAccount())) {
            // Update info callback
            if (callback != null) {
                callback.onSuccess(applyDetailInfo(contactDetailModel));
            }
        } else {
            // update cache callback
            refreshCache(Collections.singletonList(contactDetailModel.getAccount()),
                    () -> {
                        if (callback != null) {
                            callback.onSuccess(applyDetailInfo(contactDetailModel));
                        }
                    });
        }
    }

    /**
     * Load联系人集合
     *
     * @param contactModelList Service Data
     * @param callback Update UI Callback
     */
    public static void loadContacts(List<ContactModel> contactModelList,
                                    ConfCallback<List<ContactModel>> callback) {
        if (contactModelList == null || contactModelList.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(new ArrayList<>());
            }
            return;
        }

        // Same flow as loadCorporateContacts, for ContactModel lists.
        List<String> needGetAccountList = new ArrayList<>();
        for (ContactModel contactModel : contactModelList) {
            if (hideTypes.containsKey(contactModel.getAccount())) {
                // cache exist
                continue;
            }
            // account membership not in cache
            needGetAccountList.add(contactModel.getAccount());
        }

        if (needGetAccountList.isEmpty()) {
            // use cache info
            if (callback != null) {
                callback.onSuccess(applyContactInfo(contactModelList));
            }
        } else  {
            // update cache callback
            refreshCache(needGetAccountList, () -> {
                if (callback != null) {
                    // Update info callback
                    callback.onSuccess(applyContactInfo(contactModelList));
                }
            });
        }
    }

    /**
     * Load集团联系人中已收藏联系人的用户信息(该处需补全部门完整路径信息)
     *
     * @param contactModelList Service Data
     * @param callback Update UI Callback
     */
    public static void loadCollectedCorporate(List<CorporateContactInfoModel> contactModelList,
                                              ConfCallback<List<CorporateContactInfoModel>> callback) {
        if (contactModelList == null || contactModelList.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(new ArrayList<>());
            }
            return;
        }

        // Keeps only non-null models marked collected whose department path is empty; all other
        // entries are left untouched.
        List<CorporateContactInfoModel> needUpdateList = new ArrayList<>();
        for (CorporateContactInfoModel contactModel : contactModelList) {
            if (contactModel == null || !contactModel.isCollected()) {
                // not collected
                continue;
            }

            if (!TextUtils.isEmpty(contactModel.getDeptFullName())) {
                // department path already present
                continue;
            }
            needUpdateList.add(contactModel);
        }
        // The callback gets the whole original list rather than datas: the filtered entries are
        // the same objects, so filling them in place updates the full list. With nothing to
        // update, loadCorporateContacts calls back at once and the list comes back unchanged.
        loadCorporateContacts(needUpdateList, datas -> {
            if (callback != null) {
                callback.onSuccess(contactModelList);
            }
        });
    }
}
