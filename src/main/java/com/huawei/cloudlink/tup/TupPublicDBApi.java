/*
 * Declares operations on the shared public database: adding, deleting and querying system config
 * and login-info records by match type and string, initialising and uninitialising the database,
 * setting its path per user account, getting and setting the salt key, and setting its log path.
 * waitInit emits a Boolean; every other method emits a TupResult.
 */
package com.huawei.cloudlink.tup;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TupResult;

public interface TupPublicDBApi extends UnClearableApi {

    Observable<TupResult> addSysConfig(String key, String value) throws JSONException;

    Observable<TupResult> deleteSysConfig(int type, String s) throws JSONException;

    Observable<TupResult> querySysConfig(int key, String s) throws JSONException;

    Observable<TupResult> addLoginInfo(JSONObject jsonObject) throws JSONException;

    Observable<TupResult> deleteLogininfo(int type, String s) throws JSONException;

    Observable<TupResult> querylogininfo(int type, String s) throws JSONException;

    Observable<TupResult> initPublicDB(String s) throws JSONException;

    Observable<TupResult> uninitSQliteDB() throws JSONException;

    Observable<TupResult> initDBPath(String tupDBPath, String userAccount) throws JSONException;

    Observable<TupResult> getDbSaltKey();

    Observable<TupResult> setDbSaltKey(String key, String value, String appKey) throws JSONException;

    Observable<TupResult> setDBLogPath(String logPath);

    Observable<Boolean> waitInit();

}
