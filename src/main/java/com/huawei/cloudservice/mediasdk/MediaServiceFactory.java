/*
 * Singleton entry point to the media SDK. Loading the class registers two thread handlers and
 * loads three native libraries; after that the instance drives the native layer through the
 * inherited mMediaSdkConfigNative and jni* methods. Every init overload ends in the MsInitParam
 * one, which stores the context and user provider, fills in app and device info, calls jniInit and
 * starts a task that pushes user settings to native code. newConfService needs that init to have
 * run first, because it rejects calls until MediaDataWrapper holds a context and provider.
 * Conference services are kept per serviceId until delConfService, and unInit cancels the refresh
 * task before calling jniUnInit.
 */
package com.huawei.cloudservice.mediasdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.allplatform.grs.GRSUtil;
import com.huawei.cloudservice.mediasdk.annotations.WrapperUtils;
import com.huawei.cloudservice.mediasdk.capability.bean.MsInitParam;
import com.huawei.cloudservice.mediasdk.common.LogConfig;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;
import com.huawei.cloudservice.mediasdk.common.api.INotifyProvider;
import com.huawei.cloudservice.mediasdk.common.api.LocalUserInfoProvider;
import com.huawei.cloudservice.mediasdk.common.entry.ServiceInfo;
import com.huawei.cloudservice.mediasdk.common.util.ApkUtil;
import com.huawei.cloudservice.mediasdk.common.util.AsyncExec;
import com.huawei.cloudservice.mediasdk.common.util.DeviceUtil;
import com.huawei.cloudservice.mediasdk.common.util.StringUtils;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.AudioConfig;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ShareConfig;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.WeServerInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.KeyValuePairMap;
import com.huawei.cloudservice.mediasdk.jni.MediaSdkConfigNative;
import com.huawei.cloudservice.mediasdk.jni.ServiceFactoryNative;
import com.huawei.cloudservice.mediasdk.jni.callback.NativeConfigCallback;
import com.huawei.cloudservice.mediasdk.service.ConferenceService;
import com.huawei.cloudservice.mediasdk.service.PreviewService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.ConferenceServiceImpl;
import unnamed.PreviewServiceImpl;
import unnamed.ThreadDispatcher;

/**
 * 单例工厂类
 *
 */
public class MediaServiceFactory extends ServiceFactoryNative {
    private static final String TAG = "MediaSdk.ServiceFactory";

    private static final String MEDIA_SDK = "mediasdk";

    private static final String FRAME_WORK_LIB = "FrameWorkSDK";

    private static final String RTC_SDK = "spark_rtc_sdk";

    /**
     * Period handed to AsyncExec.submitScheduled in init, together with TimeUnit.MINUTES.
     */
    private static final int SCHEDULED_TIME = 1;

    /**
     * 4 * 1024 = 4096. It goes into LogConfig.setFileSize in the four-argument init (and from
     * there into logMaxSizeKB) and into setLogConfig in setLogFilePath.
     */
    private static final int FILE_SIZE = 4 * 1024;

    /**
     * 按serviceId保存的会议服务，由newConfService创建，delConfService删除
     */
    private final ConcurrentHashMap<String, ConferenceService> confServiceMap = new ConcurrentHashMap<>();

    /**
     * 单例工厂
     */
    public static class MediaServiceFactoryHolder {
        /**
         * Created by the JVM when the holder class is first initialised, that is on the first
         * getInstance call, and only once.
         */
        private static final MediaServiceFactory INSTANCE = new MediaServiceFactory();

        private MediaServiceFactoryHolder() {
        }
    }

    /**
     * Set by the MsInitParam init and cleared by unInit. A second init sees it and runs unInit
     * first.
     */
    private boolean hasInit;

    /**
     * Created lazily and cached by getPreviewService.
     */
    private PreviewServiceImpl previewService;

    /**
     * Handle of the refresh task started at the end of init; unInit cancels it.
     */
    private ScheduledFuture tokenTask;

    private INotifyProvider mNotifyProvider;

