/*
 * Serializable business configuration with conference, IM and free-account-ad sections. When their
 * field is null, getConf and getIm return the section from UsgConfigCache's createBizConfig
 * without storing it, so each such call repeats the lookup. getFreeAccountAd has no fallback and
 * may return null.
 */
package com.huawei.hwmbiz.login.model.config;

import java.io.Serializable;

import unnamed.AppContextHolder;
import unnamed.UsgConfigCache;

public class BizConfig implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    public static final long serialVersionUID = 597989618660295381L;

    public Conf conf;

    public Im   im;

    public FreeAccountAd freeAccountAd;

    public Conf getConf() {
        if(conf == null) {
            return UsgConfigCache.getInstance(AppContextHolder.getContext()).createBizConfig().getConf();
        }
        return conf;
    }

    public void setConf(Conf conf) {
        this.conf = conf;
    }

    public Im getIm() {
        if(im == null) {
            return UsgConfigCache.getInstance(AppContextHolder.getContext()).createBizConfig().getIm();
        }
        return im;
    }

    public void setIm(Im im) {
        this.im = im;
    }

    public FreeAccountAd getFreeAccountAd() {
        return freeAccountAd;
    }

    public void setFreeAccountAd(FreeAccountAd freeAccountAd) {
        this.freeAccountAd = freeAccountAd;
    }
}
