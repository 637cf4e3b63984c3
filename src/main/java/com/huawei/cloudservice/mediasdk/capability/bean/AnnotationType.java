package com.huawei.cloudservice.mediasdk.capability.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标注类型（int 取值，由本地库解释）
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AnnotationType {
}
