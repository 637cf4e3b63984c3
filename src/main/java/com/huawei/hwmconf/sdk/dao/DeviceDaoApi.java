package com.huawei.hwmconf.sdk.dao;

import com.huawei.hwmconf.sdk.dao.model.DeviceAccountInfoModel;
import com.huawei.hwmconf.sdk.dao.model.IdeaHubDeviceInfo;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

/**
 * 终端设备信息存储
 */
public interface DeviceDaoApi extends UnClearableApi {
    /***
     * 设置设备激活信息
     */
    Observable<Boolean> saveDeviceActivationInfo(IdeaHubDeviceInfo info);

    /***
     * 获取设备激活信息
     */
    Observable<IdeaHubDeviceInfo> getDeviceActivationInfo();

    /***
     * 删除设备激活信息
     */
    Observable<Boolean> deleteDeviceActivationInfo();

    /***
     * 设置设备名称
     */
    Observable<Boolean> saveDeviceNameInfo(String deviceName);

    /***
     * 获取设备名称
     */
    Observable<String> getDeviceNameInfo();

    /***
     * 删除设备名称
     */
    Observable<Boolean> deleteDeviceNameInfo();

    /***
     * 设置设备激活账号
     */
    Observable<Boolean> saveDeviceAccountInfo(DeviceAccountInfoModel deviceAccountInfo);

    /***
     * 获取设备激活账号
     */
    Observable<DeviceAccountInfoModel> getDeviceAccountInfo();

    /***
     * 删除设备激活账号
     */
    Observable<Boolean> deleteDeviceAccountInfo();
}
