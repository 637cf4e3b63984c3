/*
 * Starts the native conferencing SDK once per process and keeps the result in a lazily created
 * singleton. sdkPreInit fills in default folders and logging and thread-pool handlers, stores the
 * application context and picks the client type. It then copies key files, loads the native
 * libraries, sets up the media engine, builds an init parameter object and passes it to the native
 * layer, timing seven phases in a long array. After that it forwards native JSON messages to a
 * dispatcher, syncs fold and freeform state, configures data sharing and chat, starts the
 * dynamic-module manager, reports the timings in the background and registers notification
 * listeners. The client type is chosen early because buildInitParam, getCfgClientType and
 * initDataConf all read it.
 */
package com.huawei.hwmsdk;

import org.greenrobot.eventbus.EventBus;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfRenderType;
import com.huawei.hwmfoundation.constant.UTConstants;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.applicationdi.AudioRouterLogger;
import com.huawei.hwmsdk.applicationdi.DefaultJavaLoggerHandler;
import com.huawei.hwmsdk.applicationdi.DefaultLoggerHandle;
import com.huawei.hwmsdk.applicationdi.DefaultThreadpoolHandle;
import com.huawei.hwmsdk.applicationdi.MmrHMELogger;
import com.huawei.hwmsdk.applicationdi.MobileMcuHMELogger;
import com.huawei.hwmsdk.applicationdi.SmartRoomsMcuHMELogger;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.DeviceFoldedStateType;
import com.huawei.hwmsdk.enums.ServerMultiPicType;
import com.huawei.hwmsdk.jni.callback.IHwmConfDeviceNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateJsonCallback;
import com.huawei.hwmsdk.model.param.AppInfoParam;
import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.result.AndroidAppAbilityPrivate;
import com.huawei.hwmsdk.model.result.AndroidAppInfoParamPrivate;
import com.huawei.hwmsdk.model.result.MobileDataConfParams;
import com.huawei.hwrouter.audiorouter.HWAudioManager;
import com.huawei.imsdk.ImClient;
import com.huawei.media.audio.AudioDeviceAndroid;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RouterChangeListener;
import unnamed.ValueHolder;
import unnamed.PermissionChecker;
import unnamed.TupConfLogger;
import unnamed.CallStateListener;
import unnamed.ConfJavaLogger;
import unnamed.AssetsHelper;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import unnamed.MessageDispatcher;
import com.huawei.hwmconf.sdk.model.im.ConfChatContext;
import unnamed.PoorNetworkNotifyCallback;
import unnamed.TupConfig;
import unnamed.ConfMgrNotifyListener;
import unnamed.DeviceInfoUtil;
import unnamed.PreferenceUtil;
import unnamed.ConfStateNotifier;
import unnamed.ThreadManager;
import unnamed.AppContextHolder;
import unnamed.DynamicModelManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.HmeLogHelper;
import unnamed.SmartRoomsMcuLogInjector;
import unnamed.MmrLogInjector;
import unnamed.VideoRenderManager;
import unnamed.PrivateConfStateNotifier;
import unnamed.BizPrivateLoginListener;
import unnamed.AuxDataConfLogCallback;
import unnamed.AppVersionUtil;
import unnamed.ConfMessageDispatcher;
import unnamed.DataConfLogCallback;
import unnamed.PrivateSdkApi;
import unnamed.CertConfig;
import unnamed.AnnoResHelper;

/**
 * sdk预初始化
 *
 */
public class SdkPreInit {
    /**
     * Used as the tag for every log call in this class and its anonymous callbacks.
     */
    public static final String TAG = SdkPreInit.class.getSimpleName();

    /**
     * Key read from the "mjet_preferences" store in buildInitParam to get the channel partner; an
     * absent key yields the empty default.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID";

    /**
     * Full file name that hasRtcLib looks for inside the APK; loadSdkLibrary loads the same
     * library by its short name.
     */
    public static final String RTC_LIB_NAME = "libmmr_sdk_platform_cpp.so";

    /**
     * Null until sdkPreInit calls setClientType; buildInitParam, getCfgClientType and initDataConf
     * read it afterwards.
     */
    public ClientType mClientType;

