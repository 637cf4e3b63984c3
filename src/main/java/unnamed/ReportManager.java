/*
 * Builds analytics records for the app and hands them to the SDK utilities API, either as one-off
 * records through addUserTrack or as completions through finishEvent. ReportManager is a lazily
 * created singleton that holds the process-wide appId, tenantId and channelId used in the public
 * parameter set. It also holds a privacy flag that gates whether that set is configured. Every
 * track method fills a UtilSpecialParam with an event id from EventIdEnum, up to three string args
 * and a JSON string in args. Conference-related helpers add the current conference and role
 * through appendConfInfo, and page names are shortened by trimPageName.
 */
package unnamed;

import com.huawei.hwmfoundation.constant.UTConstants;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import com.huawei.cloudlink.openapi.model.ImportantOpenApiEnum;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmfoundation.constant.UTConstants.EventIdEnum;
import com.huawei.hwmfoundation.hook.model.Api;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.param.UtilsPublicParam;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.UrlInfo;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports are only built here; delivery, batching and upload belong to the utils API, so these
 * methods return as soon as the record is queued.
 */
public class ReportManager extends NoOpConfListener {
    /**
     * Tag passed to every HCLog call in this class.
     */
    public static final String logTag = "j";
    /**
     * Volatile so a thread reading the singleton sees a fully built instance; creation itself is
     * guarded by the class lock in getInstance.
     */
    public static volatile ReportManager instance;
    /**
     * Set by the first logPublicParam call so the full parameter dump is written once per instance
     * and later refreshes log a single line.
     */
    public boolean publicParamLogged;
    public Application application;
    /**
     * Static, so setAppId on any instance changes the value used by every later reportPublicParams
     * call.
     */
    public static String appId = "HUAWEI CLOUD Meeting";
    /**
     * Empty until setTenantId is given a non-empty value; while empty, reportPublicParams leaves
     * the tenant unset on the public parameters.
     */
    public static String tenantId = "";
    /**
     * Filled by the constructor from getChannelId; static, so it is shared with any code that
     * reads it before or after the singleton exists.
     */
    public static String channelId = "";
    /**
     * Starts true; updateAllowUT or setAllowUT can clear it, and reportPublicParams can set it
     * again when the privacy API reports a signed statement.
     */
    public boolean allowUT = true;
    public volatile List<UtilSpecialParam> pendingParams;
    public String bookConfMark = "bookConf";

    public ReportManager(Application application) {
        this.application = application;
        this.pendingParams = new ArrayList<>();
        // Resolving the channel here also writes it to preferences, so creating the instance has a
        // storage side effect.
        channelId = getChannelId(application);
    }

    /**
     * Static synchronized, so it locks the ReportManager class object, the same lock
     * reportPublicParams takes. Only the first call's Application is kept; later arguments are
     * ignored.
     */
    public static synchronized ReportManager getInstance(Application application) {
        if (instance == null) {
            instance = new ReportManager(application);
        }
        return instance;
    }

    /**
     * Picks the channel from manifest meta-data and the value stored in "mjet_preferences".
     * Missing meta-data gives "uiSdk". A first install stores the meta value. A new
     * non-"universal" meta value replaces the stored one. A "universal" meta value keeps the
     * stored one, e.g. stored "storeA" plus meta "universal" returns "storeA".
     */
    public static String getChannelId(Context context) {
        String id = MetaDataUtil.getMetaDataValue(context, "CHANNEL_ID");
        String previousId = PreferenceUtil.getString("mjet_preferences", "CHANNEL_ID", "", context);
        // This branch runs even when a channel is already stored, so an install without CHANNEL_ID
        // meta-data always reverts to "uiSdk".
        if (TextUtils.isEmpty(id)) {
            HCLog.info(logTag, "[getChannelId] uiSdk.");
            id = "uiSdk";
            PreferenceUtil.putString("mjet_preferences", "CHANNEL_ID", id, context);
        } else if (TextUtils.isEmpty(previousId)) {
            // first install
            HCLog.info(logTag, "[getChannelId] first install. save channel id from meta data.");
            PreferenceUtil.putString("mjet_preferences", "CHANNEL_ID", id, context);
        } else if (!id.equals("universal")) {
            // overwritten installation
            HCLog.info(logTag, "[getChannelId] Overwrite the installation. change the channel id.");
            PreferenceUtil.putString("mjet_preferences", "CHANNEL_ID", id, context);
        } else {
            // overwritten installation, universal.
            HCLog.info(logTag, "[getChannelId] Overwrite the installation. The channel ID remains unchanged.");
            id = previousId;
        }
        return id;
    }

