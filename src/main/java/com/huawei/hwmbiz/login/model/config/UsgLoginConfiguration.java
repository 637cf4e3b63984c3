/*
 * Wraps the login switch settings; getSwitchConfig supplies a default from the config cache
 * whenever no switch settings have been set.
 */
package com.huawei.hwmbiz.login.model.config;

import java.io.Serializable;

import unnamed.AppContextHolder;
import unnamed.UsgLoginConfigCache;

/**
 * 免密登录配置
 *
 */
public class UsgLoginConfiguration implements Serializable {
    public static final long serialVersionUID = -4466822893005293948L;
    public UsgLoginSwitchConfig switchConfig;

    /**
     * switchConfig为null时，返回缓存中的开关配置
     *
     * @return switchConfig
     */
    public UsgLoginSwitchConfig getSwitchConfig() {
        // The default is not assigned to switchConfig, so each call made while the field is null
        // goes to the cache again.
        if (switchConfig == null) {
            return UsgLoginConfigCache.getInstance(AppContextHolder.getContext()).createDefaultSwitchConfig();
        }
        return switchConfig;
    }

    public void setSwitchConfig(UsgLoginSwitchConfig switchConfig) {
        this.switchConfig = switchConfig;
    }
}
