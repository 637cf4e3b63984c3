/*
 * Declares the TUP KMC primitives: encrypting and decrypting with an explicit work key and IV or
 * through KMC alone, key derivation with or without a salt, random generation of a given length,
 * starting and stopping KMC, and setting its log path. Every call returns an Observable of
 * TupResult.
 */
package com.huawei.cloudlink.tup;

import com.huawei.hwmfoundation.hook.annotation.HookDisable;
import com.huawei.hwmfoundation.hook.annotation.HookNotNeeded;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import unnamed.TupResult;

public interface TupKmcApi extends UnClearableApi {
    Observable<TupResult> encrypt(@HookNotNeeded String encryptPlaintext, String workKey, String iv);

    Observable<TupResult> encryptKmc(String encryptPlaintext);

    Observable<TupResult> decrypt(String decryptCiphertext, String workKey, String iv);

    @HookDisable
    Observable<TupResult> decryptKMC(String decryptPlaintext);

    Observable<TupResult> getDeriveKey(String primaryKey, int keyCryptoAlg, int derivedKeyLen);

    Observable<TupResult> getDeriveKey(String primaryKey, int keyCryptoAlg, int derivedKeyLen, String salt);

    Observable<TupResult> getRealRandom(int randomLength);

    @HookDisable
    Observable<TupResult> startKmc(String workKeyId, String primaryKeyId, String workKey);

    Observable<TupResult> stopKmc();

    Observable<TupResult> setLogPath(String logPath);
}
