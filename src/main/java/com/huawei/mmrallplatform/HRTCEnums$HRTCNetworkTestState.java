/*
 * Outcome of a network quality test: succeeded or failed.
 */
package com.huawei.mmrallplatform;

public enum HRTCEnums$HRTCNetworkTestState {
    HRTC_NETWORK_TEST_OK,   /**< 测试成功*/
    HRTC_NETWORK_TEST_FAIL   /**< 测试异常*/
}
