/*
 * Describes an AI model to load: its type, the conference server type it applies to, how it is
 * loaded, and its file path. The public fields can be set directly or through chained setters, and
 * nothing checks that they are filled in.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.AiModelLoadType;
import com.huawei.hwmsdk.enums.AiModelType;
import com.huawei.hwmsdk.enums.ConfServerType;

/**
 * AiModelParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class AiModelParam {
    public AiModelType aiModelType;

    public ConfServerType confServerType;

    public AiModelLoadType loadType;

    public String modelPath;

    public AiModelParam setAiModelType(AiModelType aiModelType) {
        this.aiModelType = aiModelType;
        return this;
    }

    public AiModelParam setConfServerType(ConfServerType confServerType) {
        this.confServerType = confServerType;
        return this;
    }

    public AiModelParam setLoadType(AiModelLoadType loadType) {
        this.loadType = loadType;
        return this;
    }

    public AiModelParam setModelPath(String modelPath) {
        this.modelPath = modelPath;
        return this;
    }
}
