package unnamed;

import com.huawei.conflogic.HwmP2PAttendeeType;

/**
 * One side of a 1:1 call: display name, number, third-party account, Chinese and English aliases,
 * extended field and the attendee type. A type left null counts as a normal attendee.
 */
public class CallParamBase {
    public String name;

    public String number;

    public String thirdAccount;

    public String aliasCn;

    public String aliasEn;

    public String extendedField;

    public HwmP2PAttendeeType attendeeType;

    public CallParamBase(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    public String getAliasCn() {
        return aliasCn;
    }

    public String getAliasEn() {
        return aliasEn;
    }

    public String getExtendedField() {
        return extendedField;
    }

    public void setExtendedField(String extendedField) {
        this.extendedField = extendedField;
    }

    public HwmP2PAttendeeType getAttendeeType() {
        return attendeeType;
    }
}
