/*
 * Groups the sections of a login configuration into one serializable object. For the four
 * single-object sections, a null field makes the getter return the object from the matching
 * UsgConfigCache create method. That fallback is never written back into the field, so the field
 * stays null until a setter runs. The product-ability list falls back to a new empty list on each
 * call, while the error list is returned as stored and may be null.
 */
package com.huawei.hwmbiz.login.model.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.UsgConfigCache;

public class Configuration implements Serializable {
    public static final long serialVersionUID = -8345709738902342687L;

    public BizConfig bizConfig;

    public AddressConfig addressConfig;

    public SwitchConfig switchConfig;

    public DynamicResConfig dynamicResConfig;

    public List<ProductAbilityConfig> productAbilityConfigs;

    public List<ErrorConfig> errorConfig;

    public BizConfig getBizConfig() {
        // AppContextHolder.getApplication() supplies the context that UsgConfigCache.getInstance
        // takes; this lookup repeats on every call while bizConfig is null.
        return bizConfig == null ? UsgConfigCache.getInstance(AppContextHolder.getApplication())
                .createBizConfig() : bizConfig;
    }

    public void setBizConfig(BizConfig bizConfig) {
        this.bizConfig = bizConfig;
    }

    public AddressConfig getAddressConfig() {
        return addressConfig == null ? UsgConfigCache.getInstance(AppContextHolder.getApplication())
                .createAddressConfig() : addressConfig;
    }

    public void setAddressConfig(AddressConfig addressConfig) {
        this.addressConfig = addressConfig;
    }

    public SwitchConfig getSwitchConfig() {
        return switchConfig == null ? UsgConfigCache.getInstance(AppContextHolder.getApplication())
                .createSwitchConfig() : switchConfig;
    }

    public void setSwitchConfig(SwitchConfig switchConfig) {
        this.switchConfig = switchConfig;
    }

    public DynamicResConfig getDynamicResConfig() {
        return dynamicResConfig == null ? UsgConfigCache.getInstance(AppContextHolder.getApplication())
                .createDynamicResConfig() : dynamicResConfig;
    }

    public void setDynamicResConfig(DynamicResConfig dynamicResConfig) {
        this.dynamicResConfig = dynamicResConfig;
    }

    public List<ProductAbilityConfig> getProductAbilityConfigs() {

        // A new empty ArrayList is made on each call while the field is null, so items added to it
        // are lost; use setProductAbilityConfigs to keep a list.
        return productAbilityConfigs == null ? new ArrayList<>() : productAbilityConfigs;
    }

    public void setProductAbilityConfigs(List<ProductAbilityConfig> productAbilityConfigs) {
        this.productAbilityConfigs = productAbilityConfigs;
    }

    public List<ErrorConfig> getErrorConfig() {
        // Has no fallback, unlike the other getters here, so it returns null when the list was
        // never set.
        return errorConfig;
    }

    public void setErrorConfig(List<ErrorConfig> errorConfig) {
        this.errorConfig = errorConfig;
    }
}
