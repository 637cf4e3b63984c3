/*
 * Holds a set of Android media capability flags plus a hard-codec mode and a code-table type. Each
 * is a public field with a getter and a setter that returns this, so calls can be chained. Nothing
 * is checked or derived: each setter writes its argument straight into the field, and writing the
 * public fields directly skips the setters entirely.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AndroidAppIdeaHubCodeTableType;
import com.huawei.hwmsdk.enums.HardCodecMode;

public class AndroidAppAbilityPrivate
{
    // 是否能使用camera2
    public boolean enableCamera2;
    /**
     * The two enum fields start null. The six boolean flags start false, so a fresh instance
     * reports every capability as off.
     */
    public HardCodecMode hardCodecMode;
    public AndroidAppIdeaHubCodeTableType ideaHubCodeTableType;
    public boolean isH265Disabled;
    public boolean isHardCodecForced;
    public boolean supportEncodedStream;
    public boolean supportHdSvc;
    // 是否支持PAIR_SERVER
    public boolean supportPairServer;

    public boolean getEnableCamera2() {
        return enableCamera2;
    }

    public HardCodecMode getHardCodecMode()
    {
        return hardCodecMode;
    }

    public AndroidAppIdeaHubCodeTableType getIdeaHubCodeTableType() {
        return ideaHubCodeTableType;
    }

    /**
     * Boolean getters follow the field name with a get prefix, so isH265Disabled is read through
     * getIsH265Disabled.
     */
    public boolean getIsH265Disabled() {
        return isH265Disabled;
    }

    public boolean getIsHardCodecForced() {
        return isHardCodecForced;
    }

    public boolean getSupportEncodedStream() {
        return supportEncodedStream;
    }

    public boolean getSupportHdSvc()
    {
        return supportHdSvc;
    }

    public boolean getSupportPairServer()
    {
        return supportPairServer;
    }

    /**
     * Setters return the same instance. For example, new
     * AndroidAppAbilityPrivate().setEnableCamera2(true).setIsH265Disabled(true) leaves the other
     * four flags false and both enums null.
     */
    public AndroidAppAbilityPrivate setEnableCamera2(boolean enableCamera2) {
        this.enableCamera2 = enableCamera2;
        return this;
    }

    public AndroidAppAbilityPrivate setHardCodecMode(HardCodecMode hardCodecMode)
    {
        this.hardCodecMode = hardCodecMode;
        return this;
    }

    public AndroidAppAbilityPrivate setIdeaHubCodeTableType(AndroidAppIdeaHubCodeTableType ideaHubCodeTableType) {
        this.ideaHubCodeTableType = ideaHubCodeTableType;
        return this;
    }

    public AndroidAppAbilityPrivate setIsH265Disabled(boolean isH265Disabled) {
        this.isH265Disabled = isH265Disabled;
        return this;
    }

    public AndroidAppAbilityPrivate setIsHardCodecForced(boolean isHardCodecForced) {
        this.isHardCodecForced = isHardCodecForced;
        return this;
    }

    public AndroidAppAbilityPrivate setSupportEncodedStream(boolean supportEncodedStream) {
        this.supportEncodedStream = supportEncodedStream;
        return this;
    }

    public AndroidAppAbilityPrivate setSupportHdSvc(boolean supportHdSvc)
    {
        this.supportHdSvc = supportHdSvc;
        return this;
    }

    public AndroidAppAbilityPrivate setSupportPairServer(boolean supportPairServer) {
        this.supportPairServer = supportPairServer;
        return this;
    }
}
