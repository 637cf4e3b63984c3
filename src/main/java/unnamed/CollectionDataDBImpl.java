/*
 * Reads and saves one per-user configuration entry, the collection-data string, through a
 * PrivateDbClient built for the logged-in user's UUID. Both public methods return an Observable
 * that, on subscription, takes the UUID from LoginInfoCache and flatMaps it into a query or an add
 * call for that user. Query results go through parseCollectionData, which picks the matching entry
 * out of the returned config list. Failures become values rather than onError: an empty string for
 * reads and false for saves.
 */
package unnamed;

import android.app.Application;

import com.huawei.hwmbiz.collectiondata.CollectionDataDBApi;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionDataDBImpl implements CollectionDataDBApi {
    private static final String TAG = "CollectionDataDBImpl";

    public final Application application;

    /**
     * Delegates to ApiInstanceCache for the instance; being synchronized, concurrent callers enter
     * it one at a time.
     */
    public static synchronized CollectionDataDBImpl getInstance(Application app) {
        return ApiInstanceCache.getInstance().getService(CollectionDataDBImpl.class, app, false);
    }

    public CollectionDataDBImpl(Application app) {
        application = app;
        HCLog.info(TAG, " new CollectionDataDBImpl " + this);
    }

    @Override
    public Observable<String> getCollectionData() {
        HCLog.info(TAG, "getCollectionData from DB start");
        // Nothing runs until subscription, and each subscriber triggers its own UUID lookup and
        // database query.
        return Observable.create(emitter -> fetchCollectionData(emitter));
    }

    private void fetchCollectionData(ObservableEmitter<String> emitter) throws Throwable {
        LoginInfoCache.getInstance(application)
                .getUserUuidObservable()
                .flatMap(this::queryCollectionConfig)
                .subscribe(result -> emitCollectionData(emitter, result),
                        error -> {
                            HCLog.error(TAG, " getDeviceAccountInfo error : " + error);
                            // Emitting an empty string makes a failed lookup look the same to
                            // subscribers as having no stored data.
                            emitter.onNext("");
                        });
    }

    private void emitCollectionData(ObservableEmitter<String> emitter, TupResult result) {
        emitter.onNext(parseCollectionData(result));
    }

    public final String parseCollectionData(TupResult tupResult) {
        try {
            // Testing isNull before getJSONArray avoids a JSONException on a JSON null; a missing,
            // null or empty list returns "" before the loop.
            if (tupResult.getParam().isNull("_userconfiglist") || tupResult.getParam().getJSONArray("_userconfiglist").length() <= 0) {
                return "";
            }
            JSONArray userConfigList = tupResult.getParam().getJSONArray("_userconfiglist");
            for (int i = 0; i < userConfigList.length(); i++) {
                JSONObject userConfig = userConfigList.getJSONObject(i);
                if (userConfig == null) {
                    continue;
                }

                // An entry lacking either field, or holding JSON null in one, is skipped; for
                // example {"strkey":"k"} with no strvalue is passed over.
                boolean hasKey = userConfig.has("strkey") && !userConfig.isNull("strkey");
                boolean hasValue = userConfig.has("strvalue") && !userConfig.isNull("strvalue");
                if (!hasKey || !hasValue) {
                    continue;
                }
                String key = userConfig.getString("strkey");
                String value = userConfig.getString("strvalue");
                // The first entry whose key matches wins, so later duplicates are ignored.
                if (key.equals(DBConfigItem.COLLECTION_DATA.getKey())) {
                    return value;
                }
            }
        } catch (Exception e) {
            // Any JSON failure ends the scan and falls through to return "".
            HCLog.error(TAG, " getCollectionDataFromDB error : " + e);
        }
        return "";
    }

    private ObservableSource<TupResult> queryCollectionConfig(String userUuid) throws Throwable {
        return PrivateDbClient.create(application, userUuid).queryUserConfig(1, DBConfigItem.COLLECTION_DATA.getKey());
    }

    @Override
    public Observable<Boolean> saveCollectionData(String collectionData) {
        return Observable.create(emitter -> saveCollectionConfig(collectionData, emitter));
    }

    private void saveCollectionConfig(String collectionData, ObservableEmitter<Boolean> emitter) {
        // The save result is not inspected: any emitted result maps to true and any error to
        // false.
        LoginInfoCache.getInstance(application)
                .getUserUuidObservable()
                .flatMap(userUuid -> addCollectionConfig(collectionData, userUuid))
                .subscribe(savedResult -> emitter.onNext(true), error -> emitter.onNext(false));
    }

    private ObservableSource<TupResult> addCollectionConfig(String collectionData, String userUuid) throws JSONException {
        return PrivateDbClient.create(application, userUuid).addUserConfig(DBConfigItem.COLLECTION_DATA.getKey(), collectionData);
    }
}
