/*
 * Caches the list of external contacts, filling it from the local database first and then from the
 * remote service, and mirrors fetched contacts into the corporate contact database. createSource
 * wraps loadWithCache, which emits the stored list when it is non-empty and then runs the remote
 * query. The remote result goes to saveToCropContactDb. That method deletes and re-inserts those
 * contacts, sets the cached data, converts them to corporate contacts and writes them. It then
 * posts a ContactChangedEvent and emits the list. These paths use only onNext, so a subscriber can
 * see up to two lists per load and no completion.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Application;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询外部联系人缓存类
 */
public class ExternalContactsCache extends CachedDataSource<List<ExternalContactInfoModel>> {

    public static final String TAG = ExternalContactsCache.class.getSimpleName();

    public Application application;

    public ExternalContactsCache(Application application) {
        super("ExternalContactsCache");
        this.application = application;
    }

    /**
     * Resolved through ApiInstanceCache with this class and the application. The static lock
     * serialises callers of this method only.
     */
    public static synchronized ExternalContactsCache getInstance(Application application) {
        return ApiInstanceCache.getInstance().get(ExternalContactsCache.class, application);
    }

    @Override
    public Observable<List<ExternalContactInfoModel>> createSource() {
        HCLog.info(TAG, "forceload");

        // Nothing is queried until the returned Observable is subscribed, and each subscription
        // runs a fresh load.
        return Observable.create(observableEmitter -> loadWithCache(observableEmitter));
    }

    private void loadWithCache(ObservableEmitter<List<ExternalContactInfoModel>> observableEmitter) throws Throwable {
        // Chains the database read into the remote read. The remote query starts for every list
        // the database step emits, whether or not that list was forwarded. A remote failure
        // reaches only the error logger below; this method's emitter gets no onError from it.
        queryDbContacts()
            .flatMap(contacts -> {
                // An empty stored list is not emitted. The boolean only triggers the next step,
                // which ignores its value.
                if (contacts.isEmpty()) {
                    return Observable.just(false);
                }

                observableEmitter.onNext(contacts);
                return Observable.just(true);
            })
            .flatMap(this::loadUsgAfterSave)
            .subscribe(
                observableEmitter::onNext,
                throwable -> HCLog.info(TAG, "forceLoad failed. reason:" + throwable.toString())
            );
    }

    /**
     * Emits every stored external contact. A query failure is logged, and this emitter then gets
     * an empty list.
     */
    private void loadFromDb(ObservableEmitter<List<ExternalContactInfoModel>> observableEmitter) throws Throwable {
        ExternalContactInfoDBImpl.getInstance(application)
            .queryAllExternalContact()
            .subscribe(
                contacts -> {
                    HCLog.info(TAG, "loadFromDB success. size:" + contacts.size());
                    observableEmitter.onNext(contacts);
                },
                throwable -> {
                    HCLog.info(TAG, "loadFromDB failed:" + throwable.toString());
                    // Substituting an empty list keeps the chain going, so the remote query still
                    // runs after a database failure.
                    observableEmitter.onNext(new ArrayList<>());
                }
            );
    }

    private void loadFromUsg(ObservableEmitter<List<ExternalContactInfoModel>> observableEmitter) throws Throwable {
        ExternalContactInfoImpl.getInstance(application)
            .queryAllExternalContact()
            .subscribe(
                contacs -> onUsgContactsLoaded(observableEmitter, contacs),
                throwable -> {
                    // The error is passed on before it is logged. Inside loadWithCache it ends at
                    // that chain's error logger.
                    observableEmitter.onError(throwable);
                    HCLog.error(TAG, "[loadFromUSG] failed " + throwable.toString());
                }
            );
    }

    private void onUsgContactsLoaded(
        ObservableEmitter<List<ExternalContactInfoModel>> observableEmitter, List<ExternalContactInfoModel> value) throws Throwable {
        HCLog.info(TAG, "[loadFromUSG] succeed. size:" + value.size());

        // Passes this Observable's emitter down, so the list is emitted only after the database
        // writes finish or fail.
        saveToCropContactDb(value, observableEmitter);
    }

    /**
     * The boolean is ignored; the remote query runs regardless.
     */
    private ObservableSource<List<ExternalContactInfoModel>> loadUsgAfterSave(Boolean saved) throws Throwable {
        return queryUsgContacts();
    }

    private ObservableSource<Boolean> saveToDb(List<ExternalContactInfoModel> externalContactInfoModels, Boolean deleted) throws Throwable {
        // Inserts only when the delete step reported true. Otherwise it emits false, and the chain
        // continues without inserting.
        if (deleted) {
            return ExternalContactInfoDBImpl.getInstance(application).addExternalContacts(externalContactInfoModels);
        }

        return Observable.just(false);
    }

