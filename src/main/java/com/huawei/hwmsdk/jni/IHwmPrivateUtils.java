/*
 * Declares utility operations as native methods on one shared instance, covering audit tasks and
 * files, HTTP proxy, network detection and local IP, event and track reporting, and test hooks.
 * Arguments go through JNI unchanged and results come back directly. Some configuration and
 * network calls return void, so they report nothing to the caller.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.param.UtilsCustomParam;
import com.huawei.hwmsdk.model.param.UtilsPublicParam;
import com.huawei.hwmsdk.model.result.ProxyInfo;
import com.huawei.hwmsdk.model.result.ReportAuditTaskInfo;
import com.huawei.hwmsdk.model.result.UploadAuditFileInfo;
import com.huawei.hwmsdk.model.result.UtilsNetDetectSrvs;

import java.util.List;

public class IHwmPrivateUtils {

    public static final IHwmPrivateUtils INSTANCE = new IHwmPrivateUtils();

    public static IHwmPrivateUtils getInstance() {
        return INSTANCE;
    }

    public native int setPrivateUtilsNotifyCallback(long callback);

    public native int setPrivateUtilsResultCallback(long callback);

    public native int reportAuditTask(ReportAuditTaskInfo taskinfo);

    /**
     * Passes the List object itself rather than an array. Java neither copies nor checks it, so a
     * null or empty list reaches native code as given.
     */
    public native int queryAuditTask(List<ReportAuditTaskInfo> reportTaskList);

    public native int httpSetProxy(ProxyInfo proxy_info);

    /**
     * Returns an int rather than a ProxyInfo, so this call alone does not hand the proxy settings
     * back to Java.
     */
    public native int getProxy();

    /**
     * The timeout is an int in milliseconds going by the parameter name, and no lower bound is
     * applied before the native call.
     */
    public native int httpProxyConnect(int ssl_id, String host, int connect_timeout_ms);

    public native String getDeviceGuid();

    public native int uploadAuditFile(UploadAuditFileInfo logFileInfo);

    /**
     * This method and the two config methods after it return void, so a rejected value gives no
     * status to the caller.
     */
    public native void networkChange(String localIp);

    public native void configPublicParam(UtilsPublicParam param);

    public native void configCustomParam(UtilsCustomParam param);

    public native int setLocalIp(String localIP, String adapterId);

    public native int uploadData();

    public native int setNetDetectSrvs(UtilsNetDetectSrvs srvs);

    public native int netDetect(int interval);

    /**
     * The eventId passed here is independent of the later finishEvent call, and Java does not pair
     * the two or check that an event was started.
     */
    public native int startEvent(String eventId);

    public native int finishEvent(String eventId, UtilSpecialParam param);

    public native int addUserTrack(UtilSpecialParam param);

    public native int addMediaTrack(UtilSpecialParam param);

    /**
     * The conference type is a raw int, and the domain string is passed through unchanged.
     */
    public native int addConfMediaTrack(int confType, String DomainName);

    public native int getMediaTransMode();

    public native int autoTestBegin(String workPath);

    public native int autoTestEnd(String outputPath);
}
