/*
 * Setters for the meeting-ID, VMR-resource and password areas. CreateConfView extends this
 * interface and redeclares every one of these methods with the same signature, so an
 * implementation writes one body for each.
 */
package app.core.conf.module.view;

/**
 * What the create and book screens share on their meeting-ID and guest-password areas.
 */
public interface ConfRoomView {
    void setPersonalConfId(String confId);

    void setPersonalConfIdAreaVisibility(int visibility);

    void setUseVmrResourceAreaVisibility(int visibility);

    void setUseVmrResourceSwitchChecked(boolean isChecked);

    void setUseVmrIdAreaVisibility(int visibility);

    void setUseVmrIdSwitchChecked(boolean isChecked);

    void setConfVmrPwd(String vmrPwd);

    void setGuestPwd(String guestPwd);

    void setConfPwdSwitchChecked(boolean isChecked);

    void setIsOpenPwdState(boolean isOpenPassword);

    void setInputPwdAreaVisibility(int visibility);
}
