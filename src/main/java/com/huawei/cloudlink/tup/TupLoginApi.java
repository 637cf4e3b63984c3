/*
 * Declares TUP login-module calls that each return an Observable of TupResult: registering for
 * server log-collection messages, requesting upload info for a file, and downloading an upgrade
 * file.
 */
package com.huawei.cloudlink.tup;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import unnamed.TupResult;

public interface TupLoginApi extends UnClearableApi {

    /**
     * 向TUP注册server端抓日志的消息
     */
    Observable<TupResult> registerServerCollectLog();

    Observable<TupResult> getUploadInfo(String fileName, int fileType, int blockSize, String userId, String serverAddress,
                                        int serverPort);

    Observable<TupResult> downloadUpgradeFile(String versionPath, String filePath, boolean isDelete,
                                              long expectedSiz);
}
