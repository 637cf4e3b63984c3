package com.huawei.contact.presenter;

/** Kind of an external contact, as the server's externalType field gives it. */
public enum ExternalContactType {
    EXTERNAL_CONTACT_TYPE_ENTERPRISE("enterprise");

    private final String type;

    ExternalContactType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
