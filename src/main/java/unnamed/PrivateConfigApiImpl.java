/*
 * Implements PrivateConfigApi as a thin layer over per-user settings. Most getters turn a
 * DBConfigItem key into an Observable from PrivateConfigCache, and their setters write the same
 * key back through that cache. Picture ratio and high resolution skip the cache and live in the
 * "mjet_preferences" file through PreferenceUtil. canAutoCollectLog and ifShowAutoStartTip chain
 * two reads with flatMap inside Observable.create. getCallbackNumberList and setCallbackNumberList
 * convert between a list and Gson text, and setReceiveNewMessageRemind also posts a sticky
 * EventBus event. The Application is the only state the object keeps.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import com.google.gson.Gson;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmbiz.setting.api.PrivateConfigApi;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

import org.greenrobot.eventbus.EventBus;

/**
 * 私密配置相关api实现类
 */
public class PrivateConfigApiImpl implements PrivateConfigApi {

    /**
     * This is the log tag for initialize, onClear and the error handlers of canAutoCollectLog,
     * getCallbackNumberList and ifShowAutoStartTip.
     */
    public static final String TAG = "PrivateConfigImpl";

    /**
     * Every getter and setter resolves PrivateConfigCache from this application on each call
     * instead of keeping a cache reference.
     */
    public Application application;

    /**
     * The application is stored before initialize runs. The PreferenceUtil-based methods call
     * methods on it directly, so it must be non-null for them.
     */
    public PrivateConfigApiImpl(Application application) {
        this.application = application;
        initialize();
    }

    /**
     * Returns the instance that ServiceLocator holds for this class and application.
     */
    public static PrivateConfigApi getInstance(Application application) {
        return ApiInstanceCache.getInstance().getService(PrivateConfigApiImpl.class, application, false);
    }

    /**
     * Because it is final, a subclass cannot override this method, which runs from the constructor
     * before any subclass fields are set.
     */
    public final void initialize() {
        HCLog.info(TAG, " initialize ");
    }

    @Override
    public void onClear() {
        // Only logs. Nothing stored in the cache or in preferences is cleared here.
        HCLog.info(TAG, "onClear");
    }

