/*
 * Drives a 5G modem enhancement service only while the device is on cellular data, as a single
 * enum instance whose fields are shared by every callback. initHms5GKit stores the context,
 * subscribes to network changes and, on cellular, starts mQueryModem with the response and
 * connection listeners. A successful connection calls startService. The request reply arrives
 * through mResProcess, and a successful start marks the service running and pushes the DSCP rule
 * and buffer thresholds. Later buffer reports are parsed into HmsKitBufferData and forwarded to
 * the network API, while leaving cellular, a service-side stop or releaseHms5GKit tears the
 * service down or re-registers it.
 */
package com.huawei.hwmconf.presentation.hms5gkit;

import android.content.Context;

import com.huawei.hms5gkit.agentservice.interaction.model.InteractionArg;
import com.huawei.hwmfoundation.utils.network.NetworkChangeReceiver;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmlogger.HCLog;

import java.nio.charset.StandardCharsets;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ConfMessageDispatcher;
import unnamed.InteractionHandler;
import unnamed.InteractionHandlerFactory;
import unnamed.InteractionListener;
import unnamed.InteractionResponseCallback;
import unnamed.IpFilterRule;
import unnamed.HsbColor;
import unnamed.JsonUtils;
import unnamed.NetworkListener;
import unnamed.NetworkUtils;
import unnamed.PrivateSdkApi;
import unnamed.SetPriFilterRulesInfo;

/**
 * 5G能力点
 */
public enum Hms5GKitUtil {
    /**
     * Sole instance; being an enum constant, there is exactly one holder of the state below for
     * the whole process.
     */
    INSTANCE;

    public static final String TAG = "Hms5GKitUtil";
    /**
     * Set true only when the start reply (sn 1) reports result 0; cleared by a failed start, a
     * stop reply, a service-stop report and releaseHms5GKit.
     */
    public boolean isServiceRunning = false;
    /**
     * Context from initHms5GKit, nulled by releaseHms5GKit; while it is null,
     * handleNetworkConnected starts nothing even on cellular.
     */
    public Context mContext;
    /**
     * Last seen network type, used by the listener to ignore repeated connect events;
     * isDataTypeNetwork also overwrites it on every check.
     */
    public NetworkType mLastNetworkType;

    /**
     * Handler for the service connection; every start, stop, parameter request, support query and
     * readiness check in this class goes through it.
     */
    public final InteractionHandler mQueryModem = InteractionHandlerFactory.create();

    /**
     * 用来监听网络状态
     */
    public final NetworkListener mNetworkChangeObserver = new NetworkListener() {

        @Override
        public void onNetworkConnected(NetworkType networkType) {
            // Same type as cached means nothing changed, so the service is left alone; for
            // example, two consecutive WIFI connects act only on the first.
            if (networkType == mLastNetworkType) {
                return;
            }
            mLastNetworkType = networkType;
            // 当传进来的网络类型和本地缓存的网络类型不一致时，需要重新检查当前网络并更新
            ConfMessageDispatcher.getInstance().getHandler().postDelayed(Hms5GKitUtil.this::handleNetworkConnected, 200);
        }

        @Override
        public void onNetworkDisconnected() {
            // Only the cache is reset, so the next connect of any type counts as a change; a
            // running service is stopped later by handleNetworkConnected once a non-cellular type
            // is seen.
            mLastNetworkType = NetworkType.NETWORK_NO;
        }
    };

    /**
     * Reconciles the service with the current network: off cellular it stops a running service; on
     * cellular, with a context and no running service, it starts at once if the handler is ready,
     * otherwise it registers and leaves the start to mConnectProcess.
     */
    public final void handleNetworkConnected() {
        boolean isNetworkDATA = isDataTypeNetwork();
        if (!isNetworkDATA) { // 非蜂窝网,如果服务是启动状态，关闭服务
            if (isServiceRunning) {
                HCLog.info(TAG, "NetworkType Changed, NetworkType is not Cellular Data, service is running, stopService");
                stopService();
            }
            return;
        }

        HCLog.info(TAG, "NetworkType is Cellular Data, isServiceRunning is " + isServiceRunning);
        // A null context means init was never called or release has run, so nothing is started.
        if (mContext != null && !isServiceRunning) {
            boolean connectStatus = getConnectStatus();
            if (connectStatus) { //已连接
                HCLog.info(TAG, "NetworkType Changed, NetworkType is Cellular Data, service is not running, startService");
                startService();
            } else { // 蜂窝网且连接状态不存在 ，注册回调
                HCLog.info(TAG, "NetworkType Changed, NetworkType is Cellular Data, service is not running, registerCallback");
                registerCallback(mContext);
            }
        }
    }

