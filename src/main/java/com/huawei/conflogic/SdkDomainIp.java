/*
 * Carries a list of DomainInfo entries, each pairing a domain string with an ip string; the list
 * field carries a MemberAlias of "Domains" and is read and replaced whole through its getter and
 * setter.
 */
package com.huawei.conflogic;

import java.util.List;

import unnamed.BaseModel;
import unnamed.MemberAlias;

public class SdkDomainIp extends BaseModel {
    @MemberAlias("Domains")
    public List<DomainInfo> domains;

    public List<DomainInfo> getDomains() {
        return domains;
    }

    public void setDomains(List<DomainInfo> domains) {
        this.domains = domains;
    }

    public static class DomainInfo {
        public String domain;
        public String ip;

        public String getDomain() {
            return domain;
        }

        public String getIp() {
            return ip;
        }
    }
}
