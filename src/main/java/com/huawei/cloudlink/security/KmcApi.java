/*
 * Declares the asynchronous KMC operations: starting KMC with or without a path, encrypting and
 * decrypting passwords, and decrypting a LoginRecord's refresh token, each delivered as an RxJava
 * Observable. A boolean need-stop flag is written and read through the last two methods.
 */
package com.huawei.cloudlink.security;

import com.huawei.hwmfoundation.hook.annotation.HookDisable;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import unnamed.EncryptResult;
import unnamed.LoginRecord;
import unnamed.TupResult;

public interface KmcApi extends UnClearableApi {
    @HookDisable
    Observable<TupResult> startKmc();

    @HookDisable
    Observable<TupResult> startKmc(String path);

    @HookDisable
    Observable<EncryptResult> encryptPassword(String srtPwd);

    Observable<String> decryptPassword(String srtPwd, String primaryKey, String workKey);

    Observable<LoginRecord> decryptRefreshToken(LoginRecord refreshToken);

    void setNeedStop(boolean needStop);

    boolean isNeedStop();
}
