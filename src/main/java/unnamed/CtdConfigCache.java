/*
 * Supplies a CtdConfigModel to CachedDataSource and reads or writes that model at the server's
 * /v1/usg/abs/ctds endpoint. The cache source first reads the locally stored model, then downloads
 * the server copy, saves it locally and emits it. If anything in that chain fails, it emits the
 * local copy instead. Download and upload both get host, port and token from LoginServerInfo
 * before sending. Each public network method first builds an AspectJ join point from a static part
 * that the static initializer prepares, and hands it to TokenAspect. Upload reports its outcome as
 * true or false, while download reports failure as an error.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.annotation.SuppressLint;
import android.app.Application;

import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;
import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.Locale;

import org.json.JSONObject;
import org.aspectj.runtime.reflect.Factory;

public class CtdConfigCache extends CachedDataSource<CtdConfigModel> {
    /**
     * Log tag for every HCLog call in this class.
     */
    public static final String TAG = CtdConfigCache.class.getSimpleName();

    /**
     * Context handed to CtdConfigImpl and LoginServerInfo on each call.
     */
    public Application application;
    /**
     * Static join point parts, filled by initJoinPoints from the static initializer before any
     * instance method can run; they differ in target method and in call versus execution kind.
     */
    public static JoinPoint.StaticPart downloadCtdConfigCall;
    public static JoinPoint.StaticPart downloadCtdConfigExecution;
    public static JoinPoint.StaticPart uploadCtdConfigExecution;

    public CtdConfigCache(Application application) {
        super("loadCtdConfigM");
        this.application = application;
    }

    /**
     * Instances come from ApiInstanceCache, keyed by this class and the application.
     */
    public static synchronized CtdConfigCache getInstance(Application application) {
        return ApiInstanceCache.getInstance().get(CtdConfigCache.class, application);
    }

    /**
     * Writes the model to local storage through CtdConfigImpl with no network request.
     */
    public Observable<Boolean> saveCTDConfig(CtdConfigModel ctdConfigModel) {
        return CtdConfigImpl.getInstance(application).saveCTDConfig(ctdConfigModel);
    }

    @Override
    @SuppressLint({"RxjavaEmitterDetector"})
    public Observable<CtdConfigModel> createSource() {
        // Each subscription runs fetchCtdConfig anew, so every subscriber triggers its own local
        // query and download.
        return Observable.create(this::fetchCtdConfig);
    }

    /**
     * No work is done when the cached value changes.
     */
    @Override
    public void onDataChanging(CtdConfigModel value) {
    }

    @CheckToken
    public Observable<CtdConfigModel> downloadCTDConfig() {
        // The execution join point is handed to TokenAspect before the observable is built; the
        // request itself starts only when that observable is subscribed.
        JoinPoint joinPointExecution = Factory.makeJP(
            CtdConfigCache.downloadCtdConfigExecution, this, this);
        TokenAspect.getInstance().release(joinPointExecution);
        return Observable.create(this::doDownloadCtdConfig);
    }

    @CheckToken
    public Observable<Boolean> uploadCTDConfig(CtdConfigModel ctdModel) {
        JoinPoint joinPointExecution = Factory.makeJP(
            CtdConfigCache.uploadCtdConfigExecution, this, this, ctdModel);
        TokenAspect.getInstance().release(joinPointExecution);
        // ctdModel is captured by the lambda, so its getters are read only once server info has
        // loaded, not when this method returns.
        return Observable.create(emitter -> doUploadCtdConfig(ctdModel, emitter));
    }

    /**
     * Chooses the downloaded model when the save succeeds and the local one on any error, so a
     * failed download or save falls back to what was stored. Example: the query returns L and the
     * download returns D; if the save succeeds configs becomes {L, D} and D is emitted, but if the
     * download errors, L is emitted.
     */
    private void fetchCtdConfig(ObservableEmitter<CtdConfigModel> emitter) throws Throwable {
        // [0]: locally stored config, [1]: downloaded config that was saved
        final CtdConfigModel[] configs = new CtdConfigModel[2];
        CtdConfigImpl.getInstance(application).queryCtdConfig()
            .map(ctdConfigModel -> {
                // Kept so the error handler still has a model to emit; the map turns it into a
                // flag only to start the chain.
                configs[0] = ctdConfigModel;
                return true;
            })
            .flatMap(aBoolean -> downloadCtdConfigAfterQuery(aBoolean))
            .flatMap(ctdConfigModel -> saveDownloadedCtdConfig(configs, ctdConfigModel))
            .subscribe(aBoolean -> emitter.onNext(configs[1]), throwable -> emitter.onNext(configs[0]));
    }

    /**
     * Every path ends in onNext: true when the request emits a result, false when the server-info
     * lookup or the request fails, so subscribers never get onError from here.
     */
    private void doUploadCtdConfig(CtdConfigModel ctdModel, final ObservableEmitter emitter) throws Throwable {
        HCLog.info(TAG, "[uploadCTDConfig] ");
        // callType 0 is sent as "DirectVoIP" and any other value as "CallBack"; for example
        // callType 1 and callType 2 both send "CallBack".
        LoginServerInfo.loadServerInfo(application).subscribe(serverInfo ->
            DownloadRequestFactory.post(
                String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/ctds",
                    serverInfo.getHost(), serverInfo.getPort()))
                .addHeader("X-Auth-Token", serverInfo.getToken())
                .withJsonParams(new JSONObject()
                    .put("country", ctdModel.getCallbackCountry())
                    .put("callMode", ctdModel.getCallType() == 0 ? "DirectVoIP" : "CallBack")
                    .put("callBackNumber", ctdModel.getCallbackNumber())
                    .toString()
                ).execute().subscribe(result -> {
                HCLog.info(TAG, "[uploadCTDConfig] succeed.");
                emitter.onNext(true);
            }, throwable -> {
                HCLog.error(TAG, "[uploadCTDConfig] failed: " + throwable.toString());
                emitter.onNext(false);
            }), throwable -> {
                HCLog.error(TAG, throwable.toString());
                emitter.onNext(false);
            }
        );
    }

    /**
     * Unlike upload, every failure here ends in onError rather than a value.
     */
    private void doDownloadCtdConfig(ObservableEmitter emitter) throws Throwable {
        HCLog.info(TAG, "[downloadCTDConfig] ");
        LoginServerInfo.loadServerInfo(application).subscribe(
            serverInfo ->
                DownloadRequestFactory.get(
                    String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/ctds", serverInfo.getHost(), serverInfo.getPort())
                ).addHeader("X-Auth-Token", serverInfo.getToken()
                ).execute().subscribe(responseBody -> {
                HCLog.info(TAG, "[downloadCTDConfig] succeed.");
                JSONObject jsonObject = new JSONObject(responseBody);
                // Only the exact string "CallBack" maps to 1; any other callMode, such as
                // "DirectVoIP", becomes 0.
                int callType = jsonObject.getString("callMode").equals("CallBack") ? 1 : 0;
                // getString throws when a key is missing; RxJava passes an exception thrown in
                // this onNext consumer to the error consumer below, where it becomes the
                // unknown-error BizException.
                String callBackNumber = jsonObject.getString("callBackNumber");
                String callBackCountry = jsonObject.getString("country");
                emitter.onNext(new CtdConfigModel(callType, callBackNumber, callBackCountry));
            },
            throwable -> {
                HCLog.error(TAG, "[downloadCTDConfig] failed: " + throwable.toString());
                // HTTP status failures keep the status code and the x-request-id response header
                // in a ServerException; anything else becomes a generic BizException.
                if (throwable instanceof HttpStatusCodeException) {
                    HttpStatusCodeException httpException = (HttpStatusCodeException) throwable;
                    emitter.onError(new ServerException(httpException.getStatusCode(),
                        httpException.getResponseHeaders().get("x-request-id")));
                } else {
                    emitter.onError(new BizException(
                        com.huawei.hwmbiz.exception.Error.Setting_BASIC_UnknownError));
                }
            }), throwable -> {
                // A failure to load server info is passed on unchanged.
                HCLog.error(TAG, throwable.toString());
                emitter.onError(throwable);
            }
        );
    }

    /**
     * The boolean from the query step is ignored and only orders the download after the local
     * read. A call join point is released here, and downloadCTDConfig then releases its own
     * execution join point, so this path reaches TokenAspect twice.
     */
    private ObservableSource<CtdConfigModel> downloadCtdConfigAfterQuery(Boolean aBoolean) throws Throwable {
        JoinPoint joinPointCall = Factory.makeJP(CtdConfigCache.downloadCtdConfigCall, this, this);
        TokenAspect.getInstance().release(joinPointCall);
        return downloadCTDConfig();
    }

    private ObservableSource<Boolean> saveDownloadedCtdConfig(CtdConfigModel[] latest, CtdConfigModel entity1) throws Throwable {
        // Recorded before saving so fetchCtdConfig can emit this model once the save reports back.
        latest[1] = entity1;
        return CtdConfigImpl.getInstance(application).saveCTDConfig(entity1);
    }

    /**
     * makeMethodSig takes modifiers, name, declaring type, parameter types, parameter names,
     * exception types and return type; "1" is the public modifier, and the number after each
     * signature is passed straight to makeSJP.
     */
    public static void initJoinPoints() {
        Factory aspectFactory = new Factory("CtdConfigCache.java", CtdConfigCache.class);
        int signature = 86;
        downloadCtdConfigExecution = aspectFactory.makeSJP("method-execution",
            aspectFactory.makeMethodSig("1",
                "downloadCTDConfig",
                "com.huawei.hwmbiz.login.cache.CtdConfigCache",
                "",
                "",
                "",
                "io.reactivex.rxjava3.core.Observable"), signature);

        signature = 124;
        uploadCtdConfigExecution = aspectFactory.makeSJP("method-execution",
            aspectFactory.makeMethodSig("1",
                "uploadCTDConfig",
                "com.huawei.hwmbiz.login.cache.CtdConfigCache",
                "com.huawei.hwmbiz.setting.cache.model.CtdConfigModel", "ctdModel", "", "io.reactivex.rxjava3.core.Observable"), signature);

        signature = 57;
        downloadCtdConfigCall = aspectFactory.makeSJP("method-call",
            aspectFactory.makeMethodSig("1", "downloadCTDConfig", "com.huawei.hwmbiz.login.cache.CtdConfigCache", "", "", "", "io.reactivex.rxjava3.core.Observable"), signature);
    }

    static {
        // Runs at class load, so the static parts are ready before getInstance or any network
        // method is used.
        initJoinPoints();
    }
}
