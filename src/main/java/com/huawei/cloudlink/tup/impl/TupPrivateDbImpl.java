/*
 * Implements the private-database API by turning each call into an AbsDB command. Each method
 * builds the JSON body its command expects and calls executeOperation with the matching ApiKey.
 * Every command-sending method except addGroup then moves downstream work onto the sub-thread
 * scheduler. Request shapes repeat: single-match calls wrap keytype and match_value in _matchinfo,
 * list calls pair the array with its length, and contact additions forward the caller's JSONObject
 * as the body. Instances come from ApiInstanceCache.
 */
package com.huawei.cloudlink.tup.impl;

import com.huawei.cloudlink.tup.TupPrivateDBApi;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiInstanceCache;
import unnamed.ThreadManager;
import unnamed.TupResult;

public class TupPrivateDbImpl extends AbsDB implements TupPrivateDBApi {

    @Override
    public Observable<Boolean> isPrivateDBInit() {
        return null;
    }

    @Override
    public Observable<Boolean> resetPrivateDBInit() {
        return null;
    }

    @Override
    public Observable<TupResult> initPrivateDB(String userAccount) throws JSONException {
        // Passes the fixed path "1" and the account to initDb, which sends them under _dbpath and
        // _useraccount.
        return initDb("1", userAccount);
    }

