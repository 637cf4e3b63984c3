package com.huawei.cloudlink.tup.model;

import java.util.List;

import unnamed.BaseModel;

/**
 * Holds the DomainIpModel list, which is exposed both as a public field and through the accessors.
 */
public class DomainIpPairModel extends BaseModel {
    public List<DomainIpModel> domainIpModels;

    public List<DomainIpModel> getDomainIpModels() {
        return domainIpModels;
    }

    public void setDomainIpModels(List<DomainIpModel> domainIpModels) {
        this.domainIpModels = domainIpModels;
    }
}