    private MediaServiceFactory() {
    }

    /**
     * 注册线程处理器并加载本地库
     */
    static {
        // If any loadLibrary call fails, its UnsatisfiedLinkError aborts class initialisation and
        // no MediaServiceFactory can be obtained.
        WrapperUtils.registerThreadHandler(0, MediaServiceFactory::runOnHandlerZero);
        WrapperUtils.registerThreadHandler(10, MediaServiceFactory::runOnHandlerTen);
        System.loadLibrary(FRAME_WORK_LIB);
        System.loadLibrary(RTC_SDK);
        System.loadLibrary(MEDIA_SDK);
    }

    private static void runOnHandlerZero(Runnable runnable) {
        // Handler key 0 forwards to ThreadDispatcher executor 0, just as key 10 forwards to
        // executor 10 in runOnHandlerTen.
        ThreadDispatcher.getExecutor(0).execute(runnable);
    }

    private static void runOnHandlerTen(Runnable runnable) {
        ThreadDispatcher.getExecutor(10).execute(runnable);
    }

    /**
     * 获取单例工厂
     *
     * @return 单例工厂
     */
    public static MediaServiceFactory getInstance() {
        return MediaServiceFactoryHolder.INSTANCE;
    }

    public INotifyProvider getNotifyProvider() {
        // Null until registerNotifyProvider has been called.
        return mNotifyProvider;
    }

    public LocalUserInfoProvider getUserInfoProvider() {
        // Returns the provider stored by init, so it is null before the first init.
        return MediaDataWrapper.getInstance().getUserProvider();
    }

    /**
     * 注册事件通知相关接口
     *
     * @param nProvide 事件通知相关接口
     */
    public void registerNotifyProvider(INotifyProvider nProvide) {
        mNotifyProvider = nProvide;
    }

    /**
     * 设置音频参数策略
     *
     * @param audioConfig 音频参数策略
     */
    public int setAudioConfig(AudioConfig audioConfig) {
        // The config is serialised to JSON, and the int result from native code is returned
        // unchanged.
        return mMediaSdkConfigNative.setAudioConfig(StringUtils.toJson(audioConfig));
    }

    /**
     * 设置Sfu资源规格
     *
     * @param sfuNames sfu名称
     * @param sfuType 资源规格
     */
    public int setSfuResourceType(ArrayList<String> sfuNames, @MediaSdkConfigNative.SfuResType int sfuType) {
        // The list is converted to a String array; a null list throws NullPointerException here.
        return mMediaSdkConfigNative.setSfuResourceType(sfuNames.toArray(new String[0]), sfuType);
    }

    /**
     * 设置流参数策略
     *
     * @param shareConfig 流参数策略
     */
    public int setShareConfig(ShareConfig shareConfig) {
        return mMediaSdkConfigNative.setShareConfig(StringUtils.toJson(shareConfig));
    }

    /**
     * 设置移动侧wecallingsdk
     *
     * @param weServerInfo 移动侧传入的wesdk信息
     * @return 是否设置成功
     */
    public int setWeServerInfo(WeServerInfo weServerInfo) {
        return mMediaSdkConfigNative.setWeServerInfo(StringUtils.toJson(weServerInfo));
    }

    /**
     * 删除会议服务
     *
     * @param serviceId 服务ID
     */
    public void delConfService(String serviceId) {
        Logger.i(TAG, "delete conference service");
        // Null or empty ids are ignored. Only the map entry is removed; no native call is made
        // here.
        if (!TextUtils.isEmpty(serviceId)) {
            confServiceMap.remove(serviceId);
        }
    }

    /**
     * 获取会议服务的对象
     *
     * @param serviceId 服务ID
     * @return 会议服务的对象
     */
    public ConferenceService getConfService(String serviceId) {
        Logger.i(TAG, "getConfService serviceId:%s", StringUtils.anonymizeFrontString(serviceId));
        // Both an empty id and an unknown id log a warning and return null.
        if (TextUtils.isEmpty(serviceId) || !confServiceMap.containsKey(serviceId)) {
            Logger.w(TAG, "serviceId not exist");
            return null;
        }
        return confServiceMap.get(serviceId);
    }

