/*
 * Wraps the "tup_support" native library, which loadNativeLibrary loads; that call must come
 * before any of the native key-management, encryption or decryption methods, or they fail with
 * UnsatisfiedLinkError.
 */
package com.huawei.jni;

public class CommonFuc {


    public void loadNativeLibrary()
    {
        System.loadLibrary("tup_support");
    }


    public native int kmcServiceStart(String cryptoPath, String backupCryptoPath, String pwd);

    public native int kmcServiceStop();

    private native byte[] tupPkcs5Derivekey(String password, int iteration_count, int expected_strengh, int keylen);

    public native byte[] kmcEncrypt(byte[] stringToEncrypt);

    public native byte[] kmcDecrypt(byte[] stringToDecrypt);

}
