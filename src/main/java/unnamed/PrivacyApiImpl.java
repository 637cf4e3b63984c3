/*
 * Fetches and caches the privacy statement, service agreement and user-improvement-plan data, and
 * records the user's consent locally and on the server. Most public methods return lazy
 * Observables that wait for the cached login setting, switch to the sub-thread scheduler, issue an
 * HTTPS request, and write the returned URLs and versions into one preference file. The latest
 * server version is stored as privacy_not_sign_version. sign copies it into privacy_version,
 * isSignLatest compares the two, and uploadSignVersion posts the signature only while
 * PRIVACY_IS_UPLOAD is still false. The URL getters prefer the cached values and fall back to
 * defaults chosen by the current language.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.hwmbiz.activation.ActivationDeviceType;
import com.huawei.hwmbiz.login.api.PrivacyApi;
import com.huawei.hwmbiz.login.model.PrivacyModel;
import com.huawei.hwmbiz.login.model.PrivacyStatementInfo;
import com.huawei.hwmbiz.login.model.PrivacyType;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyApiImpl implements PrivacyApi {
    public static final String TAG = "PrivacyApiImpl";
    /**
     * Built-in fallbacks, read once from the default configuration when the class loads. The URL
     * getters use them when neither the caller nor the cache supplies a URL.
     */
    public static final String defaultPrivacyUrlCh = DBConfig.Default.getInstance().getPrivacyUrlCh();
    public static final String defaultPrivacyUrlEn = DBConfig.Default.getInstance().getPrivacyUrlEn();
    public static final String defaultServiceUrlCh = DBConfig.Default.getInstance().getServiceUrlCh();
    public static final String defaultServiceUrlEn = DBConfig.Default.getInstance().getServiceUrlEn();
    public static final String defaultUserImprovePlanUrl = DBConfig.Default.getInstance().getUserImprovePlanUrl();

    public Application application;
    /**
     * Recomputed by refreshLanguageType, which every URL getter calls first, so it follows locale
     * changes made after construction.
     */
    public boolean isChinese;
    /**
     * Cache of privacy_not_sign_version, reloaded from preferences by isSignLatest, refuseSign and
     * sign before each use.
     */
    public String notSignPrivacyVersion;
    public String privacyDir;
    public String agreementDir;
    /**
     * Its language is sent as Accept-Language and in sign reports. It is refreshed only by the
     * constructor and the URL getters, so signing uses whatever locale was last seen there.
     */
    public PrivacyModel.LanguageType languageType;

    public PrivacyApiImpl(Application application) {
        this.application = application;
        refreshLanguageType();
        // Both directories are fixed here from the system language tag at construction time. Later
        // HTML downloads land under that tag even if the system language changes.
        this.privacyDir = FileUtil.getAppFilesPath(application) + File.separator + "privacy" + File.separator +
                LanguageUtil.getSystemLanguageTag(application);
        this.agreementDir = FileUtil.getAppFilesPath(application) + File.separator + "agreement" + File.separator +
                LanguageUtil.getSystemLanguageTag(application);
    }

    public final void refreshLanguageType() {
        // Compares the locale's string form exactly with that of SIMPLIFIED_CHINESE, which is
        // zh_CN. zh_CN selects Chinese; zh, zh_TW or zh_CN with a script suffix all fall to
        // English.
        isChinese = LanguageUtil.getSelectedLocale(AppContextHolder.getCurrentContext()).toString().equals(
                Locale.SIMPLIFIED_CHINESE.toString());
        languageType = isChinese ? PrivacyModel.LanguageType.Chinese : PrivacyModel.LanguageType.English;
    }

    public final String buildRequestId() {
        // A device that has signed the latest version is identified by its real device id, and any
        // other device by a temporary id. Either id is hashed to hex, so the request carries only
        // the hash. This call also refreshes notSignPrivacyVersion through isSignLatest.
        String deviceId = isSignLatest() ? DeviceInfoUtil.getDeviceId(application)
                : DeviceInfoUtil.getTempDeviceId(application);
        return FileUtil.hashToHex(deviceId.getBytes(StandardCharsets.UTF_8));
    }

    public final void httpGetLatestVersion(final ObservableEmitter<PrivacyModel> observableEmitter,
        String serverAddress, String serverPort, PrivacyType privacyType) {
        // Failures here and in the request reach the subscriber through onNext as a PrivacyModel
        // built from a message, not through onError. This method never completes the emitter, so
        // subscribers must inspect the model.
        if (TextUtils.isEmpty(serverAddress) || privacyType == null) {
            HCLog.error(TAG, "[httpGetLatestVersion] return serverAddress isEmpty or privacyType " +
                    "is null ");
            observableEmitter.onNext(new PrivacyModel(
                    "serverAddress isEmpty or privacyType is null "));
            return;
        }
        HCLog.info(TAG, "[httpGetLatestVersion] start privacyType: " + privacyType);
        // Debug mode selects a different path segment. Host and port are both inserted with %s.
        String url = CertConfig.isDebugMode() ? "https://%s:%s/v1/usg/pms/privacy/latestversion"
                : "https://%s:%s/v1/usg/acs/privacy/latestversion";
        DownloadClient request = DownloadRequestFactory.get(
                String.format(Locale.ENGLISH, url, serverAddress, serverPort))
                .addParam("privacyType", privacyType.getValue());
        request.execute().subscribe((result) -> {
            HCLog.info(TAG, "[httpGetLatestVersion] get response ");
            // A JSON parse error thrown inside this consumer is routed by RxJava to the error
            // consumer below, so it too arrives as an onNext model.
            JSONObject resultObject = new JSONObject(result);
            PrivacyModel model = new PrivacyModel(resultObject);
            // Every successful fetch overwrites these seven cached entries. The version saved as
            // privacy_not_sign_version is the one sign later copies and isSignLatest compares
            // against.
            PreferenceUtil.putString("mjet_preferences", "service_url_ch",
                model.getServiceUrlCh(), application);
            PreferenceUtil.putString("mjet_preferences", "service_url_en",
                model.getServiceUrlEn(), application);
            PreferenceUtil.putString("mjet_preferences", "privacy_url_ch",
                model.getPrivacyUrlCh(), application);
            PreferenceUtil.putString("mjet_preferences", "privacy_url_en",
                model.getPrivacyUrlEn(), application);
            PreferenceUtil
                .putString("mjet_preferences", "privacy_not_sign_version",
                    model.getVersion(), application);
            PreferenceUtil.putString("mjet_preferences", "PRIVACY_CHANGE_URL",
                model.getPrivacyChangeUrlCh(), application);
            PreferenceUtil.putString("mjet_preferences", "PRIVACY_CHANGE_URL_EN",
                model.getPrivacyChangeUrlEn(), application);
            observableEmitter.onNext(model);
        }, (throwable) -> {
            observableEmitter.onNext(new PrivacyModel(throwable.toString()));
        });
    }

    public final void httpGetOnlineUserImprovePlanVersion(
        final ObservableEmitter<PrivacyStatementInfo> emitter, String serverAddress, String serverPort) {
        // With no server address nothing is emitted, so the subscriber gets neither an item nor an
        // error.
        if (TextUtils.isEmpty(serverAddress)) {
            HCLog.error(TAG, "[httpGetOnlineUserImprovePlanVersion] return serverAddress isEmpty");
            return;
        }
        // The request waits for the login token, which is sent as X-Auth-Token. A token failure is
        // forwarded to onError.
        LoginInfoCache.getInstance(application).getLoginTokenObservable().observeOn(
            ThreadManager.getThreadHandle().getSubThreadSchedule()).subscribe((token) -> {
            String url = "https://%s:%s/v1/usg/acs/privacy/online/latestversion";
            DownloadClient request = DownloadRequestFactory.get(String.format(Locale.ENGLISH, url, serverAddress, serverPort))
                .addHeader("X-Auth-Token", token)
                .addParam("privacy_type", PrivacyType.MOBILE_USER_IMPROVEMENT_PLAN.getValue());
            request.execute().subscribe((result) -> {
                HCLog.info(TAG, "[httpGetOnlineUserImprovePlanVersion] get response");
                JSONObject resultObject = new JSONObject(result);
                PrivacyStatementInfo model = new PrivacyStatementInfo(resultObject);
                PreferenceUtil.putString("mjet_preferences", "USER_IMPROVEMENT_PLAN_LATEST_VERSION",
                    model.getVersion(), application);
                // Unlike the plain version fetch, this one also stores the version the user has
                // already signed, as reported by the server.
                PreferenceUtil.putString("mjet_preferences", "USER_IMPROVEMENT_PLAN_SIGNED_VERSION",
                    model.getSignedVersion(), application);
                PreferenceUtil.putString("mjet_preferences", "USER_IMPROVEMENT_PLAN_URL",
                    model.getChineseUrl(), application);
                PreferenceUtil.putString("mjet_preferences", "USER_IMPROVEMENT_PLAN_URL_EN",
                    model.getEnglishUrl(), application);
                emitter.onNext(model);
            }, (throwable) -> {
                emitter.onError(throwable);
            });
        }, (throwable) -> {
            HCLog.info(TAG, "[httpGetUserImprovePlanVersion] throwable : " + throwable.toString());
            emitter.onError(throwable);
        });
    }

    public final void httpGetUserImprovePlanVersion(final ObservableEmitter<PrivacyStatementInfo> emitter,
        String serverAddress, String serverPort) {
        // Same empty-address behaviour as the online variant: nothing is emitted.
        if (TextUtils.isEmpty(serverAddress)) {
            HCLog.error(TAG, "[httpGetUserImprovePlanVersion] return serverAddress isEmpty");
            return;
        }
        String url = "https://%s:%s/v1/usg/acs/privacy/latestversion";
        DownloadClient request = DownloadRequestFactory.get(
            String.format(Locale.ENGLISH, url, serverAddress, serverPort))
            .addParam("privacyType", PrivacyType.MOBILE_USER_IMPROVEMENT_PLAN.getValue());
        // No token is sent, and only the latest version and the two URLs are cached; the signed
        // version is left untouched.
        request.execute().subscribe((result) -> {
            HCLog.info(TAG, "[httpGetUserImprovePlanVersion] get response");
            JSONObject resultObject = new JSONObject(result);
            PrivacyStatementInfo model = new PrivacyStatementInfo(resultObject);
            PreferenceUtil.putString("mjet_preferences", "USER_IMPROVEMENT_PLAN_LATEST_VERSION",
                model.getVersion(), application);
            PreferenceUtil.putString("mjet_preferences", "USER_IMPROVEMENT_PLAN_URL",
                model.getChineseUrl(), application);
            PreferenceUtil.putString("mjet_preferences", "USER_IMPROVEMENT_PLAN_URL_EN",
                model.getEnglishUrl(), application);
            emitter.onNext(model);
        }, (throwable) -> {
            emitter.onError(throwable);
        });
    }

    @Override
    public String getPrivacyChangeUrl(String defaultUrl) {
        refreshLanguageType();
        // Returns the stored value for the current language if it is non-empty, otherwise
        // defaultUrl. defaultUrl is replaced by the built-in privacy-statement default when the
        // caller passes an empty one.
        if (TextUtils.isEmpty(defaultUrl)) {
            defaultUrl = isChinese ? defaultPrivacyUrlCh : defaultPrivacyUrlEn;
        }
        String url = PreferenceUtil.getString("mjet_preferences",
            isChinese ? "PRIVACY_CHANGE_URL" : "PRIVACY_CHANGE_URL_EN",
            defaultUrl, application);
        if (!StringUtil.isNullOrEmptyText(url)) {
            return url;
        }
        return defaultUrl;
    }

    @Override
    public String getPrivacyUrl(String defaultUrl) {
        refreshLanguageType();
        // For example, with an empty defaultUrl, an English locale and nothing cached, this
        // returns defaultPrivacyUrlEn.
        if (TextUtils.isEmpty(defaultUrl)) {
            defaultUrl = isChinese ? defaultPrivacyUrlCh : defaultPrivacyUrlEn;
        }
        String url = PreferenceUtil.getString("mjet_preferences",
            isChinese ? "privacy_url_ch" : "privacy_url_en", defaultUrl,
            application);
        if (!StringUtil.isNullOrEmptyText(url)) {
            return url;
        }
        return defaultUrl;
    }

    @Override
    public String getServiceUrl(String defaultUrl) {
        refreshLanguageType();
        // Same resolution as the privacy URL, using the service-agreement keys and defaults.
        if (TextUtils.isEmpty(defaultUrl)) {
            defaultUrl = isChinese ? defaultServiceUrlCh : defaultServiceUrlEn;
        }
        String url = PreferenceUtil.getString("mjet_preferences",
            isChinese ? "service_url_ch" : "service_url_en", defaultUrl,
            application);
        if (!StringUtil.isNullOrEmptyText(url)) {
            return url;
        }
        return defaultUrl;
    }

    @Override
    public Observable<String> getTVLatestHtmlPath(PrivacyType privacyType) {
        HCLog.info(TAG, "[getTVLatestHtmlPath] start. privacyType:" + privacyType);
        // Nothing is requested until subscription. Host and port come from the default
        // configuration rather than the login setting, and langType is the system language tag at
        // call time.
        return Observable.create((emitter) -> {
            String url = "https://%s:%s/v1/usg/acs/privacy/latestcontent";
            DownloadClient request = DownloadRequestFactory.get(
                String.format(Locale.ENGLISH, url, DBConfig.Default.getInstance().getServerAddress(),
                    DBConfig.Default.getInstance().getServerPort())).addParam("privacyType", privacyType.getValue())
                .addParam("langType", LanguageUtil.getSystemLanguageTag(application));
            request.execute().subscribe((result) -> {
                JSONObject resultObject = new JSONObject(result);
                String version = resultObject.optString("version");
                String content = resultObject.optString("content");
                HCLog.info(TAG, "[getTVLatestHtmlPath] get response. version:" + version);
                String fileName = "";
                // Only TV_PRIVACY_STATEMENT is saved as the privacy statement in privacyDir. Every
                // other type is saved as user_agreement.html in agreementDir. The content arrives
                // Base64-encoded and is decoded before writing.
                if (privacyType == PrivacyType.TV_PRIVACY_STATEMENT) {
                    boolean createDirResult = FileUtil.createDir(privacyDir);
                    HCLog.info(TAG, "[getTVLatestHtmlPath] createDirResult:" + createDirResult);
                    FileUtil.writeFile(privacyDir, "privacy_statement.html",
                        Base64Utils.decodeString(content));
                    fileName = privacyDir + File.separator + "privacy_statement.html";
                } else {
                    boolean createDirResult = FileUtil.createDir(agreementDir);
                    HCLog.info(TAG, "[getTVLatestHtmlPath] createDirResult:" + createDirResult);
                    FileUtil.writeFile(agreementDir, "user_agreement.html",
                        Base64Utils.decodeString(content));
                    fileName = agreementDir + File.separator + "user_agreement.html";
                }
                // The file path is emitted before the version is stored, and the emitter is not
                // completed.
                emitter.onNext(fileName);
                // After this, isSignLatest reports true only if the signed version equals this
                // one.
                PreferenceUtil.putString("mjet_preferences",
                    "privacy_not_sign_version", version, application);
            }, (throwable) -> {
                HCLog.error(TAG, "[getTVLatestHtmlPath] error:" + throwable.toString());
                emitter.onError(throwable);
            });
        });
    }

    @Override
    public String getUserImprovePlanUrl(String defaultPrivacyUrl) {
        refreshLanguageType();
        // The built-in improvement-plan URL serves both as the preference default and as the
        // fallback when the stored text is empty.
        String url = PreferenceUtil.getString("mjet_preferences",
            isChinese ? "USER_IMPROVEMENT_PLAN_URL" : "USER_IMPROVEMENT_PLAN_URL_EN",
            defaultUserImprovePlanUrl, application);
        if (StringUtil.isNullOrEmptyText(url)) {
            url = defaultUserImprovePlanUrl;
        }
        return url;
    }

    @Override
    public boolean isSignLatest() {
        notSignPrivacyVersion = PreferenceUtil.getString("mjet_preferences",
                "privacy_not_sign_version", "", application);
        String privacyVersion = PreferenceUtil.getString("mjet_preferences",
                "privacy_version", "", application);
        // Example: privacy_version 3 and privacy_not_sign_version 3 give true. Once a fetch stores
        // 4, the result is false until sign runs. An empty signed version always gives false.
        return !TextUtils.isEmpty(privacyVersion) && privacyVersion.equals(notSignPrivacyVersion);
    }

    @Override
    public void refuseSign(boolean isUpload,PrivacyType privacyType) {
        HCLog.info(TAG, "sign refuse");
        // Clearing the signed version would make uploadSignVersion short-circuit. The refusal is
        // therefore posted through signPrivacy directly, with acceptSign false and the latest
        // fetched version.
        PreferenceUtil.putBoolean("mjet_preferences", "PRIVACY_IS_UPLOAD", false,
            application);
        PreferenceUtil.putBoolean("mjet_preferences", "privacy_is_sign", false,
            application);
        PreferenceUtil.putString("mjet_preferences", "privacy_version", "",
            application);
        notSignPrivacyVersion = PreferenceUtil.getString("mjet_preferences",
            "privacy_not_sign_version", "", application);
        if (isUpload) {
            signPrivacy(notSignPrivacyVersion, false, privacyType)
                .subscribe((result) -> {
                    HCLog.info(TAG, "[uploadSignVersion] success.");
                }, (throwable) -> {
                    HCLog.error(TAG, "[uploadSignVersion] failed: " + throwable.toString());
                });
        } else {
            HCLog.info(TAG, "not need Upload");
        }
    }

    @Override
    public void sign(boolean needUpload, PrivacyType privacyType) {
        notSignPrivacyVersion = PreferenceUtil.getString("mjet_preferences",
                "privacy_not_sign_version", "", application);
        HCLog.info(TAG, "sign needUpload: " + needUpload + " notSignPrivacyVersion: " +
            notSignPrivacyVersion);
        // Records the latest fetched version as accepted and resets the upload flag, so the
        // uploadSignVersion call below posts instead of skipping.
        PreferenceUtil.putString("mjet_preferences", "privacy_version",
            notSignPrivacyVersion, application);
        PreferenceUtil.putBoolean("mjet_preferences", "privacy_is_sign", true,
            application);
        PreferenceUtil.putBoolean("mjet_preferences", "PRIVACY_IS_UPLOAD", false,
            application);
        Context context = AppContextHolder.getApplicationContext();
        // The Android ID is read from secure settings and saved alongside the signature.
        String androidID = Settings.Secure.getString(context.getContentResolver(),
            Settings.Secure.ANDROID_ID);
        PreferenceUtil.putString("mjet_preferences", "android_id", androidID,
            application);
        HCLog.info(TAG, "SignPrivacyVersion:" + notSignPrivacyVersion);
        if (needUpload) {
            uploadSignVersion(notSignPrivacyVersion, true, privacyType).subscribe((result) -> {
                HCLog.info(TAG, "[uploadSignVersion] success.");
            }, (throwable) -> {
                HCLog.error(TAG, "[uploadSignVersion] failed: " + throwable.toString());
            });
        } else {
            HCLog.info(TAG, "not need Upload");
        }
        // Reported whether or not an upload was requested.
        ThreadManager.getReporter().onPrivacySigned();
    }

    @Override
    @SuppressLint({"CheckResult"})
    public Observable<String> uploadSignVersion(String uploadPrivacyVersion, boolean acceptSign, PrivacyType privacyType) {
        String signPrivacyVersion = PreferenceUtil.getString("mjet_preferences",
                "privacy_version", "", application);
        boolean isUpload = PreferenceUtil.getBoolean("mjet_preferences",
                "PRIVACY_IS_UPLOAD", false, application);
        HCLog.info(TAG, "[uploadSignVersion] signVersion" + signPrivacyVersion);
        HCLog.info(TAG, "[uploadSignVersion] uploadVersion" + uploadPrivacyVersion);
        HCLog.info(TAG, "[uploadSignVersion] isUpload:" + isUpload);
        // Emits an empty string, without completing, when nothing is signed or the signature was
        // already uploaded. For example, once a successful post sets PRIVACY_IS_UPLOAD, repeated
        // calls do not post again.
        if (TextUtils.isEmpty(signPrivacyVersion) || isUpload) {
            return Observable.create((emitter) -> {
                emitter.onNext("");
            });
        }
        // The version posted is the argument, not the stored signed version checked above.
        return signPrivacy(uploadPrivacyVersion, acceptSign, privacyType);
    }

    /**
     * The request id is computed when this method is called, not on subscription. Both URLs format
     * the port with %d, so LoginServerInfo's port must be an integral value or String.format throws.
     */
    public final Observable<String> signPrivacy(final String uploadPrivacyVersion, final boolean isAcceptSign,
                                           final PrivacyType privacyType) {
        String deviceId = buildRequestId();
        // Debug mode posts to a different path segment.
        String url = CertConfig.isDebugMode() ? "https://%s:%d/v1/usg/pms/privacy/sign" :
                "https://%s:%d/v1/usg/acs/privacy/sign";
        return Observable.create(objectEmitter -> signWithAccessToken(url, deviceId,
                uploadPrivacyVersion, isAcceptSign, privacyType, objectEmitter));
    }

    /**
     * Host, port and token come from LoginServerInfo, not from the login setting the GET requests use.
     * A server-info failure goes to onError.
     */
    private void signWithAccessToken(String url, String deviceId, String uploadPrivacyVersion, boolean isAcceptSign,
                                     PrivacyType privacyType, ObservableEmitter<String> objectEmitter) {
        // Once the server info arrives, the post runs on the sub-thread scheduler.
        LoginServerInfo.loadServerInfo(application).observeOn(ThreadManager
                .getThreadHandle().getSubThreadSchedule())
                .subscribe((serverInfo) -> {
            // An exception thrown by postSignVersion, such as a JSON or format error, is caught by
            // RxJava and passed to objectEmitter::onError.
            postSignVersion(url, deviceId, uploadPrivacyVersion, isAcceptSign, privacyType,
                    objectEmitter, serverInfo);
        }, objectEmitter::onError);
    }

    private void postSignVersion(String url, String deviceId, String uploadPrivacyVersion, boolean isAcceptSign,
                                 PrivacyType privacyType, ObservableEmitter<String> objectEmitter,
                                 LoginServerInfo serverInfo) throws Throwable {
        // Locale.ENGLISH keeps the %d port in ASCII digits whatever the device locale.
        String mUrl = String.format(Locale.ENGLISH, url, serverInfo.getHost(), serverInfo.getPort());
        JSONObject jsonObject = new JSONObject()
                .put("deviceId", deviceId)
                .put("version", uploadPrivacyVersion)
                .put("acceptSign", isAcceptSign)
                .put("privacyType", privacyType.getValue());
        String json = jsonObject.toString();
        DownloadRequestFactory.post(mUrl)
                .withJsonParams(json)
                .addHeader("X-Auth-Token", serverInfo.getToken())
                .addHeader("X-Request-ID", deviceId)
                .addHeader("Accept-Language", languageType.getLanguage())
                .addHeader("Content-Type", "application/json")
                .addHeader("User-Agent", "welink-mobile")
                .execute()
                .subscribe((resStr) -> {
                    HCLog.info(TAG, "[uploadSignVersion] succeed. privacyType ：" + privacyType);
                    // An improvement-plan signature only reports a join event (1 accepted, 0
                    // declined) and never sets the upload flag. Other types mark the signature as
                    // uploaded when a body came back, then report success.
                    if (privacyType == PrivacyType.MOBILE_USER_IMPROVEMENT_PLAN) {
                        ThreadManager.getReporter().reportEvent(isAcceptSign ? 1 : 0,
                            "ut_event_user_experience_join");
                    } else {
                        if (resStr != null) {
                            PreferenceUtil.commitBoolean("mjet_preferences",
                                "PRIVACY_IS_UPLOAD", true, application);
                        }
                        ThreadManager.getReporter().reportPrivacySign(isAcceptSign, uploadPrivacyVersion,
                            languageType.getLanguage(), "success");
                    }
                    // The response is emitted without completing the Observable.
                    objectEmitter.onNext(resStr);
                }, (throwable) -> {
                    HCLog.info(TAG, "[uploadSignVersion] fail privacyType ：" +
                            privacyType + " " + throwable.toString());
                    // Failure reports likewise skip the improvement plan; the error then reaches
                    // the subscriber.
                    if (privacyType != PrivacyType.MOBILE_USER_IMPROVEMENT_PLAN) {
                        ThreadManager.getReporter().reportPrivacySign(isAcceptSign, uploadPrivacyVersion,
                            languageType.getLanguage(), "fail");
                    }
                    objectEmitter.onError(throwable);
                });
    }

    private void requestDevicePrivacyUrl(String deviceModel, ActivationDeviceType activationDeviceType,
                                         ObservableEmitter<DevicePrivacyInfo> emitter, LoginSetting loginSetting)
            throws Throwable {
        // With no login setting nothing is emitted.
        if (loginSetting != null) {
            String url = "https://%s:%s/v1/cts/device/tms/privacystatements/url";
            DownloadClient request = DownloadRequestFactory.get(
                    String.format(Locale.ENGLISH, url, loginSetting.getServerAddress(),
                            loginSetting.getServerPort())).addHeader("X-Request-ID", buildRequestId())
                    .addParam("privacy_type", 0).addParam("device_model", deviceModel);
            if (activationDeviceType == ActivationDeviceType.SMARTROOMS) {
                request.addParam("platform_type", "MEETING_PLATFORM");
            }
            request.execute().subscribe((result) -> {
                try {
                    JSONObject resultObject = new JSONObject(result);
                    // optString yields an empty string for a missing field, so absent URLs arrive
                    // as empty strings instead of failing.
                    String version = resultObject.optString("version");
                    String privacyStatementZhUrl = resultObject.
                            optString("privacy_statement_zh_url");
                    String privacyStatementEnUrl = resultObject.
                            optString("privacy_statement_en_url");
                    String protocolStatementZhUrl = resultObject.
                            optString("protocol_statement_zh_url");
                    String protocolStatementEnUrl = resultObject.
                            optString("protocol_statement_en_url");
                    emitter.onNext(new DevicePrivacyInfo(version,
                            privacyStatementZhUrl, privacyStatementEnUrl,
                            protocolStatementZhUrl, protocolStatementEnUrl));
                } catch (JSONException jsonException) {
                    HCLog.error(TAG, "JSONException");
                }
            }, emitter::onError);
        }
    }

    private void requestDevicePrivacy(String deviceModel, ActivationDeviceType type,
                                      ObservableEmitter<DevicePrivacyInfo> emitter) throws Throwable {
        Context context = AppContextHolder.getApplicationContext();
        // A login-setting failure is only logged and is not forwarded to the emitter.
        LoginSettingCache.getInstance(AppContextHolder.getApplication()).getObservable()
                .subscribe((loginSetting) ->
                                requestDevicePrivacyUrl(deviceModel, type, emitter, loginSetting),
                        (throwable) -> HCLog.error(TAG, "waitContactRequestDepency exception"));
    }

    @Override
    public Observable<DevicePrivacyInfo> getDevicePrivacy(ActivationDeviceType activationDeviceType,
                                                        String deviceModel) {
        // Each subscription starts its own request.
        return Observable.create(emitter -> requestDevicePrivacy(deviceModel, activationDeviceType, emitter));
    }

    private void handleLatestPrivacyStatement(ObservableEmitter<PrivacyModel> emitter, LoginSetting loginSetting) throws Throwable {
        // A missing login setting is reported as a PrivacyModel value, matching how
        // httpGetLatestVersion reports failures.
        if (loginSetting != null) {
            httpGetLatestVersion(emitter, loginSetting.getServerAddress(),
                loginSetting.getServerPort(),
                PrivacyType.MOBILE_PRIVACY_STATEMENT);
        } else {
            HCLog.info(TAG, "loginSetting is null");
            emitter.onNext(new PrivacyModel("loginSetting is null"));
        }
    }

    private void requestLatestVersion(ObservableEmitter<PrivacyModel> emitter) throws Throwable {
            // Always queries the mobile privacy statement. Settings failures also arrive through
            // onNext.
            LoginSettingCache.getInstance(application).getObservable()
                .observeOn(ThreadManager.getThreadHandle().getSubThreadSchedule()).subscribe(
                (loginSetting) -> handleLatestPrivacyStatement(emitter, loginSetting),
                (throwable) -> emitter.onNext(new PrivacyModel(throwable.toString())));
    }

    @Override
    @SuppressLint({"CheckResult"})
    public Observable<PrivacyModel> getLatestVersion() {
        return Observable.create(emitter -> requestLatestVersion(emitter));
    }

    private void requestLatestVersionWithSetting(ObservableEmitter<PrivacyModel> emitter, PrivacyType privacyType, LoginSetting loginSetting) throws Throwable {
        // Passes the caller's privacy type straight through to the version fetch.
        httpGetLatestVersion(emitter, loginSetting.getServerAddress(),
            loginSetting.getServerPort(), privacyType);
    }

    private void requestSmartRoomsLatestVersion(PrivacyType privacyType, ObservableEmitter<PrivacyModel> emitter) throws Throwable {
        Context context = AppContextHolder.getApplicationContext();
        LoginSettingCache.getInstance(AppContextHolder.getApplication()).getObservable()
            .observeOn(ThreadManager.getThreadHandle().getSubThreadSchedule()).subscribe(
            (loginSetting) -> requestLatestVersionWithSetting(emitter, privacyType,
                loginSetting),
            (throwable) -> {
                emitter.onNext(new PrivacyModel(throwable.toString()));
            });
    }

    @Override
    @SuppressLint({"CheckResult"})
    public Observable<PrivacyModel> getLatestVersionSmartRooms(PrivacyType privacyType) {
        // Lets callers choose the privacy type, unlike getLatestVersion.
        return Observable.create(emitter -> requestSmartRoomsLatestVersion(privacyType, emitter));
    }

    /**
     * Emits one PrivacyStatementHolder, name set to the version and value to the decoded content, then
     * completes. A missing "version" or "content" makes getString throw, which reaches onError.
     */
    @Override
    public Observable<PrivacyStatementHolder> getSmartRoomsPrivacyContent(String language) {
        // flatMap turns the cached login setting into the GET request, so each setting emitted
        // yields one request and its response.
        return Observable.create(emitter -> LoginSettingCache.getInstance(AppContextHolder.getApplicationContext()).getObservable()
            .flatMap((setting) -> {
                String url = "https://%s:%s/v1/cts/device/tms/privacystatements";
                // privacy_type 0 and MEETING_PLATFORM are fixed; the requested language is sent as
                // Accept-Language.
                DownloadClient request = DownloadRequestFactory.get(
                    String.format(url, setting.getServerAddress(), setting.getServerPort()))
                    .addHeader("Accept-Language", language).addParam("privacy_type", 0)
                    .addParam("platform_type", "MEETING_PLATFORM");
                return request.execute();
            }).subscribe((result) -> {
                JSONObject resultObject = new JSONObject(result);
                PrivacyStatementHolder versionInfo = new PrivacyStatementHolder();
                versionInfo.setName(resultObject.getString("version"));
                versionInfo.setValue(Base64Utils.decodeString(resultObject.getString("content")));
                emitter.onNext(versionInfo);
                emitter.onComplete();
            }, (throwable) -> {
                emitter.onError(throwable);
            }));
    }

    private void handleUserImprovePlanSetting(
        ObservableEmitter<PrivacyStatementInfo> emitter, LoginSetting loginSetting) throws Throwable {
        // A missing login setting is emitted as a PrivacyStatementInfo value rather than as an
        // error.
        if (loginSetting != null) {
            httpGetUserImprovePlanVersion(emitter, loginSetting.getServerAddress(),
                loginSetting.getServerPort());
        } else {
            HCLog.info(TAG, "loginSetting is null");
            emitter.onNext(new PrivacyStatementInfo("loginSetting is null"));
        }
    }

    private void requestUserImprovePlanVersion(ObservableEmitter<PrivacyStatementInfo> emitter) throws Throwable {
        // Settings failures go to onError here, unlike in getLatestVersion.
        LoginSettingCache.getInstance(application).getObservable().
            observeOn(ThreadManager.getThreadHandle().getSubThreadSchedule()).subscribe(
                (loginSetting) -> handleUserImprovePlanSetting(emitter, loginSetting),
                (throwable) -> emitter.onError(throwable));
    }

    @Override
    @SuppressLint({"CheckResult"})
    public Observable<PrivacyStatementInfo> getUserImprovePlanVersion() {
        return Observable.create(emitter -> requestUserImprovePlanVersion(emitter));
    }


    private void handleOnlineUserImprovePlanSetting(ObservableEmitter<PrivacyStatementInfo> emitter, LoginSetting loginSetting)
            throws Throwable {
        if (loginSetting != null) {
            httpGetOnlineUserImprovePlanVersion(emitter, loginSetting.getServerAddress(),
                    loginSetting.getServerPort());
        } else {
            HCLog.info(TAG, "loginSetting is null");
            // Unlike the non-online variant, a missing setting is reported as an error.
            emitter.onError(new Throwable("loginSetting is null"));
        }
    }

    private void requestOnlineUserImprovePlanVersion(ObservableEmitter<PrivacyStatementInfo> emitter)
            throws Throwable {
        LoginSettingCache.getInstance(application).getObservable()
                .observeOn(ThreadManager.getThreadHandle().getSubThreadSchedule())
                .subscribe((loginSetting) -> {
                    handleOnlineUserImprovePlanSetting(emitter, loginSetting);
                }, (throwable) -> {
                    emitter.onError(throwable);
                });
    }

    @Override
    @SuppressLint({"CheckResult"})
    public Observable<PrivacyStatementInfo> getOnlineUserImprovePlanVersion() {
        // Resolves the login setting, then the login token, then queries the online latest
        // version.
        return Observable.create(emitter -> requestOnlineUserImprovePlanVersion(emitter));
    }

    @Override
    public Observable<String> joinUserImprovePlan(String uploadPrivacyVersion, boolean acceptSign, PrivacyType privacyType) {
            // Posts directly, bypassing the upload-flag check in uploadSignVersion, so each call
            // sends a request.
            return signPrivacy(uploadPrivacyVersion, acceptSign, privacyType);
    }

    @Override
    public boolean isSign() {
        // Set by sign and cleared by refuseSign. It does not check the version; isSignLatest tells
        // whether the latest version is signed.
        return PreferenceUtil.getBoolean("mjet_preferences", "privacy_is_sign",
                false, application);
    }
}
