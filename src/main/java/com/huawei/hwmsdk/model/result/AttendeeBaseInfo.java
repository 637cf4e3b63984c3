/*
 * Holds the base profile of one attendee: identity strings (account, aliases, email, number, SMS,
 * third-party account, user agent, UUID), a role, a type and four flags. Every field is public and
 * has a getter plus a setter that returns this, so a profile can be built in one chained
 * expression. Setters check nothing, and a null or empty string is stored as given.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfRole;

public class AttendeeBaseInfo
{
    /**
     * String fields default to null, so a getter returns null for any value that was never set.
     */
    public String accountId;
    public String aliasCN;
    public String aliasEN;
    public String email;
    public String extendedField;
    /**
     * The four booleans default to false. For example, isSelf reads false until setIsSelf(true) is
     * called.
     */
    public boolean isAutoInvite;
    public boolean isCollaborator;
    public boolean isMute;
    public boolean isSelf;
    public String name;
    public String number;
    public String realNameAccount;
    /**
     * role and type are enums that stay null until set. A switch on getRole() or getType() before
     * then throws NullPointerException.
     */
    public ConfRole role;
    public String sms;
    public String thirdAccount;
    public AttendeeType type;
    public String userAgent;
    public String userUuid;

    public String getAccountId()
    {
        return accountId;
    }

    public String getAliasCN()
    {
        return aliasCN;
    }

    public String getAliasEN()
    {
        return aliasEN;
    }

    public String getEmail()
    {
        return email;
    }

    public String getExtendedField()
    {
        return extendedField;
    }

    /**
     * Boolean getters use the getIsX form and return the field unchanged.
     */
    public boolean getIsAutoInvite()
    {
        return isAutoInvite;
    }

    public boolean getIsCollaborator()
    {
        return isCollaborator;
    }

    public boolean getIsMute()
    {
        return isMute;
    }

    public boolean getIsSelf()
    {
        return isSelf;
    }

    public String getName()
    {
        return name;
    }

    public String getNumber()
    {
        return number;
    }

    public String getRealNameAccount()
    {
        return realNameAccount;
    }

    public ConfRole getRole()
    {
        return role;
    }

    public String getSms()
    {
        return sms;
    }

    public String getThirdAccount()
    {
        return thirdAccount;
    }

    public AttendeeType getType()
    {
        return type;
    }

    public String getUserAgent()
    {
        return userAgent;
    }

    public String getUserUuid()
    {
        return userUuid;
    }

    /**
     * Each setter overwrites the field with no merge, so a second call replaces the first:
     * setName("A").setName("B") leaves name as "B".
     */
    public AttendeeBaseInfo setAccountId(String accountId)
    {
        this.accountId = accountId;
        return this;
    }

    public AttendeeBaseInfo setAliasCN(String aliasCN)
    {
        this.aliasCN = aliasCN;
        return this;
    }

    public AttendeeBaseInfo setAliasEN(String aliasEN)
    {
        this.aliasEN = aliasEN;
        return this;
    }

    public AttendeeBaseInfo setEmail(String email)
    {
        this.email = email;
        return this;
    }

    public AttendeeBaseInfo setExtendedField(String extendedField)
    {
        this.extendedField = extendedField;
        return this;
    }

    public AttendeeBaseInfo setIsAutoInvite(boolean isAutoInvite)
    {
        this.isAutoInvite = isAutoInvite;
        return this;
    }

    public AttendeeBaseInfo setIsCollaborator(boolean isCollaborator)
    {
        this.isCollaborator = isCollaborator;
        return this;
    }

    public AttendeeBaseInfo setIsMute(boolean isMute)
    {
        this.isMute = isMute;
        return this;
    }

    public AttendeeBaseInfo setIsSelf(boolean isSelf)
    {
        this.isSelf = isSelf;
        return this;
    }

    public AttendeeBaseInfo setName(String name)
    {
        this.name = name;
        return this;
    }

    public AttendeeBaseInfo setNumber(String number)
    {
        this.number = number;
        return this;
    }

    public AttendeeBaseInfo setRealNameAccount(String realNameAccount)
    {
        this.realNameAccount = realNameAccount;
        return this;
    }

    /**
     * Accepts null, which puts role back to its unset state.
     */
    public AttendeeBaseInfo setRole(ConfRole role)
    {
        this.role = role;
        return this;
    }

    public AttendeeBaseInfo setSms(String sms)
    {
        this.sms = sms;
        return this;
    }

    public AttendeeBaseInfo setThirdAccount(String thirdAccount)
    {
        this.thirdAccount = thirdAccount;
        return this;
    }

    /**
     * Accepts null in the same way as setRole.
     */
    public AttendeeBaseInfo setType(AttendeeType type)
    {
        this.type = type;
        return this;
    }

    public AttendeeBaseInfo setUserAgent(String userAgent)
    {
        this.userAgent = userAgent;
        return this;
    }

    public AttendeeBaseInfo setUserUuid(String userUuid)
    {
        this.userUuid = userUuid;
        return this;
    }
}
