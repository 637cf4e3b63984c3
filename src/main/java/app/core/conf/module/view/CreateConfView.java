/*
 * Lists what the create-meeting screen offers its presenter. It adds to the ConfRoomView setters
 * the ones for the password, waiting-room, attendee, media and advanced-setting areas, plus popups
 * and dialogs that answer through listeners and switchTo* routes that carry a request code. Only
 * getIsOpenPwdState returns a value. Every other method sends state to the screen.
 */
package app.core.conf.module.view;

import app.core.conf.module.view.dialog.vmr.VmrSelectDialogBuilder.OnVmrSelectListener;
import unnamed.PopItemClickListener;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.MeetingIdType;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.VmrInfo;
import java.util.List;
import unnamed.DialogClickListener;

/**
 * What the presenter of CreateConfActivity updates on its screen.
 */
public interface CreateConfView extends ConfRoomView {
    void onDestroyed();

    void handleAttendeeResult();

    void leavePage();

    /**
     * This method and the others here that share a name with a ConfRoomView method
     * (setUseVmrResourceAreaVisibility, setPersonalConfId, setGuestPwd, setConfVmrPwd,
     * setIsOpenPwdState and the rest) repeat its signatures exactly, so they leave the contract
     * unchanged. Only the parameter names differ.
     */
    void setUseVmrIdAreaVisibility(int visibility);

    void setUseVmrResourceAreaVisibility(int visibility);

    void setPersonalConfIdAreaVisibility(int visibility);

    void setPersonalConfId(String confID);

    void setGuestPasswordSettingAreaVisibility(int visibility);

    void setInputPwdAreaVisibility(int visibility);

    void setConfPwdSwitchAreaVisibility(int visibility);

    void setOpenPwdSwitchChecked(boolean isOpenPasswordChecked);

    void setUseVmrResourceSwitchChecked(boolean isChecked);

    void setGuestPwd(String guestPassword);

    void setUseVmrIdSwitchChecked(boolean isChecked);

    void setUseVmrIdText(String vmrId, String vmrName);

    void setFixedConfIdSwitchChecked(boolean isChecked);

    /**
     * Like setConfVmrPwd below, this takes the chairman password, but for the separate
     * password-setting page reached through switchToPwdSetting.
     */
    void setPwdSettingConfVmrPwd(String chairmanPassword);

    void setConfVmrPwd(String chairmanPassword);

    void setConfPwdSwitchChecked(boolean isChecked);

    void setIsOpenPwdState(boolean isOn);

    void showConfIdTips(String successMsg, MeetingIdType meetingIdType);

    /**
     * This is the only method of this interface and ConfRoomView that reads state back from the
     * screen, here the open-password state.
     */
    boolean getIsOpenPwdState();

    void setAllowIncomingUserAreaVisibility(int visibility);

    void setMeetingIdAreaVisibility(int visibility);

    /**
     * meetingIdType is a plain int here, while showConfIdTips takes the MeetingIdType enum.
     */
    void setSelectedMeetingInfo(String meetingId, int meetingIdType, String meetingIdTip);

    void setConfSelected(ConfMediaType confMediaType);

    void showSecureDialog(String title, DialogClickListener secretSend, String message, DialogClickListener cancel);

    void refreshAttendeeList(List<AttendeeBaseInfo> attendeeBaseInfoList);

    void setAddAttendeesArea(int visibility);

    void setAttendeeList(List<AttendeeBaseInfo> attendees);

    void setCreateConfBtnEnable(boolean isEnable);

    void setEnableWaitingRoomAreaVisibility(int visibility);

    /**
     * Each of the six flags shows or hides one advanced-setting item.
     */
    void setAdvancedSettingItemsVisibility(boolean isShowMenu, boolean isShowMsg, boolean isShowCalendar, boolean isShowSystemCalendar, boolean isShowSubscribe, boolean isShowDocShare);

    void switchToAdvancedSetting(int requestCode);

    void showOptionPopup(List<PopWindowItem> optionsList, String titleText, PopItemClickListener onItemClickListener);

    void showSelectPopup(List<PopWindowItem> optionsList, String titleText, PopItemClickListener onItemClickListener);

    void setMicSwitchChecked(boolean isChecked);

    void setCameraSwitchChecked(boolean isChecked);

    void setMicAndCameraAreaVisibility(boolean isShowMic, boolean isShowCamera);

    void setLocalSettingVisibility(int visibility);

    void switchToCreatePage(int requestCode);

    void setRecordSwitchChecked(boolean isChecked);

    void switchToPwdSetting(int requestCode);

    void setSelectedAllowIncomingUser(ConfAllowJoinUserType userType);

    /**
     * The arguments mirror the constructor of VmrSelectDialogBuilder. Its rows start at
     * startPosition (a negative value counts as 0), the row at selectedIndex gets a check mark,
     * and callback receives the chosen room's index in vmrInfos, not its row position.
     */
    void showVmrSelectDialog(List<VmrInfo> vmrInfos, int startPosition, int selectedIndex, OnVmrSelectListener callback);

    /**
     * The offsets let the toast be placed away from its default position, unlike the one-argument
     * toast of the detail screen.
     */
    void showToast(String msg, int xOffset, int yOffset);
}
