/*
 * Wraps the native network interface reached through IHwmNetwork: one getter maps the
 * "netWorkModeInfo" JSON object for an access address type, and three setters pass a model object
 * to native code and return its result as SDKERR. Each setter logs an error when the native call
 * takes more than one second.
 */
package com.huawei.hwmsdk;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.AccessAddrType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmNetwork;
import com.huawei.hwmsdk.model.result.NetWorkModeInfo;
import com.huawei.hwmsdk.model.result.ServerDomainStrategy;
import com.huawei.hwmsdk.model.result.ServerInfo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

public class INetwork extends SdkApi {
    public INetwork(long cPointer) {
        super(cPointer);
    }

    /**
     * Returns null when the JSON lacks a "netWorkModeInfo" object or fails to parse; note the
     * lowercase-n key differs from the method name.
     */
    public NetWorkModeInfo getNetworkModeInfo(AccessAddrType accessAddrType) {
        String networkModeInfo = IHwmNetwork.getInstance().getNetworkModeInfo(accessAddrType);
        try {
            JSONObject jSONObject = new JSONObject(networkModeInfo);
            // A missing key or a non-object value both give null from optJSONObject, so neither
            // throws.
            if (jSONObject.optJSONObject("netWorkModeInfo") != null) {
                return JsonUtils.fromJson(jSONObject.optJSONObject("netWorkModeInfo").toString(), NetWorkModeInfo.class);
            }
            return null;
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            return null;
        }
    }

    /**
     * Synchronous; a 1200 ms native call logs "setNetworkMode spent 1200", and the code is always
     * returned mapped through SDKERR.enumOf.
     */
    public SDKERR setNetworkMode(NetWorkModeInfo netWorkModeInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        int networkMode = IHwmNetwork.getInstance().setNetworkMode(netWorkModeInfo);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "setNetworkMode spent " + currentTimeMillis2);
        }
        return SDKERR.enumOf(networkMode);
    }

    /**
     * Same synchronous timing-and-mapping flow for the server address.
     */
    public SDKERR setServerAddress(ServerInfo serverInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        int serverAddress = IHwmNetwork.getInstance().setServerAddress(serverInfo);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "setServerAddress spent " + currentTimeMillis2);
        }
        return SDKERR.enumOf(serverAddress);
    }

    /**
     * The local name ends in 2 only to avoid clashing with the parameter of the same name.
     */
    public SDKERR setServerDomainStrategy(ServerDomainStrategy serverDomainStrategy) {
        long currentTimeMillis = System.currentTimeMillis();
        int serverDomainStrategy2 = IHwmNetwork.getInstance().setServerDomainStrategy(serverDomainStrategy);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1000) {
            HCLog.error("SDK", "setServerDomainStrategy spent " + currentTimeMillis2);
        }
        return SDKERR.enumOf(serverDomainStrategy2);
    }
}
