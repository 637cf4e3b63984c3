/*
 * Gathers one path string and seven int settings into a single object built by chained calls such
 * as new MobileDataConfParams().setBgColor(c).setDevXDpi(x). No setter checks or converts its
 * value, so any range rule is left to whatever reads these fields.
 */
package com.huawei.hwmsdk.model.result;

/**
 * MobileDataConfParams: plain data record. Setters store their argument and return this, so calls chain.
 */
public class MobileDataConfParams {
    public String annoPath;

    /**
     * Held as a plain int, so every int value is accepted, negative ones included.
     */
    public int bgColor;

    public int clientDeviceType;

    /**
     * The x and y values are stored in separate fields and neither setter touches the other, so
     * both need setting.
     */
    public int devXDpi;

    public int devYDpi;

    public int ideahubAnnotationMethod;

    public int ideahubRenderMethod;

    public int screenShareMethod;

    public MobileDataConfParams setAnnoPath(String annoPath) {
        this.annoPath = annoPath;
        return this;
    }

    public MobileDataConfParams setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public MobileDataConfParams setClientDeviceType(int clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
        return this;
    }

    public MobileDataConfParams setDevXDpi(int devXDpi) {
        this.devXDpi = devXDpi;
        return this;
    }

    public MobileDataConfParams setDevYDpi(int devYDpi) {
        this.devYDpi = devYDpi;
        return this;
    }

    public MobileDataConfParams setIdeahubAnnotationMethod(int ideahubAnnotationMethod) {
        this.ideahubAnnotationMethod = ideahubAnnotationMethod;
        return this;
    }

    public MobileDataConfParams setIdeahubRenderMethod(int ideahubRenderMethod) {
        this.ideahubRenderMethod = ideahubRenderMethod;
        return this;
    }

    public MobileDataConfParams setScreenShareMethod(int screenShareMethod) {
        this.screenShareMethod = screenShareMethod;
        return this;
    }
}
