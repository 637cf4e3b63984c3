/*
 * Issues TUP login-module requests for server log collection, upload info and upgrade-file
 * download, exposing each as an Observable of TupResult. On subscribe, upload info and download
 * each register a response listener with MessageDispatcher under the TupParam key, which turns a
 * non-zero result into onError. They also register notify listeners under NotifyKey ids that push
 * parsed results with onNext. The request then goes to TupManager with event code 5.
 * registerServerCollectLog only registers a notify listener and sends no request. Instances come
 * from ApiInstanceCache.
 */
package com.huawei.cloudlink.tup.impl;

import com.huawei.cloudlink.tup.TupLoginApi;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import org.json.JSONObject;

import unnamed.ErrorCallback;
import unnamed.MessageDispatcher;
import unnamed.ApiInstanceCache;
import unnamed.SyncLock;
import unnamed.TupManager;
import unnamed.TupParam;
import unnamed.TupResult;

public class TupLogin implements TupLoginApi {
    public static final String TAG = TupLogin.class.getSimpleName();
    /**
     * Guards the one-time registration of the server-collect-log notify listener; the field is per
     * instance, so every subscriber of the cached instance shares it.
     */
    public SyncLock registerServerCollectLogLock = new SyncLock("registerServerCollectLogLock");

    /**
     * Looked up from ApiInstanceCache rather than constructed.
     */
    public static TupLoginApi getInstance() {
        return ApiInstanceCache.getInstance().getService(TupLogin.class, false);
    }

    @Override
    public Observable<TupResult> registerServerCollectLog() {
        HCLog.info(TAG, " registerServerCollectLog start ");
        return Observable.create(new ObservableOnSubscribe<TupResult>() {
            @Override
            public void subscribe(ObservableEmitter<TupResult> emitter) throws Throwable {
                // All the work, including the lock handling, runs on the thread that subscribes.
                registerCollectLogNotify(emitter);
            }
        });
    }

    /**
     * Builds a notify callback that emits each server collect-log notification, or calls onError
     * when the result code is non-zero or the param is null. For example, result 0 with a non-null
     * param is emitted, while result 1 ends the stream with IllegalArgumentException.
     */
    private void registerCollectLogNotify(ObservableEmitter<TupResult> emitter) throws Throwable {
        ErrorCallback notifyCallBack = new ErrorCallback() {
            @Override
            public void onEvent(int errorCode, String rspBody) {
                HCLog.info(TAG, " registerServerCollectLog end ");
                TupResult result = TupResult.parse(rspBody);
                if (result.getResult() != 0) {
                    HCLog.error(TAG, "Tup notify callback failed");
                    emitter.onError(new IllegalArgumentException("Tup notify callback failed"));
                } else if (result.getParam() == null) {
                    HCLog.error(TAG, "Tup notify callback. param is empty");
                    emitter.onError(new IllegalArgumentException("Tup notify callback. param is empty"));
                    return;
                } else {
                    emitter.onNext(result);
                }
            }
        };
        // The listener is registered under the SERVER_COLLECT_LOG id (360500) only when tryLock
        // succeeds; otherwise the method just logs that registration already happened.
        if (registerServerCollectLogLock.tryLock()) {
            MessageDispatcher.getInstance().registerListenerById(NotifyKey.SERVER_COLLECT_LOG.notify, notifyCallBack);
            HCLog.info(TAG, "registerServerCollectLog success.");
        } else {
            HCLog.info(TAG, "serverCollectLog has registered.");
        }
        registerServerCollectLogLock.lock();
    }

    @Override
    public Observable<TupResult> getUploadInfo(String fileName, int fileType, int blockSize, String userId,
                                               String serverAddress, int serverPort) {
        HCLog.info(TAG, " getUploadInfo start ");
        return Observable.create(new ObservableOnSubscribe<TupResult>() {
            @Override
            public void subscribe(ObservableEmitter<TupResult> emitter) throws Throwable {
                // Nests the file, user and server fields under req_info, with is_logined always
                // sent as true.
                TupParam tupParam = TupParam.create(ApiKey.GET_UPLOAD_INFO.getCmd(), ApiKey.GET_UPLOAD_INFO.getDescription(),
                        new JSONObject().put("req_info", new JSONObject()
                                .put("file_name", fileName)
                                .put("file_type", fileType)
                                .put("is_logined", true)
                                .put("user_id", userId)
                                .put("server_addr", serverAddress)
                                .put("server_port", serverPort)));
                // This listener only signals failure: a non-zero result becomes onError, while a
                // zero result emits nothing, leaving the data to arrive through the notify
                // listener below.
                ErrorCallback errorCallback = new ErrorCallback() {
                    @Override
                    public void onEvent(int errorCode, String rspBody) {
                        HCLog.info(TAG, " getUploadInfo end ");
                        TupResult result = TupResult.parse(rspBody);
                        if (result.getResult() != 0) {
                            HCLog.error(TAG, "call tup failed, check the params");
                            emitter.onError(new IllegalArgumentException("call tup failed, check the params"));
                        }
                    }
                };
                // Registered before the request goes out, so the direct response cannot be missed.
                MessageDispatcher.getInstance().registerListener(tupParam.getKey(), errorCallback);
                // Each GET_UPLOAD_INFO notification (id 360491) is parsed and emitted, whatever
                // its result code.
                ErrorCallback notifyCallback = new ErrorCallback() {
                    @Override
                    public void onEvent(int errorCode, String rspBody) {
                        TupResult result = TupResult.parse(rspBody);
                        emitter.onNext(result);
                    }
                };
                MessageDispatcher.getInstance().registerListenerById(NotifyKey.GET_UPLOAD_INFO.notify, notifyCallback);
                TupManager.getInstance().notifyEvent(5, tupParam);
            }
        });
    }

