/*
 * Facade over the public database that makes each operation wait for initialization. Most public
 * methods wrap a private helper in Observable.create. That helper subscribes to getInitObservable
 * on the sub-thread scheduler, flatMaps into the matching TupPublicDBImpl call, and forwards the
 * result or error to the emitter. initPublicDB, initDBPath and setDBLogPath are blocked: they log
 * an error and return null instead of an Observable. uninitSQliteDB also calls releaseLock before
 * emitting its result.
 */
package unnamed;

import android.app.Application;

import com.huawei.cloudlink.tup.TupPublicDBApi;
import com.huawei.cloudlink.tup.impl.TupPublicDBImpl;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import org.json.JSONObject;

public class PublicDBImpl extends PublicDbInitializer implements TupPublicDBApi {
  public static final String TAG = "PublicDB";

  public PublicDBImpl(Application application) {
    super(application);
  }

  /**
   * Returns the service that ApiInstanceCache provides for this class and application, rather than
   * constructing one directly.
   */
  public static TupPublicDBApi create(Application application) {
    return ApiInstanceCache.getInstance().getService(PublicDBImpl.class, application, false);
  }

  /**
   * The exception is thrown and caught at once, so the call only logs an error; callers receive
   * null and cannot subscribe to it.
   */
  @Override public Observable<TupResult> initPublicDB(String dbPath) {
    try {
      throw new IllegalAccessException("forbidden call initPublicDB");
    } catch (IllegalAccessException ex) {
      HCLog.error(TAG, "init public db error: " + ex.toString());
    }
    return null;
  }

  /**
   * Blocked the same way as initPublicDB, and returns null.
   */
  @Override public Observable<TupResult> initDBPath(String path, String logPath) {
    try {
      throw new IllegalAccessException("forbidden call initDBPath");
    } catch (IllegalAccessException ex) {
      HCLog.error(TAG, "initDBPath error: " + ex.toString());
    }
    return null;
  }

  @Override public Observable<Boolean> waitInit() {
    // Nothing runs until subscription, and each subscription starts its own wait on the init
    // observable.
    return Observable.create(emitter -> waitInitAsync(emitter));
  }

