package com.huawei.hwmbiz.login.model.config;

import com.huawei.hwmbiz.login.model.config.dynamicresource.Resource;

import java.io.Serializable;
import java.util.List;

/**
 * The server's downloadable resources (models by module) and the enterprise's noise-reduction
 * setting: closeNoiseReductionSwitch 0 leaves noise reduction on by default.
 */
public class DynamicResConfig implements Serializable {
    public static final long serialVersionUID = 2817430519835296481L;

    public List<Resource> resources;

    public int closeNoiseReductionSwitch;

    public List<Resource> getResources() {
        return resources;
    }

    public void setResources(List<Resource> resources) {
        this.resources = resources;
    }

    public int getCloseNoiseReductionSwitch() {
        return closeNoiseReductionSwitch;
    }

    public void setCloseNoiseReductionSwitch(int closeNoiseReductionSwitch) {
        this.closeNoiseReductionSwitch = closeNoiseReductionSwitch;
    }
}