    /**
     * Reads a platform system property through reflection because SystemProperties is not public
     * API. Any failure, such as a missing class or method or a denied invocation, is logged and
     * yields defaultValue.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getter = clazz.getMethod("get", String.class, String.class);
            // get is a static method, so the receiver passed to invoke is ignored and the class
            // object serves only as a placeholder.
            Object object = getter.invoke(clazz, key, defaultValue);
            return (String) object;
        } catch (Exception e) {
            HCLog.error(logTag, e.toString());
        }
        return defaultValue;
    }

    /**
     * Adds conference context to a report payload. It returns the argument unchanged, null
     * included, when not in a conference. Otherwise it creates an object if needed and adds confId
     * and role unless the caller already supplied them. subConfID is written whenever a breakout
     * sub-conference id is known.
     */
    public final JSONObject appendConfInfo(JSONObject jsonObject) {
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            return jsonObject;
        }
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        String confIdString;
        String subConfIdString = "";
        ConfUiMode confUiMode = ConfUiModeHolder.getConfUiMode();
        // In a breakout room the reported confId is the main conference's id and the room's own id
        // goes to subConfID. For example, a main conference "A" with a room "B" gives confId "A"
        // and subConfID "B".
        if (confUiMode == ConfUiMode.MODE_BREAK_OUT_CONF) {
            ConfInfoInBreakoutConf infoInBreakoutConf = ConfUIState.getInstance().getConfInfoInBreakout();
            if (infoInBreakoutConf != null && infoInBreakoutConf.getMainConfInfo() != null) {
                confIdString = infoInBreakoutConf.getMainConfInfo().getConfID();
            } else {
                // Without main-conference info the confId is empty, yet subConfID is still filled
                // from the current conference.
                confIdString = "";
                HCLog.error(logTag, "DynamicBreakoutConfInfo null or main info null");
            }
            subConfIdString = confBaseInfo.getConfId();
        } else {
            String vmrId = confBaseInfo.getVmrConfId();
            // Outside breakout mode the VMR id is preferred when present, otherwise the plain
            // conference id; subConfIdString stays empty, so no subConfID key is added.
            confIdString = TextUtils.isEmpty(vmrId) ? confBaseInfo.getConfId() : vmrId;
        }

        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();