    private ObservableSource<Integer> convertAndSaveCorp(
        List<ExternalContactInfoModel> externalContactInfoModels, List<CorporateContactInfoModel> corporateContactInfoModels, Boolean isOk) throws Throwable {
        HCLog.info(TAG, "[reloadAllDbExternal] save to external db result:" + isOk);
        // The cached data is updated before the corporate copy is written, so the cache holds the
        // remote list even if the later writes fail.
        setData(externalContactInfoModels);

        // Fills the caller's list in place; saveCorpDb later writes that same list.
        for (ExternalContactInfoModel externalContactInfoModel : externalContactInfoModels) {
            CorporateContactInfoModel corporateContactInfoModel = toCorporateContact(externalContactInfoModel);
            corporateContactInfoModels.add(corporateContactInfoModel);
        }

        // The count only triggers the next step, and saveCorpDb ignores its value.
        return CorporateContactDbImpl.getInstance(application).countContacts();
    }

    private ObservableSource<Boolean> saveCorpDb(List<CorporateContactInfoModel> corporateContactInfoModels, Integer res) throws Throwable {
        return CorporateContactDbImpl.getInstance(application).updateContacts(corporateContactInfoModels);
    }

    @Override
    public void onDataChanging(List<ExternalContactInfoModel> newData) {
        HCLog.info(TAG, "update ExternalContactsCache.");
    }

    public final Observable<List<ExternalContactInfoModel>> queryDbContacts() {
        return Observable.create(observableEmitter -> loadFromDb(observableEmitter));
    }

    public Observable<List<ExternalContactInfoModel>> queryUsgContacts() {
        return Observable.create(observableEmitter -> loadFromUsg(observableEmitter));
    }

    public final void saveToCropContactDb(List<ExternalContactInfoModel> externalContactInfoModels, Emitter<List<ExternalContactInfoModel>> emitter) {
        // A null or empty remote result skips the writes. Listeners are notified, the same list is
        // emitted, and only a logged count query runs.
        if (externalContactInfoModels == null || externalContactInfoModels.size() == 0) {
            HCLog.info(TAG, "[reloadAllDbExternal] empty externalContacts");

            //广播联系人变更
            EventBus.getDefault().post(new ContactChangedEvent());
            emitter.onNext(externalContactInfoModels);

            CorporateContactDbImpl.getInstance(application).countContacts()
                .subscribe(
                    result -> HCLog.info(TAG, "[reloadAllDbExternal] deleteCorpDbExternalContact result : "+ result),
                    throwable -> HCLog.error(TAG, "[reloadAllDbExternal] deleteCorpDbExternalContact throwable ："+ throwable.toString())
                );

            return ;
        }

        List<CorporateContactInfoModel> corporateContactInfoModels = new ArrayList<>();
        // The ids of the incoming contacts select which stored external contacts are deleted
        // before re-insertion.
        List<String> deleteIds = new ArrayList<>();

        for (ExternalContactInfoModel contactInfoModel : externalContactInfoModels) {
            deleteIds.add(contactInfoModel.getId());
        }

        // 保存外部联系人之前，先清空
        ExternalContactInfoDBImpl.getInstance(application).deleteExternalContact(deleteIds)
            .flatMap(b -> saveToDb(externalContactInfoModels, b))
            .flatMap(b -> convertAndSaveCorp(externalContactInfoModels, corporateContactInfoModels, b))
            .flatMap(integer -> saveCorpDb(corporateContactInfoModels, integer))
            .subscribe(b -> {
                HCLog.info(TAG, "[saveToCropContactDb] save to db result:" + String.valueOf(b));

                //广播联系人变更
                EventBus.getDefault().post(new ContactChangedEvent());
                emitter.onNext(externalContactInfoModels);
            }, throwable -> {
                // On a failure anywhere in the chain, the emitter gets onError and a
                // ContactChangedEvent is still posted.
                emitter.onError(throwable);

                //广播联系人变更
                EventBus.getDefault().post(new ContactChangedEvent());

                HCLog.error(TAG, "[reloadAllDbExternal] save to db failed:" + throwable.toString());
            });
    }

    /**
     * The department name fills all three department fields, phone maps to mobile and position to
     * title. Each converted contact is flagged external, type 0 and collected.
     */
    public final CorporateContactInfoModel toCorporateContact(ExternalContactInfoModel externalContactInfoModel) {
        CorporateContactInfoModel corporateContactInfoModel = new CorporateContactInfoModel();
        corporateContactInfoModel.setAddress(externalContactInfoModel.getAddress());
        corporateContactInfoModel.setCorpName(externalContactInfoModel.getCorpName());
        corporateContactInfoModel.setDeptName(externalContactInfoModel.getDeptName());
        corporateContactInfoModel.setDeptNameCn(externalContactInfoModel.getDeptName());
        corporateContactInfoModel.setDeptNameEn(externalContactInfoModel.getDeptName());
        corporateContactInfoModel.setEmail(externalContactInfoModel.getEmail());
        corporateContactInfoModel.setMobile(externalContactInfoModel.getPhone());
        corporateContactInfoModel.setName(externalContactInfoModel.getName());
        corporateContactInfoModel.setTitle(externalContactInfoModel.getPosition());
        corporateContactInfoModel.setContactId(externalContactInfoModel.getId());
        corporateContactInfoModel.setExternalContact(true);
        corporateContactInfoModel.setExternalType(0);
        corporateContactInfoModel.setCollected(true);
        return corporateContactInfoModel;
    }
}
