/*
 * Storage contract for the collection record as one JSON string: read it, or save it and get a
 * success flag.
 */
package com.huawei.hwmbiz.collectiondata;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

public interface CollectionDataDBApi extends UnClearableApi {
    Observable<String> getCollectionData();

    Observable<Boolean> saveCollectionData(String collectionJsonString);
}