    /**
     * 获取预览通话的对象
     *
     * @param context 上下文
     * @return 预览通话的服务
     */
    public PreviewService getPreviewService(Context context) {
        Logger.i(TAG, "getPreviewService");
        // The service is created only once; later calls ignore their context argument. If
        // construction throws, the error is logged, the field stays null and the next call tries
        // again.
        if (previewService == null) {
            try {
                previewService = new PreviewServiceImpl(context, mMediaSdkConfigNative);
            } catch (Exception e) {
                Logger.e(TAG, "getPreviewService e :" + e.getMessage());
            }
        }
        return previewService;
    }

    /**
     * 初始化,一次生命周期中保持单次调用，多次调用请先unInit
     *
     * @param context   上下文
     * @param appId     appid
     * @param infoProvider 用户数据
     * @param netEnv    网络环境
     */
    public void init(Context context, String appId, LocalUserInfoProvider infoProvider, @MediaSdkConfigNative.NetEnv int netEnv) {
        // Logs go under <filesDir>/mediasdk. If getCanonicalPath fails, the log path stays unset
        // but init continues.
        File dir = new File(context.getFilesDir(), MEDIA_SDK);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        LogConfig logConfig = new LogConfig();
        try {
            logConfig.setFilePath(dir.getCanonicalPath());
        } catch (IOException e) {
            Log.i(TAG, "init: setFilePath");
        }
        logConfig.setLevel(3);
        logConfig.setFileSize(FILE_SIZE);
        // Delegates to the LogConfig overload, which reads the user country code and site id from
        // infoProvider.
        init(context, appId, infoProvider, logConfig, netEnv);
    }

    /**
     * 新建会议服务通道,一个会议创建一个conf服务，与delConfService成对使用
     *
     * @param serviceInfo 会议基本信息
     * @return 会议服务对象
     * @throws IllegalArgumentException 服务初始化异常
     */
    public ConferenceService newConfService(ServiceInfo serviceInfo) throws IllegalArgumentException {
        // These two checks depend on init having run, since only init stores the user provider and
        // context in MediaDataWrapper.
        if (MediaDataWrapper.getInstance().getUserProvider() == null) {
            throw new IllegalArgumentException("userProvider is null, not initialized");
        }
        if (MediaDataWrapper.getInstance().getContext() == null) {
            throw new IllegalArgumentException("context is null, not initialized");
        }

        Map<String, String> configInfoMap = new HashMap<>();
        configInfoMap.put("serviceId", serviceInfo.getServiceId());
        // A null or empty service name is sent as "Conference".
        if (TextUtils.isEmpty(serviceInfo.getServiceName())) {
            configInfoMap.put("serviceName", "Conference");
        } else {
            configInfoMap.put("serviceName", serviceInfo.getServiceName());
        }
        // The boolean is sent as the string "true" or "false".
        configInfoMap.put("enableHaReport", String.valueOf(serviceInfo.isAllowBiReport()));
        // The long handle returned by native code is owned by the ConferenceServiceImpl built on
        // the next line.
        long instance = jniNewConfService(StringUtils.toJson(configInfoMap));
        ConferenceServiceImpl conferenceService = new ConferenceServiceImpl(instance, serviceInfo);
        // The most recently created service id becomes MediaDataWrapper's current id. A second
        // call with the same id replaces the earlier map entry.
        MediaDataWrapper.getInstance().setServiceId(serviceInfo.getServiceId());
        confServiceMap.put(serviceInfo.getServiceId(), conferenceService);
        Logger.i(TAG, "newConfService serviceId:%s serviceName:%s,report:%b",
                StringUtils.anonymizeFrontString(serviceInfo.getServiceId()),
                serviceInfo.getServiceName(), serviceInfo.isAllowBiReport());
        return conferenceService;
    }

