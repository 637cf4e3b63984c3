/*
 * Exposes crypto and key-management operations as RxJava observables. Each one sends a named
 * request through TupManager and emits the parsed reply. On subscription, every method builds a
 * TupParam from an event code, a function name and JSON arguments. It then registers an
 * ErrorCallback under that param's key with MessageDispatcher and notifies event 4 with the param.
 * The callback turns the reply body into a TupResult with TupResult.parse and passes it to onNext.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.huawei.cloudlink.tup.TupKmcApi;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

@SuppressLint("RxjavaEmitterDetector")
public class KmcCryptoApiImpl implements TupKmcApi {
    public static final String TAG = "TupKmc";

    public static TupKmcApi getInstance() {
        // Looks the implementation up in ApiInstanceCache instead of constructing it here.
        return ApiInstanceCache.getInstance().getService(KmcCryptoApiImpl.class, false);
    }

    @Override
    @Deprecated
    public Observable<TupResult> getDeriveKey(final String salt, final int saltLen, final int dkLen) {
        // Observable.create is lazy: nothing is sent until subscription, and each new subscriber
        // sends its own request and registers its own listener.
        return Observable.create(emitter -> {
            ErrorCallback listener = (error, body) -> {
                // The error argument is not read, so the emitted result depends only on what
                // TupResult.parse makes of the body.
                emitter.onNext(TupResult.parse(body));
            };
            // JSONObject.put can throw JSONException. Inside create, RxJava catches that and
            // delivers it to onError, so no listener is registered and no request is sent.
            TupParam param =
                    new TupParam(262145, "tup_commonlib_crypt_pkcs5_derive_key", new JSONObject()
                            .put("salt", salt)
                            .put("saltLen", saltLen)
                            .put("dklen", dkLen));
            // Registration comes before notifyEvent so the listener is already bound to this key
            // when the request goes out.
            MessageDispatcher.getInstance().registerListener(param.getKey(), listener);

            TupManager.getInstance().notifyEvent(4, param);
        });
    }

    @Override
    public Observable<TupResult> getDeriveKey(final String salt, final int saltLen, final int dkLen, final String iv) {
        return Observable.create(emitter -> {
            ErrorCallback listener = (error, body) -> {
                emitter.onNext(TupResult.parse(body));
            };
            // Same flow as the deprecated overload, plus an iv field, with its own event code and
            // function name. A null iv leaves the key out, because JSONObject.put with a null
            // value removes the mapping.
            TupParam param =
                    new TupParam(262153, "tup_commonlib_crypt_pkcs5_derive_key_ex", new JSONObject()
                            .put("salt", salt)
                            .put("saltLen", saltLen)
                            .put("dklen", dkLen)
                            .put("iv", iv));
            MessageDispatcher.getInstance().registerListener(param.getKey(), listener);

            TupManager.getInstance().notifyEvent(4, param);
        });
    }

    @Override
    public Observable<TupResult> getRealRandom(final int randLen) {
        return Observable.create(emitter -> {
            // RandLen is passed as given, with no range check here, so a zero or negative length
            // reaches the request unchanged.
            TupParam param =
                    TupParam.create(262148, "tup_commonlib_crypt_realrandom", new JSONObject()
                            .put("RandLen", randLen));

            ErrorCallback listener = (error, body) -> {
                emitter.onNext(TupResult.parse(body));
            };
            MessageDispatcher.getInstance().registerListener(param.getKey(), listener);

            TupManager.getInstance().notifyEvent(4, param);
        });
    }

    @Override
    public Observable<TupResult> encrypt(final String plainText, final String key, final String iv) {
        // Logged when encrypt is called, not when the request is sent at subscription. The
        // matching end log is written in the callback once a reply arrives.
        HCLog.info(TAG, " encrypt start ");
        return Observable.create(emitter -> {
            // Key, IV and PlainText are sent as plain strings, and a null among them drops that
            // key from the JSON.
            TupParam param =
                    TupParam.create(262146, "tup_commonlib_crypt_encrypt", new JSONObject()
                            .put("Key", key)
                            .put("IV", iv)
                            .put("PlainText", plainText));

            ErrorCallback listener = (error, body) -> {
                HCLog.info(TAG, " encrypt end ");
                emitter.onNext(TupResult.parse(body));
            };

            MessageDispatcher.getInstance().registerListener(param.getKey(), listener);
            TupManager.getInstance().notifyEvent(4, param);
        });
    }

    @Override
    public Observable<TupResult> decrypt(final String cipher, final String key, final String iv) {
        HCLog.info(TAG, " decrypt start ");
        return Observable.create(emitter -> {
            // The cipher text goes under the lower-case key cipher, while Key and IV keep their
            // capitalised names.
            TupParam param =
                    TupParam.create(262147, "tup_commonlib_crypt_decrypt", new JSONObject()
                            .put("Key", key)
                            .put("IV", iv)
                            .put("cipher", cipher));

            ErrorCallback listener = (error, body) -> {
                HCLog.info(TAG, " decrypt end ");
                emitter.onNext(TupResult.parse(body));
            };
            MessageDispatcher.getInstance().registerListener(param.getKey(), listener);

            TupManager.getInstance().notifyEvent(4, param);
        });
    }

    @Override
    public Observable<TupResult> startKmc(final String logFile, final String keyStoreFile, final String keyStoreFileBak) {
        HCLog.info(TAG, " startKmc start ");
        return Observable.create(emitter -> {
            // Sends the log file path together with a main and a backup key-store path.
            TupParam param =
                    TupParam.create(262149, "tup_kmc_start", new JSONObject()
                            .put("LogFile", logFile)
                            .put("KeyStoreFile", keyStoreFile)
                            .put("KeyStoreFileBak", keyStoreFileBak));

            ErrorCallback listener = (error, body) -> {
                HCLog.info(TAG, " startKmc end ");
                emitter.onNext(TupResult.parse(body));
            };
            MessageDispatcher.getInstance().registerListener(param.getKey(), listener);

            TupManager.getInstance().notifyEvent(4, param);
        });
    }

    @Override
    public Observable<TupResult> stopKmc() {
        HCLog.info(TAG, " stopKmc start ");
        return Observable.create(emitter -> {

            ErrorCallback listener = (error, body) -> {
                HCLog.info(TAG, " stopKmc end ");
                emitter.onNext(TupResult.parse(body));
            };

            // stopKmc takes no arguments, so the param is created with null JSON.
            TupParam param = TupParam.create(262150, "tup_kmc_stop", null);
            MessageDispatcher.getInstance().registerListener(param.getKey(), listener);

            TupManager.getInstance().notifyEvent(4, param);
        });
    }

    @Override
    public Observable<TupResult> encryptKmc(String plainText) {
        HCLog.info(TAG, " encryptKmc start ");
        return Observable.create(emitter -> {
            ErrorCallback listener = (error, body) -> {
                HCLog.info(TAG, " encryptKmc end ");
                emitter.onNext(TupResult.parse(body));
            };
            // The text is UTF-8 encoded and Base64-encoded with flag 0 (Base64.DEFAULT) before
            // sending. A null plainText throws NullPointerException inside create and reaches the
            // subscriber through onError.
            TupParam param =
                    TupParam.create(262151, "tup_kmc_encrypt", new JSONObject()
                            .put("PlainText", Base64.encodeToString(plainText.getBytes(StandardCharsets.UTF_8),0)));
            MessageDispatcher.getInstance().registerListener(param.getKey(), listener);
            TupManager.getInstance().notifyEvent(4, param);
        });
    }

    @Override
    public Observable<TupResult> decryptKMC(String cipherText) {
        HCLog.info(TAG, " decryptKMC start ");
        return Observable.create(emitter -> {
            // Unlike encryptKmc, the input is sent as given, with no Base64 step, under the key
            // CiperText.
            TupParam param =
                    TupParam.create(262152, "TUP_KMC_DECRYPT", new JSONObject()
                            .put("CiperText", cipherText));

            ErrorCallback listener = (error, body) -> {
                HCLog.info(TAG, " decryptKMC end ");
                emitter.onNext(TupResult.parse(body));
            };
            MessageDispatcher.getInstance().registerListener(param.getKey(), listener);

            TupManager.getInstance().notifyEvent(4, param);
        });
    }

    @Override
    public Observable<TupResult> setLogPath(String logFile) {
        HCLog.info(TAG, " setKMCLogPath start ");
        return Observable.create(emitter -> {
            // Only the log file path is sent. The start and end logs call this operation
            // setKMCLogPath.
            TupParam param =
                    TupParam.create(262157, "tup_kmc_set_log_path", new JSONObject()
                            .put("LogFile", logFile));

            ErrorCallback listener = (error, body) -> {
                HCLog.info(TAG, " setKMCLogPath end ");
                emitter.onNext(TupResult.parse(body));
            };
            MessageDispatcher.getInstance().registerListener(param.getKey(), listener);

            TupManager.getInstance().notifyEvent(4, param);
        });
    }
}
