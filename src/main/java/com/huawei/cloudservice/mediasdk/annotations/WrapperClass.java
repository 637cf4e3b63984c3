/*
 * A type annotation retained at runtime, so it can be read by reflection. Its int value defaults
 * to 0 when omitted.
 */
package com.huawei.cloudservice.mediasdk.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记需要注入包装类的类型，值为包装类投递事件所用的线程处理器编号
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WrapperClass {
    int value() default 0;
}
