/*
 * Declares operations on the per-user private database, covering user config key-value pairs,
 * contacts, groups and their members, call records and avatar tags. Most operations take either a
 * JSON payload or a match type plus a match string. Every one returns an Observable; the two
 * init-state queries emit Boolean and the rest TupResult. Many methods declare JSONException
 * because TupPrivateDbImpl builds the JSON request body when the method is called, before the
 * Observable exists.
 */
package com.huawei.cloudlink.tup;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TupResult;

public interface TupPrivateDBApi extends UnClearableApi {

    Observable<Boolean> isPrivateDBInit() throws JSONException;

    Observable<Boolean> resetPrivateDBInit() throws JSONException;

    /**
     * TupPrivateDbImpl treats this argument as the user account and fixes the database path to
     * "1".
     */
    Observable<TupResult> initPrivateDB(String key) throws JSONException;

    Observable<TupResult> addUserConfig(String key, String value) throws JSONException;

    Observable<TupResult> addUserConfig(JSONObject jsonObject) throws JSONException;

    Observable<TupResult> delUserConfig(int type, String s) throws JSONException;

    Observable<TupResult> queryUserConfig(int type, String s) throws JSONException;

    Observable<TupResult> addUserConfigList(JSONArray jsonArray) throws JSONException;

    Observable<TupResult> addContact(JSONObject jsonObject);

    Observable<TupResult> addContactList(JSONObject jsonObject);

    Observable<TupResult> delContact(int type, String s) throws JSONException;

    Observable<TupResult> queryContact(int type, String s) throws JSONException;

    Observable<TupResult> addGroup(JSONObject jsonObject) throws JSONException;

    Observable<TupResult> delGroup(int type, String s) throws JSONException;

    Observable<TupResult> queryGroup(int type, String s) throws JSONException;

    Observable<TupResult> addGroupMemberList(JSONArray jsonArray) throws JSONException;

    Observable<TupResult> deleteGroupMember(int type, JSONArray jsonArray) throws JSONException;

    /**
     * In TupPrivateDbImpl the int becomes the operationtype of a multi-match request, and the
     * array becomes its data list.
     */
    Observable<TupResult> queryGroupMember(int type, JSONArray jsonArray) throws JSONException;

    Observable<TupResult> addCallRecord(JSONObject jsonObject) throws JSONException;

    Observable<TupResult> addAvatarTag(String s, String etag_small, String etag_medium, String etag_large) throws JSONException;

    Observable<TupResult> delAvatarTag(int type, String s) throws JSONException;

    Observable<TupResult> queryAvatarTag(int type, String s) throws JSONException;
}
