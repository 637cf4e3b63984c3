/*
 * Stamps collection items with the current time in the shared collection cache. The single-item
 * helpers wrap one enum value in a list for recordCollections. That method waits on the cache
 * observable on the sub-thread scheduler. Then it puts each item's id with the time in
 * milliseconds as a string, and saves the whole map back.
 */
package com.huawei.hwmbiz.collectiondata;

import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.CollectionDataCache;
import unnamed.ThreadManager;
import unnamed.AppContextHolder;

public class CollectionDataHelper {
    public static void recordCollectionConfInfo() {
        recordCollection(CollectionData.CONF_INFO);
    }

    public static void recordCollection(CollectionData collection) {
        List<CollectionData> collectionData = new ArrayList<>();
        collectionData.add(collection);
        recordCollections(collectionData);
    }

    public static void recordCollections(final List<CollectionData> collectionData) {
        // Each call adds its own subscription; the update runs on the sub-thread scheduler
        // whenever the cache observable emits.
        CollectionDataCache.getInstance(AppContextHolder.getApplication()).getObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule()).subscribe(collectionMap -> {
            HCLog.info("CollectionDataHelper", "updateCollectionData");
            Map<String, String> cacheMap = CollectionDataCache.getInstance(AppContextHolder.getApplication()).getCollectionData();
            // One timestamp per batch, so a list such as [CONF_INFO, SENSOR] gives both ids the
            // same string value.
            long timestamp = new Date().getTime();
            for (CollectionData collection : collectionData) {
                // With a null map nothing is recorded, yet saveCollectionData is still called
                // with null.
                if (cacheMap != null) {
                    // A repeated id overwrites the earlier timestamp for that id.
                    cacheMap.put(collection.getId(), String.valueOf(timestamp));
                }
            }
            CollectionDataCache.getInstance(AppContextHolder.getApplication()).saveCollectionData(cacheMap);
        });
    }

    public static void recordSensorCollection() {
        recordCollection(CollectionData.SENSOR);
    }
}
