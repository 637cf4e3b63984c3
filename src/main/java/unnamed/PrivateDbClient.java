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

/**
 * Asynchronous front for the private database. Every operation first waits on the initialiser's
 * observable and only then reaches TupPrivateDbImpl, so callers may issue requests before
 * initialisation has finished.
 */
public class PrivateDbClient extends PrivateDbInitializer implements TupPrivateDBApi, WithUuidApi {

    public PrivateDbClient(Application application, String str) {
        super(application, str);
    }

    /**
     * Hands PrivateDbClient.class, application and str to ServiceLocator2.createApi and returns
     * the resulting TupPrivateDBApi.
     */
    public static TupPrivateDBApi create(Application application, String str) {
        return ServiceLocator2.getInstance().createApi(PrivateDbClient.class, application, str, false);
    }

    // Each run* method waits for the private DB to be ready on the sub thread, then forwards the call.
    private void runAddAvatarTag(final String str, final String str2, final String str3, final String str4, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        // subscribeOn moves both the wait on getInitObservable and the forwarded call onto the
        // sub-thread scheduler, so the caller's thread is not used for either. The emitted flag is
        // not inspected: any emission from the init observable triggers the call, one call per
        // emission. Failures from either step are only logged under TAG. The outer emitter never
        // receives onError or onComplete, so subscribers should not wait for termination.
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().addAvatarTag(str, str2, str3, str4))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runAddCallRecord(final JSONObject jSONObject, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().addCallRecord(jSONObject))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runAddContact(final JSONObject jSONObject, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().addContact(jSONObject))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runAddContactList(final JSONObject jSONObject, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().addContactList(jSONObject))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runAddGroup(final JSONObject jSONObject, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().addGroup(jSONObject))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runAddGroupMemberList(final JSONArray jSONArray, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().addGroupMemberList(jSONArray))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runAddUserConfig(final JSONObject jSONObject, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().addUserConfig(jSONObject))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runAddUserConfigList(final JSONArray jSONArray, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().addUserConfigList(jSONArray))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runAddUserConfigPair(final String str, final String str2, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().addUserConfig(str, str2))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runDelAvatarTag(final int i, final String str, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().delAvatarTag(i, str))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runDelContact(final int i, final String str, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().delContact(i, str))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runDelGroup(final int i, final String str, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().delGroup(i, str))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runDelUserConfig(final int i, final String str, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().delUserConfig(i, str))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runDeleteGroupMember(final int i, final JSONArray jSONArray, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().deleteGroupMember(i, jSONArray))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runIsPrivateDBInit(final ObservableEmitter<Boolean> observableEmitter) throws Throwable {
        // No database call follows here. The init observable's own Boolean values are relayed, so
        // this emits as often as getInitObservable does.
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runQueryAvatarTag(final int i, final String str, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().queryAvatarTag(i, str))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runQueryContact(final int i, final String str, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().queryContact(i, str))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runQueryGroup(final int i, final String str, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().queryGroup(i, str))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runQueryGroupMember(final int i, final JSONArray jSONArray, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().queryGroupMember(i, jSONArray))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runQueryUserConfig(final int i, final String str, final ObservableEmitter<TupResult> observableEmitter) throws Throwable {
        getInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(isInit -> TupPrivateDbImpl.getInstance().queryUserConfig(i, str))
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    private void runResetPrivateDBInit(final ObservableEmitter<Boolean> observableEmitter) throws Throwable {
        // Subscribes to resetPrivateDbInitObservable rather than getInitObservable and relays its
        // Boolean values unchanged.
        resetPrivateDbInitObservable().subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .subscribe(observableEmitter::onNext, throwable -> HCLog.error(PrivateDbInitializer.TAG, throwable.toString()));
    }

    // Direct initialisation is not allowed through this client.
    @Override
    public Observable<TupResult> initPrivateDB(String str) {
        try {
            throw new IllegalAccessException("forbidden call initPrivateDB");
        } catch (IllegalAccessException e) {
            HCLog.error(PrivateDbInitializer.TAG, "initPrivateDB error: " + e.toString());
            // Always returns null after logging, so a caller that subscribes to the result gets a
            // NullPointerException.
            return null;
        }
    }

    @Override
    public Observable<TupResult> addAvatarTag(final String str, final String str2, final String str3, final String str4) {
        // Observable.create defers the work, so nothing runs until subscription. Each subscriber
        // triggers its own run* call, so subscribing twice performs the database operation twice.
        return Observable.create(observableEmitter -> runAddAvatarTag(str, str2, str3, str4, observableEmitter));
    }

    @Override
    public Observable<TupResult> addCallRecord(final JSONObject jSONObject) {
        return Observable.create(observableEmitter -> runAddCallRecord(jSONObject, observableEmitter));
    }

    @Override
    public Observable<TupResult> addContact(final JSONObject jSONObject) {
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
        // Nothing here throws JSONException; the clause follows the interface declaration. The
        // array is captured by reference and handed over only at subscription, so edits made
        // before subscribing reach the call.
        return Observable.create(observableEmitter -> runAddGroupMemberList(jSONArray, observableEmitter));
    }

    @Override
    public Observable<TupResult> addUserConfig(final JSONObject jSONObject) {
        return Observable.create(observableEmitter -> runAddUserConfig(jSONObject, observableEmitter));
    }

    @Override
    public Observable<TupResult> addUserConfig(final String str, final String str2) {
        // The key/value overload goes through runAddUserConfigPair to the two-string
        // addUserConfig, separate from the JSONObject path.
        return Observable.create(observableEmitter -> runAddUserConfigPair(str, str2, observableEmitter));
    }

    @Override
    public Observable<TupResult> addUserConfigList(final JSONArray jSONArray) {
        return Observable.create(observableEmitter -> runAddUserConfigList(jSONArray, observableEmitter));
    }

    @Override
    public Observable<TupResult> delAvatarTag(final int i, final String str) {
        return Observable.create(observableEmitter -> runDelAvatarTag(i, str, observableEmitter));
    }

    @Override
    public Observable<TupResult> delContact(final int i, final String str) {
        return Observable.create(observableEmitter -> runDelContact(i, str, observableEmitter));
    }

    @Override
    public Observable<TupResult> delGroup(final int i, final String str) throws JSONException {
        return Observable.create(observableEmitter -> runDelGroup(i, str, observableEmitter));
    }

    @Override
    public Observable<TupResult> delUserConfig(final int i, final String str) {
        return Observable.create(observableEmitter -> runDelUserConfig(i, str, observableEmitter));
    }

    @Override
    public Observable<TupResult> deleteGroupMember(final int i, final JSONArray jSONArray) throws JSONException {
        return Observable.create(observableEmitter -> runDeleteGroupMember(i, jSONArray, observableEmitter));
    }

    @Override
    public String getUuid() {
        // uuid is inherited from the superclass; returning it satisfies WithUuidApi.
        return this.uuid;
    }

    @Override
    public Observable<Boolean> isPrivateDBInit() {
        // Lets callers check readiness without issuing a database operation.
        return Observable.create(observableEmitter -> runIsPrivateDBInit(observableEmitter));
    }

    @Override
    public Observable<TupResult> queryAvatarTag(final int i, final String str) {
        return Observable.create(observableEmitter -> runQueryAvatarTag(i, str, observableEmitter));
    }

    @Override
    public Observable<TupResult> queryContact(final int i, final String str) {
        return Observable.create(observableEmitter -> runQueryContact(i, str, observableEmitter));
    }

    @Override
    public Observable<TupResult> queryGroup(final int i, final String str) throws JSONException {
        return Observable.create(observableEmitter -> runQueryGroup(i, str, observableEmitter));
    }

    @Override
    public Observable<TupResult> queryGroupMember(final int i, final JSONArray jSONArray) throws JSONException {
        return Observable.create(observableEmitter -> runQueryGroupMember(i, jSONArray, observableEmitter));
    }

    @Override
    public Observable<TupResult> queryUserConfig(final int i, final String str) {
        return Observable.create(observableEmitter -> runQueryUserConfig(i, str, observableEmitter));
    }

    @Override
    public Observable<Boolean> resetPrivateDBInit() {
        return Observable.create(observableEmitter -> runResetPrivateDBInit(observableEmitter));
    }
}