    /**
     * 设置日志路径，实时生效
     *
     * @param logPath 日志路径
     */
    public void setLogFilePath(String logPath) {
        Logger.setFilePath(logPath);
        // The Java Logger is repointed first, then native logging gets the same path with
        // FILE_SIZE and the level value 4.
        mMediaSdkConfigNative.setLogConfig(logPath, FILE_SIZE, 4);
    }

    /**
     * 反初始化
     */
    public void unInit() {
        if (tokenTask != null) {
            // cancel(false) does not interrupt a refresh that is already running; it only stops
            // future runs.
            tokenTask.cancel(false);
        }
        hasInit = false;
        jniUnInit();
    }

    /**
     * 地区更新通知GRS
     */
    public void updateCountryCodeForGrs() {

    }

    /**
     * 初始化,一次生命周期中保持单次调用，多次调用请先unInit
     *
     * @param context   上下文
     * @param appId     appid
     * @param authProvider 用户数据
     * @param logConfig logConfig
     * @param netEnv    网络环境
     * @throws IllegalArgumentException 初始化参数异常
     */
    public void init(Context context, String appId, LocalUserInfoProvider authProvider, LogConfig logConfig, @MediaSdkConfigNative.NetEnv int netEnv) throws IllegalArgumentException {
        // authProvider is dereferenced here, so a null provider throws NullPointerException before
        // the null check in the overload below. HA reporting is always enabled on this path.
        MsInitParam msInitParam = MsInitParam.builder()
                .logConfigJson(MsInitParam.LogConfig
                        .builder()
                        .logPath(logConfig.getFilePath())
                        .logMaxSizeKB(logConfig.getFileSize())
                        .level(logConfig.getLevel())
                        .build())
                .countryCode(authProvider.getUserCountryCode())
                .siteId(authProvider.getSiteId().getValue())
                .evt(netEnv)
                .enableHaReport(true)
                .build();
        init(context, appId, authProvider, msInitParam);
    }

    /**
     * 初始化,一次生命周期中保持单次调用，多次调用请先unInit
     *
     * @param context   上下文
     * @param appId     appid
     * @param provider  用户数据
     * @param msInitParam 初始化参数
     * @throws IllegalArgumentException 初始化参数异常
     */
    public void init(Context context, String appId, LocalUserInfoProvider provider, MsInitParam msInitParam) throws IllegalArgumentException {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (provider == null) {
            throw new IllegalArgumentException("userInfoProvider is null");
        }
        // Re-initialising first tears down the previous refresh task and native state.
        if (hasInit) {
            unInit();
        }
        hasInit = true;
        // The context and provider are stored before anything else, and newConfService and
        // getUserInfoProvider read them back from MediaDataWrapper.
        GRSUtil.getInstance().setContext(context);
        MediaDataWrapper.getInstance().setContext(context);
        MediaDataWrapper.getInstance().setUserProvider(provider);
        String deviceId = checkAndUpdateDeviceId(context, provider.getDeviceId());
        File file = context.getCacheDir();
        try {
            // Copies the mediasdk assets into the cache dir. The native side receives that path
            // with a trailing slash, e.g. <cacheDir>/mediasdk/. On IOException a line is logged
            // and the app info is set without a path.
            ApkUtil.copyAssetDir(context, "mediasdk", file.getCanonicalPath());
            String appPath = file.getCanonicalPath() + "/" + "mediasdk" + "/";
            msInitParam.setAppInfo(MsInitParam.AppInfo
                    .builder()
                    .appId(appId)
                    .appPath(appPath)
                    .build());
        } catch (IOException e) {
            Log.i(TAG, "init: error: copyAssetDir/setAppInfo");
            msInitParam.setAppInfo(MsInitParam.AppInfo
                    .builder()
                    .appId(appId)
                    .build());
        }
        // The app version is taken from the package only when none has been set on AppInfo.
        if (TextUtils.isEmpty(msInitParam.getAppInfo().getAppVer())) {
            msInitParam.getAppInfo().setAppVer(ApkUtil.getPackageVersionName(context));
        }
        // deviceType is 4 on Harmony devices and 1 otherwise.
        msInitParam.setDeviceInfo(MsInitParam.DeviceInfo
                .builder()
                .deviceId(deviceId)
                .deviceName(DeviceUtil.getModel())
                .deviceType(DeviceUtil.isHarmony() ? 4 : 1)
                .terminalType(DeviceUtil.getTerminalType())
                .build());
        msInitParam.setUserId(provider.getUserId());
        // MsInitParam is serialised at this point, so all of its fields must already be set.
        jniInit(StringUtils.toJson(msInitParam));

        mMediaSdkConfigNative.setAuthType(provider.getAuthType());
        mMediaSdkConfigNative.setNickName(provider.getUserNickName());
        // One task serves both the native refresh request and the scheduled run; it captures appId
        // and the provider passed to this init.
        Runnable task = () -> updateUserConfig(appId, provider);
        mMediaSdkConfigNative.registerNativeConfigCallback(new NativeConfigCallback() {
            @Override
            public void requestRefreshAuthInfo() {
                Logger.i(TAG, "refreshAuthInfo request Java");
                // Runs the update synchronously on the thread that delivers the native callback.
                task.run();
            }
        });
        // Passes an initial value of 0 and SCHEDULED_TIME in minutes; the returned future is kept
        // so that unInit can cancel it.
        tokenTask = AsyncExec.submitScheduled(() -> refreshAuthInfo(task), 0, SCHEDULED_TIME, TimeUnit.MINUTES);
    }

