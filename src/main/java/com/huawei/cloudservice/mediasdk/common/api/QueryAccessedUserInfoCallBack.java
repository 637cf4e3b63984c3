package com.huawei.cloudservice.mediasdk.common.api;

import com.huawei.cloudservice.mediasdk.common.bean.AccessedUserInfo;

import java.util.List;

/**
 * query accessed user information callback.
 */
public abstract class QueryAccessedUserInfoCallBack {
  /**
   * query success, return to user information.
   *
   * @param userInfo user information
   */
  public void onQuerySuccess(AccessedUserInfo userInfo) {
  }

  /**
   * query success, return to user information list.
   *
   * @param userInfoList user information list
   */
  public void onQuerySuccess(List<AccessedUserInfo> userInfoList) {
  }

  /**
   * query error. return code and error message.
   *
   * @param errorCode error code.
   * @param errorMsg error message.
   */
  public abstract void onQueryError(int errorCode, String errorMsg);
}
