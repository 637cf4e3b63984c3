/*
 * Carries one invitee's identity, device, attendee type and invite state, filled from an
 * AttendeeInfo. It converts back into an AttendeeDetails through toConfAttendee, which maps the
 * invitee state to both an attendee state and an invite result.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.InviteeState;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.InviteResult;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class InviteeModel {
    public String aliasCN;
    public String aliasEN;
    public String accountId;
    public String number;
    public String userUuid;
    public String name;
    public String orgId;
    public ClientDeviceType clientDeviceType;
    public AttendeeType type;
    public InviteeState state;
    public String extendedField;
    public String realNameAccount;

    public InviteeModel() {
    }

    public InviteeModel(AttendeeInfo info) {
        this.name = info.getName();
        this.aliasCN = info.getAliasCN();
        this.aliasEN = info.getAliasEN();
        this.accountId = info.getAccountId();
        this.number = info.getNumber();
        this.userUuid = info.getUserUuid();
        this.orgId = info.getOrgId();
        this.clientDeviceType = info.getClientDeviceType();
        this.type = info.getType();
        // The state is converted only when the source has one. Otherwise it stays null, and
        // toConfAttendee later substitutes defaults.
        if (info.getState() != null) {
            this.state = InviteeState.from(info.getState());
        }
        this.extendedField = info.getExtendedField();
    }

    public String getAliasCN() {
        return aliasCN;
    }

    public String getAliasEN() {
        return aliasEN;
    }

    public ClientDeviceType getClientDeviceType() {
        return clientDeviceType;
    }

    public String getName() {
        return name;
    }

    public String getUserUuid() {
        return userUuid;
    }

    /**
     * Returns this so calls can be chained after construction.
     */
    public InviteeModel setNumber(String number) {
        this.number = number;
        return this;
    }

    /**
     * Copies every field across, including realNameAccount. The AttendeeInfo constructor never
     * fills realNameAccount, so it is null unless it was assigned directly on the public field.
     */
    public AttendeeDetails toConfAttendee() {
        AttendeeDetails confAttendee = new AttendeeDetails();
        // The new attendee keeps a reference to this model itself as its session info.
        confAttendee.setSessionInfo(this);
        confAttendee.setName(this.name);
        confAttendee.setAliasCN(this.aliasCN);
        confAttendee.setAliasEN(this.aliasEN);
        confAttendee.setAccountId(this.accountId);
        confAttendee.setNumber(this.number);
        confAttendee.setUserUuid(this.userUuid);
        confAttendee.setOrgId(this.orgId);
        confAttendee.setClientDeviceType(this.clientDeviceType);
        confAttendee.setType(this.type);
        // A null state is reported as CONF_ATTENDEE_STATE_LEAVED. For example, a model built from
        // an AttendeeInfo with no state ends up with this value.
        confAttendee.setState(this.state != null ? this.state.toConfAttendeeState() : ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED);
        confAttendee.setExtendedField(this.extendedField);
        // With a null state the invite result falls back to CONF_JOINC_CONF_FAILED, so a model
        // with no state reads as a failed invite.
        confAttendee.setInviteResult(this.state != null ? this.state.toConfInviteResult() : InviteResult.CONF_JOINC_CONF_FAILED);
        confAttendee.setRealNameAccount(this.realNameAccount);
        return confAttendee;
    }
}
