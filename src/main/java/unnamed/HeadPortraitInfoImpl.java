/*
 * Finds contact avatar images on disk under a per-user directory, downloads them from the server
 * with etag-based conditional requests, uploads a new image, and records downloads through
 * HeadPortraitInfoDbImpl. Public methods return Observables built with create, and their lambdas
 * call private helpers that chain login, server-info and database streams before they touch files
 * or HTTP. A download first gets the server host and token, then the target .png path from the
 * user uuid, then the stored etag for the requested size. It then GETs into a randomly named temp
 * file, which is renamed into place and saved. The download and upload methods hand a join point
 * to TokenAspect when they are called, using static parts built as the class loads.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import org.aspectj.lang.JoinPoint;
import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;
import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.HeadPortraitSize;
import com.huawei.hwmbiz.contact.api.HeadPortraitInfoApi;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.CommonConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Response;
import org.aspectj.runtime.reflect.Factory;

public class HeadPortraitInfoImpl implements HeadPortraitInfoApi {

    // @CheckToken 切面织入点
    public static JoinPoint.StaticPart uploadJoinPoint;

    /**
     * Static part for the execution of the two-argument download. Like the upload part, it is
     * assigned in initJoinPoints from the static initializer, so it is set before any instance
     * exists.
     */
    public static JoinPoint.StaticPart downloadJoinPoint;

    /**
     * Static part for a method-call site of the two-argument download, used when the one-argument
     * download chains into it.
     */
    public static JoinPoint.StaticPart downloadCallJoinPoint;

    public static final String TAG = HeadPortraitInfoImpl.class.getSimpleName();

    /**
     * Class-wide monitor, so renames of downloaded temp files are serialized across every
     * instance, not only within one.
     */
    public static final Object lock = new Object();

    public final Application application;

    /**
     * Last switch value seen by isDownloadSwitchOn, null until the first successful read. It only
     * decides whether a change is logged; the returned value is always read fresh from the config.
     */
    public Boolean headDownloadSwitch = null;

    public HeadPortraitInfoImpl(Application application) {
        this.application = application;
    }

    /**
     * Synchronized on the class, so concurrent first calls reach ApiInstanceCache one at a time.
     * The lookup is keyed by this class and given the application.
     */
    public static synchronized HeadPortraitInfoApi getInstance(Application application) {
        return ApiInstanceCache.getDefault().getService(HeadPortraitInfoImpl.class, application, true);
    }

    /**
     * Never completes. A failed user-uuid lookup is logged and passed on to subscribers as an
     * error.
     */
    @Override
    public Observable<List<ClientSession>> getAllHeadPortrait() {
        return Observable.create(emitter -> {
            LoginInfoCache.getInstance(application)
                    .getUserUuidObservable()
                    .subscribe(
                            userUuid -> listLocalHeadPortraits(emitter, userUuid),
                            throwable -> {
                                HCLog.error(TAG, " getAllHeadPortrait error : " + throwable);
                                emitter.onError(throwable);
                            });
        });
    }

    @Override
    public Observable<ClientSession> getHeadPortrait(String uuid) {
        // Nothing runs until subscription, and each subscriber triggers a fresh disk lookup
        // through getHeadPortraitLocal.
        return Observable.create(emitter -> getHeadPortraitLocal(uuid, emitter));
    }

    @Override
    public Observable<ClientSession> downloadHeadPortrait(String uuid) {
        // Every stored record emitted for uuid starts a LARGE download. The record's tenant id and
        // the login-state Observable produced on the way are not passed into the download.
        return Observable.create(emitter -> loadHeadPortraitFromDb(uuid, emitter));
    }

    @Override
    public String getAvatarPathSyn(String uuid) {
        // Synchronous counterpart of getHeadPortrait. It returns an empty string when no user uuid
        // is cached or no file exists. Example: for user u1 with both x.jpg and x.jpeg present, it
        // returns avatarDir/u1/x.jpg, because .png is probed first, then .jpg.
        String filePath = "";
        String userUuid = LoginInfoCache.getInstance(application).getUserUuid();
        if (TextUtils.isEmpty(userUuid)) {
            return filePath;
        }

        String pngPath =
                AvatarDirectory.avatarDir + "/" + userUuid + "/" + uuid + ".png";
        String jpgPath =
                AvatarDirectory.avatarDir + "/" + userUuid + "/" + uuid + ".jpg";
        String jpegPath =
                AvatarDirectory.avatarDir + "/" + userUuid + "/" + uuid + ".jpeg";
        if (new File(pngPath).exists()) {
            filePath = pngPath;
        } else if (new File(jpgPath).exists()) {
            filePath = jpgPath;
        } else if (new File(jpegPath).exists()) {
            filePath = jpegPath;
        }
        return filePath;
    }

    @Override
    public Observable<String> getAvatarPath(String uuid, boolean forceDownload) {
        // Failures inside this chain come out as an empty-string emission instead of onError, so
        // subscribers see a path or "" but no error from it.
        return Observable.create(
                emitter -> getAvatarPathInternal(uuid, forceDownload, emitter)
        );
    }

    @Override
    public Observable<String> getAvatarPathLocal(String uuid) {
        // Emits the device id of each local lookup, or an empty string on error. It never starts a
        // download.
        return Observable.create(
                emitter -> getAvatarPathLocalInternal(uuid, emitter)
        );
    }

    @Override
    public Observable<ClientSession> getAvatarPathModel(String uuid) {
        // 本地已有头像时置为false，下载结果不再重复发送
        AtomicReference<Boolean> emitted = new AtomicReference<>(true);
        // The flag is created once per call, outside create, so every subscription to the returned
        // Observable shares it. Once any local hit clears it, later download results are dropped
        // for all of those subscriptions.
        return Observable.create(
                emitter -> getAvatarPathModelInternal(uuid, emitted, emitter)
        );
    }

    @Override
    @CheckToken
    public Observable<Integer> uploadHeadPortrait(String path) {
        // The join point is built and handed to TokenAspect when this method is called, before the
        // Observable exists, not when someone subscribes.
        JoinPoint jp = Factory.makeJP(
                uploadJoinPoint, this, this, path);
        TokenAspect aspect = TokenAspect.getInstance();
        aspect.release(jp);

        // Emits upload progress values while the upload runs and completes on success; see
        // requestUpload for how errors are mapped.
        return Observable.create(emitter -> startUpload(path, emitter));
    }

    @Override
    @CheckToken
    public Observable<ClientSession> downloadHeadPortrait(String uuid, HeadPortraitSize size) {
        JoinPoint jp = Factory.makeJP(
                downloadJoinPoint, this, this, uuid, size);
        TokenAspect aspect = TokenAspect.getInstance();
        aspect.release(jp);

        // One-element arrays carry the token, URL, file path and size between stages of the chain,
        // because lambdas can only capture effectively final locals. They are allocated per call,
        // so subscriptions to the same Observable share and overwrite them.
        String[] tokenBox = new String[1];
        String[] downloadUrlBox = new String[1];
        String[] filePathBox = new String[1];
        HeadPortraitSize[] sizeBox = new HeadPortraitSize[1];

        return Observable.create(
                emitter ->
                        downloadHeadPortraitInternal(
                                tokenBox, downloadUrlBox, uuid, size, filePathBox, sizeBox, emitter)
        );
    }

    /**
     * Extensions are probed in the order png, jpg, jpeg, so a .png wins when several exist. One
     * session is emitted for every user uuid the login cache emits.
     */
    private void getHeadPortraitLocal(String uuid, ObservableEmitter<ClientSession> emitter) throws Throwable {
        LoginInfoCache.getInstance(application)
                .getUserUuidObservable()
                .subscribe(
                        userUuid -> {
                            String pngPath =
                                    AvatarDirectory.avatarDir
                                            + "/"
                                            + userUuid
                                            + "/"
                                            + uuid
                                            + ".png";
                            String jpgPath =
                                    AvatarDirectory.avatarDir
                                            + "/"
                                            + userUuid
                                            + "/"
                                            + uuid
                                            + ".jpg";
                            String jpegPath =
                                    AvatarDirectory.avatarDir
                                            + "/"
                                            + userUuid
                                            + "/"
                                            + uuid
                                            + ".jpeg";

                            ClientSession clientSession = new ClientSession();
                            clientSession.setClientId(uuid);

                            if (new File(pngPath).exists()) {
                                clientSession.setDeviceId(pngPath);
                            } else if (new File(jpgPath).exists()) {
                                clientSession.setDeviceId(jpgPath);
                            } else if (new File(jpegPath).exists()) {
                                clientSession.setDeviceId(jpegPath);
                            } else {
                                // No file was found: the session is still emitted, but its client
                                // id is cleared and its device id is left unset instead of
                                // signalling an error.
                                clientSession.setClientId("");
                            }

                            emitter.onNext(clientSession);
                        },
                        throwable -> {
                            HCLog.info(TAG, " getHeadPortrait error : " + throwable);
                            emitter.onError(throwable);
                        });
    }

    /**
     * The maps hand only the login-state Observable object to downloadPortraitWithTrace, which
     * ignores it; the values do not gate or shape the request.
     */
    private void loadHeadPortraitFromDb(String uuid, ObservableEmitter<ClientSession> emitter) throws Throwable {
        HeadPortraitInfoDbImpl.getInstance(application)
                .observeInfo(uuid)
                .map(ClientSession::getTenantId)
                .map(this::queryDbPortrait)
                .flatMap(
                        it -> downloadPortraitWithTrace(uuid, it))
                .subscribe(
                        emitter::onNext,
                        emitter::onError);
    }

    /**
     * Order matters. Token and URL are filled first, then the local path from the user uuid, then
     * the etag from the stored record. When the user is anonymous, the filter drops the server
     * info, so nothing is emitted. Errors from this chain are logged and passed on to the emitter.
     */
    private void downloadHeadPortraitInternal(String[] tokenBox, String[] downloadUrlBox, String uuid, HeadPortraitSize size, String[] filePathBox, HeadPortraitSize[] sizeBox, ObservableEmitter<ClientSession> emitter) throws Throwable {
        LoginServerInfo.loadServerInfo(application)
                .filter(
                        pathServer ->
                                !NativeSDK.getConfStateApi().getSelfIsAnonymous())
                .flatMap(
                        pathServer ->
                                prepareRemoteDownload(tokenBox, downloadUrlBox, uuid, size, pathServer))
                .flatMap(
                        userUuid ->
                                prepareLocalDownload(filePathBox, uuid, userUuid))
                .map(
                        session ->
                                getEtagForSize(size, filePathBox, sizeBox, session))
                .subscribe(
                        etag ->
                                onDownloadInfoReady(
                                        uuid,
                                        size,
                                        tokenBox,
                                        downloadUrlBox,
                                        filePathBox,
                                        emitter,
                                        etag),
                        throwable -> {
                            HCLog.error(TAG, throwable.toString());
                            emitter.onError(throwable);
                        });
    }

    /**
     * Delegates to resolveEtag, which also records the chosen size in sizeBox for later use.
     */
    private String getEtagForSize(HeadPortraitSize size, String[] filePathBox, HeadPortraitSize[] sizeBox, ClientSession session) throws Throwable {
        return resolveEtag(size, filePathBox, sizeBox, session);
    }

    /**
     * Reads token, URL and path from the boxes at this point, after the earlier stages have filled
     * them, then starts the HTTP download.
     */
    private void onDownloadInfoReady(String uuid, HeadPortraitSize size, String[] tokenBox, String[] downloadUrlBox, String[] filePathBox, ObservableEmitter<ClientSession> emitter, String etag) throws Throwable {
        httpGetHeadPortraitInfo(
                uuid,
                size,
                tokenBox[0],
                downloadUrlBox[0],
                filePathBox[0],
                emitter,
                etag);
    }

    /**
     * Ignores its argument and returns the login-state Observable itself, without subscribing to
     * it, as the value for the next stage.
     */
    private Observable queryDbPortrait(String it) throws Throwable {
        return LoginInfoCache.getInstance(application).getIsUserLoginObservable();
    }

    /**
     * Builds a method-call join point for a LARGE download and passes it to TokenAspect before
     * calling the two-argument download, which releases its own execution join point as well.
     */
    private ObservableSource<ClientSession> downloadPortraitWithTrace(String uuid, Observable it) throws Throwable {
        HeadPortraitSize size = HeadPortraitSize.LARGE;
        JoinPoint joinPoint =
                Factory.makeJP(
                        downloadCallJoinPoint,
                        this,
                        this,
                        uuid,
                        size);
        TokenAspect aspect = TokenAspect.getInstance();
        aspect.release(joinPoint);
        return downloadHeadPortrait(uuid, size);
    }

    /**
     * The if-none-match header carries the stored etag for the size, or an empty string when no
     * local file exists (see resolveEtag). Only a success response moves the temp file over
     * filePath, so other responses leave the existing avatar untouched.
     */
    public final Disposable httpGetHeadPortraitInfo(String uuid, HeadPortraitSize size, String token, String downloadUrl, String filePath, ObservableEmitter<ClientSession> emitter, String etag) {

        // Same directory and extension as filePath with a random base name, so concurrent
        // downloads of the same uuid never write into one temp file.
        String filePathTmp = generateTempPath(filePath);

        return DownloadRequestFactory.get(downloadUrl)
                .addHeader("X-Auth-Token", token)
                .addHeader("if-none-match", etag)
                .scheduleOn(
                        ThreadManager.getInstance()
                                .getSubThreadSchedule())
                .saveTo(filePathTmp)
                .map(
                        response -> handleDownloadResponse(uuid, filePathTmp, filePath, size, emitter, response))
                .subscribe(
                        clientSession ->
                                onDownloadSaved(uuid, filePath, clientSession),

                        throwable -> {
                            HCLog.info(TAG,
                                    " httpGetHeadPortraitInfo error : " + throwable);
                            // HTTP status failures become a ServerException carrying the status
                            // code and the response's x-request-id header. Any other error is
                            // forwarded unchanged.
                            if (throwable instanceof HttpStatusCodeException) {
                                HttpStatusCodeException exception = (HttpStatusCodeException) throwable;
                                emitter.onError(
                                        new ServerException(
                                                exception.getStatusCode(),
                                                exception.getResponseHeaders()
                                                        .get("x-request-id")));
                            } else {
                                emitter.onError(throwable);
                            }
                        });
    }

    /**
     * The session is emitted to the caller's emitter here, inside map, before the subscriber saves
     * it, so downstream receives the result before the database write starts.
     */
    private ClientSession handleDownloadResponse(String uuid, String filePathTmp, String filePath, HeadPortraitSize size, ObservableEmitter<ClientSession> emitter, Response response) throws Throwable {
        ClientSession clientSession = new ClientSession();
        clientSession.setClientId(uuid);

        // Both 200 and 304 move the temp file to filePath. The etag goes into the field that
        // matches the size, using the same mapping resolveEtag reads: SMALL to room id, MIDDLE to
        // account id, anything else to tenant id.
        if (response.code() == 200 || response.code() == 304) {
            renameDownloadedFile(filePathTmp, filePath);

            clientSession.setDeviceId(filePath);
            if (size.getCode() == HeadPortraitSize.SMALL.getCode()) {
                clientSession.setRoomId(response.header("Etag"));
            } else if (size.getCode() == HeadPortraitSize.MIDDLE.getCode()) {
                clientSession.setAccountId(response.header("Etag"));
            } else {
                clientSession.setTenantId(response.header("Etag"));
            }
        } else if (response.code() == 204) {
            // A 204 carries no image, so the temp file is dropped and the local file and database
            // record for uuid are removed. The emitted session has no device id.
            FileUtil.deleteFile(filePathTmp);
            deleteHeadPortrait(uuid);
        } else {
            // Other codes keep the old file. The temp file is removed, and the session is still
            // emitted, without a device id.
            FileUtil.deleteFile(filePathTmp);
            HCLog.error(TAG,
                    " httpGetHeadPortraitInfo code : " + response.code());
        }
        emitter.onNext(clientSession);
        return clientSession;
    }

    private void startUpload(String path, ObservableEmitter<Integer> emitter) throws Throwable {
        // The upload waits for server info, which supplies host, port and token. A failure to load
        // it is logged and sent to subscribers.
        LoginServerInfo.loadServerInfo(application)
                .subscribe(
                        pathServer -> requestUpload(path, emitter, pathServer),
                        throwable -> {
                                HCLog.error(
                                        TAG,
                                        "[uploadHeadPortrait]: "
                                                + throwable.toString());
                                emitter.onError(throwable);
                        });
    }

    /**
     * Fills tokenBox and downloadUrlBox before returning the user-uuid stream, so later stages can
     * read them. Locale.ENGLISH keeps the port digits ASCII whatever the device locale is.
     */
    private ObservableSource<String> prepareRemoteDownload(String[] tokenBox, String[] downloadUrlBox, String uuid, HeadPortraitSize size, LoginServerInfo pathServer) throws Throwable {
        tokenBox[0] = pathServer.getToken();
        downloadUrlBox[0] = String.format(Locale.ENGLISH,
                "https://%s:%d/v1/usg/abs/profile-images?id=%s&size=%s",
                pathServer.getHost(),
                pathServer.getPort(),
                uuid,
                size.getDescribe());
        return LoginInfoCache.getInstance(application).getUserUuidObservable();
    }

    /**
     * Downloads always target a .png name in the user's directory, whatever format the server
     * returns. The stored record for uuid is then read for its etags.
     */
    private ObservableSource<ClientSession> prepareLocalDownload(String[] filePathBox, String uuid, String userUuid) throws Throwable {
        filePathBox[0] = AvatarDirectory.avatarDir + "/" + userUuid + "/" + uuid + ".png";
        return HeadPortraitInfoDbImpl.getInstance(application).observeInfo(uuid);
    }

    /**
     * listFiles returns null when the directory is missing or unreadable. An empty list is still
     * emitted in that case.
     */
    private void listLocalHeadPortraits(ObservableEmitter<List<ClientSession>> emitter, String userUuid) throws Throwable {
        File[] files = new File(AvatarDirectory.avatarDir + "/" + userUuid).listFiles();
        List<ClientSession> list = new ArrayList<>();

        if (null != files) {
            collectPortraitFiles(files, list);

        }

        emitter.onNext(list);
    }

    /**
     * Returns true only when the corporate config has a downloadHeadPortraitSwitch entry whose
     * value parses as true, ignoring case. A missing config, an empty list or a missing key all
     * give false, and the first matching key wins.
     */
    public final boolean isDownloadSwitchOn() {
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (corpConfigParam == null) {
            HCLog.error(TAG, " findHeadDownloadStrategy corpConfigParam is null ");
            return false;
        }

        List<CommonConfig> commonConfigs = corpConfigParam.getCommonConfigs();
        if (commonConfigs == null || commonConfigs.isEmpty()) {
            HCLog.error(
                    TAG, " findHeadDownloadStrategy commonConfigs is null or empty ");
            return false;
        }

        for (CommonConfig commonConfig : commonConfigs) {
            if ("downloadHeadPortraitSwitch".equals(commonConfig.getKey())) {
                boolean isOn = Boolean.parseBoolean(commonConfig.getValue());
                // Logs only on the first read or when the value changes. Null is checked first, so
                // the unboxing comparison only runs on a value that has been set.
                if (headDownloadSwitch == null || headDownloadSwitch != isOn) {
                    HCLog.info(TAG, " findHeadDownloadStrategy isSwitchOn : " + isOn);
                    headDownloadSwitch = isOn;
                }

                return isOn;
            }
        }
        HCLog.error(TAG, " findHeadDownloadStrategy no portrait switch ");
        return false;
    }

    /**
     * Builds the upload URL from the server host and port, sends the file as the file_path part
     * with the server token, and maps transport errors to BizException codes.
     */
    private void requestUpload(String path, ObservableEmitter<Integer> emitter, LoginServerInfo pathServer) throws Throwable {
        String uploadUrl = String.format(
                Locale.ENGLISH,
                "https://%s:%d/v1/usg/abs/profile-images",
                pathServer.getHost(),
                pathServer.getPort());

        String mediaType;
        // Only the suffix decides the media type, and endsWith is case-sensitive. Example: a.png
        // is sent as image/png, while a.PNG or a.webp is logged and sent as image/jpeg.
        if (path.endsWith("png")) {
            mediaType = "image/png";
        } else {
            HCLog.error(TAG, "uploadHeadPortrait, path not end with png");
            mediaType = "image/jpeg";
        }

        // Progress callbacks are delivered on the main thread and forwarded as onNext values. The
        // final result triggers onUploadComplete.
        DownloadRequestFactory.upload(uploadUrl)
                .addHeader("X-Auth-Token", pathServer.getToken())
                .addHeader("Content-Type", mediaType)
                .addFile("file_path", new File(path))
                .upload(
                        response ->
                                emitter.onNext(
                                        response
                                                .getProgress()),

                        AndroidSchedulers.mainThread())
                .subscribe(
                        it -> onUploadComplete(emitter, it),

                        throwable -> {
                            HCLog.error(
                                    TAG,
                                    "[uploadHeadPortrait] failed: "
                                            + throwable.toString());
                            // Errors are checked in order: an HTTP status becomes a
                            // ServerException with x-request-id, a socket timeout or a connect
                            // failure becomes a network BizException, and anything else becomes an
                            // unknown-server BizException.
                            if (throwable instanceof HttpStatusCodeException) {
                                HttpStatusCodeException exception =
                                        (HttpStatusCodeException)
                                                throwable;
                                emitter.onError(
                                        new ServerException(
                                                exception
                                                        .getStatusCode(),

                                                exception
                                                        .getResponseHeaders()
                                                        .get("x-request-id")));
                            } else if (throwable instanceof SocketTimeoutException) {
                                HCLog.error(
                                        TAG, "[uploadHeadPortrait] timeout");
                                emitter.onError(
                                        new BizException(
                                                com.huawei.hwmbiz.exception
                                                        .Error
                                                        .Common_Network_Timeout));
                            } else if (throwable instanceof ConnectException) {
                                HCLog.error(
                                        TAG,
                                        "[uploadHeadPortrait] network error");
                                emitter.onError(
                                        new BizException(
                                                com.huawei.hwmbiz.exception
                                                        .Error
                                                        .Common_Network_Disconnected));
                            } else {
                                emitter.onError(
                                        new BizException(
                                                com.huawei.hwmbiz.exception
                                                        .Error
                                                        .Common_Api_ServerUnknowError));
                            }
                        });
    }

    /**
     * Ignores filePath and starts the one-argument download, so model requests always fetch the
     * LARGE image.
     */
    private ObservableSource<ClientSession> downloadHeadPortraitForModel(String uuid, String filePath) throws Throwable {
        return downloadHeadPortrait(uuid);

    }

    /**
     * Completes the upload stream first, then asks MyHeadPortraitLoader to reload. The reload's
     * outcome is only logged and never reaches the upload subscriber.
     */
    private void onUploadComplete(ObservableEmitter<Integer> emitter, String it) throws Throwable {
        emitter.onComplete();


        MyHeadPortraitLoader.getInstance(application).loadMyHeadPortrait()
                .subscribe(
                        session ->
                                HCLog.info(TAG, "loadMyHeadportraitFromUSG"),
                        throwable ->
                                HCLog.error(TAG, throwable.toString()));

        HCLog.info(TAG, "[uploadHeadPortrait] succeed.");
    }

    private void onDownloadSaved(String uuid, String filePath, ClientSession clientSession) throws Throwable {
        saveDownloadedPortrait(uuid, filePath, clientSession);
    }

    /**
     * With the switch on or a forced request, an existing local file without force needs nothing
     * more, and anything else downloads. With the switch off and no force, an empty path is
     * emitted only when no local file exists. Example: switch off, no file, not forced gives one
     * "" emission and no request.
     */
    private ObservableSource<ClientSession> downloadIfNeeded(boolean forceDownload, ObservableEmitter<String> emitter, String uuid, String localPath) throws Throwable {
        if (isDownloadSwitchOn() || forceDownload) {
            if (StringUtil.isNotNullOrEmpty(localPath) && !forceDownload) {
                return Observable.empty();
            }

            return downloadHeadPortrait(uuid);
        }

        // 开关关闭 且没有头像文件
        if (StringUtil.isNullOrEmptyText(localPath)) {
            emitter.onNext("");
        }

        return Observable.empty();
    }

    /**
     * May emit twice: first the existing local path, then the downloaded path when the download is
     * forced. A downloaded path is also posted as a HeadPortraitPath event before it is emitted.
     */
    private void getAvatarPathInternal(String uuid, boolean forceDownload, ObservableEmitter<String> emitter) throws Throwable {
        getHeadPortrait(uuid)
                .map(
                        session -> {
                            String localPath = session.getDeviceId();
                            if (StringUtil.isNotNullOrEmpty(localPath)) {
                                emitter.onNext(localPath);
                            }
                            return localPath;
                        })
                .flatMap(
                        localPath -> downloadIfNeeded(forceDownload, emitter, uuid, localPath))
                .map(
                        ClientSession::getDeviceId)
                .subscribe(
                        path -> {
                            // A download that ended with 204 or another non-success code carries
                            // no device id, so it comes out here as an empty string.
                            if (TextUtils.isEmpty(path)) {
                                HCLog.info(TAG, " getAvatarPath empty new path ");
                                emitter.onNext("");
                                return;
                            }

                            EventBus.getDefault()
                                    .post(new HeadPortraitPath(uuid, path));
                            emitter.onNext(path);
                        },
                        throwable -> {
                            HCLog.info(
                                    TAG, " getAvatarPath error : " + throwable);
                            emitter.onNext("");
                        });
    }

    /**
     * Renames under the class-wide lock. The temp file is deleted afterward either way, so a
     * failed rename does not leave the temp copy behind.
     */
    public final void renameDownloadedFile(String filePathTmp, String filePath) {
        if (TextUtils.isEmpty(filePathTmp) || TextUtils.isEmpty(filePath)) {
            return;
        }

        File file = new File(filePathTmp);

        synchronized (lock) {
            boolean renamed = FileUtil.renameFile(file, filePath);
            HCLog.info(TAG, " renameDownLoadFile : " + renamed);

            // 删除tmp文件
            file.delete();
        }
    }

    // 用随机UUID替换文件名，生成临时下载路径
    public final String generateTempPath(String filePath) {
        String tmp = UUID.randomUUID().toString();
        StringBuilder sb = new StringBuilder(filePath);
        // Expects a '.' after the last '/'. Example: avatarDir/u1/x.png becomes
        // avatarDir/u1/<random>.png, keeping the directory and extension so the later rename stays
        // within one directory.
        sb.replace(sb.lastIndexOf("/") + 1, sb.lastIndexOf("."), tmp);
        return sb.toString();
    }

    /**
     * Never errors and never downloads. It emits the device id from each local lookup, or an empty
     * string if the lookup fails.
     */
    private void getAvatarPathLocalInternal(String uuid, ObservableEmitter<String> emitter) throws Throwable {
        getHeadPortrait(uuid)
                .subscribe(
                        session ->
                                emitter.onNext(session.getDeviceId()),
                        throwable -> {
                            HCLog.info(
                                    TAG,
                                    " getAvatarPathLocal error : " + throwable);
                            emitter.onNext("");
                        });
    }

    /**
     * The raw AtomicReference holds a Boolean. A local path in the database record is emitted at
     * once and clears the flag, after which the download result is swallowed. The download itself
     * still runs for every record.
     */
    private void getAvatarPathModelInternal(String uuid, AtomicReference emitted, ObservableEmitter<ClientSession> emitter) throws Throwable {
        HeadPortraitInfoDbImpl.getInstance(application)
                .observeInfo(uuid)
                .map(
                        clientSession -> {
                            String localPath = clientSession.getDeviceId();
                            if (StringUtil.isNotNullOrEmpty(localPath)) {
                                emitted.set(false);
                                emitter.onNext(clientSession);
                            }
                            return localPath;
                        })
                .flatMap(
                        localPath -> downloadHeadPortraitForModel(uuid, localPath))
                .subscribe(
                        headportrait -> {
                            if ((Boolean) emitted.get()) {
                                emitter.onNext(headportrait);
                            }
                        },
                        throwable -> {
                            HCLog.info(
                                    TAG,
                                    " getAvatarPathModel error : " + throwable);
                            // Errors become an empty ClientSession emission rather than onError.
                            emitter.onNext(new ClientSession());
                        });
    }

    /**
     * Nothing is stored unless the final file exists and has content, and a session with an empty
     * client id is also skipped. Otherwise a copy with the file path as device id is posted as a
     * KeyValuePair(uuid, path) event and written through observeFlag, whose result is only logged.
     */
    public final void saveDownloadedPortrait(String uuid, String filePath, ClientSession clientSession) {
        File file = new File(filePath);
        if (!file.exists() || file.length() <= 0) {
            HCLog.error(TAG, " saveHeadHeadPortraitInfoToDB failed ");
            return;
        }

        if (!clientSession.getClientId().equals("")) {
            ClientSession session = new ClientSession(clientSession);
            session.setDeviceId(filePath);

            EventBus.getDefault().post(new KeyValuePair(uuid, filePath));

            HeadPortraitInfoDbImpl.getInstance(application)
                    .observeFlag(session)
                    .subscribe(
                            it ->
                                    HCLog.info(TAG, "saveHeadPortraitInfo"),
                            throwable ->
                                    HCLog.error(TAG, throwable.toString()));
        }
    }

    // 删除文件及数据库记录
    public final void deleteHeadPortrait(String uuid) {
        // The path lookup comes first. With no logged-in user or no matching file, the method
        // returns without touching the database.
        String filePath = getAvatarPathSyn(uuid);
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(filePath)) {
            return;
        }

        FileUtil.deleteFile(filePath);

        HeadPortraitInfoDbImpl.getInstance(application)
                .observeCount(uuid)
                .subscribe(
                        count ->
                                HCLog.info(TAG, "deleteHeadPortraitInfo"),
                        throwable ->
                                HCLog.error(TAG, throwable.toString()));
    }

    /**
     * SMALL, MIDDLE and everything else map to room id, account id and tenant id, matching where
     * handleDownloadResponse stores etags. sizeBox records the chosen size.
     */
    public final String resolveEtag(HeadPortraitSize size, String[] filePathBox, HeadPortraitSize[] sizeBox, ClientSession session) {
        String etag;
        // filePathBox must already hold the target path, set by prepareLocalDownload earlier in
        // the chain.
        File file = new File(filePathBox[0]);
        if (size.getCode() == HeadPortraitSize.SMALL.getCode()) {
            sizeBox[0] = HeadPortraitSize.SMALL;
            etag = session.getRoomId();
        } else if (size.getCode() == HeadPortraitSize.MIDDLE.getCode()) {
            sizeBox[0] = HeadPortraitSize.MIDDLE;
            etag = session.getAccountId();
        } else {
            sizeBox[0] = HeadPortraitSize.LARGE;
            etag = session.getTenantId();
        }

        // 本地文件不存在或为空时，etag置空
        if (!file.exists() || file.length() == 0) {
            HCLog.error(TAG, " handleEtag file not exist ");
            etag = "";
        }
        return etag;
    }

    /**
     * Called from the static initializer, so all three static parts are set before any download or
     * upload method can pass them to Factory.makeJP.
     */
    public static void initJoinPoints() {
        Factory Factory =
                new Factory("HeadPortraitInfoImpl.java", HeadPortraitInfoImpl.class);
        uploadJoinPoint =
                Factory.makeSJP("method-execution",
                        Factory.makeMethodSig(
                                "1",
                                "uploadHeadPortrait",
                                "com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl",
                                "java.lang.String",
                                "path",
                                "",
                                "io.reactivex.rxjava3.core.Observable"),
                        69);
        downloadJoinPoint =
                Factory.makeSJP("method-execution",
                        Factory.makeMethodSig(
                                "1",
                                "downloadHeadPortrait",
                                "com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl",
                                "java.lang.String:com.huawei.hwmbiz.contact.HeadPortraitSize",
                                "uuid:size",
                                "",
                                "io.reactivex.rxjava3.core.Observable"),
                        126);
        downloadCallJoinPoint =
                Factory.makeSJP("method-call",
                        Factory.makeMethodSig(
                                "1",
                                "downloadHeadPortrait",
                                "com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl",
                                "java.lang.String:com.huawei.hwmbiz.contact.HeadPortraitSize",
                                "uuid:size",
                                "",
                                "io.reactivex.rxjava3.core.Observable"),
                        119);
    }

    /**
     * Accepts only .png, .jpeg and .jpg names; others are logged and skipped. A failed
     * canonical-path lookup leaves an empty path, but the entry is still added. Example: abc.jpg
     * yields a session built from "abc" and its canonical path.
     */
    public final void collectPortraitFiles(File[] files, List<ClientSession> list) {
        for (File file : files) {
            if (!file.getName().endsWith(".png")
                    && !file.getName().endsWith(".jpeg")
                    && !file.getName().endsWith(".jpg")) {
                HCLog.error(
                        TAG,
                        " getPortraitInfo invalid file : "
                                + file.getName());
                continue;
            }

            String deviceId = "";
            try {
                deviceId = file.getCanonicalPath();
            } catch (IOException e) {
                HCLog.error(TAG, " getPortraitInfo IOException");
            }

            String fileName = file.getName();
            int index = fileName.lastIndexOf(".");
            // Only the last dot is cut, so a.b.png becomes a.b.
            if (index != -1) {
                fileName = fileName.substring(0, index);
            }

            ClientSession clientSession =
                    new ClientSession(
                            fileName,
                            "",
                            "",
                            "",
                            deviceId);
            list.add(clientSession);
        }
    }

    static {
        initJoinPoints();
    }
}
