/*
 * Each constant ties a settings key to one default text, and the three getters read that same text
 * as a string, a boolean or an int. Because defaults are kept as strings, the caller must pick the
 * getter that fits the item: boolean items use "false", counters and times use "0", and free-text
 * items use the empty string.
 */
package com.huawei.hwmbiz.setting;

import unnamed.StringUtil;

/**
 * The user's own settings kept in PrivateConfigModel: each item's stored key and the default that reads
 * fall back to. The mic and camera switches default to -1 ("not set"), so the corporate switch decides.
 */
public enum DBConfigItem {
    AUTO_START_SKIP_TIMES("autoStartSkipTimes", "0"),
    CALLBACK_COUNTRY("callbackCountry", ""),
    CALLBACK_NUMBER("callbackNumber", ""),
    CALLBACK_NUMBER_LIST("callbackNumberList", ""),
    CALL_TYPE("callType", "0"),
    COLLECTION_DATA("collectionData", ""),
    CONF_RESOURCE_TYPE_BOOK_CONF("confResourceTypeBookConf", "0"),
    CONF_RESOURCE_TYPE_CREATE_CONF("confResourceTypeCreateConf", "0"),
    HAS_AUTO_START_SET("hasAutoStartSet", "false"),
    HAS_OPEN_RECORD_CONF_PERMISSION("hasOpenRecordConfPermission", "false"),
    HAS_SERVER_COLLECTED_LOG("hasServerCollectedLog", "false"),
    IS_AUTO_ACCEPT("isAutoAccept", "false"),
    IS_AUTO_COLLECTION_LOG("isAutoCollectionLog", "false"),
    IS_AUTO_CONNECT_AUDIO("isAutoConnectAudio", "false"),
    IS_CALL_COMMING_RING("isCallCommingRing", "false"),
    IS_EMAIL_CALENDAR("isEmailCalendar", "false"),
    IS_ENABLE_BRIGHTEN("isEnableBrighten", "false"),
    IS_ENABLE_CONF_NSS("isEnableConfNss", "false"),
    IS_ENABLE_PUSH("isEnablePush", "false"),
    IS_FIXED_ID_BOOK_CONF("isFixedIdBookConf", "false"),
    IS_FIXED_ID_CREATE_CONF("isFixedIdCreateConf", "false"),
    IS_HOWL_AUTO_MUTE("isHowlAutoMute", "false"),
    IS_MAIL_NOTIFY("isMailNotify", "false"),
    IS_OPEN_BEAUTY("isOpenBeauty", "false"),
    IS_OPEN_NOISE_REDUNCTION("isOpenNoiseRedunction", "false"),
    IS_OPEN_SHOCK("isOpenShock", "false"),
    IS_RECEIVE_MOBILE_MESSAGE("isReceiveMobileMessage", "false"),
    IS_SHOW_SHARE_ALARM_DIALOG("isShowShareAlarmDialog", "false"),
    IS_SHOW_TRIAL_VERSION_DIALOG("isShowTrialVersionDialog", "false"),
    IS_SMS_NOTIFY("isSmsNotify", "false"),
    IS_SMS_PERMISSION("isSmsPermission", "false"),
    IS_TURN_ON_CAMERA("isTurnOnCamera", "-1"),
    IS_TURN_ON_MIC("isTurnOnMic", "-1"),
    IS_USE_PERSONAL_ID_BOOK_CONF("isUsePersonalIdBookConf", "false"),
    IS_USE_PERSONAL_ID_CREATE_CONF("isUsePersonalIdCreateConf", "false"),
    IS_USE_VMR_ID_BOOK_CONF("isUseVmrIdBookConf", "false"),
    IS_USE_VMR_ID_CREATE_CONF("isUseVmrIdCreateConf", "false"),
    IS_USE_VMR_RESOURCE_BOOK_CONF("isUseVmrResourceBookConf", "false"),
    IS_USE_VMR_RESOURCE_CREATE_CONF("isUseVmrResourceCreateConf", "false"),
    SHOW_DEPRECATED_SDK_HINT_TIME("showDeprecatedSdkHintTime", "0"),
    /**
     * Empty default, unlike the "0" of SHOW_DEPRECATED_SDK_HINT_TIME, though both hold times.
     */
    VMR_CONFIG_BAR_CLOSE_TIME("vmrConfigBarCloseTime", ""),
    VMR_ID_BOOK_CONF("vmrIdBookConf", ""),
    VMR_ID_CREATE_CONF("vmrIdCreateConf", "");

    /**
     * The key is the constant name in camel case, for example isTurnOnMic for IS_TURN_ON_MIC; no
     * two constants share a key.
     */
    private final String key;
    private final String defaultValue;

    DBConfigItem(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public String getDefaultString() {
        return defaultValue;
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any case, so every default here reads as
     * false, including the "-1" of the mic and camera items and "".
     */
    public boolean getDefaultBoolean() {
        return Boolean.parseBoolean(defaultValue);
    }

    /**
     * Passes the default text to StringUtil.parseIntDefaultZero, so it fits the items whose
     * defaults are numeric, such as "0" or "-1"; "false" and "" defaults are passed the same way.
     */
    public int getDefaultInt() {
        return StringUtil.parseIntDefaultZero(defaultValue);
    }
}