    /**
     * Registers one response listener and two notify listeners, one for the finished download and
     * one for progress. Progress and completion TupResults therefore arrive on the same stream,
     * and subscribers must tell them apart by their content.
     */
    @Override
    public Observable<TupResult> downloadUpgradeFile(String versionPath, String filePath, boolean isUpgrade, long expectedSiz) {
        HCLog.info(TAG, " downloadUpgradeFile start ");
        return Observable.create(new ObservableOnSubscribe<TupResult>() {
            @Override
            public void subscribe(ObservableEmitter<TupResult> emitter) throws Throwable {
                // download_timeout is fixed at 300; isUpgrade is sent as keep_download and
                // expectedSiz as local_file_size.
                JSONObject param = new JSONObject()
                        .put("download_timeout", 300)
                        .put("version_path", versionPath)
                        .put("file_path", filePath)
                        .put("keep_download", isUpgrade)
                        .put("local_file_size", expectedSiz);
                TupParam tupParam = TupParam.create(ApiKey.DOWNLOAD_UPGRADE_FILE.getCmd(), ApiKey.DOWNLOAD_UPGRADE_FILE.getDescription(),
                        new JSONObject()
                                .put("download_info", param));

                // A non-zero result becomes an IllegalArgumentException whose message is the
                // command description followed by " call failed"; a zero result emits nothing.
                ErrorCallback errorCallback = new ErrorCallback() {
                    @Override
                    public void onEvent(int errorCode, String rspBody) {
                        HCLog.info(TAG, " downloadUpgradeFile end ");
                        TupResult result = TupResult.parse(rspBody);
                        if (result.getResult() != 0) {
                            HCLog.error(TAG, ApiKey.DOWNLOAD_UPGRADE_FILE.getDescription() + " call failed");
                            emitter.onError(new IllegalArgumentException(ApiKey.DOWNLOAD_UPGRADE_FILE.getDescription() + " call failed"));
                        }
                    }
                };
                MessageDispatcher.getInstance().registerListener(tupParam.getKey(), errorCallback);
                ErrorCallback notifyCallback = new ErrorCallback() {
                    @Override
                    public void onEvent(int errorCode, String rspBody) {
                        TupResult result = TupResult.parse(rspBody);
                        emitter.onNext(result);
                    }
                };
                MessageDispatcher.getInstance().registerListenerById(NotifyKey.DOWNLOAD_UPGRADE_FILE.notify, notifyCallback);
                ErrorCallback notifyDownProgressCallback = new ErrorCallback() {
                    @Override
                    public void onEvent(int errorCode, String rspBody) {
                        TupResult result = TupResult.parse(rspBody);
                        emitter.onNext(result);
                    }
                };
                MessageDispatcher.getInstance().registerListenerById(NotifyKey.DOWNLOAD_UPGRADE_FILE_PROGRESS.notify, notifyDownProgressCallback);
                // Unlike getUploadInfo, this request is sent with postResult and the serialized
                // tupParam rather than with notifyEvent and the object.
                TupManager.getInstance().postResult(5, tupParam.toString());
            }
        });
    }

    /**
     * tup api
     */
    public enum ApiKey {
        /**
         * Request command ids carried in TupParam. Each entry has a NotifyKey entry with the same
         * description but a different id, for example GET_UPLOAD_INFO is 327729 here and 360491
         * there.
         */
        GET_UPLOAD_INFO(327729, "tup_login_get_upload_info"),
        QUERY_VERSION_INFO(327726, "tup_login_query_version_info"),
        DOWNLOAD_UPGRADE_FILE(327727, "tup_login_download_upgrade_file");

        public int cmd;
        public String description;

        ApiKey(int cmd, String description) {
            this.cmd = cmd;
            this.description = description;
        }

        public int getCmd() {
            return cmd;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * notify api
     */
    public enum NotifyKey {
        /**
         * Ids passed to registerListenerById; unlike ApiKey there is no getter for the id, so
         * callers read the public notify field.
         */
        GET_UPLOAD_INFO(360491, "tup_login_get_upload_info"),
        SERVER_COLLECT_LOG(360500, "tup_server_collect_log"),
        QUERY_VERSION_INFO(360487, "tup_login_query_version_info"),
        DOWNLOAD_UPGRADE_FILE(360489, "tup_login_download_upgrade_file"),
        DOWNLOAD_UPGRADE_FILE_PROGRESS(360488, "tup_login_download_upgrade_file_progress");

        public int notify;
        public String description;

        NotifyKey(int notify, String description) {
            this.notify = notify;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }
}
