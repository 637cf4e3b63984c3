package com.huawei.cloudservice.mediasdk.common.bean;

/**
 * 本地库返回的键值表 JSON 包装：{"map": {...}}
 *
 * @param <T> 键值表类型
 */
public class JniMapObject<T> {
    private T map;

    public T getMap() {
        return map;
    }

    public void setMap(T map) {
        this.map = map;
    }
}
