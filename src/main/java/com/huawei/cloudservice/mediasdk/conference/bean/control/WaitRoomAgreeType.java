package com.huawei.cloudservice.mediasdk.conference.bean.control;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 等候室准入方式（int 取值，由本地库解释）
 */
@Retention(RetentionPolicy.SOURCE)
public @interface WaitRoomAgreeType {
}