    /**
     * 注册网络监听，蜂窝网下注册回调
     */
    public void initHms5GKit(Context context) {
        // Kept so handleNetworkConnected and mResProcess can register again later without a caller
        // supplying a context.
        mContext = context;

        // The guard keeps repeated init calls from adding the same listener twice.
        if (!NetworkChangeReceiver.isListenerRegistered(mNetworkChangeObserver)) {
            NetworkChangeReceiver.addListener(mNetworkChangeObserver);
        }
        // 5G增强能力点，判断是蜂窝网才调用
        // 注册回调
        boolean isDataTypeNet = isDataTypeNetwork();
        if (isDataTypeNet) {
            boolean registerResult = registerCallback(context);
            HCLog.info(TAG, "registerCallback result: " + registerResult);
        }
    }

    /**
     * 判断是否为蜂窝网
     */
    public final boolean isDataTypeNetwork() {
        // Reads the application context, not mContext, so this check does not depend on init or
        // release.
        Context context = AppContextHolder.getContext();
        NetworkType networkType = NetworkUtils.getNetworkType(context);
        mLastNetworkType = networkType;
        // Cellular is decided by exclusion: any type other than UNKNOWN, WIFI or NO counts as
        // cellular, including any type added to NetworkType later.
        if (networkType == NetworkType.NETWORK_UNKNOWN || networkType == NetworkType.NETWORK_WIFI || networkType == NetworkType.NETWORK_NO) {
            return false;
        }
        return true;
    }

    /**
     * 注册回调
     */
    public final boolean registerCallback(Context context) {
        // Without a context the handler is not started and false is returned;
        // handleNetworkConnected checks mContext before calling, while mResProcess passes mContext
        // directly.
        if (context == null) {
            HCLog.error(TAG, "registerCallback failed, context is null");
            return false;
        }
        return mQueryModem.start(context, mResProcess, mConnectProcess,
                4);
    }

    /**
     * 注销回调
     */
    public final void unRegisterCallback() {
        HCLog.info(TAG, "unRegisterCallback");
        // Called after every stop, so the next cellular check must go through registerCallback
        // again.
        mQueryModem.reset();
    }

    // 释放通路
    public void releaseHms5GKit() {
        if (NetworkChangeReceiver.isListenerRegistered(mNetworkChangeObserver)) {
            NetworkChangeReceiver.removeListener(mNetworkChangeObserver);
        }
        // A running service gets a stop request, and its sn 2 reply unregisters; otherwise the
        // handler is reset directly here.
        if (isServiceRunning) {
            // 停止服务
            stopService();
        } else {
            unRegisterCallback();
        }
        // Cleared at once without waiting for the stop reply, so a following init starts from the
        // not-running state.
        isServiceRunning = false;
        mContext = null;
    }

    /**
     * 服务连接状态监听
     */
    public final InteractionListener mConnectProcess = interactionResponse -> {
        // Result 0 means the handler connected; the network is checked again because it may have
        // left cellular meanwhile, in which case no start is sent.
        if (interactionResponse == null) {
            HCLog.error(TAG, "mConnectProcess is null");
            return;
        }
        int resultCode = interactionResponse.getResultCode();
        HCLog.info(TAG, "mConnectProcess resultCode: " + resultCode);
        if (resultCode == 0) {
            boolean isDataTypeNet = isDataTypeNetwork();
            if (isDataTypeNet) {
                HCLog.info(TAG, "connect success, NetworkType is Cellular Data, startService");
                startService();
            } else {
                HCLog.info(TAG, "connect success, NetworkType is not Cellular Data , do not startService");
            }
        } else {
            HCLog.info(TAG, "AIDL connect failed, resultCode : " + resultCode);
        }
    };

