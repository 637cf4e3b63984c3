/*
 * Builds an RxJava Observable that initializes the public database. It sets the database paths,
 * starts the KMC service, reads the stored salt value, then either reuses that salt or generates a
 * new salt key, and finally opens the database. Each step is a flatMap on the previous step's
 * result, and only resolveSecValue reads the value it receives. The dbLock decides whether a
 * subscription runs the chain, and the SaltKeyCache statics carry the ready flag, the random and
 * the cipher result between steps. releaseLock resets that lock so a later subscription runs the
 * chain again.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.tup.impl.TupPublicDBImpl;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;

public class PublicDbInitializer {

    public static final String TAG = "AbsPublicDB";

    /**
     * The Observable is built once, in the constructor, but Observable.create runs checkAndInit
     * again for every subscription, so each subscriber reaches the lock.
     */
    public Observable<Boolean> initObservable;

    public Application application;

    public SyncLock dbLock = new SyncLock("initPublicDb");

    public PublicDbInitializer(Application application) {
        this.application = application;
        initObservable = createInitObservable();
    }

    public Observable<Boolean> getInitObservable() {
        return initObservable;
    }

    public final Observable<Boolean> createInitObservable() {
        return Observable.create(emitter -> checkAndInit(emitter));
    }

    private void checkAndInit(ObservableEmitter<Boolean> emitter) throws Throwable {
        HCLog.info(TAG, "<initPublicDb>0: check start ======" + this.toString());
        // The chain runs only when tryLock succeeds; its outcome reaches the emitter through
        // dbLock in onInitSuccess or onInitError.
        if (dbLock.tryLock()) {
            HCLog.info(TAG, "<initPublicDb>4 initPublicDB start" );
            TupPublicDBImpl.getInstance().initDBPath(DBConfig.getDbPath(application), DBConfig.getSecondaryDbPath(application))
                    .flatMap(dbPath -> startKmcService(dbPath))
                    .flatMap(kmcResult -> TupPublicDBImpl.getInstance().getDbSaltKey())
                    .flatMap(dbResult -> resolveSecValue(dbResult))
                    .flatMap(secResult -> obtainSaltKey(secResult))
                    .flatMap(saltKeyResult -> initPublicDb(saltKeyResult))
                    .subscribe(result -> onInitSuccess(emitter, result)
                            , error -> onInitError(emitter, error));
        } else {
            // The lock is already taken, so the steps are not repeated and the emitter is handed
            // to dbLock.emitNext with true.
            HCLog.info(TAG, "<initPublicDb>3: already inited");
            dbLock.emitNext(emitter, true);
        }
    }

    private ObservableSource<TupResult> startKmcService(TupResult dbPathResult) throws Throwable {
        return KmcManager.getInstance(application).startKmc();
    }

    private ObservableSource<TupResult> resolveSecValue(TupResult dbResult) throws Throwable {
        // The flag is cleared before every check, so a true left by an earlier run can't make
        // buildSaltKey skip key generation; only the encrypt and decrypt paths set it again.
        SaltKeyCache.saltKeyReady = false;
        // A missing or empty secvalue means no salt is stored yet. An empty result flows on, and
        // buildSaltKey, seeing the flag still false, generates a new key.
        if (dbResult == null || dbResult.getParam() == null || !dbResult.getParam().has("secvalue")
                || TextUtils.isEmpty(dbResult.getParam().getString("secvalue"))) {
            return Observable.create(emitter -> emitter.onNext(TupResult.parse("{}")));
        }
        String localRandom = dbResult.getParam().getString("secvalue");
        // The length picks the path. Over 60 characters is treated as a stored two-part value and
        // decrypted; 1 to 59 is treated as a plain random to encrypt; exactly 60 falls through to
        // an empty result, so a new key is generated. For example, a 45-character value takes the
        // encrypt path.
        if (localRandom.length() > 60) {
            return decryptLocalRandom(localRandom);
        } else if (localRandom.length() < 60 && localRandom.length() > 0) {
            return encryptLocalRandom(localRandom);
        }
        return Observable.create(emitter -> emitter.onNext(TupResult.parse("{}")));
    }

    public final Observable<TupResult> encryptLocalRandom(String localRandom) {
        return Observable.create(emitter -> {
            HCLog.info(TAG, "local random length less than 60");
            KmcCryptoApiImpl.getInstance().encryptKmc(localRandom)
                    .observeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .flatMap(encResult -> {
                        // The flag is set before the result is checked, so even a failed
                        // encryption makes buildSaltKey reuse the existing salt instead of
                        // generating one.
                        SaltKeyCache.saltKeyReady = true;
                        if (encResult == null || encResult.getParam() == null
                                || !encResult.has("CiperText")) {
                            return Observable.create(emitter1 -> emitter1.onNext(TupResult.parse("{}")));
                        }
                        // Stores the plain random as the first argument, an empty second value,
                        // and the result's tupResult field as the third.
                        return TupPublicDBImpl.getInstance().setDbSaltKey(localRandom, "",
                                encResult.getParam().getString("tupResult"));

                    }).subscribe(emitter::onNext, error -> emitter.onError(error));
        });
    }

    public final Observable<TupResult> decryptLocalRandom(String localRandom) {
        return Observable.create(emitter -> {
            // split always returns at least one element, so reading local[0] before the length
            // check can't fail. For example, "abc|def" gives cipher text abc and secvalue def,
            // while "abc" or "a|b|c" ends in an empty result.
            String[] local = localRandom.split("\\|");
            String cipherText = local[0];
            if (local.length != 2) {
                HCLog.info(TAG, "local random length is not 2");
                emitter.onNext(TupResult.parse("{}"));
                return;
            }
            String secvalue = local[1];
            KmcCryptoApiImpl.getInstance().decryptKMC(cipherText)
                    .observeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .flatMap(decResult -> {
                        // A failed decrypt leaves saltKeyReady false, so the later buildSaltKey
                        // step generates a new salt key.
                        if (decResult == null || decResult.getParam() == null || !decResult.getParam().has("PlainText")
                                || TextUtils.isEmpty(decResult.getParam().getString("PlainText"))) {
                            HCLog.info(TAG, "[decrypt] localrandom fail");
                            return Observable.create(emitter1 -> emitter1.onNext(TupResult.parse("{}")));
                        }
                        HCLog.info(TAG, "[decrypt] localrandom success ");
                        SaltKeyCache.saltKeyReady = true;
                        // Stores the decrypted plain text, the second half of the split, and the
                        // whole stored string unchanged.
                        return TupPublicDBImpl.getInstance().setDbSaltKey(decResult.getParam().getString("PlainText")
                                , secvalue, localRandom);
                    }).subscribe(emitter::onNext, error -> emitter.onError(error));
        });
    }

    private ObservableSource<TupResult> obtainSaltKey(TupResult secResult) throws Throwable {
        return buildSaltKey();
    }

    public final Observable<TupResult> buildSaltKey() {
        // Ready means the encrypt or decrypt path already stored a salt. The KMC service is
        // stopped if isNeedStop says so, without waiting for the result, and an empty result moves
        // the chain on to opening the database.
        if (SaltKeyCache.saltKeyReady) {
            if (KmcManager.getInstance(application).isNeedStop()) {
                KmcCryptoApiImpl.getInstance().stopKmc()
                        .subscribe(result -> HCLog.info(TAG, "kmc stop succeed")
                                , error -> HCLog.error(TAG, "kmc stop failed: " + error.toString()));
                HCLog.info(TAG, "kmc service need stopped");
            }
            return Observable.create( emitter -> emitter.onNext(TupResult.parse("{}")));
        } else {
            return Observable.<TupResult>create( emitter -> loadRealRandom(emitter));
        }
    }

    private void loadRealRandom(ObservableEmitter<TupResult> emitter) throws Throwable {
        // Runs four steps: draw a random, encrypt it, draw a second random, then store both.
        // Values pass through the SaltKeyCache statics because the last step needs results from
        // two earlier steps.
        KmcCryptoApiImpl.getInstance().getRealRandom(16)
                .observeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(randomResult -> {
                    // On failure the cached random becomes an empty string, and that empty string
                    // is encrypted, so the chain still continues.
                    if (randomResult == null || randomResult.getResult() != 0
                            || !randomResult.getParam().has("realrandom")) {
                        SaltKeyCache.realRandom = "";
                        return KmcCryptoApiImpl.getInstance().encryptKmc("")
                                .observeOn(ThreadManager.getInstance().getSubThreadSchedule());
                    }
                    SaltKeyCache.realRandom = randomResult.getParam().getString("realrandom");
                    return KmcCryptoApiImpl.getInstance()
                            .encryptKmc(randomResult.getParam().getString("realrandom"))
                            .observeOn(ThreadManager.getInstance().getSubThreadSchedule());

                })
                .flatMap(encryptResult -> {
                    // Cached for prepareDbSaltKey, which checks it for CiperText after the second
                    // random arrives.
                    SaltKeyCache.encryptResult = encryptResult;
                    return KmcCryptoApiImpl.getInstance().getRealRandom(16)
                            .observeOn(ThreadManager.getInstance().getSubThreadSchedule());
                })
                .flatMap(randomResult -> prepareDbSaltKey(randomResult))
                .subscribe(result -> {
                    emitter.onNext(result);
                }, error -> {
                    emitter.onError(error);
                });
    }

    private ObservableSource<TupResult> prepareDbSaltKey(TupResult randomResult) throws Throwable {
        HCLog.info(TAG, "initial dbrandwom ");
        if (KmcManager.getInstance(application).isNeedStop()) {
            KmcCryptoApiImpl.getInstance().stopKmc()
                    .subscribe(result -> HCLog.info(TAG, "kmc stop succeed"),
                            error -> HCLog.error(TAG, "kmc stop failed: " + error.toString()));
            HCLog.info(TAG, "kmc service need stopped");
        }
        // A failed second random, or an encrypt result without CiperText, ends in an empty result
        // and stores no salt; the chain still goes on to open the database.
        if (randomResult == null || randomResult.getResult() != 0
                || !randomResult.getParam().has("realrandom")) {
            return Observable.create( emitter -> emitter.onNext(TupResult.parse("{}")));
        }
        if (SaltKeyCache.encryptResult == null || SaltKeyCache.encryptResult.getParam() == null
                || !SaltKeyCache.encryptResult.getParam().has("CiperText")) {
            return Observable.create( emitter -> emitter.onNext(TupResult.parse("{}")));
        }
        // Passes the first random, the second random, and the cipher text joined to the second
        // random with a pipe, which is the same two-part form decryptLocalRandom splits.
        return TupPublicDBImpl.getInstance().setDbSaltKey(SaltKeyCache.realRandom
                , randomResult.getParam().getString("realrandom")
                , SaltKeyCache.encryptResult.getParam().getString("CiperText") + "|"
                        + randomResult.getParam().getString("realrandom") );
    }

    private ObservableSource<TupResult> initPublicDb(TupResult saltKeyResult) throws Throwable {
        return TupPublicDBImpl.getInstance().initPublicDB(DBConfig.getDbPath(application));
    }

    private void onInitSuccess(ObservableEmitter<Boolean> emitter, TupResult result) throws Throwable {
        // Called for each item the database-opening step emits, reporting true through dbLock.
        dbLock.emitNext(emitter, true);
    }

    private void onInitError(ObservableEmitter<Boolean> emitter, Throwable error) throws Throwable {
        // Errors from any step of the chain land here; the hand-off to dbLock happens before the
        // error is logged.
        dbLock.emitError(emitter, error);
        HCLog.error(TAG, "<initPublicDb>10 error : " + error.toString());
    }

    /**
     *  Resets the init lock so that the public DB can be initialised again.
     */
    public void releaseLock() {
        if (dbLock != null) {
            HCLog.info(TAG, "<initPublicDb> ---- : releaseLock ======");
            dbLock.reset();
        }
    }
}