        try {
            // has checks keep caller-supplied confId and role values, while subConfID is
            // overwritten unconditionally.
            if (!jsonObject.has("confId")) {
                jsonObject.put("confId", confIdString);
            }
            if (!TextUtils.isEmpty(subConfIdString)) {
                jsonObject.put("subConfID", subConfIdString);
            }
            if (!jsonObject.has("role")) {
                // The role enum is stored as its string form, not its numeric value.
                jsonObject.put("role", String.valueOf(role));
            }
        } catch (JSONException e) {
            HCLog.error(logTag, "[track failed, jsonObject is null] ");
        }
        return jsonObject;
    }

    /**
     * Collects device, app, locale and network facts and passes them to configPublicParam. The
     * whole call is skipped while reporting is not allowed. It can run repeatedly, and each run
     * replaces the configuration with fresh values and the current static appId, tenantId and
     * channelId.
     */
    public final void reportPublicParams() {
        // Re-enables reporting when a statement is signed according to isSign. This check differs
        // from the isSignLatest check in updateAllowUT, so a flag cleared there can be set again
        // here.
        if (!allowUT && BizApiRegistry.getPrivacyApi().isSign()) {
            allowUT = true;
        }
        HCLog.info(logTag, "isAllowUT:" + allowUT);
        //未签署隐私声明，不允许上报数据
        if (!allowUT) {
            HCLog.warning(logTag, "refuse to addPublicParamsUserTrack:" + BizApiRegistry.getBizOpenApi());
            return;
        }

        // Holds the class lock, shared with getInstance, so two refreshes never interleave and the
        // publicParamLogged flag in logPublicParam is only touched under it.
        synchronized (ReportManager.class) {
            String currentPackageName = AppContextHolder.getContext().getPackageName();
            String appVersion;
            // Only the host app's own package reads its real version name; any other embedding
            // package reports the fixed string that follows.
            if (currentPackageName.equalsIgnoreCase("com.huawei.cloudlink")) {
                // 获取cloudlink的版本
                appVersion = AppVersionUtil.getVersionName(AppContextHolder.getContext());
            } else {
                appVersion = "100.12.13";
            }

            String deviceId = getDeviceId(application);

            String deviceBrand = Build.BRAND;
            String deviceModel = Build.MODEL;
            DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // Resolution is width by height in current orientation pixels, e.g. 1080 and 2340 give
            // "1080*2340".
            String resolution = width + "*" + height;
            String language = LanguageUtil.getLanguage(application);
            String osVersion = Build.VERSION.RELEASE;

            // The array is read by position: carrier at 0, access type at 1, access subtype at 2,
            // so a non-null result must have at least three entries.
            String[] currentNetInfo = DeviceInfoUtil.getCurrentNetInfo(application);
            String carrier = "";
            // Defaults used when the network info is null: empty carrier, "No Connection" and
            // empty subtype.
            String access = "No Connection";
            String accessSubtype = "";

            if (currentNetInfo != null) {
                carrier = currentNetInfo[0];

                access = currentNetInfo[1];
                // The "mobile" access type, in any case, is renamed "mobile data"; other values
                // pass through as returned.
                if (access != null && access.equalsIgnoreCase("mobile")) {
                    access = "mobile data";
                }
                accessSubtype = currentNetInfo[2];
            } else {
                HCLog.info(logTag,
                    "can not get currentNetInfo, please check android.permission.ACCESS_NETWORK_STATE in Manifest and user granted the permission");
            }

            UtilsPublicParam param = new UtilsPublicParam();
            param.setVersion(appVersion);
            param.setDeviceId(deviceId);
            param.setBrand(deviceBrand);
            param.setDeviceModel(deviceModel);
            param.setCpu(getCpuName());
            param.setResolution(resolution);
            param.setAppId(appId);
            param.setLanguage(language);
            param.setOsName(ThreadManager.getOsName());
            String showOSVersion = osVersion;
            // On Harmony the OS version shows the platform version followed by the Android release
            // in parentheses, e.g. platform "P" and release "12" give "P(12)"; elsewhere it is the
            // release alone.
            if ("harmony".equalsIgnoreCase(ThreadManager.getOsName())) {
                showOSVersion = OsVersionUtils.getPlatformVersion() + "(" + osVersion + ")";
            }
            param.setOsVersion(showOSVersion);

            param.setCarrier(carrier);
            param.setAccess(access);
            param.setAccessSubtype(accessSubtype);
            // Empty tenant and channel values are skipped so configPublicParam sees them as unset
            // rather than empty strings.
            if (!TextUtils.isEmpty(tenantId)) {
                param.setTenantId(tenantId);
            } else {
                HCLog.info(logTag, "tenantId null");
            }
            if (!TextUtils.isEmpty(channelId)) {
                param.setChannelId(channelId);
            } else {
                HCLog.info(logTag, "channelId null");
            }
            PrivateSdkApi.getUtilsApi().configPublicParam(param);

            // Logging comes after configuration, so the dump reflects exactly what was passed to
            // configPublicParam.
            logPublicParam(param);
        }
    }

    /**
     * Reports a hex digest of the UTF-8 bytes of the raw device id produced by hashToHex, not the
     * raw id itself.
     */
    public final String getDeviceId(Context context) {
        return FileUtil.hashToHex(DeviceInfoUtil.getRawDeviceId(context).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Prefers the SoC model property and falls back to the board platform property. Each lookup
     * returns "" on failure, so the result is never null.
     */
    public final String getCpuName() {
        // 优先获取ro.soc.model
        String model = getSystemProperty("ro.soc.model", "");
        if (model != null && !TextUtils.isEmpty(model)) {
            return model;
        }
        String board = getSystemProperty("ro.board.platform", "");
        return board != null ? board : "";
    }

    /**
     * Writes the public parameters to the log, with the device id masked. Total memory and the
     * low-memory threshold are added as formatted sizes. Only the first call per instance prints
     * the full block; later calls print "update public param done.".
     */
    public final void logPublicParam(UtilsPublicParam param) {
        String version = param.getVersion();
        String OSVersion = param.getOsVersion();
        String OS = param.getOsName();
        String deviceId = param.getDeviceId();
        String brand = param.getBrand();
        String deviceModel = param.getDeviceModel();
        String cpu = param.getCpu();
        String device = Build.DEVICE;
        String resolution = param.getResolution();
        String language = param.getLanguage();
        String manufacturer = Build.MANUFACTURER;
        String carrier = param.getCarrier();
        String access = param.getAccess();
        String accessSubtype = param.getAccessSubtype();
        String totalMem = "";
        String threshold = "";

        if (!publicParamLogged) {
            publicParamLogged = true;
            ActivityManager activityManager = (ActivityManager) AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            // If the activity manager is unavailable, the memory fields stay empty strings in the
            // dump.
            if (null != activityManager) {
                activityManager.getMemoryInfo(memoryInfo);
                totalMem = Formatter.formatFileSize(AppContextHolder.getContext(), memoryInfo.totalMem);
                threshold = Formatter.formatFileSize(AppContextHolder.getContext(), memoryInfo.threshold);
            } else {
                HCLog.info(logTag, "invalid activityManager.");
            }
            int dpi = application.getResources().getDisplayMetrics().densityDpi;
            HCLog.info(logTag, "------------public param------------");
            HCLog.info(logTag, "version:" + version);
            HCLog.info(logTag, "targetSdkVersion:" + ThreadManager.getTargetSdkVersion());
            HCLog.info(logTag, "OS:" + OS);
            HCLog.info(logTag, "OSVersion:" + OSVersion);
            HCLog.info(logTag, "cpu:" + cpu);
            HCLog.info(logTag, "totalMem :" + totalMem);
            HCLog.info(logTag, "threshold :" + threshold);
            HCLog.info(logTag, "deviceId:" + StringUtil.maskByLength(deviceId));
            HCLog.info(logTag, "brand:" + brand);
            HCLog.info(logTag, "deviceModel:" + deviceModel);
            HCLog.info(logTag, "resolution:" + resolution);
            HCLog.info(logTag, "dpi:" + dpi);
            HCLog.info(logTag, "language:" + language);
            // The build time is a fixed literal, not read from the build at run time.
            HCLog.info(logTag, "buildTime:2025-03-12 14:36:58");
            HCLog.info(logTag, "device:" + device);
            HCLog.info(logTag, "manufacturer:" + manufacturer);
            HCLog.info(logTag, "channelId:" + param.getChannelId());
            HCLog.info(logTag, "carrier:" + carrier);
            HCLog.info(logTag, "access:" + access);
            HCLog.info(logTag, "accessSubtype:" + accessSubtype);
            HCLog.info(logTag, "------------public param------------");
        } else {
            HCLog.info(logTag, "update public param done.");
        }
    }

    /**
     * Records an outgoing call from the common UI. The callee number is masked before it is
     * stored, and each flag is stored as 1 or 0.
     */
    public void trackCommonUIStartCall(String calleeNumber, boolean needVideo, boolean isHardTerminal,
        boolean isSipNumber, String numberType) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_ui_start_call");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("calleeNumber", StringUtil.maskByLength(calleeNumber))
                .put("isVideo", needVideo ? 1 : 0)
                .put("isHardTerminal", isHardTerminal ? 1 : 0)
                .put("isSipNumber", isSipNumber ? 1 : 0)
                .put("numberType", numberType);
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTCommonUIStartCall] failed, JSONException");
        }
        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Records a failed RTM message query. Each of result, errorMsg and confImType is added only
     * when non-empty, so the payload may be "{}".
     */
    public void trackQueryRtmMessageFailed(String confImType, String result, String errorMsg) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_common_query_rtmmessage_failed");
        JSONObject jsonObject = new JSONObject();
        try {
            if(!TextUtils.isEmpty(result)) {
                jsonObject.put("result", result);
            }
            if(!TextUtils.isEmpty(errorMsg)) {
                jsonObject.put("errorMsg", errorMsg);
            }
            if(!TextUtils.isEmpty(confImType)) {
                jsonObject.put("confImType", confImType);
            }
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTQueryRtmMessageFailed] failed ");
        }
        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Records a network detection result with its level and delay figures; btnName is stored under
     * the confId key.
     */
    public void trackNetworkDetect(int entrance, String btnName, String result, int currentLevel, int averageDelay, int maxDelay, int minDelay, int discard) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_network_detect_result");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("entrance", entrance)
                .put("confId", btnName)
                .put("result", result)
                .put("current_level", currentLevel)
                .put("average_delay", averageDelay)
                .put("max_delay", maxDelay)
                .put("min_delay", minDelay)
                .put("discard", discard);
            // args is set inside the try, so on a JSONException the record is still added but
            // carries no args.
            param.setArgs(jsonObject.toString());
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTNetworkDetect] failed ");
        }
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Records a data-conference state change. The payload includes the media and SBC server hosts,
     * and the uuid and client type of the current sharer.
     */
    public void trackConfState(String confId,int confType,int confState,int errorCode) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_data_conf_state");
        UrlInfo msUrlinfo = PrivateSdkApi.getNetworkApi().getMsUrlInfo();
        UrlInfo sbcUrlInfo = PrivateSdkApi.getNetworkApi().getSvnUrlInfo();
        String msIpAddress = "";
        String sbcIpAddress = "";
        if (msUrlinfo != null) {
            // Keeps the text before the first colon, e.g. "host:443" gives "host". The URL itself
            // is assumed non-null once the UrlInfo is present.
            String[] arr = msUrlinfo.getUrl().split(":");
            msIpAddress = arr[0];
        }
        if (sbcUrlInfo != null) {
            String[] arr = sbcUrlInfo.getUrl().split(":");
            sbcIpAddress = arr[0];
        }
        String sharingUserUuid = "";
        AttendeeInfo attendeeInfo = NativeSDK.getConfShareApi().getSharingUserInfo();

        // When nobody is sharing or the sharer's device type is null, clientType stays the value
        // of CLIENT_DEVICE_UNKNOWN and sharerUuid stays empty.
        ClientDeviceType clientDeviceType = ClientDeviceType.CLIENT_DEVICE_UNKNOWN;
        int clientType = clientDeviceType.getValue();
        if (attendeeInfo != null) {
            sharingUserUuid = attendeeInfo.getUserUuid();
            clientDeviceType = attendeeInfo.getClientDeviceType();
            if (clientDeviceType != null) {
                clientType = clientDeviceType.getValue();
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("confId", confId)
                .put("type", confType)
                .put("status", confState)
                .put("errorCode", errorCode)
                .put("msIP", msIpAddress)
                .put("sbcIP", sbcIpAddress)
                .put("sharerUuid", sharingUserUuid)
                .put("clientType", clientType);
            HCLog.info(logTag, " addUTDataConfState " + object);
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTDataConfState] failed ");
        }
        param.setArgs(object.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Records a phone call state as a single numeric status.
     */
    public void trackPhoneCallState(int status) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_phone");
        param.setArg2("ut_event_phone_call_state");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTPhoneCallState] failed, JSONException");
        }
        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Re-reads whether the latest privacy statement is signed. When signed, reporting is enabled
     * and the public parameters are pushed at once. Otherwise reporting is disabled, and later
     * reportPublicParams calls return early unless isSign re-enables it there.
     */
    public void updateAllowUT() {
        boolean isSign = BizApiRegistry.getPrivacyApi().isSignLatest();
        if (isSign) {
            HCLog.info(logTag, "latest statement is signed");
            allowUT = true;
            reportPublicParams();
        } else {
            allowUT = false;
            HCLog.warning(logTag, "is not sign latest privacy Statement.");
        }
    }

    /**
     * Empty or null ids are ignored so the default name stays; the new value takes effect at the
     * next reportPublicParams call.
     */
    public void setAppId(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            ReportManager.appId = appId;
        }
    }

    /**
     * Empty or null ids are ignored; like appId, it reaches the SDK only when public params are
     * reported again.
     */
    public void setTenantId(String tenantId) {
        if (!TextUtils.isEmpty(tenantId)) {
            ReportManager.tenantId = tenantId;
        }
    }

    /**
     * Same as reportPublicParams, including its privacy gate.
     */
    public void refreshPublicParams() {
        reportPublicParams();
    }

    /**
     * Plain setter with no re-report. A false value may be set back to true by the isSign check in
     * reportPublicParams.
     */
    public void setAllowUT(boolean allowUT) {
        this.allowUT = allowUT;
    }

    /**
     * Gathers the device level, RAM, CPU core count, max frequency and CPU name on the shared
     * thread pool, so this returns before the record exists. The record is added from the worker
     * thread.
     */
    public void trackDevicePerformanceLevel() {
        ThreadManager.getThreadPool().start(()->{
            HCLog.info(logTag, " enter addUTDevicePerformanceLevel ");
            UtilSpecialParam param = new UtilSpecialParam();
            param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
            param.setArg1("ut_event_common_device_performance_level");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("deviceLevel", DeviceUtil2.getDeviceLevel(AppContextHolder.getContext()))
                    .put("ram", DeviceUtil2.getRam(AppContextHolder.getContext()))
                    .put("cpuCoreNumber", DeviceUtil2.getCpuCoreNumber())
                    .put("cpuMaxFreq", DeviceUtil2.getCpuMaxFreq())
                    .put("cpuName", DeviceUtil2.getCpuName());
                // As in trackNetworkDetect, a JSONException leaves args unset but the record is
                // still added.
                param.setArgs(jsonObject.toString());
            } catch (JSONException e) {
                HCLog.error(logTag, "[addUTDevicePerformanceLever] failed: " + e.toString());
            }
            PrivateSdkApi.getUtilsApi().addUserTrack(param);
        });
    }

    /**
     * The URL is sent as arg3 as given, without masking or trimming.
     */
    public void trackInvalidUrl(String url) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_invalid_url");
        param.setArg3(url);
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    public void trackErrorEvent(int errorCode, boolean needAbort, String errorType,
        boolean isImmediateExit, String traceInfo, Throwable exception, long threadId, String threadName) {
    }

    /**
     * Records a join-conference outcome through finishEvent under "ut_index_common_join_conf". The
     * payload holds the speaker, background, proxy and VPN state. The last three are "1"/"0"
     * strings, while isSpeakOff is numeric.
     */
    public void trackJoinConf(String confId, int inputType, String errorCode, String errorMsg) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_join_conf");
        boolean isSpeakerOff = TupConfig.isSpeakerOff();
        ConnectivityManager cm =
            (ConnectivityManager) AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // If building the JSON fails, setArgs is never called and finishEvent still runs with
            // no args.
            param.setArgs(
                new JSONObject().put("confId", confId)
                    .put("type", inputType)
                    .put("isSpeakOff", isSpeakerOff ? 1 : 0)
                    .put("errorCode", errorCode)
                    .put("errorMsg", errorMsg)
                    .put("confType", ConfUiConfig.getInstance().hasBackground() ? "1" : "0")
                    .put("isProxy", NetworkUtils.hasHttpProxy() ? "1" : "0")
                    .put("isVPN", !NetworkUtils.isVpnConnected(cm) ? "0" : "1")
                    .toString());
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTCommonJoinConf] failed ");
        }
        PrivateSdkApi.getUtilsApi().finishEvent("ut_index_common_join_conf", param);
    }

    /**
     * Finishes a business API event keyed by the full API name. Open API names starting with
     * "CloudLinkOpenApi" or "BizOpenApi" are handed to trackOpenApi instead. For others, the text
     * after the first underscore becomes arg2, with login and logout mapped to fixed event names.
     */
    public void trackBizApi(Api api, String resultId, String resultMsg) {
        String apiName = api.getApiName();
        String method = "";
        // Takes the text after the first underscore. "X_login" gives "login", a name without an
        // underscore is kept whole because indexOf returns -1, and a trailing underscore gives "".
        if ((apiName.indexOf("_") + 1) < apiName.length()) {
            method = apiName.substring((apiName.indexOf("_") + 1));
        }
        if (apiName.startsWith("CloudLinkOpenApi") || api.getApiName().startsWith("BizOpenApi")) {
            this.trackOpenApi(api, resultId, resultMsg);
            return;
        }

        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        if (method.equals("login")) {
            param.setArg2("ut_event_common_login");
        } else if (method.equals("logout")) {
            param.setArg2("ut_event_common_logout");
        } else {
            param.setArg2(method);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // "success" is normalised to "0"; any other id is sent as is. A null resultId would
            // throw here, outside the JSONException handler.
            resultId = resultId.equals("success") ? "0" : resultId;
            jsonObject.put("errorCode", resultId)
                .put("errorMsg", resultMsg);
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTBizApi] failed ");
        }
        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().finishEvent(apiName, param);
    }

    /**
     * Adds a start record, with arg2 set to the method name followed by "Start", only for the
     * important open APIs matched by isImportantOpenApi. Other APIs are just logged. The matching
     * end record comes from trackOpenApi through finishEvent.
     */
    public void trackOpenApiStart(Api api) {
        String apiName = api.getApiName();
        String method = "";
        if ((apiName.indexOf("_") + 1) < apiName.length()) {
            method = apiName.substring((apiName.indexOf("_") + 1));
        }
        if (isImportantOpenApi(apiName, method)) {
            UtilSpecialParam param = new UtilSpecialParam();
            param.setEventId(UTConstants.EventIdEnum.OPEN_API.getEventId());
            param.setArg1("ut_event_open_api");
            param.setArg2(method + "Start");

            // Only the two login variants carry the app's target SDK version; the other important
            // APIs send a start record without args.
            if (ImportantOpenApiEnum.LOGIN.getOpenApiName().equals(method)
                || ImportantOpenApiEnum.LOGIN_BY_APPID.getOpenApiName().equals(method)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("targetSdkVersion", ThreadManager.getTargetSdkVersion());
                } catch (JSONException e) {
                    HCLog.error(logTag, "[addUTOpenApi] failed, JSONException ");
                }

                param.setArgs(jsonObject.toString());
            }

            PrivateSdkApi.getUtilsApi().addUserTrack(param);
        } else {
            HCLog.info(logTag, "[addUTOpenApi] no need ut:" + apiName + ";" + method);
        }
    }

    /**
     * Finishes an open API event keyed by the full API name. The method suffix goes in arg2, and
     * the result id is normalised the same way as in trackBizApi.
     */
    public final void trackOpenApi(Api api, String resultId, String resultMsg) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.OPEN_API.getEventId());
        String apiName = api.getApiName();
        String method = "";
        if ((apiName.indexOf("_") + 1) < apiName.length()) {
            method = apiName.substring((apiName.indexOf("_") + 1));
        }
        param.setArg1("ut_event_open_api");
        param.setArg2(method);

        JSONObject jsonObject = new JSONObject();
        try {
            resultId = resultId.equals("success") ? "0" : resultId;
            jsonObject.put("errorCode", resultId).put("errorMsg", resultMsg);

        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTOpenApi] failed ");
        }

        param.setArgs(jsonObject.toString());

        PrivateSdkApi.getUtilsApi().finishEvent(apiName, param);
    }

    /**
     * Adds an open API record with arg2 set to the given method and a single integer, param1, in
     * the payload.
     */
    public void trackOpenApiWithParam(String method, int extraParam) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.OPEN_API.getEventId());
        param.setArg1("ut_event_open_api");
        param.setArg2(method);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("param1", extraParam);
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTOpenApi] failed ");
        }
        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * True only for names with one of the two open API prefixes whose method is login, login by
     * app id, create conference or join conference.
     */
    public final boolean isImportantOpenApi(String openApiName, String openApiMethod) {
        if (openApiName.startsWith("CloudLinkOpenApi") || openApiName.startsWith("BizOpenApi")) {
            return openApiMethod.equals(ImportantOpenApiEnum.LOGIN.getOpenApiName())
                || openApiMethod.equals(ImportantOpenApiEnum.LOGIN_BY_APPID.getOpenApiName())
                || openApiMethod.equals(ImportantOpenApiEnum.CREATE_CONF.getOpenApiName())
                || openApiMethod.equals(ImportantOpenApiEnum.JOIN_CONF.getOpenApiName());
        }
        return false;
    }

    /**
     * Records a server address change and whether the user was logged in; the port and boolean go
     * into the payload unformatted.
     */
    public void trackSetServerAddress(String serverAddress, int serverPort, boolean isLogin) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_set_server_address");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("serverAddress", serverAddress);
            jsonObject.put("serverPort", serverPort);
            jsonObject.put("isLogined", isLogin);

        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTSetServerAddress] failed, JSONException");
        }

        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Builds an action counter record from buildActionCounterParam and adds it.
     */
    public void trackActionCounter(String method, String type, String... customArgs) {
        UtilSpecialParam param = buildActionCounterParam(method, type, customArgs);

        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    @SuppressLint("IfLackElseCheck")
    public final UtilSpecialParam buildActionCounterParam(String method, String type, String[] customArgs) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.ACTION_COUNTER.getEventId());
        param.setArg1("ut_event_action_counter");
        if (!TextUtils.isEmpty(method)) {
            param.setArg2(method);
        }
        if (!TextUtils.isEmpty(type)) {
            param.setArg3(type);
        }
        JSONObject jsonObject = new JSONObject();
        if (customArgs != null) {
            try {
                for (int i = 0; i < customArgs.length; i++) {
                    // The check runs before the put, so indexes 0, 1 and 2 are stored and the loop
                    // stops at index 3.
                    if (i > 2) {
                        HCLog.info(logTag, "customArgs exceed allowed count");
                        break;
                    }
                    jsonObject.put("customArg" + (i + 1), customArgs[i]);
                }
            } catch (JSONException e) {
                HCLog.error(logTag, "[addUTActionCounter] failed ");
            }
        }
        param.setArgs(jsonObject.toString());
        return param;
    }

    /**
     * Records an audio on/off change under "disconnect_audio"; status is inverted, 1 when audio is
     * off and 0 when it is on.
     */
    public void trackAudioStatus(String action, boolean isOpen) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_feature_current_status");
        param.setArg2("disconnect_audio");
        param.setArg3(action);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", !isOpen ? 1 : 0);
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTAudioStatus] failed, JSONException");
        }

        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Records a network change text and, when capabilities are given, internet and validation
     * flags. Signal strength is included only on API 29 (Q) and later, where getSignalStrength
     * exists.
     */
    public void trackNetworkStatus(String changeInfo, NetworkCapabilities capabilities) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_network_status");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", changeInfo);
            if (capabilities != null) {
                jsonObject.put("isConnected", capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    jsonObject.put("strength", capabilities.getSignalStrength());
                }
                jsonObject.put("isValid", capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
            }

        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTNetworkStatus] failed: " + e.toString());
        }

        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Records an audio route change. A negative eventType is rejected before anything is built.
     * eventType is stored as audioOutput and routerType as actionType.
     */
    public void trackAudioRouterInfo(int eventType, int routerType) {
        if (eventType < 0) {
            HCLog.error(logTag, "audioOutput < 0");
            return;
        }
        HCLog.info(logTag, "addUTAudioRouterInfo");
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_audio_router_info");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("audioOutput", eventType);
            jsonObject.put("actionType", routerType);

        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTAudioRouterInfo] failed ");
        }

        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Counts a multi-window use with no payload.
     */
    public void trackMultiWindowUsed() {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.ACTION_COUNTER.getEventId());
        param.setArg1("ut_event_action_counter");
        param.setArg2("ut_event_multi_window_used");
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Records removal of an attendee by display name, together with the result.
     */
    public void trackRemoveAttendees(String removedName, String result) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_common_remove_attendees");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("displayName", removedName)
                .put("result", result);
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTRemoveAttendees] failed ");
        }

        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Records a UI event with the caller's event name in arg1 and the trimmed page name in arg2.
     * Room number and payload are added only when present. type must be non-null because
     * trimPageName dereferences it.
     */
    public void trackUiEvent(String method, String type, String roomNumber, JSONObject jsonObject) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1(method);
        param.setArg2(trimPageName(type));
        if (!TextUtils.isEmpty(roomNumber)) {
            param.setArg3(roomNumber);
        }
        if (jsonObject != null) {
            param.setArgs(jsonObject.toString());
        }
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Records a click on a trimmed page name, adding conference info to the payload while in a
     * conference. A null payload outside a conference leaves args unset.
     */
    public void trackUserClick(String method, String type, JSONObject jsonObject) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_user_click");
        param.setArg2(trimPageName(method));
        if (!TextUtils.isEmpty(type)) {
            param.setArg3(type);
        }
        jsonObject = appendConfInfo(jsonObject);
        if (jsonObject != null) {
            param.setArgs(jsonObject.toString());
        }
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Records an IM login result with its error code and message.
     */
    public void trackImLogin(String result, String errorCode, String errorMsg) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_common_im_login");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errorCode", errorCode);
            jsonObject.put("errorMsg", errorMsg);
            jsonObject.put("result", result);
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTSendMsg] failed ");
        }
        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Records the end of a projection. The payload is only conference info, so outside a
     * conference appendConfInfo returns null and no args are set.
     */
    public void trackProjectionStop() {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_projection");
        param.setArg2("ut_event_common_projection_stop");
        JSONObject jsonObject = appendConfInfo(null);
        if (jsonObject != null) {
            param.setArgs(jsonObject.toString());
        }
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Records a history message query with its group, conference, count and outcome fields, all as
     * strings.
     */
    public void trackQueryHistoryMessage(String groupId, String confId, String confImType, String count,
        String errorCode, String errorMsg, String result) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_common_query_history_message");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", groupId);
            jsonObject.put("confId", confId);
            jsonObject.put("confImType", confImType);
            jsonObject.put("count", count);
            jsonObject.put("errorCode", errorCode);
            jsonObject.put("errorMsg", errorMsg);
            jsonObject.put("result", result);
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTQueryHistoryMsg] failed ");
        }
        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Records how many external invitees were in an updated list.
     */
    public void trackUpdateExternalInviteeList(int count) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("update_external_invitee_list");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("count", count);
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTUpdateExternalInviteeList] failed, JSONException");
        }
        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Records an interrupted function of the given type; the message goes under "errMsg" rather
     * than "errorMsg".
     */
    public void trackFunctionInterrupt(String type, String errorCode, String errorMsg) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.FUNTION_INTERRUPT.getEventId());
        param.setArg1("ut_event_function_interrupt");
        param.setArg2(type);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errorCode", errorCode);
            jsonObject.put("errMsg", errorMsg);
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTFuncInterrupt] failed ");
        }
        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Completes the data-conference join event through finishEvent under "ut_index_join_data_conf"
     * with only the result.
     */
    public void trackJoinDataConf(String result) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_join_data_conf");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTJoinDataConf] failed ");
        }

        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().finishEvent("ut_index_join_data_conf", param);
    }

    /**
     * Records share details: conference type, role, page, share type and share target.
     */
    public void trackShareDetail(String confType, String role, String uiMode, String displayType, String shareMode) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_share_detail");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("confType", confType)
                .put("confRole", role)
                .put("sharePage", uiMode)
                .put("shareType", displayType)
                .put("shareTo", shareMode);
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTConfShare] failed ");
        }

        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Records a sent message with its fields mapped positionally onto the payload keys.
     */
    public void trackSendMessage(String messageType, String size, String method, String errorCode, String errorMsg,
        String result, String confType,String selfName) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_common_send_message");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", messageType)
                .put("confId", size)
                .put("msgId", method)
                .put("confImType", errorCode)
                .put("length", errorMsg)
                .put("errorCode", result)
                .put("errorMsg", confType)
                .put("result", selfName);
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTSendMsg] failed ");
        }

        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Reports multi-share status as a user-click record with the conference id in arg2 and status
     * 1 when enabled.
     */
    public void trackMultiShareState(boolean isConfShareEnabled, String confId) {
        HCLog.info(logTag, "addUTMultiShareState");
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_user_click");
        param.setArg2(confId);
        param.setArg3("multi_share_status");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", isConfShareEnabled ? 1 : 0);
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTMultiShareState] failed: " + e);
        }
        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Records the camera rotation and facing; isLocked is 1 when the camera auto-follows the
     * screen.
     */
    public void trackSetCameraOrient(int rotation, int cameraFacing,boolean isAutoFollowScreen) {
        HCLog.info(logTag, "addUTSetCameraOrient");
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_set_camera_orient");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orient", rotation);
            jsonObject.put("direction", cameraFacing);
            jsonObject.put("isLocked", isAutoFollowScreen?1:0);
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTSendMsg] failed: " + e.toString());
        }

        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Counts a virtual model file choice with the given scenario, tuning and CPU figures; the
     * booleans are stored as 1 or 0.
     */
    public void trackChooseVirtualModelFile(int scenarioParam, int websocketTunedParam, String fileName, String modelVersion, boolean usingHuaweiModel,
        boolean isSupportModel, int algoAbility, int cpuLevel) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.ACTION_COUNTER.getEventId());
        param.setArg1("ut_event_action_counter");
        param.setArg2("ut_event_choose_virtual_model_file");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("algoAbility", scenarioParam);
            jsonObject.put("cpuLevel", websocketTunedParam);
            jsonObject.put("modelName", fileName);
            jsonObject.put("modelVersion", modelVersion);
            jsonObject.put("usingHuaweiModel", usingHuaweiModel ? 1 : 0);
            jsonObject.put("isSupportSpecialDeviceConfig", isSupportModel ? 1 : 0);
            jsonObject.put("specialDeviceCpuLevel", algoAbility);
            jsonObject.put("originCpuLevel", cpuLevel);
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTChooseVirtualModelFile] failed, JSONException");
        }
        param.setArgs(jsonObject.toString());

        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * msg is used directly as the args string, so the caller decides its format.
     */
    public void trackAuditImage(String results, String msg) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_audit_task");
        param.setArg2("Image");
        param.setArg3(results);
        param.setArgs(msg);
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Only the SDK_CONF_NOT_IN_CONF error code is recorded; every other code returns without a
     * report. The code is stored as customArg1 and the retry flag as "1"/"0" in customArg2.
     */
    public void trackLeaveConfFail(int code, boolean needRetry) {
        if (code == SDKERR.SDK_CONF_NOT_IN_CONF.getValue()) {
            UtilSpecialParam param = new UtilSpecialParam();
            param.setEventId(UTConstants.EventIdEnum.ACTION_COUNTER.getEventId());
            param.setArg1("ut_event_action_counter");
            param.setArg2("ut_event_leave_conf_fail");
            try {
                param.setArgs(new JSONObject().put("customArg1", code).put("customArg2", needRetry ? "1" : "0").toString());
            } catch (JSONException e) {
                HCLog.error(logTag, "[addUTLeaveConf] failed");
            }
            PrivateSdkApi.getUtilsApi().addUserTrack(param);
        }
    }

    /**
     * Records a thread pool alarm with pool sizes, queue length, timeout and the runnable's tag;
     * activeCount is stored under poolSize.
     */
    public void trackThreadPoolAlarm(String alarmInfo, int corePoolSize, int maximumPoolSize, int activeCount, int taskQueueCount, long executeTimeout, String runnableTag) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_thread_pool_alarm");
        param.setArg2(alarmInfo);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("corePoolSize", corePoolSize);
            jsonObject.put("maxPoolSize", maximumPoolSize);
            jsonObject.put("poolSize", activeCount);
            jsonObject.put("queueSize", taskQueueCount);
            jsonObject.put("executeTime", executeTimeout);
            jsonObject.put("trace", runnableTag);
        } catch (JSONException e) {
            HCLog.error(logTag, "[addUTThreadPoolAlarm] failed, JSONException");
        }
        param.setArgs(jsonObject.toString());
        PrivateSdkApi.getUtilsApi().addUserTrack(param);
    }

    /**
     * Cuts a class name at the first "Activity", or else at the first "Fragment". "MainActivity"
     * gives "Main", "MainFragmentActivity" gives "MainFragment" because Activity is checked first,
     * and "ListFragment" gives "List". A null name throws.
     */
    public final String trimPageName(String fullPageName) {
        String pageName = fullPageName;
        String activitKey = "Activity";
        String shareKey = "Fragment";
        if (pageName.contains(activitKey)) {
            pageName = pageName.substring(0, pageName.indexOf(activitKey));
        } else if (pageName.contains(shareKey)) {
            pageName = pageName.substring(0, pageName.indexOf(shareKey));
        }
        return pageName;
    }
}
