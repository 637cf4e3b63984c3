/*
 * Exposes the private database API as cold RxJava Observables whose work runs only after the
 * database reports it is initialised. Each public method wraps a matching run* helper in
 * Observable.create; on subscription the helper subscribes to getInitObservable from
 * PrivateDbInitializer on the sub-thread scheduler, flatMaps each emission into the same call on
 * the TupPrivateDbImpl singleton, and relays results to the caller's emitter. Errors go through
 * onDbError, except in resetPrivateDBInit, which only logs them. initPrivateDB is refused here,
 * and instances are obtained from ApiInstanceCache through create.
 */
package unnamed;

import android.app.Application;

import com.huawei.cloudlink.tup.TupPrivateDBApi;
import com.huawei.cloudlink.tup.impl.TupPrivateDbImpl;
import com.huawei.hwmfoundation.hook.api.WithUuidApi;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivateDbClient extends PrivateDbInitializer implements TupPrivateDBApi, WithUuidApi {

    /**
     * Passes application and uuid straight to PrivateDbInitializer; this class keeps no state of
     * its own.
     */
    public PrivateDbClient(Application application, String uuid) {
        super(application, uuid);
    }

    /**
     * Hands PrivateDbClient.class, application and uuid to ApiInstanceCache.createApi and returns
     * the resulting TupPrivateDBApi.
     */
    public static TupPrivateDBApi create(Application application, String uuid) {
        // Whether an existing instance is reused is decided inside ApiInstanceCache; this method
        // only forwards its arguments and the false flag.
        return ApiInstanceCache.getInstance().createApi(PrivateDbClient.class, application, uuid, false);
    }

    // A failed wait or call is logged and passed on to the run* method's emitter.
    private static void onDbError(ObservableEmitter<?> emitter, Throwable throwable) {
        HCLog.error(PrivateDbInitializer.TAG, throwable.toString());
        // onError ends the caller's stream; since no run* helper sends onComplete, this is the
        // only terminal event their subscribers can receive.
        emitter.onError(throwable);
    }

    // Each run* method waits for the private DB to be ready on the sub thread, then forwards the call.
    private void runAddAvatarTag(final String account, final String etagSmall, final String etagMedium, final String etagLarge, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        // subscribeOn moves both the wait on getInitObservable and the forwarded call onto the
        // sub-thread scheduler, so the caller's thread is not used for either. The emitted flag is
        // not inspected: any emission from the init observable triggers the call, one call per
        // emission. Failures from either step are logged under TAG and passed to the outer
        // emitter's onError. It never receives onComplete, so subscribers should not wait for it.
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().addAvatarTag(account, etagSmall, etagMedium, etagLarge))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * The JSON object is passed through unchanged; nothing here reads or checks it.
     */
    private void runAddCallRecord(final JSONObject jSONObject, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().addCallRecord(jSONObject))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * Same wait-then-forward chain for a single contact; results reach the caller through onNext
     * only.
     */
    private void runAddContact(final JSONObject jSONObject, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().addContact(jSONObject))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * The whole contact list travels inside one JSONObject, forwarded as is.
     */
    private void runAddContactList(final JSONObject jSONObject, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().addContactList(jSONObject))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * Each subscription to addGroup runs its own wait and its own addGroup call, so subscribing
     * twice issues two implementation calls.
     */
    private void runAddGroup(final JSONObject jSONObject, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().addGroup(jSONObject))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * The member array is forwarded unchanged to addGroupMemberList on the implementation.
     */
    private void runAddGroupMemberList(final JSONArray jSONArray, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().addGroupMemberList(jSONArray))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * Object form of the user-config write; the array and key-value forms have their own helpers
     * below.
     */
    private void runAddUserConfig(final JSONObject jSONObject, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().addUserConfig(jSONObject))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * Array form: the JSONArray goes to addUserConfigList as one call, not one call per element.
     */
    private void runAddUserConfigList(final JSONArray jSONArray, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().addUserConfigList(jSONArray))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * Backs the two-string addUserConfig overload and forwards to the implementation's matching
     * key-value addUserConfig.
     */
    private void runAddUserConfigPair(final String key, final String value, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().addUserConfig(key, value))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * type and matchValue are forwarded untouched; this class gives them no meaning of its own.
     */
    private void runDelAvatarTag(final int type, final String matchValue, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().delAvatarTag(type, matchValue))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * The deletion helpers share the type and matchValue shape and differ only in which
     * implementation method they call.
     */
    private void runDelContact(final int type, final String matchValue, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().delContact(type, matchValue))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * Called from delGroup; the group matched by type and matchValue is handed to the
     * implementation's delGroup unchanged.
     */
    private void runDelGroup(final int type, final String matchValue, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().delGroup(type, matchValue))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * Same shape for user config; the returned TupResult is relayed to the caller as one onNext
     * per init emission.
     */
    private void runDelUserConfig(final int type, final String matchValue, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().delUserConfig(type, matchValue))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * Takes a type code with a JSONArray of members; both are forwarded to deleteGroupMember.
     */
    private void runDeleteGroupMember(final int type, final JSONArray jSONArray, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().deleteGroupMember(type, jSONArray))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * No flatMap here: each Boolean from the init observable goes straight to the caller, so the
     * emitted value is what isPrivateDBInit reports.
     */
    private void runIsPrivateDBInit(final ObservableEmitter<Boolean> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * Query helpers follow the same chain; the TupResult from the implementation is the query's
     * answer, passed on as onNext.
     */
    private void runQueryAvatarTag(final int type, final String matchValue, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().queryAvatarTag(type, matchValue))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * Contact lookup by type and matchValue; a failing init wait fails the query through onDbError
     * before any implementation call is made.
     */
    private void runQueryContact(final int type, final String matchValue, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().queryContact(type, matchValue))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * Group lookup with the same shape; nothing is queried until the init observable emits.
     */
    private void runQueryGroup(final int type, final String matchValue, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().queryGroup(type, matchValue))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * Like runDeleteGroupMember, pairs a type code with a member array for the lookup.
     */
    private void runQueryGroupMember(final int type, final JSONArray jSONArray, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().queryGroupMember(type, jSONArray))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * User-config lookup by type and matchValue, forwarded unchanged to queryUserConfig.
     */
    private void runQueryUserConfig(final int type, final String matchValue, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().queryUserConfig(type, matchValue))
                .subscribe(observableEmitter::onNext, throwable -> onDbError(observableEmitter, throwable));
    }

    /**
     * Subscribes to resetPrivateDbInitObservable rather than getInitObservable, so no wait for
     * readiness comes first. Errors are only logged under TAG; the caller's emitter gets neither
     * onError nor onComplete, so a failed reset gives the subscriber no terminal signal.
     */
    private void runResetPrivateDBInit(final ObservableEmitter<Boolean> observableEmitter) throws Throwable {
        resetPrivateDbInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    // Direct initialisation is not allowed through this client.
    @Override
    public Observable<TupResult> initPrivateDB(String userAccount) {
        // The exception is created and caught right here and its text logged; the method then
        // returns null instead of an Observable.
        try {
            throw new IllegalAccessException("forbidden call initPrivateDB");
        } catch (IllegalAccessException e) {
            HCLog.error(PrivateDbInitializer.TAG, "initPrivateDB error: " + e.toString());
            return null;
        }
    }

    @Override
    public Observable<TupResult> addAvatarTag(final String account, final String etagSmall, final String etagMedium, final String etagLarge) {
        // Nothing runs until the returned Observable is subscribed; then runAddAvatarTag waits for
        // initialisation on the sub thread.
        return Observable.create(observableEmitter -> runAddAvatarTag(account, etagSmall, etagMedium, etagLarge, observableEmitter));
    }

    @Override
    public Observable<TupResult> addCallRecord(final JSONObject jSONObject) {
        return Observable.create(observableEmitter -> runAddCallRecord(jSONObject, observableEmitter));
    }

    @Override
    public Observable<TupResult> addContact(final JSONObject jSONObject) {
        // Subscribing again creates a fresh emitter and a fresh chain; earlier subscriptions are
        // not shared.
        return Observable.create(observableEmitter -> runAddContact(jSONObject, observableEmitter));
    }

    @Override
    public Observable<TupResult> addContactList(final JSONObject jSONObject) {
        return Observable.create(observableEmitter -> runAddContactList(jSONObject, observableEmitter));
    }

    @Override
    public Observable<TupResult> addGroup(final JSONObject jSONObject) {
        return Observable.create(observableEmitter -> runAddGroup(jSONObject, observableEmitter));
    }

    @Override
    public Observable<TupResult> addGroupMemberList(final JSONArray jSONArray) throws JSONException {
        // The declared JSONException is never thrown by this body, which only builds the
        // Observable.
        return Observable.create(observableEmitter -> runAddGroupMemberList(jSONArray, observableEmitter));
    }

    @Override
    public Observable<TupResult> addUserConfig(final JSONObject jSONObject) {
        return Observable.create(observableEmitter -> runAddUserConfig(jSONObject, observableEmitter));
    }

    @Override
    public Observable<TupResult> addUserConfig(final String key, final String value) {
        // Routed to runAddUserConfigPair, not runAddUserConfig, so the key-value overload reaches
        // the implementation's two-string method.
        return Observable.create(observableEmitter -> runAddUserConfigPair(key, value, observableEmitter));
    }

    @Override
    public Observable<TupResult> addUserConfigList(final JSONArray jSONArray) {
        // Subscribing runs runAddUserConfigList, which sends the whole array in one implementation
        // call.
        return Observable.create(observableEmitter -> runAddUserConfigList(jSONArray, observableEmitter));
    }

    @Override
    public Observable<TupResult> delAvatarTag(final int type, final String matchValue) {
        return Observable.create(observableEmitter -> runDelAvatarTag(type, matchValue, observableEmitter));
    }

    @Override
    public Observable<TupResult> delContact(final int type, final String matchValue) {
        return Observable.create(observableEmitter -> runDelContact(type, matchValue, observableEmitter));
    }

    @Override
    public Observable<TupResult> delGroup(final int type, final String matchValue) throws JSONException {
        // As with addGroupMemberList, the JSONException in the signature cannot come from this
        // body.
        return Observable.create(observableEmitter -> runDelGroup(type, matchValue, observableEmitter));
    }

    @Override
    public Observable<TupResult> delUserConfig(final int type, final String matchValue) {
        return Observable.create(observableEmitter -> runDelUserConfig(type, matchValue, observableEmitter));
    }

    @Override
    public Observable<TupResult> deleteGroupMember(final int type, final JSONArray jSONArray) throws JSONException {
        return Observable.create(observableEmitter -> runDeleteGroupMember(type, jSONArray, observableEmitter));
    }

    @Override
    public String getUuid() {
        // Returns the uuid field inherited from PrivateDbInitializer.
        return this.uuid;
    }

    @Override
    public Observable<Boolean> isPrivateDBInit() {
        // Emits Boolean values rather than TupResult; the values come straight from the init
        // observable.
        return Observable.create(observableEmitter -> runIsPrivateDBInit(observableEmitter));
    }

    @Override
    public Observable<TupResult> queryAvatarTag(final int type, final String matchValue) {
        return Observable.create(observableEmitter -> runQueryAvatarTag(type, matchValue, observableEmitter));
    }

    @Override
    public Observable<TupResult> queryContact(final int type, final String matchValue) {
        return Observable.create(observableEmitter -> runQueryContact(type, matchValue, observableEmitter));
    }

    @Override
    public Observable<TupResult> queryGroup(final int type, final String matchValue) throws JSONException {
        return Observable.create(observableEmitter -> runQueryGroup(type, matchValue, observableEmitter));
    }

    @Override
    public Observable<TupResult> queryGroupMember(final int type, final JSONArray jSONArray) throws JSONException {
        return Observable.create(observableEmitter -> runQueryGroupMember(type, jSONArray, observableEmitter));
    }

    @Override
    public Observable<TupResult> queryUserConfig(final int type, final String matchValue) {
        return Observable.create(observableEmitter -> runQueryUserConfig(type, matchValue, observableEmitter));
    }

    @Override
    public Observable<Boolean> resetPrivateDBInit() {
        // Unlike the other methods, failures never reach this Observable's subscriber; they are
        // only logged.
        return Observable.create(observableEmitter -> runResetPrivateDBInit(observableEmitter));
    }
}
