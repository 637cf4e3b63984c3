package com.huawei.cloudlink.openapi.api.param;

/** The UI language an SDK caller asks for: simplified Chinese, English or a caller-given one. */
public enum LanguageType {
    LANGUAGE_TYPE_CN_ZH,
    LANGUAGE_TYPE_EN,
    LANGUAGE_TYPE_CUSTOMIZED
}
