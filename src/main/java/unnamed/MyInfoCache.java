/*
 * Caches the signed-in user's own contact record as MyInfoModel. The source first looks up the
 * local contact database with the user uuid and, if that record has an account, emits it at once;
 * it then asks the server for the user detail in either case. The server result gets a missing
 * bind number filled from the SIP number, is saved to the database when a bind number exists, and
 * replaces the cached data via setData. A shared AtomicReference tells the server step whether the
 * subscriber still waits for a value, and data changes are announced as sticky EventBus events.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;

public class MyInfoCache extends CachedDataSource<MyInfoModel> {
    public static final String myInfoCacheTag = "MyInfoCache";
    public Application application;

    public MyInfoCache(Application application) {
        super(myInfoCacheTag);
        this.application = application;
    }

    public static synchronized MyInfoCache getInstance(Application application) {
        return ApiInstanceCache.getInstance().getService(MyInfoCache.class, application);
    }

    public MyInfoModel getMyInfo() {
        return getData();
    }

    public MyInfoModel getMyInfoCached() {
        return getData();
    }

    public MyInfoModel getCachedMyInfo() {
        return getData();
    }

    public Observable<MyInfoModel> loadMyInfo() {
        return getObservable();
    }

    @Override
    public Observable<MyInfoModel> createSource() {
        // One flag per createSource call, shared by the local and server steps: true means the
        // subscriber still waits for a value from the server.
        AtomicReference forceLoad = new AtomicReference(true);
        return Observable.create(emitter -> this.loadFromDb(forceLoad, emitter));
    }

    private void loadFromDb(AtomicReference forceLoad, ObservableEmitter emitter) throws Throwable {
        // 本地数据账号不为空时先直接发射本地数据，之后再从服务端加载
        Action loadFromServer = () -> this.loadFromServer(forceLoad, emitter);
        this.queryLocalObservable().subscribe((data) -> {
            // If StringUtil.isNullOrEmptyText rejects the account, the flag stays true and the
            // server result becomes the answer; otherwise the local data completes the emitter
            // first.
            forceLoad.set(StringUtil.isNullOrEmptyText(data.getAccount()));
            if (!(Boolean) forceLoad.get()) {
                emitter.onNext(data);
                emitter.onComplete();
            }

            // Runs in both cases, so the server refresh still happens after local data was
            // emitted; its result then only updates the cache.
            loadFromServer.run();
        }, (error) -> {
            HCLog.i(myInfoCacheTag, "[MyInfoCache] loadFromDB failed: " + error.toString());
            // A failed local read falls back to the server with the flag still true, so the server
            // result or its error reaches the subscriber.
            loadFromServer.run();
        });
    }

    private ObservableSource<CorporateContactInfoModel> queryMyInfoFromDb(String mUserId) throws Throwable {
        HCLog.i(myInfoCacheTag, "[loadMyInfoFromDB]. uuid:" + StringUtil.maskByLength(mUserId));
        return CorporateContactDbImpl.getInstance(this.application).getContactByPhone(mUserId);
    }

    public final Observable<MyInfoModel> queryLocalObservable() {
        return LoginInfoCache.getInstance(this.application).getUserUuidObservable().flatMap(this::queryMyInfoFromDb).map(MyInfoModel::new);
    }

    private void loadFromServer(AtomicReference forceLoad, ObservableEmitter emitter) throws Throwable {
        this.queryServerObservable().subscribe((data) -> {
            // Emits only when the local step delivered nothing, since otherwise the emitter is
            // already complete.
            if ((Boolean) forceLoad.get()) {
                emitter.onNext(data);
                emitter.onComplete();
            }

        }, (error) -> {
            HCLog.i(myInfoCacheTag, "[MyInfoCache] loadFromUsg failed: " + error.toString());
            if ((Boolean) forceLoad.get()) {
                // The server error is replaced by a generic Throwable; when local data was already
                // delivered, a server failure is only logged.
                emitter.onError(new Throwable("forceLoad failed"));
            }

        });
    }

    // 获取我的信息
    public Observable<MyInfoModel> queryServerObservable() {
        // Carries the SIP number from the login step to the map step, which reads index 0; a new
        // list is made on each call.
        List<String> bindNumber = new ArrayList();
        return LoginInfoCache.getInstance(this.application).getObservable().flatMap((data) -> this.requestMyInfoFromServer(bindNumber, data)).map((data) -> this.saveAndBuildInfo(bindNumber, data));
    }

    private ObservableSource<CorporateContactInfoModel> requestMyInfoFromServer(List<String> bindNumber, LoginInfoModel loginInfo) throws Throwable {
        HCLog.i(myInfoCacheTag, "[loadMyInfoFromUSG]. uuid:" + StringUtil.maskByLength(loginInfo.getUuid()));
        bindNumber.add(loginInfo.getSipNumber());
        return CorporateContactInfoImpl.create(this.application).downloadUserDetail(loginInfo.getUuid());
    }

    private MyInfoModel saveAndBuildInfo(List<String> bindNumberList, CorporateContactInfoModel model) throws Throwable {
        MyInfoModel myInfoModel = new MyInfoModel(model);
        String bindNumber = bindNumberList.get(0);
        if (!TextUtils.isEmpty(bindNumber) && TextUtils.isEmpty(myInfoModel.getBindNum())) {
            // Keeps only the part before the first @, e.g. 1001@host becomes 1001; an @ at index 0
            // leaves the number unchanged.
            if (bindNumber.indexOf("@") > 0) {
                bindNumber = bindNumber.split("@")[0];
            }

            myInfoModel.setBindNum(bindNumber);
            model.setBindNum(bindNumber);
        }

        // Checked on model, which now carries any bind number set above, so a record with no bind
        // number is never written; the save result is only logged.
        if (!TextUtils.isEmpty(model.getBindNum())) {
            CorporateContactDbImpl.getInstance(this.application).saveContact(model).subscribe((aBoolean) -> {
                HCLog.i(myInfoCacheTag, "saveCorporateContactInfo");
            }, (throwable) -> {
                HCLog.e(myInfoCacheTag, throwable.toString());
            });
        } else {
            HCLog.i(myInfoCacheTag, "get myinfo cache bindno is empty");
        }

        // The cache is updated before returning, whatever the asynchronous save turns out to do.
        this.setData(myInfoModel);
        return myInfoModel;
    }

    @Override
    public void onDataChanging(MyInfoModel data) {
        HCLog.i(myInfoCacheTag, "EventBus post update MyInfoCache.");
        // Sticky posts let subscribers that register later still receive the latest update flags.
        EventBus.getDefault().postSticky(new BooleanState(true));
        EventBus.getDefault().postSticky(new MyInfoUpdatedHolder(true));
    }
}
