/*
 * Holds the hint shown for a deprecated SDK. The constructor copies the policy, frequency and
 * English and Chinese descriptions out of a DeprecatedSDKCheckResult. hintState and hintEnabled
 * track display state on their own, starting at UNKNOWN and true. Only hintState has a setter, but
 * every field is public and can also be written directly.
 */
package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmsdk.enums.DeprecatedSDKPolicy;
import com.huawei.hwmsdk.model.result.DeprecatedSDKCheckResult;

public class DeprecatedSDKHintModel {
    public DeprecatedSDKPolicy policy;

    public int frequency;

    public String descriptionEn;

    public String descriptionZh;

    /**
     * Stays UNKNOWN until a show or hide decision is recorded through setHintState.
     */
    public DeprecatedHintState hintState = DeprecatedHintState.UNKNOWN;

    public boolean hintEnabled = true;

    public DeprecatedHintState getHintState() {
        return hintState;
    }

    public void setHintState(DeprecatedHintState hintState) {
        this.hintState = hintState;
    }

    /**
     * Ids are -1 for hide, 0 for no hint received and 1 for show; nothing here maps an id back to
     * a constant.
     */
    public enum DeprecatedHintState {
        HIDE_HINT(-1, "隐藏提示"),
        UNKNOWN(0, "未收到提示"),
        SHOW_HINT(1, "显示提示");
        public final int id;
        public final String description;

        DeprecatedHintState (int id, String description) {
            this.id = id;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }
    }

    public DeprecatedSDKPolicy getPolicy() {
        return policy;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public String getDescriptionZh() {
        return descriptionZh;
    }

    /**
     * The check result must be non-null. Its values are copied once, so later changes to it are
     * not reflected here.
     */
    public DeprecatedSDKHintModel(DeprecatedSDKCheckResult sdkCheckResult){
        policy = sdkCheckResult.getPolicy();
        frequency = sdkCheckResult.getFrequency();
        descriptionEn = sdkCheckResult.getDescriptionEn();
        descriptionZh = sdkCheckResult.getDescriptionZh();
    }
}