    /**
     * 服务响应回调
     */
    public final InteractionResponseCallback mResProcess = (interactionResponse) -> {
        // Null responses are dropped without a log.
        if (interactionResponse == null) {
            return;
        }
        int resultCode = interactionResponse.getResultCode();
        int sn = interactionResponse.getSn();
        int responseType = interactionResponse.getResponseType();
        int dataType = interactionResponse.getDataType();
        HCLog.info(TAG, "mResProcess sn:" + sn + " ,responseType:" + responseType + " ,dataType:" + dataType);
        if (responseType == 0) { // 请求结果回复
            onHMSCallbackRequestResponse(resultCode, sn);
        } else if (responseType == 1) {
            if (dataType == 1) { // 服务停止
                HCLog.info(TAG, "Service stop");
                // After the service stops on its own, the handler is reset and, if still on
                // cellular, registered again so mConnectProcess can restart the service.
                isServiceRunning = false;
                unRegisterCallback();
                if (isDataTypeNetwork()) {
                    HCLog.info(TAG, "network type is Cellular Data, restart service");
                    registerCallback(mContext);
                }
            } else if (dataType == 0) { // 数据上报
                onBufferInfo(interactionResponse.getData());
            }
        }
    };

    /**
     * 服务请求结果回调
     */
    public final void onHMSCallbackRequestResponse(int resultCode, int sn) {
        // Maps each reply to a log label and a state change by sn; sn 1 to 4 are the same numbers
        // passed as the second argument of the InteractionArg built by startService, stopService,
        // setDscp and setThreshold.
        String result = "failed";

        if (resultCode == 0) {
            result = "success";
        }
        HCLog.info(TAG, "onHMSCallbackRequestResponse result code is " + resultCode);
        switch (sn) {
            // default sits first, but Java still matches the numbered cases; unknown sn values are
            // only logged.
            default:
                HCLog.info(TAG, "onHMSCallbackRequestResponse sn:" + sn + " ,result: " + result);
                break;
            case 1:
                HCLog.info(TAG, "onHMSCallbackRequestResponse onStartService " + result);
                // 收到，说明服务已经在运行
                if (resultCode == 0) {
                    // DSCP and thresholds are sent only after a confirmed start, so each
                    // successful start applies them again.
                    isServiceRunning = true;
                    setDscp(); // 订阅优先级Dscp参数下发
                    setThreshold(); // 订阅buff参数指标阈值下发
                } else {
                    isServiceRunning = false;
                }
                break;
            case 2:
                HCLog.info(TAG, "onHMSCallbackRequestResponse onStopService " + result);
                // The stop reply clears the flag and resets the handler whatever its result code.
                isServiceRunning = false;
                // 注销回调
                unRegisterCallback();
                break;
            case 3:
                HCLog.info(TAG, "onHMSCallbackRequestResponse setDscp " + result);
                break;
            case 4:
                HCLog.info(TAG, "onHMSCallbackRequestResponse setThreshold " + result);
                break;
        }
    }

    /**
     * Open Service
     */
    public final boolean startService() {
        // The returned flag comes from onInteract when the request is sent; the running state is
        // set later by onHMSCallbackRequestResponse.
        boolean isSuccess = false;

        InteractionArg arg =
                new InteractionArg(0, 1);

        isSuccess = notify(arg);

        HCLog.info(TAG,
                "notifyStartService call " + getCallResult(isSuccess));

        return isSuccess;
    }

    /**
     * 停止服务
     */
    public final boolean stopService() {
        // As with startService, isServiceRunning is cleared only when the sn 2 reply arrives, not
        // here.
        boolean isSuccess = false;

        InteractionArg arg =
                new InteractionArg(1, 2);

        isSuccess = notify(arg);

        HCLog.info(TAG,
                "stopService notify call " + getCallResult(isSuccess));

        return isSuccess;
    }

    /**
     * 通知
     */
    public final boolean notify(InteractionArg arg) {
        // notify and setState both forward to onInteract and differ only in name.
        return mQueryModem.onInteract(arg);
    }

    /**
     * 查询
     *
     * @param arg InteractionArg
     * @return boolean
     */
    public final boolean query(InteractionArg arg) {
        // Asks the handler whether the argument is supported instead of sending it.
        return mQueryModem.isSupported(arg);
    }

    /**
     * 设置状态
     */
    public final boolean setState(InteractionArg arg) {
        return mQueryModem.onInteract(arg);
    }