    @Override
    public Observable<TupResult> addUserConfig(String key, String value) throws JSONException {
        // The row is sent with id 0 under _keyvalue; for example ("theme", "dark") becomes
        // {"_keyvalue":{"id":0,"strkey":"theme","strvalue":"dark"}}.
        JSONObject param = new JSONObject().put("_keyvalue", new JSONObject()
                .put("id", 0)
                .put("strkey", key)
                .put("strvalue", value));
        // Subscribers get each parsed TupResult on the sub-thread scheduler; a database failure
        // shows up inside that result, because executeOperation only calls onNext.
        return executeOperation(ApiKey.ADD_USERCONFIG, param)
                .observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> addUserConfig(JSONObject jsonObject) throws JSONException {
        // Reads the pair from the "key" and "value" fields; getString throws JSONException when
        // either one is missing, before any Observable is created.
        JSONObject param = new JSONObject().put("_keyvalue", new JSONObject()
                .put("id", 0)
                .put("strkey", jsonObject.getString("key"))
                .put("strvalue", jsonObject.getString("value")));
        return executeOperation(ApiKey.ADD_USERCONFIG, param).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> delUserConfig(int type, String matchValue) throws JSONException {

        // The int goes out as keytype and the string as match_value; the same _matchinfo shape is
        // used by the user-config query and by the contact, group and avatar-tag deletes and
        // queries.
        JSONObject param = new JSONObject().put("_matchinfo",
                new JSONObject().put("keytype", type)
                        .put("match_value", matchValue));
        return executeOperation(ApiKey.DEL_USERCONFIG, param).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> queryUserConfig(int type, String matchValue) throws JSONException {
        JSONObject param = new JSONObject().put("_matchinfo",
                new JSONObject().put("keytype", type)
                        .put("match_value", matchValue));
        return executeOperation(ApiKey.QUERY_USERCONFIG, param).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> addUserConfigList(JSONArray jsonArray) throws JSONException {
        // Sends the array together with its length in _arraylen; for example, three entries give
        // _arraylen 3, computed when this method runs rather than at subscription.
        JSONObject param = new JSONObject().put("_keyvaluelist", jsonArray)
                .put("_arraylen", jsonArray.length());
        return executeOperation(ApiKey.ADD_USERCONFIGLIST, param).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> addContact(JSONObject jsonObject) {
        // The caller's object is the whole request body, so it must already have the shape the
        // command expects; no wrapper key is added.
        JSONObject param = jsonObject;
        return executeOperation(ApiKey.ADD_CONTACT, param).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> addContactList(JSONObject jsonObject) {
        JSONObject param = jsonObject;
        return executeOperation(ApiKey.ADD_CONTACTLIST, param).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> delContact(int type, String matchValue) throws JSONException {
        JSONObject param = new JSONObject().put("_matchinfo",
                new JSONObject().put("keytype", type)
                        .put("match_value", matchValue));
        // Deletes through DELETE_CONTACTLIST (23); ApiKey has no separate single-contact delete
        // command.
        return executeOperation(ApiKey.DELETE_CONTACTLIST, param).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> queryContact(int type, String matchValue) throws JSONException {
        JSONObject param = new JSONObject().put("_matchinfo",
                new JSONObject().put("keytype", type)
                        .put("match_value", matchValue));
        return executeOperation(ApiKey.QUERY_CONTACT, param).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> addGroup(JSONObject jsonObject) {
        JSONObject param = jsonObject;
        // Returns without observeOn, so results arrive on whichever thread invokes the response
        // listener, unlike the sibling methods.
        return executeOperation(ApiKey.ADD_GROUP, param);
    }

    @Override
    public Observable<TupResult> delGroup(int type, String matchValue) throws JSONException {
        JSONObject param = new JSONObject().put("_matchinfo",
                new JSONObject().put("keytype", type)
                        .put("match_value", matchValue));
        return executeOperation(ApiKey.DELETE_GROUP, param).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> queryGroup(int type, String matchValue) throws JSONException {
        JSONObject param = new JSONObject().put("_matchinfo",
                new JSONObject().put("keytype", type)
                        .put("match_value", matchValue));
        return executeOperation(ApiKey.QUERY_GROUP, param).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> addGroupMemberList(JSONArray jsonArray) throws JSONException {
        // Uses the same array-plus-_arraylen shape as addUserConfigList, under _memberinfolist.
        JSONObject param = new JSONObject().put("_memberinfolist", jsonArray)
                .put("_arraylen", jsonArray.length());
        return executeOperation(ApiKey.ADD_GROUP_MEMBER, param).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> deleteGroupMember(int type, JSONArray jsonArray) throws JSONException {
        // Wraps the array in _multimatchinfo with datalist, datalen and operationtype; for
        // example, type 1 with two ids gives datalen 2 and operationtype 1.
        JSONObject param = new JSONObject().put("_multimatchinfo", new JSONObject()
                .put("datalist", jsonArray)
                .put("datalen", jsonArray.length())
                .put("operationtype", type));
        return executeOperation(ApiKey.DELETE_GROUP_MEMBER, param).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> queryGroupMember(int type, JSONArray jsonArray) throws JSONException {
        JSONObject param = new JSONObject().put("_multimatchinfo", new JSONObject()
                .put("datalist", jsonArray)
                .put("datalen", jsonArray.length())
                .put("operationtype", type));
        return executeOperation(ApiKey.QUERY_GROUP_MEMBER, param).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> addCallRecord(JSONObject jsonObject) throws JSONException {
        // Nests the caller's record under _callrecordinfo rather than sending it as the whole body
        // the way addContact does.
        JSONObject param = new JSONObject().put("_callrecordinfo", jsonObject);
        return executeOperation(ApiKey.ADD_CALLRECORD, param).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> addAvatarTag(String account, String etagSmall, String etagMedium, String etagLarge) throws JSONException {
        // Sends one account with its three etag sizes under _avatartag.
        JSONObject param = new JSONObject().put("_avatartag", new JSONObject()
                .put("account", account)
                .put("etag_small", etagSmall)
                .put("etag_medium", etagMedium)
                .put("etag_large", etagLarge));
        return executeOperation(ApiKey.ADD_AVATARTAG, param).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }


    @Override
    public Observable<TupResult> delAvatarTag(int type, String matchValue) throws JSONException {
        JSONObject param = new JSONObject().put("_matchinfo", new JSONObject().put("keytype", type)
                .put("match_value", matchValue));
        return executeOperation(ApiKey.DELETE_AVATARTAG, param).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    @Override
    public Observable<TupResult> queryAvatarTag(int type, String matchValue) throws JSONException {
        JSONObject param = new JSONObject().put("_matchinfo", new JSONObject().put("keytype", type)
                .put("match_value", matchValue));
        return executeOperation(ApiKey.QUERY_AVATARTAG, param).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    /**
     * Looked up from ApiInstanceCache rather than constructed.
     */
    public static TupPrivateDBApi getInstance(){
        return ApiInstanceCache.getInstance().getService(TupPrivateDbImpl.class, false);
    }
}
