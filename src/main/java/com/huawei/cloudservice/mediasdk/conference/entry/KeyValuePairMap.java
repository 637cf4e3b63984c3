/*
 * The getter and setter pass the same map reference through, so later changes the caller makes to
 * that map show up in the wrapper.
 */
package com.huawei.cloudservice.mediasdk.conference.entry;

import java.util.Map;

/**
 * 键值表的 JSON 包装：{"map": {...}}
 */
public class KeyValuePairMap {
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
