package com.huawei.hwmbiz.login.model.config.dynamicresource;

import java.io.Serializable;

/**
 * Which devices a model variant is for: clientPerfLevel is a ModelLevel's level.
 */
public class UserConfig implements Serializable {
    public static final long serialVersionUID = 5703927150448260381L;

    public String clientPerfLevel;

    public String getClientPerfLevel() {
        return clientPerfLevel;
    }
}
