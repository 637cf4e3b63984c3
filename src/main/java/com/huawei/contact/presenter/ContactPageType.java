package com.huawei.contact.presenter;

/** Which contact list a contact page shows; the description is the page's "contactType" route value. */
public enum ContactPageType {
    CONTACT_PAGE_TYPE_ALL("all"),
    CONTACT_PAGE_TYPE_MY_FAVOURITE("favourite"),
    CONTACT_PAGE_TYPE_ENTERPRISE("enterprise"),
    CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL("external"),
    CONTACT_PAGE_TYPE_HARD_TERMINAL("terminal"),
    CONTACT_PAGE_TYPE_PHONE_CONTACT("phone");

    private final String typeDesc;

    ContactPageType(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    /** The type with this description; ALL for an unknown or missing one. */
    public static ContactPageType valueOfDesc(String desc) {
        for (ContactPageType type : values()) {
            if (type.typeDesc.equals(desc)) {
                return type;
            }
        }
        return CONTACT_PAGE_TYPE_ALL;
    }
}
