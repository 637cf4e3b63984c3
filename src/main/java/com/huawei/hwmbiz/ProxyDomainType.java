/*
 * Model listing domain type entries, each pairing a list of host strings with an integer type
 * code.
 */
package com.huawei.hwmbiz;

import java.util.List;

import unnamed.BaseModel;

public class ProxyDomainType extends BaseModel {
    public List<DomainTypesDTO> domainTypes;

    public static class DomainTypesDTO extends BaseModel {
        public List<String> hosts;
        /**
         * Plain int, so an entry whose type was never set reads as 0.
         */
        public int type;

        public List<String> getHosts() {
            return this.hosts;
        }

        public int getType() {
            return this.type;
        }

        public void setHosts(List<String> hosts) {
            this.hosts = hosts;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public List<DomainTypesDTO> getDomainTypes() {
        return this.domainTypes;
    }

    public void setDomainTypes(List<DomainTypesDTO> domainTypes) {
        this.domainTypes = domainTypes;
    }
}