    public Application mApplication;

    /**
     * Guards sdkPreInit so a second call returns at once; it becomes true before the native phases
     * run.
     */
    public boolean isInit = false;

    /**
     * Only written by setProductType and read by getProductType.
     */
    public String productType;

    /**
     * Calls the hidden static SystemProperties.get(String, String) through reflection, passing the
     * class object as the receiver. Any failure, such as a missing class or denied access, is
     * logged and defaultValue is returned, so getSystemProperty("ro.soc.model", "") yields "" when
     * the lookup throws.
     */
    public static String getSystemProperty(String property, String defaultValue) {
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", new Class[]{String.class, String.class});
            return (String) method.invoke(clazz, new Object[]{property, defaultValue});
        } catch (Exception e) {
            HCLog.e(TAG, e.toString());
        }
        // Reached only when the reflective call threw.
        return defaultValue;
    }

    /**
     * CloudLink初始化配置
     *
     * @param application 应用程序对象实例
     * @param appInfoParam 应用程序的信息
     * @see Application
     * @see AppInfoParam
     */
    public void sdkPreInit(final Application application, final AppInfoParam appInfoParam) {
        // Makes repeated calls harmless: nothing below runs twice.
        if (isInit) {
            HCLog.i(TAG, " sdkPreInit already init ");
            return;
        }

        // Checked before any state changes, so this failure leaves isInit false and a later call
        // can retry.
        if (application == null) {
            throw new IllegalArgumentException("application is null");
        }

        // Both folders fall back to the same user-data path. They are written back into
        // appInfoParam so buildInitParam and initImSdk see filled-in paths.
        if (appInfoParam.getLogFolderPath() == null) {
            appInfoParam.setLogFolderPath(FileUtil.getUserDataPath(application));
        }
        HCLog.i(TAG, "LogFolderPath:" + appInfoParam.getLogFolderPath());
        if (appInfoParam.getUserDataFolderPath() == null) {
            appInfoParam.setUserDataFolderPath(FileUtil.getUserDataPath(application));
        }
        // Defaults are installed only when no handler was injected earlier, so custom handlers
        // must be set before this call. The thread pool is needed later by addInitUt.
        if (ThreadManager.getJavaLogger() == null) {
            ThreadManager.setJavaLogger(new DefaultJavaLoggerHandler(appInfoParam.getLogFolderPath()));
        }

        if (ThreadManager.getThreadpool() == null) {
            ThreadManager.setThreadpool(new DefaultThreadpoolHandle());
        }

        if (ThreadManager.getLoggerHandle() == null) {
            ThreadManager.setLoggerHandle(new DefaultLoggerHandle(appInfoParam.getLogFolderPath()));
        }

        HCLog.i(TAG, " start sdkPreInit ");

        // Must come before buildInitParam and initDataConf, which read the context from
        // AppContextHolder.
        AppContextHolder.setContext(application);

        ConfMessageDispatcher.getInstance().initHandler();

        this.mApplication = application;
        // Set before the native phases, so an exception in a later step still leaves the flag true
        // and further calls return at the guard.
        isInit = true;
        // 计一下初始化的耗时
        long[] result = new long[7];

        // 客户端类型
        ClientType clientType = getClientType(application, appInfoParam.getAppId());
        // Must precede buildInitParam, which copies mClientType into the init parameters, and
        // initDataConf, which branches on it.
        setClientType(clientType);

        // uptimeMillis is monotonic and unaffected by wall-clock changes. Each phase time is the
        // difference taken around one step, and slots 0 to 6 match the JSON keys in addInitUt.
        long currentTimeMillis = SystemClock.uptimeMillis();
        // 更新KMC文件
        copyKmcFile(application);
        long copyKmcTime = SystemClock.uptimeMillis() - currentTimeMillis;
        result[0] = copyKmcTime;

        currentTimeMillis = SystemClock.uptimeMillis();
        // 加载sdk库文件
        loadSdkLibrary(application);
        // Libraries are loaded before initMediaEngine and initSdk, which call into native code.
        result[1] = SystemClock.uptimeMillis() - currentTimeMillis;

        currentTimeMillis = SystemClock.uptimeMillis();
        //初始化会议引擎
        initMediaEngine(application);
        result[2] = SystemClock.uptimeMillis() - currentTimeMillis;

        // Puts annotation resources under the log folder; a log folder "/x" gives "/x/dataconf".
        // This runs before initDataConf reads the annotation path.
        AnnoResHelper.setResPath(appInfoParam.getLogFolderPath() + "/dataconf");

        HCLog.i(TAG, "start sdk init ");
        // Built outside the timed window, so slot 3 measures only the native initSdk call.
        AndroidAppInfoParamPrivate sdkInitParam = buildInitParam(application, appInfoParam);
        currentTimeMillis = SystemClock.uptimeMillis();
        // 参数初始化
        PrivateSdkApi.initSdk(sdkInitParam);
        // The same variable is reused to hold the elapsed time.
        currentTimeMillis = SystemClock.uptimeMillis() - currentTimeMillis;
        result[3] = currentTimeMillis;
        // 注册消息回调
        PrivateSdkApi.addPrivateJsonCallback(new IHwmPrivateJsonCallback() {
            @Override
            public void notifyMsgFunPtr(int msgId, String msgJson) {
                MessageDispatcher.getInstance().dispatch(msgId, msgJson);
            }
        });
        HCLog.i(TAG, "end sdk init ");

        // Runs after initSdk because it calls the native device-manager API.
        initPlatformType(application);

        // 音频路由设置
        currentTimeMillis = SystemClock.uptimeMillis();

        // Turns off the native layer's own audio route switching; the route is instead pushed
        // through setAudioRouteMode, as initAudioManager's listener does.
        PrivateSdkApi.getDeviceMgrApi().switchAudioAutoRouter(false);
        currentTimeMillis = SystemClock.uptimeMillis() - currentTimeMillis;
        result[4] = currentTimeMillis;
        // 初始化数据共享
        initDataConf();

        currentTimeMillis = SystemClock.uptimeMillis();
        // 初始化IM消息
        initImSdk(application, appInfoParam);
        currentTimeMillis = SystemClock.uptimeMillis() - currentTimeMillis;
        result[5] = currentTimeMillis;

        // 启动动态模块的manager
        currentTimeMillis = SystemClock.uptimeMillis();
        // Slot 6 holds the dynamic-module manager start time.
        DynamicModelManager.getInstance().start();
        currentTimeMillis = SystemClock.uptimeMillis() - currentTimeMillis;
        result[6] = currentTimeMillis;

        HCLog.i(TAG, " end sdkPreInit ");

        // Timings are reported on the thread pool, so sdkPreInit does not wait on the tracking
        // call.
        addInitUt(result);

        // 设置Sdk的监听回调
        setSdkListener();
    }

    /**
     * Runs last in sdkPreInit, after initSdk, so the APIs that receive these listeners already
     * exist. It mixes NativeSDK add* registrations with PrivateSdkApi set* ones and creates a
     * fresh listener object for each.
     */
    public final void setSdkListener() {
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(new ConfMgrNotifyListener());
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(new ConfStateNotifier());
        PrivateSdkApi.getLoginApi().setLoginListener(new BizPrivateLoginListener());
        PrivateSdkApi.getConfStateApi().addStateNotifier(new PrivateConfStateNotifier());
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(new PoorNetworkNotifyCallback());
        PrivateSdkApi.getCallApi().setCallStateListener(new CallStateListener());
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(new ConfCtrlNotifyCallback());
        new ConfChatContext(); // the meeting's chat channels: its constructor adds its notify callbacks
    }

    public final void setClientType(ClientType clientType) {
        HCLog.i(TAG, " setClientType clientType: " + clientType);
        mClientType = clientType;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and thread-safely on the first getInstance
     * call.
     */
    public static class SdkPreInitHolder {
        public static final SdkPreInit INSTANCE = new SdkPreInit();
    }

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private SdkPreInit() {
        HCLog.i(TAG, " new SdkPreInit " + this);
    }

    public ClientType getClientType() {
        return mClientType;
    }

    public static SdkPreInit getInstance() {
        return SdkPreInitHolder.INSTANCE;
    }

    /**
     * Gathers native init parameters from the caller's AppInfoParam, ThreadManager globals,
     * TupConfig flags and device info. A null appId falls back to ThreadManager.getAppId. The app
     * version falls back to the package version name, and mClientType must already be set.
     */
    public final AndroidAppInfoParamPrivate buildInitParam(Application application, AppInfoParam applicationInfoJsonParam) {
        AndroidAppInfoParamPrivate androidAppInfoParamPrivate = new AndroidAppInfoParamPrivate();
        if (applicationInfoJsonParam.getAppId() == null) {
            androidAppInfoParamPrivate.setAppId(ThreadManager.getAppId());
        } else {
            androidAppInfoParamPrivate.setAppId(applicationInfoJsonParam.getAppId());
        }

        // TextUtils.isEmpty treats both null and "" as missing, so either one leads to the package
        // version name.
        androidAppInfoParamPrivate.setAppVersion(
            TextUtils.isEmpty(ThreadManager.getAppVersion()) ? AppVersionUtil.getVersionName(application) :
                ThreadManager.getAppVersion());

        androidAppInfoParamPrivate.setPublishTimestamp(ThreadManager.getPublishTimestamp());

        androidAppInfoParamPrivate.setDeviceModel(Build.MODEL);
        androidAppInfoParamPrivate.setOsName("android");
        androidAppInfoParamPrivate.setClientType(mClientType);
        final String welinkAppId = "WeLink Meeting";
        // Exact, case-sensitive match on the caller's appId; a null appId gives false.
        androidAppInfoParamPrivate.setIsWelink(welinkAppId.equals(applicationInfoJsonParam.getAppId()));
        androidAppInfoParamPrivate.setTerminalType(DeviceInfoUtil.getTerminalType(TupConfig.getSessionId()));
        // Derived from mClientType through getCfgClientType.
        androidAppInfoParamPrivate.setCfgClientType(getCfgClientType());

        // getAndroidAbility reads the client type from this object, so it must run after
        // setClientType above.
        AndroidAppAbilityPrivate androidAppAbilityPrivate = getAndroidAbility(androidAppInfoParamPrivate);
        androidAppInfoParamPrivate.setAndroidAbility(androidAppAbilityPrivate);

        HCLog.i(TAG, " buildInitParam isSupportPairServer : "
            + androidAppAbilityPrivate.getSupportPairServer() + " , isHardCodecForced : " +
            androidAppAbilityPrivate.getIsHardCodecForced() + " , hardCodecMode : "
            + androidAppAbilityPrivate.getHardCodecMode());

        androidAppInfoParamPrivate.setEnableExternalCapture(TupConfig.isEnableExternalCapture());
        androidAppInfoParamPrivate.setUserDataFolderPath(applicationInfoJsonParam.getUserDataFolderPath());
        androidAppInfoParamPrivate.setLogFolderPath(applicationInfoJsonParam.getLogFolderPath());
        androidAppInfoParamPrivate.setRingFolderPath(applicationInfoJsonParam.getRingFolderPath());
        androidAppInfoParamPrivate.setDefaultAvatarFilePath(applicationInfoJsonParam.getDefaultAvatarFilePath());
        // Falls back to an empty string when the preference has never been written.
        androidAppInfoParamPrivate.setChannelPartner(PreferenceUtil.getString(
            "mjet_preferences", CHANNEL_ID, "", AppContextHolder.getContext()));
        androidAppInfoParamPrivate.setLogKeepDays(ThreadManager.getLogKeepDays());
        androidAppInfoParamPrivate.setServerMultipicType(ServerMultiPicType.SERVER_MULTIC_PIC_AVC);
        androidAppInfoParamPrivate.setEnableRtc(ThreadManager.isEnableRtc());
        androidAppInfoParamPrivate.setIsSupportMultiAppLogin(ThreadManager.isSupportMultiAppLogin());
        androidAppInfoParamPrivate.setDeviceGuid(applicationInfoJsonParam.getDeviceGuid());
        return androidAppInfoParamPrivate;
    }

    /**
     * The pair-server and HD SVC abilities are true only for the CLIENT_SAMRTROOMS client type.
     * The other fields come straight from TupConfig, except Camera2, which uses isEnableCamera2.
     */
    public final AndroidAppAbilityPrivate getAndroidAbility(AndroidAppInfoParamPrivate androidAppInfoParamPrivate) {
        AndroidAppAbilityPrivate androidAppAbilityPrivate = new AndroidAppAbilityPrivate();
        // 是否支持配对服务器（IdeaHub）
        androidAppAbilityPrivate.setSupportPairServer(androidAppInfoParamPrivate.getClientType() == ClientType.CLIENT_SAMRTROOMS);
        androidAppAbilityPrivate.setSupportHdSvc(androidAppInfoParamPrivate.getClientType() == ClientType.CLIENT_SAMRTROOMS);
        androidAppAbilityPrivate.setIdeaHubCodeTableType(TupConfig.getCodeTableType());

        androidAppAbilityPrivate.setSupportEncodedStream(TupConfig.isSupportEncodedStream());
        // 是否强制仅使用硬件编/解码器
        androidAppAbilityPrivate.setIsHardCodecForced(TupConfig.isHardCodecForced());
        androidAppAbilityPrivate.setHardCodecMode(TupConfig.getHardCodecMode());
        // 是否禁用H.265编码
        androidAppAbilityPrivate.setIsH265Disabled(TupConfig.isH265Disabled());
        androidAppAbilityPrivate.setEnableCamera2(isEnableCamera2());
        return androidAppAbilityPrivate;
    }

    /**
     * A TupConfig override returns true at once. Otherwise the SoC model or board platform is
     * compared, ignoring case, against three fixed identifiers. A failed property lookup returns
     * "", which matches none, so the result is false.
     */
    public final boolean isEnableCamera2() {
        if (TupConfig.isEnableCamera2()) {
            return true;
        }
        String soc = getSystemProperty("ro.soc.model", "");
        String board = getSystemProperty("ro.board.platform", "");
        // 是否使用camera2
        return soc.equalsIgnoreCase("SM8650") ||
            board.equalsIgnoreCase("Lanai") ||
            board.equalsIgnoreCase("Pineapple");
    }

    /**
     * CLIENT_ANDROID and CLIENT_ANDROID_PAD both fall through to the default string.
     */
    public final String getCfgClientType() {
        if (mClientType == ClientType.CLIENT_TV) {
            return "huawei-vision";
        }

        if (mClientType == ClientType.CLIENT_SAMRTROOMS) {
            return "cloudlink-smartrooms-android";
        }

        return "cloudlink-android";
    }

    /**
     * Checks run in order. The TV appId comes first, so debug mode cannot override it. Debug mode
     * forces smart rooms for any other app. Otherwise the layout decides, so appId "X" on a tablet
     * outside debug mode gives CLIENT_ANDROID_PAD.
     */
    public final ClientType getClientType(Application application, String appId) {
        if ("Huawei Meeting TV".equals(appId)) {
            return ClientType.CLIENT_TV;
        }

        if (CertConfig.isDebugMode()) {
            return ClientType.CLIENT_SAMRTROOMS;
        }

        return LayoutUtil.isTabletDevice((application)) ? ClientType.CLIENT_ANDROID_PAD : ClientType.CLIENT_ANDROID;
    }

    /**
     * 加载sdk库
     *
     * @param application
     */
    public final void loadSdkLibrary(final Application application) {
        HCLog.i(TAG, "start loadSdkLibrary ");
        // Names omit the "lib" prefix and ".so" suffix. hwm_sdk_ext is loaded first. A missing
        // hwm_sdk_ext throws UnsatisfiedLinkError, which is not caught here; the rtc library is
        // optional, as in initMediaEngine.
        System.loadLibrary("hwm_sdk_ext");
        try {
            System.loadLibrary("mmr_sdk_platform_cpp");
        } catch (UnsatisfiedLinkError e) {
            HCLog.e(TAG, "no rtc lib");
        }
        HCLog.i(TAG, "end loadSdkLibrary ");
    }

    /**
     * 初始化mediaengine
     *
     * @param application
     */
    public final void initMediaEngine(Application application) {
        // Log sinks are injected first so messages from render setup and the audio JNI are
        // captured.
        HCLog.i(TAG, "start initMediaEngine ");
        injectHmeLog();

        // The render option comes from TupConfig and is applied with the application context.
        VideoRenderManager.getInstance().configureRender(TupConfig.getRenderOption(), false, application);

        // 是否包含rtc库
        if (hasRtcLib(application)) {
            // 设置使用rtc
            AudioDeviceAndroid.setJniType(0);
        } else {
            // Without the rtc library the JNI type is left unset and only this message is logged.
            HCLog.i(TAG, "no rtc lib, do not init rtc");
        }

        HCLog.i(TAG, "isCallSupported : " + PrivateSdkApi.isKeepCallNeeded());
        // The audio device gets the context whether or not the rtc library exists.
        AudioDeviceAndroid.setContext(application);
        HCLog.i(TAG, "end initMediaEngine ");
    }

    /**
     * Fold state is reported only on foldable devices: unfolded maps to UNFOLDED, and anything
     * else maps to FOLDED. The freeform check is separate and can apply to any device.
     */
    public final void initPlatformType(Application application) {
        // 折叠屏设备需同步当前折叠状态
        if (LayoutUtil.isFoldableDevice()) {
            if (LayoutUtil.isUnfolded(application)) {
                HCLog.i(TAG, "initConfSdk setDevFoldedState 0");
                PrivateSdkApi.getDeviceMgrApi().setDeviceFoldedState(DeviceFoldedStateType.DEVICE_FOLDED_STATE_UNFOLDED);
            } else {
                HCLog.i(TAG, "initConfSdk setDevFoldedState 1");
                PrivateSdkApi.getDeviceMgrApi().setDeviceFoldedState(DeviceFoldedStateType.DEVICE_FOLDED_STATE_FOLDED);
            }
        }
        if (LayoutUtil.isPcFreeformMode(application)) {
            PrivateSdkApi.getDeviceMgrApi().setTerminalType("android_pc_freeform");
        }
    }

    /**
     * Opens the installed APK at sourceDir as a ZIP and returns true if the rtc library is in
     * either the 32-bit or the 64-bit ARM lib folder. Other ABI folders are not checked.
     * try-with-resources closes the file, and an IOException yields false.
     */
    public final boolean hasRtcLib(Application application) {
        ApplicationInfo appInfo = application.getApplicationInfo();
        String path = appInfo.sourceDir;
        try (ZipFile zip = new ZipFile(path)) {
            if (zip.getEntry("lib/armeabi-v7a/" + RTC_LIB_NAME) == null
                && zip.getEntry("lib/arm64-v8a/" + RTC_LIB_NAME) == null) {
                return false;
            }
            return true;
        } catch (IOException e) {
            HCLog.e(TAG, "IOException");
            return false;
        }
    }

    // 音频路由注册
    public void initAudioManager(Application application) {
        // sdkPreInit does not call this, so it must be invoked separately. Its listener calls
        // PrivateSdkApi, which needs initSdk to have run.
        HCLog.i(TAG, "start hwAudioManager");

        HWAudioManager.getInstance().setLogger(new AudioRouterLogger());

        try {
            HWAudioManager.getInstance().init(application, -1);
            // Each route change goes first to the native device manager, then to the Java device
            // callbacks.
            HWAudioManager.getInstance().addRouterChangeListener(new RouterChangeListener() {
                @Override
                public void onAudioRouterChanged(int audioRouteType) {
                    PrivateSdkApi.getDeviceMgrApi().setAudioRouteMode(AudioRouteType.enumOf(audioRouteType));
                    notifyAudioRouterChanged(audioRouteType);
                }
            });

            HWAudioManager.getInstance().addPermissionListener(new PermissionChecker() {
                @Override
                public void checkUserPermission(String permission) {
                    onAudioRouterCheckPermission(permission);
                }
            });
        } catch (RuntimeException e) {
            HCLog.e(TAG, "initAudioManager : " + e.toString());
        }

        HCLog.i(TAG, "end hwAudioManager");
    }

    /**
     * Reads the callback list field straight from the device-manager API. A null or empty list
     * returns without logging, and otherwise each callback gets the int converted through
     * AudioRouteType.enumOf.
     */
    public final void notifyAudioRouterChanged(int audioRouterType) {
        List<IHwmConfDeviceNotifyCallback> list = NativeSDK.getDeviceMgrApi().mConfDeviceNotifyCallbacks;
        if (list == null || list.isEmpty()) {
            return;
        }
        HCLog.i(TAG, " onAudioRouterChanged curRoute: " + audioRouterType);
        for (IHwmConfDeviceNotifyCallback callback : list) {
            callback.onAudioRouteChanged(AudioRouteType.enumOf(audioRouterType));
        }
    }


    /**
     * Checks the permission for this process's own pid and uid. A grant is reported to the audio
     * manager with result 0. Otherwise a sticky EventBus event carrying the permission is posted,
     * so a subscriber registered later still receives the most recent one.
     */
    public final void onAudioRouterCheckPermission(String permission) {
        int state = AppContextHolder.getContext().checkPermission(permission, Process.myPid(), Process.myUid());
        if (state == PackageManager.PERMISSION_GRANTED) {
            HWAudioManager.getInstance().onUserPermissionCheck(permission, 0);
        } else {
            // 接入方：需要执行权限申请操作
            EventBus.getDefault().postSticky(new ValueHolder(permission));
        }
    }

    /**
     * X and Y DPI both use the system densityDpi. Smart rooms take render, annotation, share
     * method and device type from TupConfig with background 0. Other clients use fixed defaults,
     * background 255 and device type 4 on tablets or 3 otherwise.
     */
    public final void initDataConf() {
        injectDataConfLog();
        MobileDataConfParams mobileDataConfParams = new MobileDataConfParams();

        mobileDataConfParams.setAnnoPath(AnnoResHelper.getAnnoResPath(AppContextHolder.getContext()));
        mobileDataConfParams.setDevXDpi(Resources.getSystem().getDisplayMetrics().densityDpi);
        mobileDataConfParams.setDevYDpi(Resources.getSystem().getDisplayMetrics().densityDpi);

        if (mClientType == ClientType.CLIENT_SAMRTROOMS) {
            // A null render type falls back to RENDER_TYPE_DATA_CONF.
            mobileDataConfParams.setIdeahubRenderMethod(TupConfig.getRenderType() == null ?
                DataConfRenderType.RENDER_TYPE_DATA_CONF.getValue() : TupConfig.getRenderType().getValue());
            // MEETING_ANNOTATION maps to 0; any other value, null included, maps to 1.
            mobileDataConfParams.setIdeahubAnnotationMethod(TupConfig.getAnnotationType() == AnnotationType.MEETING_ANNOTATION ? 0 : 1);
            mobileDataConfParams.setScreenShareMethod(TupConfig.getScreenShareMethod());
            mobileDataConfParams.setClientDeviceType(TupConfig.getClientDeviceType());
            mobileDataConfParams.setBgColor(0);
        } else {
            mobileDataConfParams.setIdeahubRenderMethod(DataConfRenderType.RENDER_TYPE_DATA_CONF.getValue());
            mobileDataConfParams.setScreenShareMethod(0);
            mobileDataConfParams.setClientDeviceType(LayoutUtil.isTabletDevice(AppContextHolder.getContext()) ? 4 : 3);
            mobileDataConfParams.setIdeahubAnnotationMethod(0);
            mobileDataConfParams.setBgColor(255);
        }
        PrivateSdkApi.getConfShareApi().setMobileDataConfParams(mobileDataConfParams);
    }

    /**
     * Installs three separate log sinks; their order has no effect on each other.
     */
    public final void injectHmeLog() {
        injectMobileMcuHmeLog();
        injectSmartRoomsMcuHmeLog();
        injectMmrHmeLog();
    }

    public final void injectMmrHmeLog() {
        MmrLogInjector.setPrinter(new MmrHMELogger());
    }

    public final void injectMobileMcuHmeLog() {
        HmeLogHelper.setLogSink(new MobileMcuHMELogger());
    }

    public final void injectDataConfLog() {
        // Debug messages are dropped because d is empty. Info, warning and error messages are
        // logged under this class's TAG, with the source tag placed in the message text.
        ConfJavaLogger.getInstance().setLogger(new DataConfLogCallback() {
            @Override
            public void d(String tag, String message) {
            }

            @Override
            public void i(String tag, String message) {
                HCLog.i(TAG, "callback log " + tag + " : " + message);
            }

            public void w(String tag, String message) {
                HCLog.w(TAG, "callback log " + tag + " : " + message);
            }

            @Override
            public void e(String tag, String message) {
                HCLog.e(TAG, "callback log " + tag + " : " + message);
            }
        });


        // Same forwarding as above, with an "aux" prefix to tell the two engines' logs apart.
        TupConfLogger.getInstance().setLogger(new AuxDataConfLogCallback() {
            @Override
            public void d(String tag, String message) {
            }

            @Override
            public void i(String tag, String message) {
                HCLog.i(TAG, " aux callback log " + tag + " : " + message);
            }

            public void w(String tag, String message) {
                HCLog.w(TAG, "  aux callback log " + tag + " : " + message);
            }

            @Override
            public void e(String tag, String message) {
                HCLog.e(TAG, " aux callback log " + tag + " : " + message);
            }
        });
    }

    public final void injectSmartRoomsMcuHmeLog() {
        SmartRoomsMcuLogInjector.setLogger(new SmartRoomsMcuHMELogger());
    }

    public Application getApplication() {
        return mApplication;
    }

    public boolean isInit() {
        return isInit;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    // 初始化IM，依赖TupConfig
    public static void initImSdk(Application application, AppInfoParam appInfoParam) {
        // Static, so it reads nothing from the singleton. It returns early when
        // TupConfig.canUseCamera is false. The ImClient result is only logged, so a failed init
        // does not stop sdkPreInit, and its log goes to ecs.txt in the log folder.
        HCLog.i(TAG, " start initImSdk ");
        if (!TupConfig.canUseCamera()) {
            HCLog.i(TAG, " no need conf chat ");
            return;
        }
        boolean isSuccess = ImClient.getInstance().init(application, 4,
                appInfoParam.getLogFolderPath() + "/ecs.txt",
                false, 100);
        HCLog.i(TAG, " end initImSdk isSuccess: " + isSuccess);

    }

    /**
     * The target is FileUtil's user-data path, not appInfoParam's userDataFolderPath, so a custom
     * data folder does not change where the files go.
     */
    public final void copyKmcFile(Application application) {
        AssetsHelper.copyKmcFiles(application, FileUtil.getUserDataPath(application));
    }

    /**
     * Expects the seven-slot array filled by sdkPreInit, captured by the lambda. On the thread
     * pool it builds one user-track event whose args are a JSON object mapping each phase name to
     * its milliseconds.
     */
    public final void addInitUt(long[] result) {
        ThreadManager.getThreadpool().start(() -> {
            UtilSpecialParam utilSpecialParam = new UtilSpecialParam();
            utilSpecialParam.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
            utilSpecialParam.setArg1("ut_event_biz_api");
            utilSpecialParam.setArg2("ut_event_common_android_native_sdk_init");
            JSONObject json = new JSONObject();
            try {
                json.put("copyKmc", result[0]);
                json.put("loadLib", result[1]);
                json.put("initEngine", result[2]);
                json.put("sdkInitPrivate", result[3]);
                json.put("switchAudioAutoRouter", result[4]);
                json.put("initImSdk", result[5]);
                json.put("initDynamicModel", result[6]);
            } catch (JSONException e) {
                HCLog.e(TAG, "[addInitUt] json exception");
            }
            // Sent even after a JSONException, holding whatever keys were added before it.
            utilSpecialParam.setArgs(json.toString());
            PrivateSdkApi.getUtilsApi().addUserTrack(utilSpecialParam);
        });
    }
}
