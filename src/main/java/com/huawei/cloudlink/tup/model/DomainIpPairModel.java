package com.huawei.cloudlink.tup.model;

import com.huawei.conflogic.SdkDomainIp;

import java.util.List;

import unnamed.BaseModel;

/**
 * Holds the list of domain and IP pairs (SdkDomainIp.DomainInfo), which is exposed both as a public field and through the accessors.
 */
public class DomainIpPairModel extends BaseModel {
    public List<SdkDomainIp.DomainInfo> domainIpModels;

    public List<SdkDomainIp.DomainInfo> getDomainIpModels() {
        return domainIpModels;
    }

    public void setDomainIpModels(List<SdkDomainIp.DomainInfo> domainIpModels) {
        this.domainIpModels = domainIpModels;
    }
}
