/*
 * Holds two path strings for virtual background processing: a frameworks path and a plugin model
 * path. Setters return this so both can be set in one chained expression. A field never set reads
 * back as null.
 */
package com.huawei.hwmsdk.model.result;

public class AWVirtualBackgroundModelPaths {
    private String frameworksPath;
    private String virtualBackgroundPluginModelPath;

    public String getFrameworksPath() {
        return frameworksPath;
    }

    public String getVirtualBackgroundPluginModelPath() {
        return virtualBackgroundPluginModelPath;
    }

    public AWVirtualBackgroundModelPaths setFrameworksPath(String frameworksPath) {
        this.frameworksPath = frameworksPath;
        return this;
    }

    public AWVirtualBackgroundModelPaths setVirtualBackgroundPluginModelPath(String virtualBackgroundPluginModelPath) {
        this.virtualBackgroundPluginModelPath = virtualBackgroundPluginModelPath;
        return this;
    }
}
