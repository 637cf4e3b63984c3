/*
 * Forwards login state and logout to IMLoginManager for conference chat, but only when
 * TupConfig.canUseCamera() is true; otherwise each call only logs and returns.
 */
package com.huawei.hwmsdk.common;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;

import unnamed.IMLoginManager;
import unnamed.TupConfig;

public class ConfChatHelper {

    public static final String TAG = ConfChatHelper.class.getSimpleName();

    public static void login(LoginPrivateStateInfo stateInfo) {
        if (!TupConfig.canUseCamera()) {
            HCLog.info(TAG, " no need conf chat not login ");
            return;
        }
        // stateInfo is passed through without checks.
        IMLoginManager.getInstance().onLoginStateChanged(stateInfo);
    }

    public static void logout() {
        if (!TupConfig.canUseCamera()) {
            HCLog.info(TAG, " no need conf chat not logout");
            return;
        }
        IMLoginManager.getInstance().disconnect();
    }
}