    @Override
    public Observable<Integer> getConfResourceTypeBookConf() {
        // Each setting is read and written under its DBConfigItem key, so a getter and its setter
        // must use the same item.
        return PrivateConfigCache.getInstance(application).observeInt(DBConfigItem.CONF_RESOURCE_TYPE_BOOK_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setConfResourceTypeBookConf(int type) {
        // The book-conference type is stored under its own key, and the create-conference pair
        // below uses a different key, so the two choices never affect each other.
        return PrivateConfigCache.getInstance(application).setInt(DBConfigItem.CONF_RESOURCE_TYPE_BOOK_CONF.getKey(), type);
    }

    @Override
    public Observable<Integer> getConfResourceTypeCreateConf() {
        return PrivateConfigCache.getInstance(application).observeInt(DBConfigItem.CONF_RESOURCE_TYPE_CREATE_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setConfResourceTypeCreateConf(int type) {
        return PrivateConfigCache.getInstance(application).setInt(DBConfigItem.CONF_RESOURCE_TYPE_CREATE_CONF.getKey(), type);
    }

    @Override
    public Observable<Boolean> isUseVmrFixedIdBookConfPreVersion() {
        // The PreVersion flags are only read here. This class has no setter for any of them.
        return PrivateConfigCache.getInstance(application).observeBoolean(DBConfigItem.IS_USE_VMR_ID_BOOK_CONF.getKey());
    }

    @Override
    public Observable<Boolean> isUseVmrFixedIdCreateConfPreVersion() {
        // Each PreVersion getter reads a single key of its own; none is derived from the newer
        // fixed-id flags.
        return PrivateConfigCache.getInstance(application).observeBoolean(DBConfigItem.IS_USE_VMR_ID_CREATE_CONF.getKey());
    }

    @Override
    public Observable<Boolean> isUseVmrResourceBookConfPreVersion() {
        return PrivateConfigCache.getInstance(application).observeBoolean(DBConfigItem.IS_USE_VMR_RESOURCE_BOOK_CONF.getKey());
    }

    @Override
    public Observable<Boolean> isUseVmrResourceCreateConfPreVersion() {
        return PrivateConfigCache.getInstance(application).observeBoolean(DBConfigItem.IS_USE_VMR_RESOURCE_CREATE_CONF.getKey());
    }

    @Override
    public Observable<Boolean> isUsePersonalIdBookConfPreVersion() {
        return PrivateConfigCache.getInstance(application).observeBoolean(DBConfigItem.IS_USE_PERSONAL_ID_BOOK_CONF.getKey());
    }

    @Override
    public Observable<Boolean> isUsePersonalIdCreateConfPreVersion() {
        return PrivateConfigCache.getInstance(application).observeBoolean(DBConfigItem.IS_USE_PERSONAL_ID_CREATE_CONF.getKey());
    }

    /**
     * Reads IS_FIXED_ID_BOOK_CONF, which is a different key from the IS_USE_VMR_ID_BOOK_CONF read
     * by the PreVersion getter, so setting this flag leaves that older value untouched.
     */
    @Override
    public Observable<Boolean> isUseFixedIdBookConf() {
        return PrivateConfigCache.getInstance(application).observeBoolean(DBConfigItem.IS_FIXED_ID_BOOK_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setUseFixedIdBookConf(boolean useFixedIdBookConf) {
        return PrivateConfigCache.getInstance(application).setBoolean(DBConfigItem.IS_FIXED_ID_BOOK_CONF.getKey(), useFixedIdBookConf);
    }

    @Override
    public Observable<Boolean> isUseFixedIdCreateConf() {
        return PrivateConfigCache.getInstance(application).observeBoolean(DBConfigItem.IS_FIXED_ID_CREATE_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setUseFixedIdCreateConf(boolean useFixedIdCreateConf) {
        return PrivateConfigCache.getInstance(application).setBoolean(DBConfigItem.IS_FIXED_ID_CREATE_CONF.getKey(), useFixedIdCreateConf);
    }

    /**
     * The selected VMR id is kept as text. Book and create selections use separate keys.
     */
    @Override
    public Observable<String> getSelectedVmrIdBookConf() {
        return PrivateConfigCache.getInstance(application).observeString(DBConfigItem.VMR_ID_BOOK_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setSelectedVmrIdBookConf(String vmrIdBookConf) {
        return PrivateConfigCache.getInstance(application).setString(DBConfigItem.VMR_ID_BOOK_CONF.getKey(), vmrIdBookConf);
    }

    @Override
    public Observable<String> getSelectedVmrIdCreateConf() {
        return PrivateConfigCache.getInstance(application).observeString(DBConfigItem.VMR_ID_CREATE_CONF.getKey());
    }

    @Override
    public Observable<Boolean> setSelectedVmrIdCreateConf(String vmrIdCreateConf) {
        return PrivateConfigCache.getInstance(application).setString(DBConfigItem.VMR_ID_CREATE_CONF.getKey(), vmrIdCreateConf);
    }

    @Deprecated
    public Observable<Boolean> setIsTurnOnMic(int isTurnOnMic) {
        // Kept as an int, unlike most switches here; getIsTurnOnMic reads back the same int.
        return PrivateConfigCache.getInstance(application).setInt(DBConfigItem.IS_TURN_ON_MIC.getKey(), isTurnOnMic);
    }

    @Override
    public Observable<Integer> getIsTurnOnMic() {
        // Emits the stored int as it is; this class gives its values no meaning beyond what
        // setIsTurnOnMic wrote.
        return PrivateConfigCache.getInstance(application).observeInt(DBConfigItem.IS_TURN_ON_MIC.getKey());
    }

    @Deprecated
    public Observable<Boolean> setIsTurnOnCamera(int isTurnOnCamera) {
        // Kept as an int under the same key that getIsTurnOnCamera reads.
        return PrivateConfigCache.getInstance(application).setInt(DBConfigItem.IS_TURN_ON_CAMERA.getKey(), isTurnOnCamera);
    }

    @Override
    public Observable<Integer> getIsTurnOnCamera() {
        return PrivateConfigCache.getInstance(application).observeInt(DBConfigItem.IS_TURN_ON_CAMERA.getKey());
    }

    @Override
    public Observable<String> getVmrConfigBarCloseTime() {
        // The close time is kept as text in whatever form the caller passes.
        return PrivateConfigCache.getInstance(application).observeString(DBConfigItem.VMR_CONFIG_BAR_CLOSE_TIME.getKey());
    }

    @Override
    public Observable<Boolean> setVmrConfigBarCloseTime(String time) {
        return PrivateConfigCache.getInstance(application).setString(DBConfigItem.VMR_CONFIG_BAR_CLOSE_TIME.getKey(), time);
    }

    /**
     * Howl auto-mute uses its own key, and reading it does not depend on any other switch here.
     */
    @Override
    public Observable<Boolean> isHowlAutoMute() {
        return PrivateConfigCache.getInstance(application).observeBoolean(DBConfigItem.IS_HOWL_AUTO_MUTE.getKey());
    }

    /**
     * Like the other boolean setters, this passes the key and the flag to the cache and returns
     * the cache's Observable unchanged.
     */
    @Override
    public Observable<Boolean> setHowlAutoMute(boolean autoMute) {
        return PrivateConfigCache.getInstance(application).setBoolean(DBConfigItem.IS_HOWL_AUTO_MUTE.getKey(), autoMute);
    }

    /**
     * Both setCallCommingRing and setCallComingVibrateAndRing write this key, so whichever runs
     * last decides the value read here.
     */
    @Override
    public Observable<Boolean> isCallCommingRing() {
        return PrivateConfigCache.getInstance(application).observeBoolean(DBConfigItem.IS_CALL_COMMING_RING.getKey());
    }

    @Override
    public Observable<Boolean> setCallCommingRing(boolean isRing) {
        // Writes only the ring key; setCallComingVibrateAndRing writes it together with the
        // vibrate key.
        return PrivateConfigCache.getInstance(application).setBoolean(DBConfigItem.IS_CALL_COMMING_RING.getKey(), isRing);
    }

    @Override
    public Observable<Boolean> isOpenShock() {
        return PrivateConfigCache.getInstance(application).observeBoolean(DBConfigItem.IS_OPEN_SHOCK.getKey());
    }

    @Override
    public Observable<Boolean> setOpenShock(boolean isShock) {
        return PrivateConfigCache.getInstance(application).setBoolean(DBConfigItem.IS_OPEN_SHOCK.getKey(), isShock);
    }

    @Override
    public Observable<Boolean> setCallComingVibrateAndRing(boolean isShock, boolean isRing) {
        // Writes the vibrate and ring keys in one call. These are the same keys that isOpenShock
        // and isCallCommingRing read.
        return PrivateConfigCache.getInstance(application).setBooleans(
            DBConfigItem.IS_OPEN_SHOCK.getKey(), isShock,
            DBConfigItem.IS_CALL_COMMING_RING.getKey(), isRing);
    }

    @Override
    public Observable<Boolean> hasRecordPermission() {
        // Record permission is stored under a single key like any switch, and this class does not
        // check it against any other setting.
        return PrivateConfigCache.getInstance(application).observeBoolean(
            DBConfigItem.HAS_OPEN_RECORD_CONF_PERMISSION.getKey());
    }

    /**
     * Takes a boxed Boolean and forwards it unchanged, so a null argument reaches the cache as
     * null rather than false. setSmsPermission does the same.
     */
    @Override
    public Observable<Boolean> setRecordPermission(Boolean hasRecordPermission) {
        return PrivateConfigCache.getInstance(application).setBoolean(
            DBConfigItem.HAS_OPEN_RECORD_CONF_PERMISSION.getKey(), hasRecordPermission);
    }

    @Override
    public Boolean hasSmsPermissionSync() {
        // Returns the value directly, unlike hasSmsPermission, which wraps the same key in an
        // Observable.
        return PrivateConfigCache.getInstance(application).getBooleanConfig(
            DBConfigItem.IS_SMS_PERMISSION.getKey());
    }

    @Override
    public Observable<Boolean> hasSmsPermission() {
        return PrivateConfigCache.getInstance(application).observeBoolean(
            DBConfigItem.IS_SMS_PERMISSION.getKey());
    }

    @Override
    public Observable<Boolean> setSmsPermission(Boolean hasSmsPermission) {
        return PrivateConfigCache.getInstance(application).setBoolean(
            DBConfigItem.IS_SMS_PERMISSION.getKey(), hasSmsPermission);
    }

    /**
     * Mail and SMS notification switches use separate keys and are set independently.
     */
    @Override
    public Observable<Boolean> isMailNotify() {
        return PrivateConfigCache.getInstance(application).observeBoolean(DBConfigItem.IS_MAIL_NOTIFY.getKey());
    }

    @Override
    public Observable<Boolean> setMailNotify(boolean isMailNotify) {
        return PrivateConfigCache.getInstance(application).setBoolean(DBConfigItem.IS_MAIL_NOTIFY.getKey(),
            isMailNotify);
    }

    @Override
    public Observable<Boolean> isSMSNotify() {
        return PrivateConfigCache.getInstance(application).observeBoolean(DBConfigItem.IS_SMS_NOTIFY.getKey());
    }

    @Override
    public Observable<Boolean> setSMSNotify(boolean isSMSNotify) {
        return PrivateConfigCache.getInstance(application).setBoolean(DBConfigItem.IS_SMS_NOTIFY.getKey(),
            isSMSNotify);
    }

    @Override
    public Observable<Boolean> setConfigArray(JSONArray configData) {
        // Hands the whole array to the cache. Which keys change depends only on the data.
        return PrivateConfigCache.getInstance(application).setConfigArray(configData);
    }

    /**
     * Records whether the server has already collected logs. This is separate from the
     * auto-collection switch that isAutoCollectLog reads.
     */
    @Override
    public Observable<Boolean> hasServerCollectedLog() {
        return PrivateConfigCache.getInstance(application).observeBoolean(
            DBConfigItem.HAS_SERVER_COLLECTED_LOG.getKey());
    }

    @Override
    public Observable<Boolean> setHasServerCollectedLog(boolean hasServerCollectedLog) {
        return PrivateConfigCache.getInstance(application).setBoolean(
            DBConfigItem.HAS_SERVER_COLLECTED_LOG.getKey(), hasServerCollectedLog);
    }

    @Override
    public Observable<Boolean> isAutoCollectLog() {
        // canAutoCollectLog reads this first. When it emits false, the user flag from
        // PublicConfigImpl is never consulted.
        return PrivateConfigCache.getInstance(application).observeBoolean(
            DBConfigItem.IS_AUTO_COLLECTION_LOG.getKey());
    }

    @Override
    public Observable<Boolean> canAutoCollectLog() {
        // Emits false and completes when auto collection is off. Otherwise it emits whatever
        // PublicConfigImpl reports for the user. Errors from either source are logged and
        // passed on to the subscriber.
        return Observable.create((ObservableEmitter<Boolean> emitter) -> {
            // Observable.create runs this lambda once per subscriber, so each subscription reads
            // the switch and the user flag again.
            isAutoCollectLog().flatMap((Function<Boolean, ObservableSource<Boolean>>) isAuto -> {
                if (!isAuto) {
                    // onNext followed by onComplete ends this subscriber's stream with a single
                    // false.
                    emitter.onNext(false);
                    emitter.onComplete();
                    // This return only satisfies flatMap. Its false reaches emitter.onNext after
                    // onComplete, which RxJava ignores.
                    return Observable.just(false);
                }
                // When auto collection is on, every value the PublicConfigImpl source emits is
                // forwarded to the outer emitter.
                return PublicConfigImpl.getInstance(application).isAutoCollectLogUser();
            }).subscribe(value -> emitter.onNext(value), throwable -> {
                // The throwable's toString carries its class name and message.
                HCLog.error(TAG, "[canAutoCollectLog]: " + throwable.toString());
                // tryOnError neither throws nor goes to the global RxJava error handler when the
                // subscriber has already gone; it just returns false.
                emitter.tryOnError(throwable);
            });
        });
    }

    @Override
    public Observable<Boolean> isShowShareAlarmDialog() {
        // The share-alarm and email-calendar switches are plain booleans, each read and written
        // under one key.
        return PrivateConfigCache.getInstance(application).observeBoolean(
            DBConfigItem.IS_SHOW_SHARE_ALARM_DIALOG.getKey());
    }

    @Override
    public Observable<Boolean> setShowShareAlarmDialog(boolean isShowShareAlarmDialog) {
        return PrivateConfigCache.getInstance(application).setBoolean(
            DBConfigItem.IS_SHOW_SHARE_ALARM_DIALOG.getKey(), isShowShareAlarmDialog);
    }

    @Override
    public Observable<Boolean> isEmailCalendar() {
        return PrivateConfigCache.getInstance(application).observeBoolean(
            DBConfigItem.IS_EMAIL_CALENDAR.getKey());
    }

    @Override
    public Observable<Boolean> setEmailCalendar(boolean isEmailCalendar) {
        return PrivateConfigCache.getInstance(application).setBoolean(
            DBConfigItem.IS_EMAIL_CALENDAR.getKey(), isEmailCalendar);
    }

    @Override
    public Observable<Boolean> isReceiveNewMessageRemind() {
        // Reads the same key that setReceiveNewMessageRemind writes after posting its EventBus
        // event.
        return PrivateConfigCache.getInstance(application).observeBoolean(
                DBConfigItem.IS_RECEIVE_MOBILE_MESSAGE.getKey());
    }

    @Override
    public Observable<Boolean> setReceiveNewMessageRemind(boolean isReceiveNewMessageRemind) {
        // postSticky keeps this holder as the latest BooleanHolder event, so a subscriber that
        // registers later still receives it. The next call replaces it.
        BooleanHolder holder = new BooleanHolder(isReceiveNewMessageRemind);
        // The new value is posted in a BooleanHolder through EventBus as soon as this method runs,
        // before the cache write is requested.
        EventBus.getDefault().postSticky(holder);
        // The returned Observable covers only the cache write. The EventBus post has already
        // happened, whether or not anyone subscribes to this Observable.
        return PrivateConfigCache.getInstance(application).setBoolean(
                DBConfigItem.IS_RECEIVE_MOBILE_MESSAGE.getKey(), isReceiveNewMessageRemind);
    }

    @Override
    public Observable<Boolean> isEnablePush() {
        return PrivateConfigCache.getInstance(application).observeBoolean(
            DBConfigItem.IS_ENABLE_PUSH.getKey());
    }

    @Override
    public Observable<Boolean> setEnablePush(boolean enable) {
        return PrivateConfigCache.getInstance(application).setBoolean(
            DBConfigItem.IS_ENABLE_PUSH.getKey(), enable);
    }

    @Override
    public Observable<Boolean> isEnableBrighten() {
        return PrivateConfigCache.getInstance(application).observeBoolean(
            DBConfigItem.IS_ENABLE_BRIGHTEN.getKey());
    }

    @Override
    public Observable<Boolean> setEnableBrighten(boolean enable) {
        return PrivateConfigCache.getInstance(application).setBoolean(
            DBConfigItem.IS_ENABLE_BRIGHTEN.getKey(), enable);
    }

    /**
     * The push, brighten and NSS switches each use their own DBConfigItem key and store plain
     * booleans.
     */
    @Override
    public Observable<Boolean> isEnableConfNSS() {
        return PrivateConfigCache.getInstance(application).observeBoolean(
            DBConfigItem.IS_ENABLE_CONF_NSS.getKey());
    }

    @Override
    public Observable<Boolean> setEnableConfNSS(boolean enable) {
        return PrivateConfigCache.getInstance(application).setBoolean(
            DBConfigItem.IS_ENABLE_CONF_NSS.getKey(), enable);
    }

    @Override
    public Observable<Integer> getPictureRatio() {
        // Reads the "mjet_preferences" store through PreferenceUtil, not the cache; -1 is the
        // default passed to getInt. The emitter gets one value and no onComplete.
        return Observable.create((ObservableEmitter<Integer> emitter) -> {
            // The application serves as the Context here. Each subscription triggers a fresh read,
            // so a value stored by setPictureRatio after this Observable was built is still seen.
            emitter.onNext(PreferenceUtil.getInt("mjet_preferences", "picture_ratio_type", -1,
                    application));
        });
    }

    @Override
    public Observable<Integer> isOpenNoiseReduction() {
        // Stored as an int. setOpenNoiseReduction writes 1 for true and 0 for false.
        return PrivateConfigCache.getInstance(application).observeInt(
            DBConfigItem.IS_OPEN_NOISE_REDUNCTION.getKey());
    }

    @Override
    public Observable<Boolean> setOpenNoiseReduction(boolean isOpenNoiseReduction) {
        // Maps the flag to the int form that isOpenNoiseReduction emits.
        int isOpen = isOpenNoiseReduction ? 1 : 0;
        return PrivateConfigCache.getInstance(application).setInt(
            DBConfigItem.IS_OPEN_NOISE_REDUNCTION.getKey(), isOpen);
    }

    /**
     * Beauty is stored as a plain boolean, unlike noise reduction, which is stored as an int.
     */
    @Override
    public Observable<Boolean> isOpenBeauty() {
        return PrivateConfigCache.getInstance(application).observeBoolean(
            DBConfigItem.IS_OPEN_BEAUTY.getKey());
    }

    @Override
    public Observable<Boolean> setOpenBeauty(boolean isOpenBeauty) {
        return PrivateConfigCache.getInstance(application).setBoolean(
            DBConfigItem.IS_OPEN_BEAUTY.getKey(), isOpenBeauty);
    }

    @Override
    public Observable<Boolean> setPictureRatio(Integer type) {
        return Observable.create((ObservableEmitter<Boolean> emitter) -> {
            // Uses the same file and key that getPictureRatio reads. The write happens on each
            // subscription, not when this method is called.
            PreferenceUtil.putInt("mjet_preferences", "picture_ratio_type", type, application);
            // PreferenceUtil.putInt uses apply, so true means the value is in memory and queued
            // for disk, not that it is already on disk. No onComplete follows.
            emitter.onNext(true);
        });
    }

    @Override
    public Observable<Boolean> setHighResolution(boolean isOpenHighResolution) {
        return Observable.create((ObservableEmitter<Boolean> emitter) -> {
            // Stored as 1 or 0. isHighResolution reads it back with -1 as the default.
            PreferenceUtil.putInt("mjet_preferences", "high_resolution_first", isOpenHighResolution ? 1 : 0,
                application);
            // As in setPictureRatio, true follows a queued write and no onComplete is sent.
            emitter.onNext(true);
        });
    }

    @Override
    public Observable<Integer> isHighResolution() {
        return Observable.create((ObservableEmitter<Integer> emitter) -> {
            // Three results are possible: 1 or 0 as written by setHighResolution, or -1 when the
            // key was never written.
            emitter.onNext(PreferenceUtil.getInt("mjet_preferences", "high_resolution_first", -1,
                application));
        });
    }

    @Override
    public Observable<Boolean> isAutoAccept() {
        // Auto-accept is a plain boolean under IS_AUTO_ACCEPT, read and written through the cache
        // like the other switches.
        return PrivateConfigCache.getInstance(application).observeBoolean(DBConfigItem.IS_AUTO_ACCEPT.getKey());
    }

    @Override
    public Observable<Boolean> setAutoAccept(boolean isAutoAccept) {
        return PrivateConfigCache.getInstance(application).setBoolean(DBConfigItem.IS_AUTO_ACCEPT.getKey(),
            isAutoAccept);
    }

    @Override
    public Observable<List<String>> getCallbackNumberList() {
        // Empty or null text emits an empty list. Any other text is parsed by Gson().m using the
        // type from CallbackNumberListType. Errors are only logged.
        return Observable.create(emitter -> {
            // Subscribes to the cache's string Observable inside create and forwards one list for
            // each stored value it emits.
            PrivateConfigCache.getInstance(application).observeString(
                DBConfigItem.CALLBACK_NUMBER_LIST.getKey()).subscribe((String value) -> {
                if (!TextUtils.isEmpty(value)) {
                    List<String> userList = new Gson().fromJson(value, new CallbackNumberListType(this).getType());
                    emitter.onNext(userList);
                } else {
                    // Collections.emptyList is immutable, so a subscriber must copy it before
                    // adding numbers.
                    emitter.onNext(Collections.emptyList());
                }
            }, throwable ->
                HCLog.error(TAG, "[getCallbackNumberList]: " + throwable.toString()));
        });
    }

    @Override
    public Observable<Boolean> setCallbackNumberList(List<String> callNumberList) {
        // Gson().u produces the text that getCallbackNumberList later parses with Gson().m.
        String callbackNumbers = new Gson().toJson(callNumberList);
        // An empty list is stored as "[]", which getCallbackNumberList parses back to an empty
        // list. For example, ["100", "200"] is stored as the text ["100","200"].
        return PrivateConfigCache.getInstance(application).setString(DBConfigItem.CALLBACK_NUMBER_LIST.getKey(),
            callbackNumbers);
    }

    @Override
    public Observable<Boolean> isAutoConnectAudio() {
        return PrivateConfigCache.getInstance(application).observeBoolean(
            DBConfigItem.IS_AUTO_CONNECT_AUDIO.getKey());
    }

    @Override
    public Observable<Boolean> setAutoConnectAudio(boolean isAutoConnectAudio) {
        return PrivateConfigCache.getInstance(application).setBoolean(
            DBConfigItem.IS_AUTO_CONNECT_AUDIO.getKey(), isAutoConnectAudio);
    }

    @Override
    public Observable<Boolean> setLastTimeShowDeprecatedHint() {
        // Stores the current time as decimal text of milliseconds since the epoch.
        // getLastTimeShowDeprecatedHint returns that text unparsed.
        return PrivateConfigCache.getInstance(application).setString(
            DBConfigItem.SHOW_DEPRECATED_SDK_HINT_TIME.getKey(), String.valueOf(new Date().getTime()));
    }

    /**
     * Emits the stored text exactly as setLastTimeShowDeprecatedHint wrote it, so a caller that
     * needs a number must parse it, for example with Long.parseLong.
     */
    @Override
    public Observable<String> getLastTimeShowDeprecatedHint() {
        return PrivateConfigCache.getInstance(application).observeString(
            DBConfigItem.SHOW_DEPRECATED_SDK_HINT_TIME.getKey());
    }

    @Override
    public Observable<Boolean> deletePrivateConfig() {
        return null;
    }

    /**
     * Writes HAS_AUTO_START_SET, the key that ifHasSetAutoStart reads and ifShowAutoStartTip
     * checks first.
     */
    @Override
    public Observable<Boolean> setAutoStart(boolean hasSet) {
        return PrivateConfigCache.getInstance(application).setBoolean(
            DBConfigItem.HAS_AUTO_START_SET.getKey(), hasSet);
    }

    @Override
    public Observable<Integer> getAutoStartSkipTimes() {
        // ifShowAutoStartTip reads this count through its flatMap step.
        return PrivateConfigCache.getInstance(application).observeInt(
            DBConfigItem.AUTO_START_SKIP_TIMES.getKey());
    }

    /**
     * Stores the count as given. This class never increments it, so the caller keeps the count
     * that ifShowAutoStartTip compares with 2.
     */
    @Override
    public Observable<Boolean> setAutoStartSkipTimes(int times) {
        return PrivateConfigCache.getInstance(application).setInt(
            DBConfigItem.AUTO_START_SKIP_TIMES.getKey(), times);
    }

    @Override
    public Observable<Boolean> ifHasSetAutoStart() {
        return PrivateConfigCache.getInstance(application).observeBoolean(
            DBConfigItem.HAS_AUTO_START_SET.getKey());
    }

    @Override
    public Observable<Boolean> ifShowAutoStartTip() {
        // The tip shows only while auto start is unset and fewer than 2 skips are stored. For
        // example, 0 or 1 skips emit true and 2 emit false.
        return Observable.create(emitter -> {
            // Runs once per subscriber, so each subscription reads both the auto-start flag and
            // the skip count again.
            this.ifHasSetAutoStart().flatMap((Function<Boolean, ObservableSource<Integer>>) isAutoStartSet -> {
                // Once auto start is set, the answer is false whatever the skip count.
                if (isAutoStartSet) {
                    emitter.onNext(false);
                    emitter.onComplete();
                }
                // This is reached even after completing above. The skip count read here then goes
                // to an emitter that has already completed, and RxJava drops it.
                return getAutoStartSkipTimes();
            }).subscribe(skipTimes -> {
                // With a threshold of 2, zero or one skip shows the tip, and two or more do not.
                if (skipTimes < 2) {
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
            }, throwable -> HCLog.error(TAG, "[ifShowAutoStartTip]: " + throwable.toString()));
        });
    }
}
