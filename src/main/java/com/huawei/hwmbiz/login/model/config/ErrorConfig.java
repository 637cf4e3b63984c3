package com.huawei.hwmbiz.login.model.config;

import java.io.Serializable;

/**
 * One remote error-text entry of the configuration: the error code it answers, how the text is
 * shown (1 toast, 2 alert, 3 banner), the Chinese and English texts and the key of a localized
 * resource used when either text is missing.
 */
public class ErrorConfig implements Serializable {
    public static final long serialVersionUID = 1L;
    public String errorCode;
    public Integer showType;
    public String msgCn;
    public String msgEn;
    public String localizedKey;

    public String getErrorCode() {
        return errorCode;
    }

    public Integer getShowType() {
        return showType;
    }

    public String getMsgCn() {
        return msgCn;
    }

    public String getMsgEn() {
        return msgEn;
    }

    public String getLocalizedKey() {
        return localizedKey;
    }
}
