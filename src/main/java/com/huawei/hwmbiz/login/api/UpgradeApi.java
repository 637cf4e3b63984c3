package com.huawei.hwmbiz.login.api;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import unnamed.UpgradeInfo;

/**
 * checkUpgrade takes isPad as varargs, so callers may pass no value, one, or several.
 */
public interface UpgradeApi extends UnClearableApi {
    /**
     * 检查软件更新
     * @param isPad pad环境
     * @return 检测结果
     */
    Observable<UpgradeInfo> checkUpgrade(boolean... isPad);

    /**
     * 开始下载更新文件
     * @param url 更新版本下载地址
     * @param isForceUpdate 是否强制更新
     * @return 是否能联网下载
     */
    Observable<Boolean> downloadUpgradeFile(String url, boolean isForceUpdate);

    /**
     * 提示用户更新后，再次询问用户是否需要更新
     * @return 是否能联网下载
     */
    Observable<Boolean> downloadUpgradeFileAgain();

    /**
     * 是否正在下载
     * @return 是否正在下载
     */
    boolean isDownloading();

    /**
     * 取消下载更新文件
     */
    void stopDownloadFile();
}
