/*
 * Keeps app-wide settings as key/value rows through PublicDBImpl and exposes each read, write and
 * delete as an RxJava Observable. Every public method only wraps a private store, fetch or remove
 * helper in Observable.create, so no database work happens until subscription, and each subscriber
 * runs its own query. Reads take the response's "param" object, check "_retlen" and use the first
 * "_sysconfiglist" entry's "strvalue", falling back to an empty string or EncryptResult.empty().
 * The camera and microphone reads zip a corporate key with a user key, and only those two forward
 * onComplete; the other helpers emit one value or error without completing.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmconf.sdk.dao.ConfSysDaoApi;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SysConfigDaoImpl implements ConfSysDaoApi {
    /**
     * Log tag passed to every HCLog call here.
     */
    public static final String TAG = "ConfSysDaoImpl";
    /**
     * Passed to PublicDBImpl.create on every operation and to LoginInfoCache when deleting the
     * conference list; set only in the constructor.
     */
    public Application application;

    /**
     * getInstance hands this class and the Application to ApiInstanceCache instead of calling new.
     */
    public SysConfigDaoImpl(Application application) {
        this.application = application;
    }

    /**
     * Synchronized so that concurrent first calls reach ApiInstanceCache one at a time.
     */
    public static synchronized SysConfigDaoImpl getInstance(Application application) {
        return ApiInstanceCache.getInstance().getService(SysConfigDaoImpl.class, application, false);
    }

    @Override
    public Observable<String> getCountryCode() {
        // Observable.create runs fetchCountryCode on each subscription, so subscribing twice
        // queries the database twice.
        return Observable.create(this::fetchCountryCode);
    }

    @Override
    public Observable<Boolean> saveCountryCode(String countryCode) {
        // The lambda captures countryCode; the write happens at subscription time, not when this
        // method is called.
        return Observable.create(emitter -> storeCountryCode(countryCode, emitter));
    }

    @Override
    public Observable<Boolean> saveNickName(String nickName) {
        // nickName is captured and written only when a subscriber arrives; each subscription
        // writes again.
        return Observable.create(emitter -> storeNickName(nickName, emitter));
    }

    @Override
    public Observable<Boolean> savePhoneNumber(String phoneNumber) {
        return Observable.create(emitter -> storePhoneNumber(phoneNumber, emitter));
    }

    @Override
    public Observable<Boolean> saveSBCAddress(String sbcAddress) {
        // The SBC address string is stored as given, without validation here.
        return Observable.create(emitter -> storeSbcAddress(sbcAddress, emitter));
    }

    @Override
    public Observable<String> getPhoneNumber() {
        // Emits an empty string rather than an error when no phone number has been saved.
        return Observable.create(this::fetchPhoneNumber);
    }

    @Override
    public Observable<Boolean> isTurnOnCamera() {
        // The result merges the corporate "cameraState" row with the user's choice; see
        // fetchTurnOnCamera for the worked cases.
        return Observable.create(this::fetchTurnOnCamera);
    }

    @Override
    public Observable<Boolean> isTurnOnMic() {
        // Defaults to true when nothing is stored, unlike isTurnOnCamera, which defaults to false.
        return Observable.create(this::fetchTurnOnMic);
    }

    @Override
    public Observable<String> getSBCAddress() {
        // Emits an empty string when nothing is stored under "SBCAddress".
        return Observable.create(this::fetchSbcAddress);
    }

    @Override
    public Observable<String> getNickName() {
        // Emits an empty string when no nickname row exists; JSON errors reach onError via the
        // subscribe error lambda.
        return Observable.create(this::fetchNickName);
    }

    @Override
    public Observable<EncryptResult> queryProxyPassword() {
        // This log is written when the Observable is built; the query itself runs only on
        // subscription.
        HCLog.i(TAG, " enter queryProxyPassword ");
        return Observable.create(this::fetchProxyPassword);
    }

    @Override
    public Observable<Boolean> saveProxyPassword(EncryptResult encryptResult) {
        HCLog.i(TAG, " enter saveProxyPassword.");
        // encryptResult.toJson() runs only when subscribed, so a null argument fails inside
        // Observable.create and reaches onError.
        return Observable.create(emitter -> storeProxyPassword(encryptResult, emitter));
    }

    @Override
    public Observable<Boolean> deleteProxyPassword() {
        HCLog.i(TAG, " enter deleteProxyPassword ");
        // Emits true only if the delete reports exactly 1; a database error goes to onError.
        return Observable.create(this::removeProxyPassword);
    }

    /**
     * Stores the string as given; fetchTurnOnCamera only recognises "1" and "0", so any other
     * value reads back as unset.
     */
    private void storeTurnOnCamera(String switchSetByUser, ObservableEmitter<Boolean> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .addSysConfig(DBConfigItem.IS_TURN_ON_CAMERA.getKey(), switchSetByUser)
                .subscribe(result -> {
                    HCLog.d(TAG, "saveTurnOnCamera succeed.");
                    emitter.onNext(true);
                }, throwable -> {
                    HCLog.e(TAG, "saveTurnOnCamera failed.");
                    // A write error becomes onNext(false), so the throwable never reaches the
                    // subscriber's onError.
                    emitter.onNext(false);
                });
    }

    /**
     * Same pattern as storeTurnOnCamera under the microphone key; only "1" and "0" are recognised
     * when read back.
     */
    private void storeTurnOnMic(String switchSetByUser, ObservableEmitter<Boolean> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .addSysConfig(DBConfigItem.IS_TURN_ON_MIC.getKey(), switchSetByUser)
                .subscribe(result -> {
                    HCLog.d(TAG, "saveTurnOnMic succeed.");
                    emitter.onNext(true);
                }, throwable -> {
                    HCLog.e(TAG, "saveTurnOnMic failed.");
                    emitter.onNext(false);
                });
    }

    /**
     * The value is written under "countryCode", the same key fetchCountryCode queries.
     */
    private void storeCountryCode(String languageType, ObservableEmitter<Boolean> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .addSysConfig("countryCode", languageType)
                .subscribe(result -> {
                    HCLog.i(TAG, "saveCountryCode succeed.");
                    emitter.onNext(true);
                }, throwable -> {
                    HCLog.e(TAG, "saveCountryCode failed.");
                    emitter.onNext(false);
                });
    }

    /**
     * Written under "noLoginNickName", the key fetchNickName reads; failures emit false.
     */
    private void storeNickName(String nickName, ObservableEmitter<Boolean> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .addSysConfig("noLoginNickName", nickName)
                .subscribe(result -> {
                    HCLog.i(TAG, "saveNickName succeed.");
                    emitter.onNext(true);
                }, throwable -> {
                    HCLog.e(TAG, "saveNickName failed.");
                    emitter.onNext(false);
                });
    }

    /**
     * Written under "phoneNumber" for fetchPhoneNumber; like the other plain saves, failures emit
     * false rather than an error.
     */
    private void storePhoneNumber(String phoneNumber, ObservableEmitter<Boolean> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .addSysConfig("phoneNumber", phoneNumber)
                .subscribe(result -> {
                    HCLog.i(TAG, "savePhoneNumber succeed.");
                    emitter.onNext(true);
                }, throwable -> {
                    HCLog.e(TAG, "savePhoneNumber failed.");
                    emitter.onNext(false);
                });
    }

    /**
     * Written under "SBCAddress" and read back by fetchSbcAddress.
     */
    private void storeSbcAddress(String sbcAddress, ObservableEmitter<Boolean> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .addSysConfig("SBCAddress", sbcAddress)
                .subscribe(result -> {
                    HCLog.i(TAG, "saveSBCAddress succeed.");
                    emitter.onNext(true);
                }, throwable -> {
                    HCLog.e(TAG, "saveSBCAddress failed.");
                    emitter.onNext(false);
                });
    }

    /**
     * Uses only the first entry's "strvalue". Emits an empty string when "_retlen" is missing or
     * 0, or when the list is empty. A JSONException or a query error is logged and passed to the
     * subscriber through onError.
     */
    private void fetchCountryCode(ObservableEmitter<String> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .querySysConfig(1, "countryCode")
                .subscribe(jsonResult -> {
                    try {
                        HCLog.i(TAG, " getCountryCode result");
                        // getJSONObject throws JSONException when "param" is missing, which the
                        // catch turns into onError.
                        JSONObject rspObj = jsonResult.getJSONObject("param");
                        int retLen = rspObj.optInt("_retlen", 0);
                        String countryCode = "";
                        if (retLen > 0) {
                            // A positive "_retlen" with no "_sysconfiglist" array also throws here
                            // and ends in onError rather than an empty string.
                            JSONArray sysConfigList = rspObj.getJSONArray("_sysconfiglist");
                            if (sysConfigList.length() > 0) {
                                // optString gives an empty string when the first entry has no
                                // "strvalue".
                                countryCode = sysConfigList.getJSONObject(0).optString("strvalue");
                            } else {
                                // Only logs; the empty countryCode set above is still emitted.
                                HCLog.i(TAG, " sysConfigList length less than 0");
                            }
                        } else {
                            // A zero or missing count still emits an empty string, not an error.
                            HCLog.i(TAG, " getCountryCode retlen: " + retLen);
                        }
                        emitter.onNext(countryCode);
                    } catch (JSONException ex) {
                        HCLog.e(TAG, ex.toString());
                        // A parse failure ends the stream with onError, so no default value is
                        // emitted.
                        emitter.onError(ex);
                    }
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    // Query errors from PublicDBImpl are logged and forwarded unchanged.
                    emitter.onError(throwable);
                });
    }

    /**
     * There is no try/catch here. A JSONException thrown in the success lambda is passed by RxJava
     * to the error lambda below, which logs it and passes it to the subscriber through onError.
     */
    private void fetchNickName(ObservableEmitter<String> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .querySysConfig(1, "noLoginNickName")
                .subscribe(jsonResult -> {
                    HCLog.i(TAG, " queryConfList result ");
                    JSONObject rspObj = jsonResult.getJSONObject("param");
                    int retLen = rspObj.optInt("_retlen", 0);
                    String nickName = "";
                    // Neither empty case logs here, unlike the country-code and phone-number
                    // reads.
                    if (retLen > 0) {
                        JSONArray sysConfigList = rspObj.getJSONArray("_sysconfiglist");
                        if (sysConfigList.length() > 0) {
                            nickName = sysConfigList.getJSONObject(0).optString("strvalue");
                        }
                    }
                    // Reached whenever parsing succeeds, emitting an empty string if no row
                    // matched.
                    emitter.onNext(nickName);
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    emitter.onError(throwable);
                });
    }

    /**
     * Parses like fetchCountryCode: it takes the first entry's "strvalue", or an empty string when
     * "_retlen" is 0 or absent or the list is empty, and sends JSON and query errors to onError.
     */
    private void fetchPhoneNumber(ObservableEmitter<String> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .querySysConfig(1, "phoneNumber")
                .subscribe(jsonResult -> {
                    try {
                        JSONObject rspObj = jsonResult.getJSONObject("param");
                        int retLen = rspObj.optInt("_retlen", 0);
                        String phoneNumber = "";
                        if (retLen > 0) {
                            JSONArray sysConfigList = rspObj.getJSONArray("_sysconfiglist");
                            if (sysConfigList.length() > 0) {
                                phoneNumber = sysConfigList.getJSONObject(0).optString("strvalue");
                            } else {
                                HCLog.i(TAG, " sysConfigList length less than 0");
                            }
                        } else {
                            HCLog.i(TAG, " getPhoneNumber _retlen: " + retLen);
                        }
                        emitter.onNext(phoneNumber);
                    } catch (JSONException ex) {
                        HCLog.e(TAG, ex.toString());
                        emitter.onError(ex);
                    }
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    emitter.onError(throwable);
                });
    }

    /**
     * Same parsing as fetchPhoneNumber for the "SBCAddress" key; the resolved value, empty or not,
     * is logged before it is emitted.
     */
    private void fetchSbcAddress(ObservableEmitter<String> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .querySysConfig(1, "SBCAddress")
                .subscribe(jsonResult -> {
                    try {
                        JSONObject rspObj = jsonResult.getJSONObject("param");
                        int retLen = rspObj.optInt("_retlen", 0);
                        String sbcAddress = "";
                        if (retLen > 0) {
                            JSONArray sysConfigList = rspObj.getJSONArray("_sysconfiglist");
                            if (sysConfigList.length() > 0) {
                                sbcAddress = sysConfigList.getJSONObject(0).optString("strvalue");
                            }
                        }
                        HCLog.i(TAG, "getSBCAddress : " + sbcAddress);
                        emitter.onNext(sbcAddress);
                    } catch (JSONException ex) {
                        HCLog.e(TAG, ex.toString());
                        emitter.onError(ex);
                    }
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    emitter.onError(throwable);
                });
    }

    private void fetchTurnOnCamera(ObservableEmitter<Boolean> emitter) throws Throwable {
        // zip pairs the first result of the corporate "cameraState" query with the first result of
        // the user query before the combiner runs; the combined Boolean, any error and completion
        // all go to the emitter.
        Observable.zip(
                PublicDBImpl.create(application).querySysConfig(1, "cameraState"),
                PublicDBImpl.create(application).querySysConfig(1, DBConfigItem.IS_TURN_ON_CAMERA.getKey()),
                (switchSetByCorp, switchSetByUser) -> {
                    // A null response on either side yields false before any parsing.
                    if (switchSetByCorp == null || switchSetByUser == null) {
                        HCLog.e(TAG, "switchSetByCorp or switchSetByUser is null");
                        return false;
                    }
                    // The user setting overrides the corporate one; camera stays off when neither is set
                    boolean cameraOpen = false;
                    try {
                        JSONObject corpRspObj = switchSetByCorp.getJSONObject("param");
                        int retLen = corpRspObj.optInt("_retlen", 0);
                        String corpCameraState = "";
                        // Each side uses only the first list entry; a missing count or empty list
                        // leaves the state as an empty string, which counts as not set.
                        if (retLen > 0) {
                            JSONArray sysConfigList = corpRspObj.getJSONArray("_sysconfiglist");
                            if (sysConfigList.length() > 0) {
                                corpCameraState = sysConfigList.getJSONObject(0).optString("strvalue");
                            }
                        }
                        // The match is exact: "true", " 1" or "01" do not count and leave
                        // cameraOpen unchanged.
                        if ("1".equals(corpCameraState)) {
                            cameraOpen = true;
                        } else if ("0".equals(corpCameraState)) {
                            cameraOpen = false;
                        } else {
                            HCLog.d(TAG, "CorpSetting cameraSwitch not set");
                        }

                        // The user side is parsed after the corporate side, so its "1" or "0"
                        // overwrites the value; for example, corporate "1" with user "0" gives
                        // false, and corporate "1" with user unset gives true.
                        JSONObject userRspObj = switchSetByUser.getJSONObject("param");
                        retLen = userRspObj.optInt("_retlen", 0);
                        String userCameraState = "";
                        if (retLen > 0) {
                            JSONArray sysConfigList = userRspObj.getJSONArray("_sysconfiglist");
                            if (sysConfigList.length() > 0) {
                                userCameraState = sysConfigList.getJSONObject(0).optString("strvalue");
                            }
                        }
                        if ("1".equals(userCameraState)) {
                            cameraOpen = true;
                        } else if ("0".equals(userCameraState)) {
                            cameraOpen = false;
                        } else {
                            HCLog.d(TAG, "UserSetting cameraSwitch not set");
                        }
                    } catch (JSONException ex) {
                        HCLog.e(TAG, "isTurnOnCamera : e" + ex.toString());
                    }
                    return cameraOpen;
                }
        ).subscribe(emitter::onNext, emitter::onError, emitter::onComplete);
    }

    private void fetchTurnOnMic(ObservableEmitter<Boolean> emitter) throws Throwable {
        // Mirrors fetchTurnOnCamera for the "microphoneState" corporate key and the user mic key,
        // but every unset or null path leans to true.
        Observable.zip(
                PublicDBImpl.create(application).querySysConfig(1, "microphoneState"),
                PublicDBImpl.create(application).querySysConfig(1, DBConfigItem.IS_TURN_ON_MIC.getKey()),
                (switchSetByCorp, switchSetByUser) -> {
                    if (switchSetByCorp == null || switchSetByUser == null) {
                        HCLog.e(TAG, "switchSetByCorp or switchSetByUser is null");
                        // Missing responses treat the microphone as on, the opposite of the
                        // camera's null default.
                        return true;
                    }
                    // The user setting overrides the corporate one; mic stays on when neither is set
                    boolean micOpen = true;
                    try {
                        JSONObject corpRspObj = switchSetByCorp.getJSONObject("param");
                        int retLen = corpRspObj.optInt("_retlen", 0);
                        String corpMicState = "";
                        if (retLen > 0) {
                            JSONArray sysConfigList = corpRspObj.getJSONArray("_sysconfiglist");
                            if (sysConfigList.length() > 0) {
                                corpMicState = sysConfigList.getJSONObject(0).optString("strvalue");
                            }
                        }
                        // Only an exact "1" or "0" is recognised; any other corporate text falls
                        // to the else branch.
                        if ("1".equals(corpMicState)) {
                            micOpen = true;
                        } else if ("0".equals(corpMicState)) {
                            micOpen = false;
                        } else {
                            HCLog.d(TAG, "CorpSetting micSwitch not set");
                            // An unset corporate value leaves the mic on, so corporate "0" is the
                            // only way the corporate side turns it off.
                            micOpen = true;
                        }


                        JSONObject userRspObj = switchSetByUser.getJSONObject("param");
                        retLen = userRspObj.optInt("_retlen", 0);
                        String userMicState = "";
                        if (retLen > 0) {
                            JSONArray sysConfigList = userRspObj.getJSONArray("_sysconfiglist");
                            if (sysConfigList.length() > 0) {
                                userMicState = sysConfigList.getJSONObject(0).optString("strvalue");
                            }
                        }
                        // Worked cases: corporate "0" with user unset gives false; corporate "0"
                        // with user "1" gives true; both unset gives true.
                        if ("1".equals(userMicState)) {
                            micOpen = true;
                        } else if ("0".equals(userMicState)) {
                            micOpen = false;
                        } else {
                            HCLog.d(TAG, "UserSetting micSwitch not set");
                        }
                    } catch (JSONException ex) {
                        // As with the camera, an exception leaves micOpen at its value so far,
                        // which is true unless corporate "0" was already parsed.
                        HCLog.e(TAG, "isTurnOnMic : e" + ex.toString());
                    }
                    return micOpen;
                }
        ).subscribe(emitter::onNext, emitter::onError, emitter::onComplete);
    }

    /**
     * The whole response, not just the first "strvalue", goes to ConfListDaoModel.newInstance. An
     * exception thrown there reaches the error lambda, which logs it and passes it on.
     */
    private void fetchConfList(ObservableEmitter<ConfListDaoModel> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .querySysConfig(1, "confInfoList")
                .subscribe(jsonResult -> {
                    HCLog.i(TAG, " queryConfList result ");
                    emitter.onNext(ConfListDaoModel.newInstance(jsonResult));
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    emitter.onError(throwable);
                });
    }

    @Override
    public Observable<ConfListDaoModel> queryConfList() {
        // Emits whatever ConfListDaoModel.newInstance builds from the raw query response.
        return Observable.create(this::fetchConfList);
    }

    @Override
    public Observable<Boolean> saveConfList(ConfListDaoModel model) {
        // model is read when the Observable is subscribed, not when saveConfList is called.
        return Observable.create(emitter -> storeConfList(model, emitter));
    }

    @Override
    public Observable<Boolean> deleteConfList() {
        // Waits for LoginInfoCache's user uuid before the delete runs; see removeConfList.
        return Observable.create(this::removeConfList);
    }

    @Override
    public Observable<Boolean> setIsTurnOnCamera(String switchSetByUser) {
        // The string is stored unchanged; pass "1" or "0" for fetchTurnOnCamera to treat it as
        // set.
        return Observable.create(emitter -> storeTurnOnCamera(switchSetByUser, emitter));
    }

    @Override
    public Observable<Boolean> setIsTurnOnMic(String switchSetByUser) {
        // Pass "1" or "0"; other strings are stored but read back as unset by fetchTurnOnMic.
        return Observable.create(emitter -> storeTurnOnMic(switchSetByUser, emitter));
    }

    @Override
    public Observable<Boolean> setShowTrialVersionDialog(boolean isShow) {
        return Observable.create(emitter -> storeShowTrialVersionDialog(isShow, emitter));
    }

    @Override
    public Observable<Boolean> isShowTrialVersionDialog() {
        // Emits true when the flag has never been saved.
        return Observable.create(this::fetchShowTrialVersionDialog);
    }

    @Override
    public Observable<EncryptResult> queryRefreshToken() {
        HCLog.i(TAG, " enter queryRefreshToken ");
        return Observable.create(this::fetchRefreshToken);
    }

    @Override
    public Observable<Boolean> saveRefreshToken(EncryptResult encryptResult) {
        HCLog.i(TAG, " enter saveRefreshToken.");
        return Observable.create(emitter -> storeRefreshToken(encryptResult, emitter));
    }

    @Override
    public Observable<Boolean> deleteRefreshToken() {
        // The log fires at build time; the delete runs on subscription.
        HCLog.i(TAG, " enter deleteRefreshToken ");
        return Observable.create(this::removeRefreshToken);
    }

    /**
     * toJSONArray turns the model into the string saved under "confInfoList"; a null model throws
     * NullPointerException at subscription, which Observable.create passes to onError before any
     * database call.
     */
    private void storeConfList(ConfListDaoModel model, ObservableEmitter<Boolean> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .addSysConfig("confInfoList", model.toJSONArray().toString())
                .subscribe(result -> {
                    HCLog.i(TAG, "saveConfList succeed.");
                    emitter.onNext(true);
                }, throwable -> {
                    HCLog.e(TAG, "saveConfList failed.");
                    emitter.onNext(false);
                });
    }

    /**
     * Deletes the stored conference list once the user uuid is available.
     *
     * @param emitter receives true when exactly one entry was deleted
     */
    private void removeConfList(ObservableEmitter<Boolean> emitter) throws Throwable {
        // flatMap runs a delete for each uuid the cache observable emits, and each delete result
        // produces its own onNext; if no uuid is emitted, nothing is deleted.
        LoginInfoCache.getInstance(application).getUserUuidObservable()
                .flatMap(this::clearConfListEntry)
                .subscribe(result -> {
                    HCLog.i(TAG, "deleteConfList succeed.");
                    emitter.onNext(result.getResult() == 1);
                }, throwable -> {
                    HCLog.e(TAG, "deleteConfList failed: " + throwable.toString());
                    emitter.onError(throwable);
                });
    }

    /**
     * Returns the PublicDBImpl delete Observable that removeConfList's flatMap subscribes to; the
     * key is always "confInfoList".
     */
    private ObservableSource<TupResult> clearConfListEntry(String userUuid) throws Throwable {
        return PublicDBImpl.create(application)
                .deleteSysConfig(1, "confInfoList");
    }

    /**
     * String.valueOf stores "true" or "false", which fetchShowTrialVersionDialog reads back with
     * Boolean.parseBoolean.
     */
    private void storeShowTrialVersionDialog(boolean isShow, ObservableEmitter<Boolean> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .addSysConfig(DBConfigItem.IS_SHOW_TRIAL_VERSION_DIALOG.getKey(), String.valueOf(isShow))
                .subscribe(result -> {
                    HCLog.i(TAG, "setShowTrialVersionDialog succeed.");
                    emitter.onNext(true);
                }, throwable -> {
                    HCLog.e(TAG, "setShowTrialVersionDialog failed.");
                    // A failed write emits false; callers cannot tell which error occurred.
                    emitter.onNext(false);
                });
    }

    private void fetchShowTrialVersionDialog(ObservableEmitter<Boolean> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .querySysConfig(1, DBConfigItem.IS_SHOW_TRIAL_VERSION_DIALOG.getKey())
                .subscribe(jsonResult -> {
                    try {
                        JSONObject rspObj = jsonResult.getJSONObject("param");
                        int retLen = rspObj.optInt("_retlen", 0);
                        String strValue = "";
                        if (retLen > 0) {
                            JSONArray sysConfigList = rspObj.getJSONArray("_sysconfiglist");
                            if (sysConfigList.length() > 0) {
                                strValue = sysConfigList.getJSONObject(0).optString("strvalue");
                            }
                        }
                        HCLog.i(TAG, "isShowTrialVersionDialog : " + strValue);
                        // Nothing stored means show the dialog; otherwise parseBoolean is true
                        // only for "true" in any letter case, so a stored "1" reads as false.
                        if (TextUtils.isEmpty(strValue)) {
                            emitter.onNext(true);
                        } else {
                            emitter.onNext(Boolean.parseBoolean(strValue));
                        }
                    } catch (JSONException ex) {
                        HCLog.e(TAG, ex.toString());
                    }
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                });
    }

    /**
     * The stored "strvalue" is the JSON text written by storeRefreshToken and is rebuilt with
     * EncryptResult.fromJson; a missing count or empty list emits EncryptResult.empty() instead of
     * an error.
     */
    private void fetchRefreshToken(ObservableEmitter<EncryptResult> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .querySysConfig(1, "refreshToken")
                .subscribe(jsonResult -> {
                    HCLog.i(TAG, " queryRefreshToken recv result ");
                    JSONObject rspObj = jsonResult.getJSONObject("param");
                    int retLen = rspObj.optInt("_retlen", 0);
                    if (retLen > 0) {
                        JSONArray sysConfigList = rspObj.getJSONArray("_sysconfiglist");
                        if (sysConfigList.length() > 0) {
                            String strValue = sysConfigList.getJSONObject(0).optString("strvalue");
                            // new JSONObject throws for an empty or non-JSON "strvalue"; RxJava
                            // catches exceptions thrown in this onNext lambda and sends them to
                            // emitter::onError.
                            emitter.onNext(EncryptResult.fromJson(new JSONObject(strValue)));
                        } else {
                            HCLog.e(TAG, "queryRefreshToken sysConfigList length less than 0");
                            // An empty list produces EncryptResult.empty() rather than an error,
                            // the same as a zero count.
                            emitter.onNext(EncryptResult.empty());
                        }
                    } else {
                        HCLog.e(TAG, " queryRefreshToken retlen: " + retLen);
                        emitter.onNext(EncryptResult.empty());
                    }
                }, emitter::onError);
    }

    /**
     * The toJson output is stored as a string; unlike the plain-setting saves, a write failure
     * goes to onError rather than emitting false.
     */
    private void storeRefreshToken(EncryptResult encryptResult, ObservableEmitter<Boolean> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .addSysConfig("refreshToken", encryptResult.toJson().toString())
                .subscribe(result -> {
                    HCLog.i(TAG, "saveRefreshToken succeeded.");
                    emitter.onNext(true);
                }, throwable -> {
                    HCLog.e(TAG, "saveRefreshToken failed." + throwable.toString());
                    // The error is forwarded, so subscribers must handle onError here, unlike for
                    // the plain settings.
                    emitter.onError(throwable);
                });
    }

    private void removeRefreshToken(ObservableEmitter<Boolean> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .deleteSysConfig(1, "refreshToken")
                .subscribe(result -> {
                    HCLog.i(TAG, "deleteRefreshToken succeeded.");
                    // Emits true only when getResult() is exactly 1; any other value is emitted as
                    // false, not as an error.
                    emitter.onNext(result.getResult() == 1);
                }, throwable -> {
                    HCLog.e(TAG, "deleteRefreshToken failed: " + throwable.toString());
                    // Query or delete errors end the stream through onError.
                    emitter.onError(throwable);
                });
    }

    /**
     * Same read path as fetchRefreshToken under the "proxyPassword" key: EncryptResult.empty()
     * when nothing is stored, and onError for query or JSON failures.
     */
    private void fetchProxyPassword(ObservableEmitter<EncryptResult> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .querySysConfig(1, "proxyPassword")
                .subscribe(jsonResult -> {
                    HCLog.i(TAG, " queryProxyPassword recv result ");
                    JSONObject rspObj = jsonResult.getJSONObject("param");
                    int retLen = rspObj.optInt("_retlen", 0);
                    if (retLen > 0) {
                        JSONArray sysConfigList = rspObj.getJSONArray("_sysconfiglist");
                        if (sysConfigList.length() > 0) {
                            String strValue = sysConfigList.getJSONObject(0).optString("strvalue");
                            // The stored text must be valid JSON; an exception here travels to
                            // emitter::onError.
                            emitter.onNext(EncryptResult.fromJson(new JSONObject(strValue)));
                        } else {
                            HCLog.e(TAG, "queryProxyPassword sysConfigList length less than 0");
                            emitter.onNext(EncryptResult.empty());
                        }
                    } else {
                        HCLog.e(TAG, " queryProxyPassword retlen: " + retLen);
                        emitter.onNext(EncryptResult.empty());
                    }
                }, emitter::onError);
    }

    /**
     * Stored as EncryptResult JSON text so fetchProxyPassword can parse it back; failures reach
     * onError.
     */
    private void storeProxyPassword(EncryptResult encryptResult, ObservableEmitter<Boolean> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .addSysConfig("proxyPassword", encryptResult.toJson().toString())
                .subscribe(result -> {
                    HCLog.i(TAG, "saveProxyPassword succeeded.");
                    emitter.onNext(true);
                }, throwable -> {
                    HCLog.e(TAG, "saveProxyPassword failed." + throwable.toString());
                    emitter.onError(throwable);
                });
    }

    private void removeProxyPassword(ObservableEmitter<Boolean> emitter) throws Throwable {
        PublicDBImpl.create(application)
                .deleteSysConfig(1, "proxyPassword")
                .subscribe(result -> {
                    HCLog.i(TAG, "deleteProxyPassword succeeded.");
                    // Emits true only when getResult() is exactly 1.
                    emitter.onNext(result.getResult() == 1);
                }, throwable -> {
                    HCLog.e(TAG, "deleteProxyPassword failed: " + throwable.toString());
                    emitter.onError(throwable);
                });
    }
}
