/*
 * Holds one postal address of a contact without allowing changes: the formatted text, its separate
 * parts, a category and an optional custom label. Type.fromValue turns integer codes 0 to 3 into
 * categories and maps every other value to UNKNOWN. The shorter constructors delegate to the
 * eight-argument one: the type variant leaves the label null, and the label variant forces CUSTOM.
 * Most string fields carry a MemberAlias name, but formattedAddress and type do not.
 */
package com.huawei.hwmfoundation.utils.contact;

import unnamed.BaseModel;
import unnamed.MemberAlias;

public class Address extends BaseModel {

    public enum Type {
        CUSTOM, HOME, WORK, OTHER, UNKNOWN;

        /**
         * For example, 2 gives WORK, while 4 or -1 gives UNKNOWN.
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
                default:
                    return UNKNOWN;
            }
        }
    }

    public final String formattedAddress;
    @MemberAlias("street")
    public final String streetStr;
    @MemberAlias("city")
    public final String cityStr;
    @MemberAlias("region")
    public final String regionStr;
    @MemberAlias("postcode")
    public final String postcodeStr;
    @MemberAlias("country")
    public final String countryStr;
    public final Type type;
    @MemberAlias("label")
    public final String labelStr;

    /**
     * No argument is checked, so any part may be null, and the getters return it as it was stored.
     */
    public Address(String formattedAddress, String street, String city, String region, String postcode, String country,
            Type type, String label) {
        this.formattedAddress = formattedAddress;
        this.streetStr = street;
        this.cityStr = city;
        this.regionStr = region;
        this.postcodeStr = postcode;
        this.countryStr = country;
        this.type = type;
        this.labelStr = label;
    }

    public Address(String formattedAddress, String street, String city, String region, String postcode, String country,
            Type type) {
        // Without a label, the address keeps the caller's category and its label is null.
        this(formattedAddress, street, city, region, postcode, country, type, null);
    }

    public Address(String formattedAddress, String street, String city, String region, String postcode,
            String country, String label) {
        // Supplying a label always makes the category CUSTOM.
        this(formattedAddress, street, city, region, postcode, country, Type.CUSTOM, label);
    }

    public String getCity() {
        return cityStr;
    }

    public String getCountry() {
        return countryStr;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public String getLabel() {
        return labelStr;
    }

    public String getPostcode() {
        return postcodeStr;
    }

    public String getRegion() {
        return regionStr;
    }

    public String getStreet() {
        return streetStr;
    }

    public Type getType() {
        return type;
    }
}
