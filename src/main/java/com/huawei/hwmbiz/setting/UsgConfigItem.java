/*
 * Names the USG camera and microphone switches, each with the key it is stored under and its
 * default "1" kept as a string. The getters give the key and that default as text, boolean or int.
 */
package com.huawei.hwmbiz.setting;

import unnamed.StringUtil;

/**
 * The corporate (USG) switches kept in PrivateConfigModel; both allow by default (1), only 0 turns one off.
 */
public enum UsgConfigItem {
    IS_CAMERA_ALLOWED("isCameraAllowed", "1"),
    IS_MICROPHONE_ALLOWED("isMicrophoneAllowed", "1");

    private final String key;
    private final String defaultValue;

    UsgConfigItem(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    /**
     * The default exactly as declared: "1" for both items.
     */
    public String getDefaultString() {
        return defaultValue;
    }

    public boolean getDefaultBoolean() {
        return Boolean.parseBoolean(defaultValue);
    }

    public int getDefaultInt() {
        return StringUtil.parseIntDefaultZero(defaultValue);
    }
}