    private String checkAndUpdateDeviceId(Context context, String deviceId) {
        // Precedence: the provider's id, then the stored id, then a newly generated id that is
        // also stored. For example, an empty provider id and an empty stored id lead to
        // generateDeviceId, and that id is returned on later inits.
        if (!TextUtils.isEmpty(deviceId)) {
            MediaDataWrapper.getInstance().setDeviceId(deviceId);
            return deviceId;
        } else if (!TextUtils.isEmpty(DeviceUtil.getDeviceIdFromSP(context))) {
            String id = DeviceUtil.getDeviceIdFromSP(context);
            MediaDataWrapper.getInstance().setDeviceId(id);
            return id;
        } else {
            String id = DeviceUtil.generateDeviceId();
            DeviceUtil.setDeviceIdToSP(context, id);
            MediaDataWrapper.getInstance().setDeviceId(id);
            return id;
        }
    }

    private void updateUserConfig(String appId, LocalUserInfoProvider userInfoProvider) {
        // Most fields come from MediaDataWrapper's provider, but the extension map comes from the
        // captured userInfoProvider. They are the same object unless MediaDataWrapper's provider
        // has been replaced since init.
        LocalUserInfoProvider localUserInfoProvider = MediaDataWrapper.getInstance().getUserProvider();
        mMediaSdkConfigNative.setCountryCode(localUserInfoProvider.getUserCountryCode());
        mMediaSdkConfigNative.setUserImage(localUserInfoProvider.getUserImage());
        mMediaSdkConfigNative.setAppId(appId);
        mMediaSdkConfigNative.setUserId(localUserInfoProvider.getUserId());
        mMediaSdkConfigNative.setNickName(localUserInfoProvider.getUserNickName());
        mMediaSdkConfigNative.setAuthType(localUserInfoProvider.getAuthType());
        // The access token is pushed again on every refresh, whether scheduled or requested by
        // native code.
        mMediaSdkConfigNative.setAccessToken(localUserInfoProvider.getUserAccessToken());
        KeyValuePairMap extensionMap = new KeyValuePairMap();
        extensionMap.setMap(userInfoProvider.getUserExtension());
        mMediaSdkConfigNative.setUserExtension(StringUtils.toJson(extensionMap));
    }

    private static void refreshAuthInfo(Runnable runnable) {
        Logger.i(TAG, "refreshAuthInfo scheduled");
        // Runs on the scheduler's thread, the same task the native callback runs.
        runnable.run();
    }

}
