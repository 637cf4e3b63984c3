/*
 * Wraps the IHwmPrivateNetwork singleton's private-network calls for the SDK. Calls that return an
 * int status map it to SDKERR with enumOf. The two URL getters parse the JSON string from the
 * native side and turn its "urlInfo" object into a UrlInfo via JsonUtils. Each setter times its
 * native call and logs an error when it takes longer than one second. The sdkInstance goes to
 * SdkApi; the methods shown here call the singleton directly.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateNetwork;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.UrlInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateNetworkApi extends SdkApi {
    public PrivateNetworkApi(long sdkInstance) {
        super(sdkInstance);
    }

    public SDKERR onModemThresholdEvent(int high, int low, int errorCode) {
        int res = IHwmPrivateNetwork.getInstance().modemThresholdEvent(high, low, errorCode);
        return SDKERR.enumOf(res);
    }

    public int getMaxThreshold() {
        return IHwmPrivateNetwork.getInstance().getModemThresholdHigh();
    }

    public int getMinThreshold() {
        return IHwmPrivateNetwork.getInstance().getModemThresholdLow();
    }

    /**
     * Returns null when the JSON has no "urlInfo" object or fails to parse. A parse failure is
     * logged, not thrown.
     */
    public UrlInfo getMsUrlInfo() {
        final String msInfoStr = IHwmPrivateNetwork.getInstance().getMsUrl();
        UrlInfo msUrlInfo = null;
        try {
            JSONObject urlInfoJson = (new JSONObject(msInfoStr)).optJSONObject("urlInfo");
            if (urlInfoJson != null) {
                msUrlInfo = JsonUtils.fromJson(urlInfoJson.toString(), UrlInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }

        return msUrlInfo;
    }

    /**
     * Same parsing as getMsUrlInfo, applied to the SVN URL string.
     */
    public UrlInfo getSvnUrlInfo() {
        final String svnInfoStr = IHwmPrivateNetwork.getInstance().getSvnUrl();
        UrlInfo svnUrlInfo = null;
        try {
            JSONObject urlInfoJson = (new JSONObject(svnInfoStr)).optJSONObject("urlInfo");
            if (urlInfoJson != null) {
               svnUrlInfo = JsonUtils.fromJson(urlInfoJson.toString(), UrlInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return svnUrlInfo;
    }

    public SDKERR setGuaranteedIpAddresses(String ipAddresses) {
        long startTime = System.currentTimeMillis();
        int result = IHwmPrivateNetwork.getInstance().setGuaranteedIpAddresses(ipAddresses);
        long spendTime = System.currentTimeMillis() - startTime;
        // Log native calls that take longer than one second.
        if (spendTime > 1000) {
            HCLog.e("SDK", "setGuaranteedIpAddresses spent " + spendTime);
        }
        return SDKERR.enumOf(result);
    }

    public int getPriorityDscp() {
        return IHwmPrivateNetwork.getInstance().getPriorityDscp();
    }

    /**
     * Uses the same one-second timing log as setGuaranteedIpAddresses around the native setLocalIp
     * call.
     */
    public SDKERR setLocalIp(String ipAddr) {
        long startTime = System.currentTimeMillis();
        int result = IHwmPrivateNetwork.getInstance().setLocalIp(ipAddr);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1000) {
            HCLog.e("SDK", "setLocalIp spent " + spendTime);
        }
        return SDKERR.enumOf(result);
    }

    /**
     * The log message names the native setTlsVerify call, not this method, so search logs for that
     * name.
     */
    public SDKERR setVerifyParam(VerifyParam param) {
        long startTime = System.currentTimeMillis();
        int result = IHwmPrivateNetwork.getInstance().setTlsVerify(param);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1000) {
            HCLog.e("SDK", "setTlsVerify spent " + spendTime);
        }
        return SDKERR.enumOf(result);
    }

    public int getMediaTransMode() {
        return IHwmPrivateNetwork.getInstance().getMediaTransMode();
    }
}
