package com.huawei.hwmconf.sdk.dao;

import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import unnamed.EncryptResult;

/**
 * 会议状态存储
 */
public interface ConfSysDaoApi extends UnClearableApi {
    /***
     * 获取昵称
     */
    Observable<String> getNickName();

    /***
     * 保存昵称
     */
    Observable<Boolean> saveNickName(String nickName);

    /***
     * 获取手机号
     */
    Observable<String> getPhoneNumber();

    /***
     * 保存手机号
     */
    Observable<Boolean> savePhoneNumber(String phoneNumber);

    /***
     * 获取地区码
     */
    Observable<String> getCountryCode();

    /***
     * 保存地区码
     */
    Observable<Boolean> saveCountryCode(String countryCode);

    /***
     * 获取SBC地址
     * @return SBC地址
     */
    Observable<String> getSBCAddress();

    /***
     * 保存SBC地址
     * @return 是否保存成功
     */
    Observable<Boolean> saveSBCAddress(String sbcAddress);

    /***
     * 保存refreshToken
     * @return 是否保存成功
     */
    Observable<Boolean> saveRefreshToken(EncryptResult refreshToken);

    /***
     * 删除refreshToken
     * @return 是否删除成功
     */
    Observable<Boolean> deleteRefreshToken();

    /***
     * 查询refreshToken
     * @return refreshToken
     */
    Observable<EncryptResult> queryRefreshToken();

    /***
     * 保存代理密码
     * @return 是否保存成功
     */
    Observable<Boolean> saveProxyPassword(EncryptResult proxyPassword);

    /***
     * 删除代理密码
     * @return 是否删除成功
     */
    Observable<Boolean> deleteProxyPassword();

    /***
     * 查询代理密码
     * @return 代理密码
     */
    Observable<EncryptResult> queryProxyPassword();

    /***
     * 保存会议列表
     * @param confList {@link ConfListDaoModel}
     */
    Observable<Boolean> saveConfList(ConfListDaoModel confList);

    /***
     * 删除会议列表
     */
    Observable<Boolean> deleteConfList();

    /***
     * 查询会议列表
     * @return ConfListDaoModel
     */
    Observable<ConfListDaoModel> queryConfList();

    /***
     * 获取是否显示试用版本提示框
     * @return 是否显示试用版本提示框
     */
    Observable<Boolean> isShowTrialVersionDialog();

    /***
     * 设置是否显示试用版本提示框
     * @return 是否设置成功
     */
    Observable<Boolean> setShowTrialVersionDialog(boolean isShow);

    /**
     * 获取当前的是否开启麦克风
     * @return 当前的是否开启麦克风
     */
    Observable<Boolean> isTurnOnMic();

    /**
     * 设置当前的是否开启麦克风
     * @param isTurnOnMic 当前的是否开启麦克风
     * @return 设置
     */
    Observable<Boolean> setIsTurnOnMic(String isTurnOnMic);

    /**
     * 获取当前的是否开启摄像头
     * @return 当前的是否开启摄像头
     */
    Observable<Boolean> isTurnOnCamera();

    /**
     * 设置当前的是否开启摄像头
     * @param isTurnOnCamera 当前的是否开启摄像头
     * @return 设置
     */
    Observable<Boolean> setIsTurnOnCamera(String isTurnOnCamera);
}
