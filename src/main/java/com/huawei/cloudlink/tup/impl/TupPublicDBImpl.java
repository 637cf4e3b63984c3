/*
 * Exposes the public database operations as RxJava Observables. Each method packs its arguments
 * into a JSONObject under fixed keys and passes it, with an AbsDB.ApiKey, to the inherited
 * executeOperation. It then moves downstream delivery onto the sub-thread scheduler from
 * ThreadManager. Login-info and system-config records share one request shape for delete and
 * query: a "_matchinfo" object holding keytype and match_value. Instances come from getInstance,
 * which looks the class up in ApiInstanceCache.
 */
package com.huawei.cloudlink.tup.impl;

import com.huawei.cloudlink.tup.TupPublicDBApi;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiInstanceCache;
import unnamed.ThreadManager;
import unnamed.TupResult;

public class TupPublicDBImpl extends AbsDB implements TupPublicDBApi {

  private static final String TAG = "TupPublicDB";

  @Override
  public Observable<TupResult> addLoginInfo(JSONObject jsonObject) throws JSONException {
    // The caller's object is nested as given under the "_logininfo" key rather than being split
    // into fields.
    JSONObject json = new JSONObject().put("_logininfo", jsonObject);
    // observeOn only decides the thread on which results reach subscribers; where executeOperation
    // does its work is not changed by it.
    return executeOperation(AbsDB.ApiKey.ADD_LOGININFO, json)
        .observeOn(ThreadManager.getInstance().getSubThreadSchedule());
  }

  @Override
  public Observable<TupResult> addSysConfig(String key, String value) throws JSONException {
    // The id is always sent as 0; only strkey and strvalue come from the caller.
    JSONObject json = new JSONObject().put("_keyvalue",
        new JSONObject().put("id", 0).put("strkey", key).put("strvalue", value));
    return executeOperation(AbsDB.ApiKey.ADD_SYSCONFIG, json)
        .observeOn(ThreadManager.getInstance().getSubThreadSchedule());
  }

  @Override
  public Observable<TupResult> deleteLogininfo(int keyType, String matchValue)
      throws JSONException {
    // Same "_matchinfo" layout as deleteSysConfig, querySysConfig and querylogininfo; only the
    // ApiKey differs, so a change to the match format must be made in all four.
    JSONObject json = new JSONObject().put("_matchinfo",
        new JSONObject().put("keytype", keyType).put("match_value", matchValue));
    return executeOperation(AbsDB.ApiKey.DEL_LOGININFO, json)
        .observeOn(ThreadManager.getInstance().getSubThreadSchedule());
  }

  @Override
  public Observable<TupResult> deleteSysConfig(int keyType, String matchValue)
      throws JSONException {
    JSONObject json = new JSONObject().put("_matchinfo",
        new JSONObject().put("keytype", keyType).put("match_value", matchValue));
    return executeOperation(AbsDB.ApiKey.DEL_SYSCONFIG, json)
        .observeOn(ThreadManager.getInstance().getSubThreadSchedule());
  }

  @Override
  public Observable<TupResult> initDBPath(String dbPath, String logPath) throws JSONException {
    // Both paths go in one INIT_DBPATH request; setDBLogPath sends "_logpath" alone under a
    // separate ApiKey.
    JSONObject json =
        new JSONObject().put("_dbpath", dbPath).put("_logpath", logPath);
    return executeOperation(AbsDB.ApiKey.INIT_DBPATH, json)
        .observeOn(ThreadManager.getInstance().getSubThreadSchedule());
  }

  @Override
  public Observable<TupResult> initPublicDB(String account) throws JSONException {
    // Delegates to the inherited initDb with "public" as the second argument.
    return initDb(account, "public");
  }

  @Override
  public Observable<TupResult> querySysConfig(int keyType, String matchValue)
      throws JSONException {
    JSONObject json = new JSONObject().put("_matchinfo",
        new JSONObject().put("keytype", keyType).put("match_value", matchValue));
    return executeOperation(AbsDB.ApiKey.QUERY_SYSCONFIG, json)
        .observeOn(ThreadManager.getInstance().getSubThreadSchedule());
  }

  @Override
  public Observable<TupResult> querylogininfo(int keyType, String matchValue)
      throws JSONException {
    JSONObject json = new JSONObject().put("_matchinfo",
        new JSONObject().put("keytype", keyType).put("match_value", matchValue));
    return executeOperation(AbsDB.ApiKey.QUERY_LOGININFO, json)
        .observeOn(ThreadManager.getInstance().getSubThreadSchedule());
  }

  @Override
  public Observable<TupResult> setDBLogPath(String strLogPath) {
    JSONObject json = new JSONObject();
    try {
      // Unlike the other methods, this one catches JSONException itself and logs it instead of
      // declaring it.
      json.put("_logpath", strLogPath);
    } catch (JSONException e) {
      HCLog.error(TAG, "setDBLogPath failed, JSONException");
      return null;
    }
    return executeOperation(AbsDB.ApiKey.SET_DB_LOG_PATH, json)
        .observeOn(ThreadManager.getInstance().getSubThreadSchedule());
  }

  @Override
  public Observable<TupResult> setDbSaltKey(String plainValue, String vecValue,
      String secValue) throws JSONException {
    // The three values are top-level keys here, not nested in a wrapper object as in the other
    // requests.
    JSONObject json = new JSONObject().put("plainvalue", plainValue).
        put("vecvalue", vecValue).put("secvalue", secValue);
    return executeOperation(AbsDB.ApiKey.SET_SALTVALUE, json)
        .observeOn(ThreadManager.getInstance().getSubThreadSchedule());
  }

  @Override
  public Observable<TupResult> uninitSQliteDB() throws JSONException {
    JSONObject json = new JSONObject()
        .put("_useraccount", "")
        .put("_dbpath", "");
    // Reuses the INIT_DB operation key with "_useraccount" and "_dbpath" both empty; this class
    // has no separate uninit ApiKey.
    return executeOperation(AbsDB.ApiKey.INIT_DB, json)
        .observeOn(ThreadManager.getInstance().getSubThreadSchedule());
  }

  @Override
  public Observable<Boolean> waitInit() {
    return null;
  }

  @Override
  public Observable<TupResult> getDbSaltKey() {
    // GET_SALTVALUE is sent with an empty JSON object because no parameters are passed.
    return executeOperation(AbsDB.ApiKey.GET_SALTVALUE, new JSONObject())
        .observeOn(ThreadManager.getInstance().getSubThreadSchedule());
  }

  public static TupPublicDBApi getInstance() {
    return ApiInstanceCache.getInstance().getService(TupPublicDBImpl.class, false);
  }
}