  private void waitInitAsync(ObservableEmitter emitter) throws Throwable {
    // Each value the init observable emits is passed on. Errors are logged and then forwarded.
    getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule()).subscribe(e -> {
      emitter.onNext(e);
    }, e -> {
      HCLog.error(TAG, "waitInit error:" + e.toString());
      emitter.onError(e);
    });
  }

  @Override public Observable<TupResult> uninitSQliteDB() {
    return Observable.create(emitter -> uninitSQLiteDBAsync(emitter));
  }

  private void uninitSQLiteDBAsync(ObservableEmitter emitter) throws Throwable {
    // The uninit call runs only after the init observable emits, once per emission.
    getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule()).flatMap(
        t -> TupPublicDBImpl.getInstance().uninitSQliteDB()).subscribe(e -> {
      emitResult(emitter, e);
    }, e -> {
      HCLog.error(TAG, "uninitSQliteDB error:" + e.toString());
      emitter.onError(e);
    });
  }

  private void emitResult(ObservableEmitter emitter, TupResult e) throws Throwable {
    // The base class lock is released before subscribers see the uninit result.
    releaseLock();
    emitter.onNext(e);
  }

  @Override public Observable<TupResult> getDbSaltKey() {
    return Observable.create(emitter -> getDbSaltKeyAsync(emitter));
  }

  /**
   * Unlike most helpers, this one forwards errors without logging them.
   */
  private void getDbSaltKeyAsync(ObservableEmitter emitter) throws Throwable {
    getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule()).flatMap(
        t -> TupPublicDBImpl.getInstance().getDbSaltKey()).subscribe(e -> {
      emitter.onNext(e);
    }, e -> {
      emitter.onError(e);
    });
  }

  /**
   * The three arguments are captured by the lambda and reach TupPublicDBImpl only after
   * initialization. Errors are forwarded without logging.
   */
  @Override public Observable<TupResult> setDbSaltKey(String salt, String iterCount, String key) {
    return Observable.create(emitter -> setDbSaltKeyAsync(salt, iterCount, key, emitter));
  }

  private void setDbSaltKeyAsync(String salt, String iterCount, String key, ObservableEmitter emitter) throws Throwable {
    getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule()).flatMap(
        t -> TupPublicDBImpl.getInstance().setDbSaltKey(salt, iterCount, key)).subscribe(e -> {
      emitter.onNext(e);
    }, e -> {
      emitter.onError(e);
    });
  }

  /**
   * Returns null without delegating. The log text names initDBPath.
   */
  @Override public Observable<TupResult> setDBLogPath(String logPath) {
    HCLog.error(TAG, "setDBLogPath error, forbidden call initDBPath ");
    return null;
  }

  /**
   * Get tup login info from publicDB
   */
  @Override public Observable<TupResult> querylogininfo(int condition, String value) {
    return Observable.create(emitter -> queryLoginInfoAsync(condition, value, emitter));
  }

  /**
   * condition and value are passed unchanged; their meaning is defined by TupPublicDBImpl.
   */
  private void queryLoginInfoAsync(int condition, String value, ObservableEmitter emitter) throws Throwable {
    getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule()).flatMap(
        t -> TupPublicDBImpl.getInstance().querylogininfo(condition, value)).subscribe(e -> {
      emitter.onNext(e);
    }, e -> {
      HCLog.error(TAG, "querylogininfo error:" + e.toString());
      emitter.onError(e);
    });
  }

  @Override public Observable<TupResult> addLoginInfo(JSONObject loginInfo) {
    return Observable.create(emitter -> addLoginInfoAsync(loginInfo, emitter));
  }

  /**
   * The JSONObject is passed through as given after initialization.
   */
  private void addLoginInfoAsync(JSONObject loginInfo, ObservableEmitter emitter) throws Throwable {
    getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule()).flatMap(
        t -> TupPublicDBImpl.getInstance().addLoginInfo(loginInfo)).subscribe(e -> {
      emitter.onNext(e);
    }, e -> {
      HCLog.error(TAG, "addLoginInfo error:" + e.toString());
      emitter.onError(e);
    });
  }

  @Override public Observable<TupResult> deleteLogininfo(int condition, String value) {
    return Observable.create(emitter -> deleteLoginInfoAsync(condition, value, emitter));
  }

  /**
   * Follows the same wait-then-delegate pattern as querylogininfo.
   */
  private void deleteLoginInfoAsync(int condition, String value, ObservableEmitter emitter) throws Throwable {
    getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule()).flatMap(
        t -> TupPublicDBImpl.getInstance().deleteLogininfo(condition, value)).subscribe(e -> {
      emitter.onNext(e);
    }, e -> {
      HCLog.error(TAG, "deleteLogininfo error:" + e.toString());
      emitter.onError(e);
    });
  }

  @Override public Observable<TupResult> querySysConfig(int condition, String value) {
    return Observable.create(emitter -> querySysConfigAsync(condition, value, emitter));
  }

  /**
   * Follows the same wait-then-delegate pattern, with logged errors.
   */
  private void querySysConfigAsync(int condition, String value, ObservableEmitter emitter) throws Throwable {
    getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule()).flatMap(
        t -> TupPublicDBImpl.getInstance().querySysConfig(condition, value)).subscribe(e -> {
      emitter.onNext(e);
    }, e -> {
      HCLog.error(TAG, "querySysConfig error:" + e.toString());
      emitter.onError(e);
    });
  }

  @Override public Observable<TupResult> addSysConfig(String key, String value) {
    return Observable.create(emitter -> addSysConfigAsync(key, value, emitter));
  }

  /**
   * The key and value strings go unchanged to addSysConfig once initialization emits.
   */
  private void addSysConfigAsync(String key, String value, ObservableEmitter emitter) throws Throwable {
    getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule()).flatMap(
        t -> TupPublicDBImpl.getInstance().addSysConfig(key, value)).subscribe(e -> {
      emitter.onNext(e);
    }, e -> {
      HCLog.error(TAG, "addSysConfig error:" + e.toString());
      emitter.onError(e);
    });
  }

  @Override public Observable<TupResult> deleteSysConfig(int condition, String value) {

    return Observable.create(emitter -> deleteSysConfigAsync(condition, value, emitter));
  }

  /**
   * Follows the same pattern, with errors logged before being forwarded.
   */
  private void deleteSysConfigAsync(int condition, String value, ObservableEmitter emitter) throws Throwable {
    getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule()).flatMap(
        t -> TupPublicDBImpl.getInstance().deleteSysConfig(condition, value)).subscribe(e -> {
      emitter.onNext(e);
    }, e -> {
      HCLog.error(TAG, "deleteSysConfig error:" + e.toString());
      emitter.onError(e);
    });
  }
}
