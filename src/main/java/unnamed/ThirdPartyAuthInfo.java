/*
 * Holds third-party login credentials and converts them into the SDK's AppIdAuthInfo. The
 * conversion adds the app id from ThreadManager and a pad or mobile client type chosen by tablet
 * detection. toString passes thirdUserId and signature through helper functions and leaves out
 * phone, email and name.
 */
package unnamed;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.enums.ThirdClientType;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;

public class ThirdPartyAuthInfo {

    /**
     * Only corpId has a default value; the other strings stay null until assigned.
     */
    public String corpId = "";

    public String nonce;

    public String signature;

    public String thirdUserId;

    public long expireTime;

    public String userPhone;

    public String userEmail;

    public String deptCode;

    public String userName;

    public final ThirdClientType resolveThirdClientType() {
        // The client type is decided again on every call, so it follows the current device check
        // rather than a stored value.
        boolean isTabletDevice = LayoutUtil.isTabletDevice(AppContextHolder.getContext());
        return isTabletDevice ? ThirdClientType.THIRD_CLIENT_TYPE_PAD : ThirdClientType.THIRD_CLIENT_TYPE_MOBILE;
    }

    public AppIdAuthInfo toAppIdAuthInfo() {
        AppIdAuthInfo authInfo = new AppIdAuthInfo();
        authInfo.setCorpId(corpId);
        authInfo.setSignature(signature);
        authInfo.setAppId(ThreadManager.getAppId());
        authInfo.setThirdUserId(thirdUserId);
        authInfo.setExpireTime(expireTime);
        authInfo.setNonce(nonce);
        authInfo.setThirdClientType(resolveThirdClientType());
        authInfo.setDeptCode(deptCode);
        // Null email, phone and name are replaced with empty strings in the fields themselves, so
        // after conversion the getters return empty strings instead of null. nonce, signature and
        // deptCode are passed on unchanged, including when null.
        userEmail = userEmail != null ? userEmail : "";
        userPhone = userPhone != null ? userPhone : "";
        authInfo.setUserEmail(userEmail);
        authInfo.setUserPhone(userPhone);
        userName = userName != null ? userName : "";
        authInfo.setUserName(userName);
        return authInfo;
    }

    @Override
    public String toString() {
        return "thirdUserId:" + RouterUtil.resolveKeyC(thirdUserId) + ", signature:" + StringUtil.maskShort(signature)
            + ", corpId:" + corpId + ", nonce:" + nonce + ", expireTime:" + expireTime + ", deptCode:" + deptCode;
    }

    public String getNonce() {
        return nonce;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
