package unnamed;

import android.app.Application;
import android.content.Context;

import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The login records and login settings kept in the public database. Records are stored by
 * account; settings are key/value rows of the system config table.
 */
public class ApiRepository {
    public static final String TAG = "ApiRepository";

    /**
     * Match every row.
     */
    public static final int KEY_TYPE_ALL = 0;

    /**
     * Match the rows whose key (account or setting name) equals the value.
     */
    public static final int KEY_TYPE_MATCH = 1;

    public static ApiRepository instance;

    public final Application application;

    public ApiRepository(Application application) {
        this.application = application;
    }

    public static synchronized ApiRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ApiRepository((Application) context.getApplicationContext());
        }
        return instance;
    }

    public Observable<List<LoginRecord>> queryAllLoginRecord() {
        return Observable.defer(() -> PublicDBImpl.create(application).querylogininfo(KEY_TYPE_ALL, ""))
                .map(LoginRecord::parseList);
    }

    /**
     * Adds the record, or replaces the one of the same account.
     */
    public Observable<Boolean> saveLoginRecord(JSONObject loginRecord) {
        return Observable.defer(() -> PublicDBImpl.create(application).addLoginInfo(loginRecord))
                .map(result -> result.getResult() == 0);
    }

    public Observable<Boolean> deleteLoginRecord(String account) {
        return Observable.defer(() -> PublicDBImpl.create(application).deleteLogininfo(KEY_TYPE_MATCH, account))
                .map(result -> result.getResult() == 0);
    }

    /**
     * Clears the auto-login flag of every record that has it and saves them again; true when all
     * of them were saved (and when none had it).
     */
    public Observable<Boolean> cancelAutoLogin(List<LoginRecord> loginRecords) {
        List<Observable<Boolean>> saves = new ArrayList<>();
        if (loginRecords != null) {
            for (LoginRecord record : loginRecords) {
                if (record != null && record.isAutoLogin()) {
                    record.setAutoLogin(false);
                    saves.add(saveLoginRecord(record.toJson()).take(1));
                }
            }
        }
        if (saves.isEmpty()) {
            return Observable.just(true);
        }
        return Observable.concat(saves).reduce(true, (all, saved) -> all && saved).toObservable();
    }

    public Observable<LoginSetting> queryAllLoginSetting() {
        return Observable.defer(() -> PublicDBImpl.create(application).querySysConfig(KEY_TYPE_ALL, ""))
                .map(result -> {
                    JSONObject param = result.optJSONObject("param");
                    JSONArray settings = param == null ? null : param.optJSONArray("_sysconfiglist");
                    return LoginSetting.fromJson(settings, application);
                });
    }

    /**
     * Each entry holds "key" and "value"; true when every entry was saved. A database answer does not
     * complete, so each save takes its first answer before the next one starts.
     */
    public Observable<Boolean> saveLoginSettings(JSONArray jsonArray) {
        List<Observable<Boolean>> saves = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject setting = jsonArray.optJSONObject(i);
                if (setting != null) {
                    saves.add(Observable.defer(() -> PublicDBImpl.create(application)
                            .addSysConfig(setting.optString("key"), setting.optString("value")))
                            .take(1).map(result -> result.getResult() == 0));
                }
            }
        }
        if (saves.isEmpty()) {
            return Observable.just(true);
        }
        HCLog.info(TAG, "saveLoginSettings count: " + saves.size());
        return Observable.concat(saves).reduce(true, (all, saved) -> all && saved).toObservable();
    }
}
