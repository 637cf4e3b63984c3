package com.huawei.hwmbiz.login.model.config.dynamicresource;

import java.io.Serializable;
import java.util.List;

/**
 * One downloadable resource of the server's config: its module (a USGDynamicModelEnum name), its
 * name and the variants it comes in.
 */
public class Resource implements Serializable {
    public static final long serialVersionUID = -3391862740652874106L;

    public String module;

    public String name;

    public List<ModelConfig> config;

    public String getModule() {
        return module;
    }

    public String getName() {
        return name;
    }

    public List<ModelConfig> getConfig() {
        return config;
    }
}
