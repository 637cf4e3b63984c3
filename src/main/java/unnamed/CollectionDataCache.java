/*
 * Caches a string-to-string map that is stored in the database as one JSON string. Reading goes
 * through createSource: CollectionDataDBImpl loads the string, Gson parses it with
 * CollectionDataTypeToken, and the map is emitted. A load error becomes an empty map. Saving goes
 * the other way: the map first replaces the in-memory copy through setData, then is serialised and
 * written to the database, and the write result is only logged. Instances come from
 * ApiInstanceCache, one per class.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmfoundation.hook.api.ClearableApi;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

public class CollectionDataCache extends CachedDataSource<Map<String, String>> implements ClearableApi {
    private static final String TAG = "CollectionDataCache";
    public final Application mApplication;

    public CollectionDataCache(Application application) {
        super(TAG);
        this.mApplication = application;
    }

    @Override
    public void onDataChanging(Map<String, String> newData) {
    }

    @Override
    public Observable<Map<String, String>> createSource() {
        HCLog.info(TAG, "forceLoad start, get collectionDataModel from DB");
        // Observable.create defers the database read until something subscribes. The error branch
        // still emits an empty map and completes, so subscribers get a value even when the load
        // fails.
        return Observable.create(emitter -> {
            CollectionDataDBImpl.getInstance(mApplication).getCollectionData().subscribe(collectionData -> {
                onCollectionDataLoaded(emitter, collectionData);
            }, throwable -> {
                HCLog.info(TAG, "forceLoad end, collectionDataModel ERROR " + throwable.toString());
                emitter.onNext(new HashMap<>());
                emitter.onComplete();
            });
        });
    }

    private void onCollectionDataLoaded(ObservableEmitter<Map<String, String>> emitter, String collectionData) throws Throwable {
        boolean isEmpty = TextUtils.isEmpty(collectionData);
        HCLog.info(TAG, "forceLoad end, collectionDataModel isEmpty = " + isEmpty);
        Map<String, String> resultMap = (Map<String, String>) JsonUtils.fromJson(collectionData, new CollectionDataTypeToken(this).getType());
        // A null parse result is replaced by an empty HashMap rather than passed on.
        if (resultMap == null) {
            emitter.onNext(new HashMap<>());
        } else {
            emitter.onNext(resultMap);
            emitter.onComplete();
        }
    }

    /**
     * The instance comes from ApiInstanceCache, keyed by this class.
     */
    public static synchronized CollectionDataCache getInstance(Application application) {
        return ApiInstanceCache.getInstance().get(CollectionDataCache.class, application);
    }

    public void saveCollectionData(Map<String, String> collectionDataMap) {
        // A null map is rejected before setData, so both the cached copy and the stored JSON stay
        // as they were.
        if (collectionDataMap == null) {
            HCLog.info(TAG, "saveCollectionData failed, collectionDataMap is null");
            return;
        } else {
            // The cache is updated before the asynchronous write starts, so getCollectionData
            // returns the new map at once, even if the database write later fails.
            setData(collectionDataMap);
            HCLog.info(TAG, "saveCollectionData to DB start");
            String collectionDataModel = JsonUtils.toJson(collectionDataMap);
            CollectionDataDBImpl.getInstance(mApplication).saveCollectionData(collectionDataModel).subscribe(result -> {
                HCLog.info(TAG, "saveCollectionData to DB end, result is " + result);
            }, throwable -> {
                HCLog.info(TAG, "saveCollectionData to DB failed " + throwable.toString());
            });
        }
    }

    @Override
    public void onClear() {
        HCLog.info(TAG, "onClear");
    }

    public Map<String, String> getCollectionData() {
        return getData();
    }
}
