/*
 * Holds one conference attendee as a mutable model and converts it to and from the SDK types
 * AttendeeBaseInfo and AttendeeInfo, singly or as lists. The from* factories build a fresh model
 * through its setters, mapping SDK enums to the local ConfRole and HwmAttendeeType by ordinal. The
 * to* methods map back by the local enums' own codes. Each list method converts element by element
 * and drops elements whose conversion gives null. Equality and lookup identify an attendee by
 * phone number or third-party account rather than by all fields, and toString runs most text
 * fields through helper functions instead of printing them raw.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AttendeeModel {
    public static final String TAG = "AttendeeModel";

    public String accountId;
    public String aliasCN;
    public String aliasEN;
    public String email;

    public String extendedField;
    /**
     * Defaults to true for a model built directly; every from* factory overwrites it with the
     * source's auto-invite flag.
     */
    public boolean isAutoInvite = true;
    public boolean isMute = false;
    public String name;
    public String number;
    /**
     * toBaseInfo calls role.getType() with no null check, so role must stay non-null on any model
     * that will be converted back.
     */
    public ConfRole role = ConfRole.ATTENDEE;
    public String sms;
    /**
     * Only fromAttendeeInfo fills state; models built by fromBaseInfo or the constructor leave it
     * null.
     */
    public ConfAttendeeState state;
    public String thirdAccount;
    /**
     * toBaseInfo calls type.getIndex() with no null check, so type must stay non-null for
     * conversion back.
     */
    public HwmAttendeeType type = HwmAttendeeType.ATTENDEE_TYPE_NORMAL;
    public String userUuid;
    /**
     * No factory sets this; it reaches AttendeeBaseInfo through toBaseInfo only after a caller
     * uses setSelf.
     */
    public boolean isSelf = false;
    public String realNameAccount;
    public String orgId;
    public boolean isAnonymous;
    public ClientDeviceType clientDeviceType;
    /**
     * A new id is drawn for every instance at construction, so each model a factory builds gets a
     * fresh id. No conversion copies it, and equals and hashCode ignore it.
     */
    public String uniqueId = ThreadManager.createUniqueId();

    public AttendeeModel() {
    }

    /**
     * Returns null for null input. Otherwise it copies identity, contact, alias, mute, auto-invite
     * and extended fields. It leaves state, device type, org, anonymity and real-name account at
     * their defaults because this source type is not read for them.
     */
    public static AttendeeModel fromBaseInfo(AttendeeBaseInfo attendeeBaseInfo) {
        if (attendeeBaseInfo == null) {
            return null;
        }
        AttendeeModel attendeeModel = new AttendeeModel();
        attendeeModel.setAccountId(attendeeBaseInfo.getAccountId());
        attendeeModel.setUserUuid(attendeeBaseInfo.getUserUuid());
        attendeeModel.setThirdAccount(attendeeBaseInfo.getThirdAccount());
        attendeeModel.setEmail(attendeeBaseInfo.getEmail());
        attendeeModel.setMute(attendeeBaseInfo.getIsMute());
        attendeeModel.setName(attendeeBaseInfo.getName());
        attendeeModel.setAliasCN(attendeeBaseInfo.getAliasCN());
        attendeeModel.setAliasEN(attendeeBaseInfo.getAliasEN());
        attendeeModel.setNumber(attendeeBaseInfo.getNumber());
        // The mapping relies on the SDK role enum's ordinal positions lining up with the ints
        // ConfRole.valueOf accepts; a null SDK role becomes valueOf(0). Reordering the SDK
        // constants would silently shift the mapping.
        attendeeModel.setRole(ConfRole.valueOf(
            attendeeBaseInfo.getRole() == null ? 0 : attendeeBaseInfo.getRole().ordinal()));
        attendeeModel.setSms(attendeeBaseInfo.getSms());
        // Type is mapped the same way, by ordinal through HwmAttendeeType.enumOf, with a null SDK
        // type passed as 0.
        attendeeModel.setType(
            HwmAttendeeType.enumOf(
                attendeeBaseInfo.getType() == null ? 0 : attendeeBaseInfo.getType().ordinal()));
        attendeeModel.setAutoInvite(attendeeBaseInfo.getIsAutoInvite());
        attendeeModel.setExtendedField(attendeeBaseInfo.getExtendedField());
        return attendeeModel;
    }

    /**
     * Unlike fromBaseInfo, this copies no aliases. It does copy state, client device type, org id,
     * anonymity and real-name account. Use fromAttendeeInfoWithAlias when the aliases are also
     * needed.
     */
    public static AttendeeModel fromAttendeeInfo(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return null;
        }
        AttendeeModel attendeeModel = new AttendeeModel();
        attendeeModel.setAccountId(attendeeInfo.getAccountId());
        attendeeModel.setUserUuid(attendeeInfo.getUserUuid());
        attendeeModel.setThirdAccount(attendeeInfo.getThirdAccount());
        attendeeModel.setEmail(attendeeInfo.getEmail());
        attendeeModel.setMute(attendeeInfo.getIsMute());
        attendeeModel.setName(attendeeInfo.getName());
        attendeeModel.setNumber(attendeeInfo.getNumber());
        attendeeModel.setRole(
            ConfRole.valueOf(attendeeInfo.getRole() == null ? 0 : attendeeInfo.getRole().ordinal()));
        attendeeModel.setSms(attendeeInfo.getSms());
        attendeeModel.setType(
            HwmAttendeeType.enumOf(attendeeInfo.getType() == null ? 0 : attendeeInfo.getType().ordinal()));
        attendeeModel.setAutoInvite(attendeeInfo.getIsAutoInvite());
        attendeeModel.setAnonymous(attendeeInfo.getIsAnonymous());
        attendeeModel.setState(attendeeInfo.getState());
        attendeeModel.setClientDeviceType(attendeeInfo.getClientDeviceType());
        attendeeModel.setOrgId(attendeeInfo.getOrgId());
        attendeeModel.setExtendedField(attendeeInfo.getExtendedField());
        attendeeModel.setRealNameAccount(attendeeInfo.getRealNameAccount());
        return attendeeModel;
    }

    /**
     * Returns null for null input. The result never carries state, device type, org id, anonymity
     * or real-name account, so a round trip through this method loses them. isSelf is copied even
     * though no factory sets it.
     */
    public static AttendeeBaseInfo toBaseInfo(AttendeeModel attendeeModel) {
        if (attendeeModel == null) {
            return null;
        }
        AttendeeBaseInfo attendeeBaseInfo = new AttendeeBaseInfo();
        attendeeBaseInfo.setNumber(attendeeModel.getNumber());
        attendeeBaseInfo.setName(attendeeModel.getName());
        attendeeBaseInfo.setAliasCN(attendeeModel.getAliasCN());
        attendeeBaseInfo.setAliasEN(attendeeModel.getAliasEN());
        attendeeBaseInfo.setEmail(attendeeModel.getEmail());
        attendeeBaseInfo.setSms(attendeeModel.getSms());
        attendeeBaseInfo.setAccountId(attendeeModel.getAccountId());
        attendeeBaseInfo.setUserUuid(attendeeModel.getUserUuid());
        attendeeBaseInfo.setIsMute(attendeeModel.isMute());

        // Role goes back by the local role's type code rather than by ordinal, so the two
        // directions use different numbering.
        com.huawei.hwmsdk.enums.ConfRole role = com.huawei.hwmsdk.enums.ConfRole.enumOf(
            attendeeModel.getRole().getType());
        // If the code has no SDK counterpart, enumOf yields null and the attendee role is used
        // instead. Type on the next line gets no such fallback.
        attendeeBaseInfo.setRole(role == null ? com.huawei.hwmsdk.enums.ConfRole.ROLE_ATTENDEE : role);
        attendeeBaseInfo.setType(AttendeeType.enumOf(attendeeModel.getType().getIndex()));
        attendeeBaseInfo.setThirdAccount(attendeeModel.getThirdAccount());
        attendeeBaseInfo.setIsSelf(attendeeModel.isSelf());
        attendeeBaseInfo.setIsAutoInvite(attendeeModel.isAutoInvite());
        attendeeBaseInfo.setExtendedField(attendeeModel.getExtendedField());
        return attendeeBaseInfo;
    }

    /**
     * A null or empty input is logged as an error and answered with Collections.emptyList(), which
     * is immutable, so callers must not add to it. Otherwise a new ArrayList is returned; for
     * example, [a, null, b] gives two entries because the null element converts to null and is
     * skipped.
     */
    public static List<AttendeeBaseInfo> toBaseInfoList(List<AttendeeModel> selectAttendeeModels) {
        if (selectAttendeeModels == null || selectAttendeeModels.isEmpty()) {
            HCLog.e(TAG, " transform selectAttendeeModels is empty ");
            return Collections.emptyList();
        }

        List<AttendeeBaseInfo> attendeeBaseInfoList = new ArrayList<>();
        for (AttendeeModel attendeeModel : selectAttendeeModels) {
            AttendeeBaseInfo attendeeBaseInfo = toBaseInfo(attendeeModel);
            if (attendeeBaseInfo != null) {
                attendeeBaseInfoList.add(attendeeBaseInfo);
            }
        }
        return attendeeBaseInfoList;
    }

    /**
     * A null input returns the immutable empty list without logging. An empty input reaches the
     * loop and returns a new, mutable, empty ArrayList. Elements go through the alias variant, and
     * null elements are skipped.
     */
    public static List<AttendeeModel> fromBaseInfoList(List<AttendeeBaseInfo> attendeeBaseInfoList) {
        if (attendeeBaseInfoList == null) {
            return Collections.emptyList();
        }
        List<AttendeeModel> attendeeModelList = new ArrayList<>();
        for (AttendeeBaseInfo attendeeBaseInfo : attendeeBaseInfoList) {
            AttendeeModel attendeeModel = fromBaseInfoWithAlias(attendeeBaseInfo);
            if (attendeeModel != null) {
                attendeeModelList.add(attendeeModel);
            }
        }
        return attendeeModelList;
    }

    /**
     * Wraps fromBaseInfo, then assigns both aliases from the same source.
     */
    public static AttendeeModel fromBaseInfoWithAlias(AttendeeBaseInfo attendeeBaseInfo) {
        if (attendeeBaseInfo == null) {
            return null;
        }
        AttendeeModel attendeeModel = fromBaseInfo(attendeeBaseInfo);
        if (attendeeModel != null) {
            attendeeModel.setAliasCN(attendeeBaseInfo.getAliasCN());
            attendeeModel.setAliasEN(attendeeBaseInfo.getAliasEN());
        }
        return attendeeModel;
    }

    /**
     * Wraps fromAttendeeInfo and adds both aliases, which fromAttendeeInfo leaves unset.
     */
    public static AttendeeModel fromAttendeeInfoWithAlias(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return null;
        }
        AttendeeModel attendeeModel = fromAttendeeInfo(attendeeInfo);
        if (attendeeModel != null) {
            attendeeModel.setAliasCN(attendeeInfo.getAliasCN());
            attendeeModel.setAliasEN(attendeeInfo.getAliasEN());
        }
        return attendeeModel;
    }

    /**
     * Wraps toBaseInfo, then assigns both aliases from the model.
     */
    public static AttendeeBaseInfo toBaseInfoWithAlias(AttendeeModel attendeeModel) {
        if (attendeeModel == null) {
            return null;
        }
        AttendeeBaseInfo attendeeBaseInfo = toBaseInfo(attendeeModel);
        // toBaseInfo returns non-null for a non-null model, so the result can be used here without
        // a check.
        attendeeBaseInfo.setAliasCN(attendeeModel.getAliasCN());
        attendeeBaseInfo.setAliasEN(attendeeModel.getAliasEN());
        return attendeeBaseInfo;
    }

    /**
     * Same empty handling and null skipping as toBaseInfoList, but each element goes through
     * toBaseInfoWithAlias.
     */
    public static List<AttendeeBaseInfo> toBaseInfoListWithAlias(List<AttendeeModel> selectAttendeeModels) {
        if (selectAttendeeModels == null || selectAttendeeModels.isEmpty()) {
            HCLog.e(TAG, " transform selectAttendeeModels is empty ");
            return Collections.emptyList();
        }

        List<AttendeeBaseInfo> attendeeBaseInfoList = new ArrayList<>();
        for (AttendeeModel attendeeModel : selectAttendeeModels) {
            AttendeeBaseInfo attendeeBaseInfo = toBaseInfoWithAlias(attendeeModel);
            if (attendeeBaseInfo != null) {
                attendeeBaseInfoList.add(attendeeBaseInfo);
            }
        }
        return attendeeBaseInfoList;
    }

    /**
     * Returns the first list item whose number or third-party account equals the target's, or null
     * when there is none or any input is null or empty. When several items match, list order
     * decides. The items themselves must be non-null, since their getters are called without a
     * check.
     */
    public static AttendeeBaseInfo findMatchingAttendee(List<AttendeeBaseInfo> attendees,
        AttendeeBaseInfo target) {
        if ((attendees == null) || attendees.isEmpty() || (target == null)) {
            return null;
        }
        for (AttendeeBaseInfo item : attendees) {
            // An item's empty or null value is never compared, so two attendees that both lack a
            // number cannot match on it. For example, an item with number "" and third account "x"
            // matches a target whose third account is "x".
            if ((!TextUtils.isEmpty(item.getNumber()) && item.getNumber().equals(target.getNumber()))
                || (!TextUtils.isEmpty(item.getThirdAccount())
                && item.getThirdAccount().equals(target.getThirdAccount()))) {
                return item;
            }
        }
        return null;
    }

    // Two attendees are equal when they share a number or a third-party account.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AttendeeModel that = (AttendeeModel) o;
        // Only this object's null values are skipped. Empty strings still compare: two models
        // whose numbers are both "" are equal here, whereas findMatchingAttendee ignores empty
        // values.
        return (number != null && number.equals(that.number))
            || (thirdAccount != null && thirdAccount.equals(that.thirdAccount));
    }

    @Override
    public int hashCode() {
        // Equality matches on either the number or the third-party account, so only a constant
        // hash keeps equal attendees in the same bucket.
        return 0;
    }

    @Override
    public String toString() {
        // Only isSelf is printed as is; the number goes through StringUtil.maskByLength and the
        // name, aliases, extended field and real-name account through RouterUtil.resolveKeyC.
        // Email, sms, account ids and the third-party account are left out.
        return "AttendModel{"
            + "isSelf="
            + isSelf
            + ", number='"
            + StringUtil.maskByLength(number)
            + '\''
            + ", name='"
            + RouterUtil.resolveKeyC(name)
            + '\''
            + ", aliasCN='"
            + RouterUtil.resolveKeyC(aliasCN)
            + '\''
            + ", aliasEN='"
            + RouterUtil.resolveKeyC(aliasEN)
            + '\''
            + ", extendedField='"
            + RouterUtil.resolveKeyC(extendedField)
            + '\''
            + ", realNameAccount='"
            + RouterUtil.resolveKeyC(realNameAccount)
            + '\''
            + '}';
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAliasCN() {
        return aliasCN;
    }

    public String getAliasEN() {
        return aliasEN;
    }

    public String getEmail() {
        return email;
    }

    public String getExtendedField() {
        return extendedField;
    }

    public boolean isAutoInvite() {
        return isAutoInvite;
    }

    public boolean isMute() {
        return isMute;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public ConfRole getRole() {
        return role;
    }

    public String getSms() {
        return sms;
    }

    public ConfAttendeeState getState() {
        return state;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public HwmAttendeeType getType() {
        return type;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public boolean isSelf() {
        return isSelf;
    }

    /**
     * Setters return this so calls can be chained, except setUniqueId, setOrgId and
     * setThirdAccount, which return void and must be called as separate statements.
     */
    public AttendeeModel setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public AttendeeModel setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    public AttendeeModel setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    public AttendeeModel setAutoInvite(boolean autoInvite) {
        isAutoInvite = autoInvite;
        return this;
    }

    /**
     * Replaces the id drawn at construction, for example to carry one over from another model,
     * since no conversion copies it.
     */
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public AttendeeModel setClientDeviceType(ClientDeviceType clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
        return this;
    }

    public AttendeeModel setEmail(String email) {
        this.email = email;
        return this;
    }

    public AttendeeModel setExtendedField(String extendedField) {
        this.extendedField = extendedField;
        return this;
    }

    public AttendeeModel setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
        return this;
    }

    public AttendeeModel setMute(boolean mute) {
        isMute = mute;
        return this;
    }

    public AttendeeModel setName(String name) {
        this.name = name;
        return this;
    }

    public AttendeeModel setNumber(String number) {
        this.number = number;
        return this;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public AttendeeModel setRealNameAccount(String realNameAccount) {
        this.realNameAccount = realNameAccount;
        return this;
    }

    public AttendeeModel setRole(ConfRole role) {
        this.role = role;
        return this;
    }

    public AttendeeModel setSelf(boolean self) {
        isSelf = self;
        return this;
    }

    public AttendeeModel setSms(String sms) {
        this.sms = sms;
        return this;
    }

    public AttendeeModel setState(ConfAttendeeState state) {
        this.state = state;
        return this;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    public AttendeeModel setType(HwmAttendeeType type) {
        this.type = type;
        return this;
    }

    public AttendeeModel setUserUuid(String userUuid) {
        this.userUuid = userUuid;
        return this;
    }
}
