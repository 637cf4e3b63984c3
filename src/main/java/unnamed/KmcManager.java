/*
 * Encrypts and decrypts passwords through a KMC crypto service and starts that service, giving
 * back each result as an RxJava Observable. To encrypt, it fetches two random values, derives a
 * key from them and encrypts the password; it then protects the first random value with KMC and
 * returns both ciphertexts and the salt. Decryption runs the same steps in reverse from those
 * three values. Crypto steps move to a shared worker scheduler, and the observables emit but never
 * complete. Instances come from a shared cache keyed by class.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.security.KmcApi;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class KmcManager implements KmcApi {
    public static final String TAG = "KmcManager";
    public final Application application;

    /**
     * A flag stored for callers through isNeedStop and setNeedStop; nothing else in this class
     * reads it.
     */
    public boolean needStop = false;

    public KmcManager(Application application) {
        this.application = application;
    }

    @Override
    public boolean isNeedStop() {
        return needStop;
    }

    @Override
    public void setNeedStop(boolean needStop) {
        this.needStop = needStop;
    }

    /**
     * encryptPassword,the observable emit an EncryptResult object, {@link EncryptResult} {@link TupResult}
     *
     * @param pwd origin password
     * @return Observable
     */
    @Override
    public Observable<EncryptResult> encryptPassword(String pwd) {
        // Each subscription runs the whole flow again, so every subscriber gets fresh random
        // values. Errors are logged and passed to onError. The emitter never gets onComplete, so
        // subscribers receive one EncryptResult or an error, and no completion.
        return Observable.create(emitter -> {
            encryptPasswordFlow(pwd, emitter);
        });
    }

    /**
     * The three holders are filled by earlier stages and read by later ones in the chain, since
     * each lambda can only capture effectively final references.
     */
    private void encryptPasswordFlow(String pwd, ObservableEmitter<EncryptResult> emitter) throws Throwable {
        final StringBuffer realRandom = new StringBuffer();
        final StringBuffer derivedKey = new StringBuffer();
        final TupResult[] cipherTextArr = new TupResult[1];

        // Order of the chain: first random, then second random, then derived key, then password
        // encryption, then KMC encryption of the first random. Each step returns to the worker
        // scheduler.
        KmcCryptoApiImpl.getInstance().getRealRandom(16).observeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(rs -> flatFetchRealRandom(derivedKey, rs))
                .flatMap(randomResult -> {
                    // Continues only if the second random call returns code 0 and the value;
                    // otherwise it emits an empty result, and the empty inner source stops every
                    // later stage.
                    if (randomResult != null && randomResult.getResult() == 0 && randomResult.getParam().has("realrandom")) {
                        realRandom.append(randomResult.getParam().getString("realrandom"));
                        // The derived key length is 32, and the salt is the second random together
                        // with its character length.
                        return KmcCryptoApiImpl.getInstance().getDeriveKey(realRandom.toString(),
                                realRandom.length(), 32, derivedKey.toString()).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
                    } else {
                        HCLog.info(TAG, "[encryptPassword] default return");
                        emitter.onNext(EncryptResult.empty()); // return empty result
                        return Observable.empty();
                    }
                }).flatMap(tupResult ->
                        KmcCryptoApiImpl.getInstance().encrypt(pwd, tupResult.getParam().getString("derivedkey"),
                                realRandom.toString())
                ).observeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(pwdCipherResult -> {
                    // The password ciphertext is saved here because the next stage's result
                    // replaces it in the stream.
                    cipherTextArr[0] = pwdCipherResult;
                    return KmcCryptoApiImpl.getInstance().encryptKmc(derivedKey.toString())
                            .observeOn(ThreadManager.getInstance().getSubThreadSchedule());
                })
                .subscribe(kmcCipherResult -> {
                    // If KMC gives no CiperText, an empty string is used in its place, while the
                    // result can still carry the password ciphertext.
                    String kmcCiperText = "";
                    if (kmcCipherResult != null && kmcCipherResult.getParam() != null && kmcCipherResult.getParam().has("CiperText")) {
                        kmcCiperText = kmcCipherResult.getParam().getString("CiperText");
                    }
                    // Only a present, non-null CipherText produces a full result; anything else
                    // emits EncryptResult.empty().
                    if (cipherTextArr[0] != null && cipherTextArr[0].getParam() != null && cipherTextArr[0].getParam().has("CipherText")
                            && !cipherTextArr[0].getParam().isNull("CipherText")) {
                        emitter.onNext(EncryptResult.of(
                                cipherTextArr[0].getParam().getString("CipherText"),
                                realRandom.toString(), kmcCiperText
                        ));
                    } else {
                        emitter.onNext(EncryptResult.empty());
                    }
                }, e -> {
                    HCLog.error(TAG, e.toString());
                    emitter.tryOnError(e);
                });
    }

    /**
     * Wrapper that only forwards to fetchRealRandom.
     */
    private ObservableSource<? extends TupResult> flatFetchRealRandom(final StringBuffer realRandom, final TupResult rs) throws Throwable {
        return fetchRealRandom(realRandom, rs);
    }

    /**
     * Appends the random value only when rs succeeded with code 0 and has it; either way it asks
     * for a new 16-unit random, so a failed first call leaves the buffer empty and the chain still
     * goes on.
     */
    public final ObservableSource<? extends TupResult> fetchRealRandom(final StringBuffer realRandom, final TupResult rs) throws JSONException {
        if (rs != null && rs.getResult() == 0) {
            JSONObject jsonObject = rs.getParam();
            if (jsonObject.has("realrandom")) {
                realRandom.append(jsonObject.getString("realrandom"));
            }
        }
        return KmcCryptoApiImpl.getInstance().getRealRandom(16).observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    /**
     * decrypt password with iv, iv came from kmcCipher
     *
     * @param encryptedPwd user encrypted password, arg1
     * @param iv used for derivation, arg2, realrandom
     * @param kmcCipher kmc cipher get from kmc  arg3
     * @return Observable T is decrypted password
     */
    @Override
    public Observable<String> decryptPassword(String encryptedPwd, String iv, String kmcCipher) {
        // Reverses encryptPasswordFlow. KMC decrypts kmcCipher, and a key is derived from that
        // plaintext with getDeriveKey(iv, iv.length(), 32, ...), the same call shape used when
        // encrypting. encryptedPwd is then decrypted with that key and iv. Any step that yields
        // nothing emits an empty string. Errors are logged and passed to onError, and the
        // observable never completes.
        return Observable.create(emitter -> KmcCryptoApiImpl.getInstance().decryptKMC(kmcCipher)
                .observeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(kmcPlainResult -> {
                    // With no PlainText from KMC, an empty string is emitted and the empty source
                    // ends the chain.
                    if (kmcPlainResult != null && kmcPlainResult.getParam() != null && kmcPlainResult.getParam().has("PlainText")) {
                        HCLog.info(TAG, "<encryptPassword> iv exist!");
                        String plainText = kmcPlainResult.getParam().getString("PlainText");
                        // Uses the same call shape as encryption: salt iv, its length, 32, and the
                        // KMC plaintext as key material.
                        return KmcCryptoApiImpl.getInstance().getDeriveKey(iv, iv.length(), 32, plainText)
                                .observeOn(ThreadManager.getInstance().getSubThreadSchedule());
                    }
                    HCLog.info(TAG, "<encryptPassword> no iv!");
                    emitter.onNext("");
                    return Observable.empty();
                })
                .flatMap(deriveKeyResult -> {
                    // If the derive result has no derivedkey, an empty string is emitted and
                    // decryption is not tried.
                    JSONObject jsonObject = deriveKeyResult.getParam();
                    if (jsonObject != null && jsonObject.has("derivedkey")) {
                        HCLog.info(TAG, "<encryptPassword> derive key created");
                        String derivedKey = jsonObject.getString("derivedkey");
                        return KmcCryptoApiImpl.getInstance().decrypt(encryptedPwd, derivedKey, iv)
                                .observeOn(ThreadManager.getInstance().getSubThreadSchedule());
                    } else {
                        HCLog.info(TAG, "<encryptPassword> derive key empty");
                        emitter.onNext("");
                        return Observable.empty();
                    }
                })
                .subscribe(pwdPlainResult -> {
                    // A missing or null PlainText is reported as an empty string, not as an error.
                    if (pwdPlainResult != null && pwdPlainResult.getParam() != null && pwdPlainResult.getParam().has("PlainText")
                            && !pwdPlainResult.getParam().isNull("PlainText")) {
                        HCLog.info(TAG, "<encryptPassword> pwd decrypt succeed");
                        emitter.onNext(pwdPlainResult.getParam().getString("PlainText"));
                    } else {
                        HCLog.info(TAG, "<encryptPassword> pwd decrypt fail");
                        emitter.onNext("");
                    }

                }, e -> {
                    HCLog.error(TAG, e.toString());
                    emitter.tryOnError(e);
                })
        );
    }

    /**
     * decrpyt refresh token , if iv or random is empty ,return immediately
     *
     * @param loginRecord loginRecord object
     * @return Observable T is LoginRecord
     */
    @Override
    public Observable<LoginRecord> decryptRefreshToken(final LoginRecord loginRecord) {
        // If either field is empty, the record is returned at once and the token is left
        // encrypted.
        if (TextUtils.isEmpty(loginRecord.getUserIv()) || TextUtils.isEmpty(loginRecord.getUserRandom())) {
            return Observable.just(loginRecord);
        }
        // getUserRandom is passed as iv and getUserIv as kmcCipher; the record is changed in place
        // and then emitted.
        return decryptPassword(loginRecord.getRefreshToken(), loginRecord.getUserRandom(),
                loginRecord.getUserIv()).flatMap(ss -> {
            // update refresh token field in LoginRecord.
            loginRecord.setRefreshToken(ss);
            return Observable.just(loginRecord);
        });
    }

    /**
     * start KMC with default cache directory.
     *
     * @return Observable T is TupResult
     */
    @Override
    public Observable<TupResult> startKmc() {
        String cachePath = LogPaths.getCacheDirectory(application);
        String logDir = LogPaths.getLogFilePath(application);
        String kmcStorePath = cachePath + "/kmcStore.dat";
        String kmcStoreBakPath = cachePath + "/kmcStore_bak.dat";
        // One-element array so the interval lambdas can share and change the success flag.
        String[] successStr = {""};
        // setDisposable ties the interval subscription to the emitter, so disposing the returned
        // observable stops further attempts.
        return Observable.create(emitter -> emitter.setDisposable(
                Observable.interval(0, 200, TimeUnit.MILLISECONDS).
                        observeOn(AndroidSchedulers.mainThread())
                        .takeWhile(aLong -> {
                            // Tick 25 forces a stop, so at most 25 attempts run, on ticks 0 to 24
                            // at 200 ms apart, the last one at 4800 ms.
                            if (aLong == 25L) {
                                successStr[0] = "success";
                            }
                            return !successStr[0].equals("success");
                        })
                        .subscribe(aLong -> {
                            // Each tick starts a new KMC start call on the main thread, and a
                            // success sets the flag that ends takeWhile.
                            KmcCryptoApiImpl.getInstance().startKmc(
                                    logDir,
                                    kmcStorePath,
                                    kmcStoreBakPath
                            ).subscribe(tupResult -> {
                                if (tupResult.getResult() == 0) {
                                    HCLog.info(TAG, "kmc service start success");
                                    successStr[0] = "success";
                                    emitter.onNext(tupResult);
                                } else {
                                    // Failures before the last attempt are only logged; the
                                    // failure on tick 24 is emitted so the caller gets a result.
                                    if (aLong == 24L) {
                                        emitter.onNext(tupResult);
                                    }
                                    HCLog.info(TAG, "kmc service start failed:" + aLong);
                                }
                            }, er -> {
                                HCLog.info(TAG, er.getMessage());
                                // An error from any start call is passed on as onError, which ends
                                // the stream.
                                emitter.onError(er);
                            });
                        })));
    }

    /**
     * start KMC with target cache directory.
     *
     * @param cacheDir cache directory
     * @return Observable T is TupResult
     */
    @Override
    public Observable<TupResult> startKmc(String cacheDir) {
        // Single attempt with no retry, using the given directory in place of the default cache
        // path.
        String logDir = LogPaths.getLogFilePath(application);
        String kmcStorePath = cacheDir + "/kmcStore.dat";
        String kmcStoreBakPath = cacheDir + "/kmcStore_bak.dat";
        return KmcCryptoApiImpl.getInstance().startKmc(logDir, kmcStorePath, kmcStoreBakPath)
                .observeOn(ThreadManager.getInstance().getSubThreadSchedule());
    }

    /**
     * Synchronized so that concurrent first calls go through the shared cache one at a time.
     */
    public static synchronized KmcApi getInstance(Application application) {
        return ApiInstanceCache.getInstance().getOrCreate(KmcManager.class, application, true);
    }
}
