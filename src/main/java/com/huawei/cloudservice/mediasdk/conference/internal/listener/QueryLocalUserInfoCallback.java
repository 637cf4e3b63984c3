package com.huawei.cloudservice.mediasdk.conference.internal.listener;

import androidx.annotation.NonNull;

import com.huawei.cloudservice.mediasdk.conference.bean.global.LocalUserInfo;

import java.util.List;

/**
 * callback of querying local user info.
 *
 */
public interface QueryLocalUserInfoCallback {

    /**
     * query local user info result callback.
     *
     * @param localUserInfoList the list of local user.
     */
    void onQuerySuccess(@NonNull List<LocalUserInfo> localUserInfoList);

    /**
     * result of query local user info failed.
     *
     * @param errorCode error code.
     * @param errorMessage error message.
     */
    void onQueryFail(int errorCode, @NonNull String errorMessage);
}
