/*
 * Joins a conference from a scanned pairing URL. execute checks the parameter and the URL shape,
 * reads pairCode, signKey and validTime from the query, rejects expired codes, then calls
 * scanJoinConf with the conference id, password, pair code and signature. Every failure, local or
 * from the SDK, goes through notifyFailed, and SDK success goes through notifySuccess; each
 * reports to the optional FailureCallback and logs.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.ScanJoinConfParam;

public class JoinPairConfAction {
    public static final String TAG = "JoinPairConfAction";

    public final JoinPairConfParam scanParam;

    public final FailureCallback<Void> callback;

    public JoinPairConfAction(JoinPairConfParam param, FailureCallback<Void> callback) {
        this.scanParam = param;
        this.callback = callback;
    }

    public void execute() {
        // Each failed check reports one SDKERR and returns, so scanJoinConf is reached only when
        // every check passes.
        if (isInvalidParam(scanParam)) {
            notifyFailed(SDKERR.UISDK_API_INVALID_PARAMETERS);
            return;
        }

        Uri uri = Uri.parse(scanParam.getUrl());
        if (isInvalidUri(uri)) {
            notifyFailed(SDKERR.UISDK_SCAN_CODE_NOT_SUPPORT);
            return;
        }

        String pairCode = UrlUtils.getQueryParam(uri, "pairCode");
        if (TextUtils.isEmpty(pairCode)) {
            HCLog.error(TAG, "scanPairJoinConfParam url pairCode is Empty!");
            notifyFailed(SDKERR.UISDK_SCAN_CODE_NOT_SUPPORT);
            return;
        }

        String signKey = UrlUtils.getQueryParam(uri, "signKey");
        if (TextUtils.isEmpty(signKey)) {
            HCLog.error(TAG, "scanPairJoinConfParam url signKey is Empty!");
            // A missing signKey is reported as an outdated version, not as an unsupported code.
            notifyFailed(SDKERR.UISDK_SCAN_CODE_OUTDATED_VERSION);
            return;
        }

        String validTimeStr = UrlUtils.getQueryParam(uri, "validTime");
        // 校验是否过期
        long currentSeconds = System.currentTimeMillis() / 1000;
        // validTime is compared in seconds with the current time: now 1000 s and validTime 999
        // give 1 > 0, so the code is expired, while validTime 1000 still passes; when parsing
        // falls back to 0, the code counts as expired.
        long validTime = StringUtil.parseLongOrDefault(validTimeStr, 0L);
        if (currentSeconds - validTime > 0) {
            notifyFailed(SDKERR.UISDK_SCAN_CODE_EXPIRED);
            return;
        }

        // 构建参数
        ScanJoinConfParam pairScanParam = new ScanJoinConfParam();
        pairScanParam.setConfId(scanParam.getConfId());
        pairScanParam.setConfPassword(scanParam.getConfPassword());
        pairScanParam.setPairCode(pairCode);
        pairScanParam.setSignature(signKey);
        PrivateSdkApi.getLoginApi().scanJoinConf(pairScanParam, new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                notifySuccess();
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                notifyFailed(sdkerr);
            }
        });
    }

    public final boolean isInvalidParam(JoinPairConfParam param) {
        if (param == null) {
            HCLog.warning(TAG, "scanPairJoinConfParam is null!");
            return true;
        }

        if (TextUtils.isEmpty(param.getConfId())) {
            HCLog.warning(TAG, "scanPairJoinConfParam confId is Empty!");
            return true;
        }

        String url = param.getUrl();
        // The URL must begin with the fixed pairing prefix; isInvalidUri later checks the parsed
        // scheme, host, path and page separately.
        if (TextUtils.isEmpty(url) || !url.startsWith("cloudlink://welinksoftclient/h5page?page=synergism&pairCode=")) {
            HCLog.warning(TAG, "scanPairJoinConfParam url invalid!");
            return true;
        }

        return false;
    }

    public final boolean isInvalidUri(Uri uri) {
        if (uri == null) {
            HCLog.error(TAG, " parse url failed! ");
            return true;
        }

        // Scheme, host, path and the page query value are compared exactly and case-sensitively
        // with String.equals.
        if (!"cloudlink".equals(uri.getScheme())) {
            HCLog.error(TAG, " url scheme is invalid! ");
            return true;
        }

        if (!"welinksoftclient".equals(uri.getHost())) {
            HCLog.error(TAG, " url host is invalid! ");
            return true;
        }

        if (!"/h5page".equals(uri.getPath())) {
            HCLog.error(TAG, " url path is invalid! ");
            return true;
        }

        if (!"synergism".equals(UrlUtils.getQueryParam(uri, "page"))) {
            HCLog.error(TAG, " url page is invalid! ");
            return true;
        }

        return false;
    }

    public final void notifyFailed(SDKERR sdkErr) {
        if (this.callback != null) {
            // A null error becomes SDKERR_UNKOWN before its value and description go to the
            // callback; with no callback only the log line runs.
            sdkErr = (sdkErr != null) ? sdkErr : SDKERR.SDKERR_UNKOWN;
            this.callback.onFailed(sdkErr.getValue(), sdkErr.getDescription());
        }

        HCLog.error(TAG, "setCallbackOnFailed error：" + sdkErr);
    }

    public final void notifySuccess() {
        if (this.callback != null) {
            this.callback.onSuccess(null);
        }

        HCLog.info(TAG, "setCallbackOnSuccess ");
    }

    /**
     * Static helpers that call the notify methods of the given action instance.
     */
    public static void forwardFailure(JoinPairConfAction action, SDKERR sdkerr) {
        action.notifyFailed(sdkerr);
    }

    public static void forwardSuccess(JoinPairConfAction action) {
        action.notifySuccess();
    }
}
