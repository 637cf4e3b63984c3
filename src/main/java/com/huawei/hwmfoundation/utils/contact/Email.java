/*
 * Holds one contact email address with a category and an optional label, and compares equal by
 * value over all three fields. The constructors pair a label only with CUSTOM, and a typed email
 * always gets a null label. Type.fromValue maps codes 0 to 4, and any other code to UNKNOWN.
 */
package com.huawei.hwmfoundation.utils.contact;

import java.util.Objects;

import unnamed.BaseModel;
import unnamed.MemberAlias;

public class Email extends BaseModel {

    public enum Type {
        CUSTOM, HOME, WORK, OTHER, MOBILE, UNKNOWN;

        /**
         * Code 4 gives MOBILE here, whereas Address.Type.fromValue maps 4 to UNKNOWN.
         */
        public static Type fromValue(int value) {
            switch (value) {
                case 0:
                    return CUSTOM;
                case 1:
                    return HOME;
                case 2:
                    return WORK;
                case 3:
                    return OTHER;
                case 4:
                    return MOBILE;
                default:
                    return UNKNOWN;
            }
        }
    }

    @MemberAlias("address")
    public final String addressStr;
    public final Type type;
    @MemberAlias("label")
    public final String labelStr;

    public Email(String address, Type type) {
        this.addressStr = address;
        this.type = type;
        this.labelStr = null;
    }

    public Email(String address, String label) {
        this.addressStr = address;
        this.type = Type.CUSTOM;
        this.labelStr = label;
    }

    public String getAddress() {
        return addressStr;
    }

    public String getLabel() {
        return labelStr;
    }

    public Type getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Email email = (Email) o;
        // The label can be null after the typed constructor, so it is compared through
        // Objects.equals.
        return addressStr.equals(email.addressStr) && type == email.type && Objects.equals(labelStr, email.labelStr);
    }

    @Override
    public int hashCode() {
        // This hashes the same three fields as equals, so equal emails get equal hashes, and a
        // null label adds 0.
        int result = addressStr.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + (labelStr != null ? labelStr.hashCode() : 0);
        return result;
    }
}
