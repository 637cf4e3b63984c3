package com.huawei.hwmbiz.login;

import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;

/**
 * The saved login entries of the last account, kept in the public database.
 */
public interface LoginInfoApi extends UnClearableApi {
    /**
     * Reads the saved user uuid and every entry saved under it.
     */
    Observable<LoginInfoModel> queryAllLoginInfo();

    /**
     * Saves the user uuid and each key/value entry of loginInfo under it.
     */
    Observable<Boolean> saveLoginInfo(String userUuid, JSONArray loginInfo);

    Observable<Boolean> deleteAllLoginInfo();
}
