package com.app.data.config.repository;

import android.app.Application;
import android.content.Context;

import com.app.data.config.model.VmrConfigInfo;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PublicDBImpl;

/**
 * Configuration kept in the system config table of the public database (rows of "strkey" and
 * "strvalue").
 */
public class ConfigRepository {
    public static final String VMR_CONFIG_KEY = "vmr_config";

    /**
     * Match the rows whose key equals the value.
     */
    public static final int KEY_TYPE_MATCH = 1;

    public static ConfigRepository instance;

    public final Application application;

    public ConfigRepository(Application application) {
        this.application = application;
    }

    public static synchronized ConfigRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigRepository((Application) context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Emits the VMR config row, or completes without an item when the table has none.
     */
    public Observable<VmrConfigInfo> queryVmrConfig() {
        return Observable.defer(() -> PublicDBImpl.create(application).querySysConfig(KEY_TYPE_MATCH, VMR_CONFIG_KEY))
                .flatMap(result -> {
                    JSONObject param = result.optJSONObject("param");
                    JSONArray rows = param == null ? null : param.optJSONArray("_sysconfiglist");
                    for (int i = 0; rows != null && i < rows.length(); i++) {
                        JSONObject row = rows.optJSONObject(i);
                        if (row != null && VMR_CONFIG_KEY.equals(row.optString("strkey"))) {
                            return Observable.just(new VmrConfigInfo(row.optString("strvalue")));
                        }
                    }
                    return Observable.<VmrConfigInfo>empty();
                });
    }
}
