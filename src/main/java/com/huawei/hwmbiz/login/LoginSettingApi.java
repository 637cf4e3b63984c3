/*
 * Declares the asynchronous contract for stored login records and login settings. Each operation
 * returns an RxJava Observable. Records are queried by user name or all at once, and are saved
 * from either a LoginRecord or a raw JSONObject. Settings are saved in bulk from a JSONArray.
 */
package com.huawei.hwmbiz.login;

import androidx.annotation.NonNull;

import com.huawei.hwmfoundation.hook.annotation.HookDisable;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.LoginRecord;
import unnamed.LoginSetting;
import unnamed.TupResult;

public interface LoginSettingApi extends UnClearableApi {

    @NonNull
    @HookDisable
    Observable<List<LoginRecord>> queryAllLoginRecord();

    /**
     * 根据用户名查询用户登陆设置信息
     *
     * @param userName 用户名
     * @return 登录记录
     */
    Observable<LoginRecord> queryLoginRecord(@NonNull String userName);

    @NonNull
    @HookDisable
    Observable<Boolean> saveLoginRecord(@NonNull LoginRecord loginRecord);

    /**
     * 存储登录记录
     *
     * @param loginRecord 登录记录
     * @return true 表示成功
     */
    @HookDisable
    Observable<Boolean> saveLoginRecord(@NonNull JSONObject loginRecord);

    /**
     * 根据用户名删除历史登录记录
     *
     * @param userName 用ID
     * @return true 表示成功
     */
    Observable<Boolean> deleteLoginRecord(@NonNull String userName);

    /**
     * Emits a TupResult rather than the LoginSetting type that queryAllLoginSetting emits.
     */
    Observable<TupResult> queryLoginSetting(@NonNull String userName);

    /**
     * Declared as a raw Observable, so the emitted type is not fixed here and callers must cast
     * what they receive.
     */
    Observable saveEncryptValue();

    Observable<Boolean> saveLoginSettings(JSONArray jsonArray);

    Observable bulkPutLoginSetting();

    /**
     * 登录记录查询
     *
     * @return 登录记录列表
     */
    Observable queryLoginRecordList();

    /**
     * 应用程序的配置
     *
     * @return 应用程序设置
     */
    @NonNull
    @HookDisable
    Observable<LoginSetting> queryAllLoginSetting();

    @NonNull
    @HookDisable
    Observable<Boolean> cancelAutoLogin(@NonNull List<LoginRecord> loginRecords);
}
