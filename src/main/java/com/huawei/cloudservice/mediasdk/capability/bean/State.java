package com.huawei.cloudservice.mediasdk.capability.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 会控状态码（int 取值，由本地库解释）
 */
@Retention(RetentionPolicy.SOURCE)
public @interface State {
}