    /**
     * 下发阈值参数
     */
    public final void setThreshold() {
        InteractionArg arg = new InteractionArg(1,
                4);

        // Thresholds travel in an HsbColor: hue is fixed at 2, saturation carries the max and
        // brightness the min threshold read from the network API.
        HsbColor bean = new HsbColor();
        bean.setHue(2);

        int max = PrivateSdkApi.getNetworkApi().getMaxThreshold();
        int min = PrivateSdkApi.getNetworkApi().getMinThreshold();
        bean.setSaturation(max);
        bean.setBrightness(min);

        arg.setValue(bean);

        boolean isSuccess = setState(arg);

        HCLog.info(TAG,
                "setThreshold setState call " + getCallResult(
                        isSuccess) + ", params: max:" + max + "," + "min:" + min);
    }

    /**
     * 下发数据包优先级DSCP参数
     */
    public final void setDscp() {
        IpFilterRule bean = new IpFilterRule();
        bean.setRuleType(1);
        int priorDscp = PrivateSdkApi.getNetworkApi().getPriorityDscp();
        bean.setDscp(priorDscp);

        // The rule count set below must stay equal to this array's length, which is one here.
        IpFilterRule[] ipFilterRulesInfo = new IpFilterRule[1];
        ipFilterRulesInfo[0] = bean;

        SetPriFilterRulesInfo pri = new SetPriFilterRulesInfo();
        pri.setIpFilterRulesInfo(ipFilterRulesInfo);
        pri.setValidRulesNum(1);

        InteractionArg arg =
                new InteractionArg(0, 3);
        arg.setValue(pri);

        boolean isSuccess = setState(arg);

        HCLog.info(TAG,
                "setDscp setState call " + getCallResult(
                        isSuccess) + ",params: PriorityDscp is " + priorDscp);
    }

    /**
     * 处理服务上报的缓冲区数据
     *
     * @param data 上报数据
     */
    public final void onBufferInfo(List<Byte> data) {
        // Each nesting level is checked in turn, and any null ends processing after an error log,
        // so only a report with buffInfo reaches onModemThresholdEvent.
        if (data == null) {
            HCLog.error(TAG, "onBufferInfo response data is null");
            return;
        }

        String jsonStr = transByteArrToStr(data);
        HCLog.info(TAG, "onBufferInfo= " + jsonStr);
        HmsKitBufferData hmsKitBufferData = JsonUtils.fromJson(jsonStr, HmsKitBufferData.class);
        if (hmsKitBufferData == null) {
            HCLog.error(TAG, "HmsKitBufferData is null");
            return;
        }
        HmsKitBufferData.QOEKitBufferData qoeKitBufferData = hmsKitBufferData.getQoeKitBufferData();
        if (qoeKitBufferData == null) {
            HCLog.error(TAG, "HmsKitBufferData.QOEKitBufferData is null");
            return;
        }
        HmsKitBufferData.QOEKitBufferData.BuffInfo buffInfo = qoeKitBufferData.getBuffInfo();
        if (buffInfo == null) {
            HCLog.error(TAG, "HmsKitBufferData.QOEKitBufferData is null");
        } else {
            HCLog.info(TAG, " modemThresholdEvent");
            PrivateSdkApi.getNetworkApi().onModemThresholdEvent(buffInfo.getUlMacThr(), buffInfo.getLowBufferTime(), buffInfo.getHighBufferTime());
        }
    }

    /**
     * byte array to string
     */
    public final String transByteArrToStr(List<Byte> data) {
        String retJson = "";

        // Unboxes each Byte into a byte array and decodes it as UTF-8; an empty list falls back to
        // the list's toString, and that text still goes to the JSON parser.
        if (data.size() > 0) {
            byte[] dataByte = new byte[data.size()];
            for (int i = 0; i < data.size(); i++) {
                dataByte[i] = data.get(i);
            }
            retJson = new String(dataByte, StandardCharsets.UTF_8);
        } else {
            retJson = data.toString();
            HCLog.info(TAG,
                    "transByteArrToStr --> data.size == 0, use toString()");
        }

        return retJson;
    }

    public final String getCallResult(boolean isSuccess) {
        return isSuccess ? "success" : "failed";
    }

    /**
     * 获取连接状态
     */
    public final boolean getConnectStatus() {
        // In handleNetworkConnected this result decides between starting directly and registering
        // first.
        return mQueryModem.isReady();
    }
}
