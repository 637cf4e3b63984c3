/*
 * Sends SQLite database commands to TUP and turns each response into an RxJava stream. A subclass
 * picks an ApiKey, builds the JSON parameters and calls executeOperation. On subscribe, that
 * method creates a TupParam, registers a response listener with MessageDispatcher under the
 * TupParam's key, and then posts the request to TupManager as event 80. initDb is the shared setup
 * call that sends the path and the account.
 */
package com.huawei.cloudlink.tup.impl;

import android.annotation.SuppressLint;

import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorCallback;
import unnamed.MessageDispatcher;
import unnamed.ThreadManager;
import unnamed.TupManager;
import unnamed.TupParam;
import unnamed.TupResult;

@SuppressLint("RxjavaEmitterDetector")
public class AbsDB {
    public static final String TAG
            = AbsDB.class.getSimpleName();

    /**
     * The request is built and sent only on subscription, so each subscriber sends its own
     * request; the log line above, however, runs once, when the Observable is created.
     */
    public Observable<TupResult> executeOperation(ApiKey apiKey, JSONObject param) {
        HCLog.info(TAG, " dbOperator start cmd: " + apiKey.getCmd() + " description: " + apiKey.getDescription());
        return Observable.create(new ObservableOnSubscribe<TupResult>() {
            @Override
            public void subscribe(ObservableEmitter<TupResult> emitter) throws Throwable {
                // The key of this TupParam is what routes the asynchronous response back to the
                // listener registered below.
                TupParam tupParam = TupParam.create(apiKey.getCmd(), apiKey.getDescription(), param);
                ErrorCallback rspCallback = new ErrorCallback() {
                    @Override
                    public void onEvent(int errorCode, String rspBody) {
                        HCLog.info(TAG, " dbOperator end cmd: " + apiKey.getCmd() + " description: " + apiKey.getDescription());
                        // Every response body is parsed and pushed with onNext; errorCode is
                        // ignored, so callers must read the outcome from the emitted TupResult,
                        // and no onComplete is issued, so the stream stays open until it is
                        // disposed.
                        emitter.onNext(TupResult.parse(rspBody));
                    }
                };
                // The listener is registered before the request is sent, so a response that
                // arrives quickly still finds someone listening.
                MessageDispatcher.getInstance().registerListener(tupParam.getKey(), rspCallback);
                TupManager.getInstance().notifyEvent(80, tupParam);
            }
        });
    }


    /**
     * Sends INIT_DB with the two values under _dbpath and _useraccount; TupPrivateDbImpl, for
     * example, passes "1" as the path. JSONException can only come from building the parameters,
     * before anything is sent.
     */
    public Observable<TupResult> initDb(String dbPath, String userAccount) throws JSONException {
        JSONObject param = new JSONObject().put("_dbpath", dbPath)
                .put("_useraccount", userAccount);
        // Downstream operators run on ThreadManager's sub-thread scheduler rather than on the
        // thread that delivered the response.
        return executeOperation(ApiKey.INIT_DB, param).
                observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    /**
     * Maps each database operation to the numeric command and the name carried in TupParam. Codes
     * are neither contiguous nor in one base: 0x4d is 77, 0x15 is 21 and 0x47 is 71.
     */
    public enum ApiKey {
        INIT_DB(1, "tup_sqlite_init_db"),
        ADD_SYSCONFIG(2, "tup_sqlite_add_sysconfig"),
        DEL_SYSCONFIG(3, "tup_sqlite_del_sysconfig"),
        QUERY_SYSCONFIG(4, "tup_sqlite_query_sysconfig"),
        ADD_LOGININFO(5, "tup_sqlite_add_logininfo"),
        DEL_LOGININFO(6, "tup_sqlite_del_logininfo"),
        QUERY_LOGININFO(7, "tup_sqlite_query_logininfo"),
        SET_SALTVALUE(0x4d, "tup_sqlite_set_saltvalue"),
        GET_SALTVALUE(0x4e, "tup_sqlite_get_saltvalue"),
        INIT_DBPATH(0x4f, "tup_sqlite_init_dbpath"),
        SET_DB_LOG_PATH(0x50, "tup_sqlite_set_logpath"),
        ADD_AVATARTAG(0x51, "tup_sqlite_add_avatartag"),
        DELETE_AVATARTAG(0x52, "tup_sqlite_delete_avatartag"),
        QUERY_AVATARTAG(0x53, "tup_sqlite_query_avatartag"),
        ADD_CONTACT(0x15, "tup_sqlite_add_contact"),
        ADD_CONTACTLIST(22, "tup_sqlite_add_contactlist"),
        DELETE_CONTACTLIST(23, "tup_sqlite_delete_contactlist"),
        QUERY_CONTACT(24, "tup_sqlite_query_contact"),
        ADD_USERCONFIG(25, "tup_sqlite_add_userconfig"),
        DEL_USERCONFIG(26, "tup_sqlite_del_userconfig"),
        QUERY_USERCONFIG(27, "tup_sqlite_query_userconfig"),
        ADD_GROUP(28, "tup_sqlite_add_group"),
        DELETE_GROUP(30, "tup_sqlite_delete_groupinfo"),
        QUERY_GROUP(31, "tup_sqlite_query_groupinfo"),
        ADD_GROUP_MEMBER(39, "tup_sqlite_add_groupmemberlist"),
        DELETE_GROUP_MEMBER(40, "tup_sqlite_delete_groupmember"),
        QUERY_GROUP_MEMBER(41, "tup_sqlite_query_groupmember"),
        ADD_USERCONFIGLIST(75, "tup_sqlite_add_userconfiglist"),
        ADD_CALLRECORD(0x47, "tup_sqlite_add_callrecord"),
        BOTTOM_CMD(-1, "tup_sqlite_bottom_cmd");

        public int cmd;
        public String description;

        ApiKey(int cmd, String description) {
            this.cmd = cmd;
            this.description = description;
        }

        public int getCmd() {
            return cmd;
        }

        public String getDescription() {
            return description;
        }
    }
}
