/*
 * Caches the private configuration model fetched from PrivateConfigImpl and offers typed reads and
 * writes over it. createSource supplies the fetch for CachedDataSource, and onDataChanging reacts
 * to an incoming model: it broadcasts the mobile-message flag and forces the no-Wi-Fi reminder
 * flag on. The observe methods re-emit one key's value for each model that getObservable delivers,
 * with a fixed fallback when the model is null. The set methods change that same model object in
 * place and then persist it with savePrivateConfig; when no model is available they emit false
 * without saving.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Application;

import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrivateConfigCache extends CachedDataSource<PrivateConfigModel> {
    public static final String TAG = "PrivateConfigCache";

    public PrivateConfigCache(Application context) {
        super("loadPrivateConfig");
    }

    /**
     * Instances come from ApiInstanceCache, keyed by class. Synchronized, so concurrent first calls
     * reach the locator one at a time.
     */
    public static synchronized PrivateConfigCache getInstance(
            Application context) {
        return ApiInstanceCache.getInstance().getService(PrivateConfigCache.class, context);
    }

    @Override
    public Observable<PrivateConfigModel> createSource() {
        // Fetches through PrivateConfigImpl bound to BizApiRegistry's application, not the
        // constructor's context, which this class never stores.
        return PrivateConfigImpl.getInstance(BizApiRegistry.getApplication()).queryPrivateConfig();
    }

    /**
     * getData() still holds the previous model here, so old and new can be compared. A
     * BooleanHolder is posted through EventBus.getDefault() on the first load. After that it is posted only when
     * is_receive_mobile_message changes value.
     */
    @Override
    public void onDataChanging(PrivateConfigModel newData) {
        if (getData() == null && newData != null) {
            HCLog.error(TAG, "IsReceiveMobileMessage: "
                    + newData.getBoolean("is_receive_mobile_message"));
            EventBus.getDefault()
                    .postSticky(new BooleanHolder(newData.getBoolean("is_receive_mobile_message")));
        } else if (newData != null
                && newData.getBoolean("is_receive_mobile_message") != getData().getBoolean("is_receive_mobile_message")) {
            // Reached only when a previous model exists, because a null getData() with a non-null
            // newData took the first branch. Posting sticky lets EventBus subscribers that
            // register later still receive the latest BooleanHolder.
            EventBus.getDefault()
                    .postSticky(new BooleanHolder(newData.getBoolean("is_receive_mobile_message")));
        }
        if (newData != null) {
            // Set on every non-null incoming model, whatever the fetched value was, and only after
            // the event checks above.
            newData.setBoolean("is_show_not_wifi_remind", true);
        } else {
            HCLog.error(TAG, "newData is null");
        }
    }

    /**
     * Synchronous read: false while no model is cached, otherwise the cached model's value for
     * key.
     */
    public Boolean getBooleanConfig(String key) {
        PrivateConfigModel model = getData();
        if (model == null) {
            return false;
        }
        Boolean isOpen = model.getBoolean(key);
        observeBoolean(key);
        return isOpen;
    }

    /**
     * Each subscriber gets its own subscription to getObservable(), started on the sub-thread
     * scheduler; disposing the returned stream disposes that inner one through setDisposable.
     * Source errors are only logged: the emitter never receives onError or onComplete, so the
     * stream neither fails nor ends on its own.
     */
    public Observable<Boolean> observeBoolean(final String key) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter)
                    throws Throwable {
                emitter.setDisposable(getObservable()
                        .subscribeOn(
                                ThreadManager.getInstance().getSubThreadSchedule())
                        .subscribe(new Consumer<PrivateConfigModel>() {
                            @Override
                            public void accept(PrivateConfigModel configModel)
                                    throws Throwable {
                                // Fallback for a null model: false here, 0 in observeInt, and a
                                // fixed string in observeString.
                                if (configModel == null) {
                                    emitter.onNext(false);
                                } else {
                                    emitter.onNext(
                                            configModel.getBoolean(key));
                                }
                            }

                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable)
                                    throws Throwable {
                                HCLog.error(TAG, throwable.toString());
                            }
                        }));
            }

        });
    }

    /**
     * Same subscription, disposal and error handling as observeBoolean, but the key is read with
     * getInt.
     */
    public Observable<Integer> observeInt(final String key) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter)
                    throws Throwable {
                emitter.setDisposable(getObservable()
                        .subscribeOn(
                                ThreadManager.getInstance().getSubThreadSchedule())
                        .subscribe(new Consumer<PrivateConfigModel>() {
                            @Override
                            public void accept(PrivateConfigModel configModel)
                                    throws Throwable {
                                if (configModel == null) {
                                    emitter.onNext(0);
                                } else {
                                    emitter.onNext(configModel.getInt(key));
                                }
                            }

                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable)
                                    throws Throwable {
                                HCLog.error(TAG, throwable.toString());
                            }
                        }));
            }

        });
    }

    /**
     * Same pattern as observeInt, but the key is read with getString.
     */
    public Observable<String> observeString(final String key) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter)
                    throws Throwable {
                emitter.setDisposable(getObservable()
                        .subscribeOn(
                                ThreadManager.getInstance().getSubThreadSchedule())
                        .subscribe(new Consumer<PrivateConfigModel>() {
                            @Override
                            public void accept(PrivateConfigModel configModel)
                                    throws Throwable {
                                if (configModel == null) {
                                    emitter.onNext("");
                                } else {
                                    emitter.onNext(configModel.getString(key));
                                }
                            }

                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable)
                                    throws Throwable {
                                HCLog.error(TAG, throwable.toString());
                            }
                        }));
            }

        });
    }

    /**
     * flatMap runs once for each model the source emits, so every emission changes that model and
     * triggers another save; the emitted Boolean is whatever savePrivateConfig emits. No
     * subscribeOn is applied here, so the subscription starts on the caller's thread, unlike
     * setInt, setString and setConfigArray.
     */
    public Observable<Boolean> setBoolean(final String key, boolean value) {
        return getObservable().flatMap(new Function<PrivateConfigModel, ObservableSource<? extends Boolean>>() {
            @Override
            public ObservableSource<? extends Boolean> apply(PrivateConfigModel model) throws Throwable {
                if (model != null) {
                    model.setBoolean(key, value);
                    return PrivateConfigImpl.getInstance(BizApiRegistry.getApplication()).savePrivateConfig(model);
                } else {
                    // With no model, nothing is stored and the stream emits false.
                    return Observable.just(false);
                }
            }
        });
    }

    /**
     * Both keys go onto the same model before a single save; if key1 equals key2, value2 wins
     * because it is written second.
     */
    public Observable<Boolean> setBooleans(final String key1,
                                           boolean value1, final String key2, boolean value2) {
        return getObservable().flatMap(new Function<PrivateConfigModel, ObservableSource<? extends Boolean>>() {
            @Override
            public ObservableSource<? extends Boolean> apply(PrivateConfigModel model) throws Throwable {
                if (model != null) {
                    model.setBoolean(key1, value1);
                    model.setBoolean(key2, value2);
                    return PrivateConfigImpl.getInstance(BizApiRegistry.getApplication()).savePrivateConfig(model);
                } else {
                    return Observable.just(false);
                }
            }
        });
    }

    /**
     * Moves the subscription to the sub-thread scheduler before the model is looked up; otherwise
     * this matches setBoolean, using setInt.
     */
    public Observable<Boolean> setInt(final String key, int value) {
        return getObservable()
                .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(new Function<PrivateConfigModel, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(PrivateConfigModel model) throws Throwable {
                        if (model != null) {
                            model.setInt(key, value);
                            return PrivateConfigImpl.getInstance(BizApiRegistry.getApplication()).savePrivateConfig(model);
                        } else {
                            return Observable.just(false);
                        }
                    }
                });
    }

    public Observable<Boolean> setString(final String key,
                                         String value) {
        return getObservable()
                .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(new Function<PrivateConfigModel, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(PrivateConfigModel model) throws Throwable {
                        if (model != null) {
                            model.setString(key, value);
                            return PrivateConfigImpl.getInstance(BizApiRegistry.getApplication()).savePrivateConfig(model);
                        } else {
                            return Observable.just(false);
                        }
                    }

                });
    }

    /**
     * Copies string pairs into the model and saves once after the loop, even when no entry
     * qualified. Example: [{"strkey":"a","strvalue":"1"},{"strkey":"b"}] stores only a=1, because
     * the second entry lacks strvalue. An element that is not a JSON object makes getJSONObject
     * throw JSONException; apply lets it escape, so the stream ends with that error before any
     * save.
     */
    public Observable<Boolean> setConfigArray(final JSONArray jsonArray) {
        return getObservable()
                .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .flatMap(new Function<PrivateConfigModel, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(PrivateConfigModel model) throws Throwable {
                        if (model != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobj = jsonArray.getJSONObject(i);
                                if (jobj != null) {
                                    // A key must be present and not JSON null; entries that fail
                                    // either check are skipped without notice.
                                    boolean isKeyHas = (jobj.has("strkey") && !jobj.isNull("strkey"));
                                    boolean isValueHas = (jobj.has("strvalue") && !jobj.isNull("strvalue"));
                                    if (isKeyHas && isValueHas) {
                                        model.setString(jobj.getString("strkey"),
                                                jobj.getString("strvalue"));
                                    }
                                }
                            }
                            // One save covers the whole array, so a partly matching array is
                            // persisted in a single call.
                            return PrivateConfigImpl.getInstance(BizApiRegistry.getApplication()).savePrivateConfig(model);
                        } else {
                            return Observable.just(false);
                        }
                    }
                });
    }
}
