/*
 * Declares asynchronous storage of the private configuration model: saving and deleting everything
 * each emit a Boolean outcome, and querying emits the stored model.
 */
package com.huawei.hwmbiz.setting;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import unnamed.PrivateConfigModel;

public interface DBPrivateConfigApi extends UnClearableApi
{
    Observable<Boolean> savePrivateConfig(PrivateConfigModel privateConfigInfo);

    Observable<PrivateConfigModel> queryPrivateConfig();

    Observable<Boolean> deleteAllPrivateConfig();
}
