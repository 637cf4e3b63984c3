/*
 * Runs the create-conference screen, which inflates one layout holding four components: the create
 * page, the advanced settings page, the password settings page and the attendee page. A
 * CreateConfPresenter is the listener of each component that is present. It drives the screen
 * through the CreateConfView methods here, nearly all of which pass one value on to one component
 * and do nothing when that component is missing. The toolbar moves between the create, advanced
 * and password pages through ToolbarHelper. Back presses always go to the presenter, so the screen
 * closes only when the presenter calls leavePage. Activity results go to the create page, and each
 * lifecycle step is logged with the task id and then passed to the presenter.
 */
package com.huawei.hwmconf.presentation.view.activity;

import unnamed.ToolbarHelper;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import app.core.conf.data.util.ContextHolder;
import app.core.conf.module.presenter.CreateConfPresenter;
import app.core.conf.module.view.CreateConfView;
import app.core.conf.module.view.dialog.vmr.VmrSelectDialogBuilder.OnVmrSelectListener;
import app.core.conf.module.view.dialog.vmr.VmrSelectDialogBuilder;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;
import app.core.log.ConfLogger;
import app.core.res.strings.ConfStringRes;
import unnamed.DialogClickListener;
import unnamed.CheckBoxDialog;
import unnamed.PopItemClickListener;
import unnamed.PopWindowBuilder;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.view.component.ConfAdvancedSetting;
import com.huawei.hwmconf.presentation.view.component.ConfAttendee;
import com.huawei.hwmconf.presentation.view.component.ConfCreate;
import com.huawei.hwmconf.presentation.view.component.ConfPwdSetting;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.MeetingIdType;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.VmrInfo;

import java.util.List;

/**
 * 会议创建的页面承载
 */
@CloudlinkRouter("cloudlink://hwmeeting/conf?action=createconf")
public class CreateConfActivity extends ConfBaseActivity implements CreateConfView {
    public static final String TAG = CreateConfActivity.class.getSimpleName();
    /**
     * Each component is looked up in initView and is null if the layout lacks its id; the switchTo
     * methods assume theirs exists.
     */
    public ConfCreate createPage;
    public ConfAdvancedSetting advancedSetting;
    /**
     * Null until setPresenter; every use in this class checks for that.
     */
    public CreateConfPresenter presenter;
    public ConfPwdSetting pwdSetting;
    public ConfAttendee attendeePage;

    @Override
    public int getLayoutId() {
        return ConfLayoutRes.hwmconf_activity_create_conf_layout;
    }

    @Override
    public void onDestroyed() {
        ConfLogger.info(TAG, " start onDestroy  task no: " + getTaskId());
        // Lets the presenter release what it holds when the activity is destroyed; nothing happens
        // if no presenter was created.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void initData() {
        // Does nothing before setPresenter; otherwise the presenter reads its starting values from
        // the launch intent.
        if (null != presenter) {
            presenter.initDataWithIntent(getIntent());
        }
    }

    @Override
    public void initView() {
        ConfLogger.info(TAG, " enter initView ");
        // The layout is inflated here before the lookups, so the findViewById calls below can find
        // the components.
        setContentView(getLayoutId());
        createPage = findViewById(ConfIdRes.conf_create_page);
        advancedSetting = findViewById(ConfIdRes.conf_advanced_setting_page);
        pwdSetting = findViewById(ConfIdRes.conf_create_pwd_setting_page);
        attendeePage = findViewById(ConfIdRes.conf_create_attendee_page);
    }

    @Override
    public void setPresenter() {
        // Every component that was found gets the same presenter as its listener, so actions on
        // any page reach one presenter.
        presenter = new CreateConfPresenter(this);
        if (createPage != null) {
            createPage.setListener(presenter);
        }
        if (advancedSetting != null) {
            advancedSetting.setListener(presenter);
        }
        if (pwdSetting != null) {
            pwdSetting.setListener(presenter);
        }
        if (attendeePage != null) {
            attendeePage.setListener(presenter);
        }
    }

    @Override
    public void handleAttendeeResult() {
        // Unlike the detail screen, no page switch follows here.
        ConfLogger.info(TAG, " handleAttendeeResult ");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so back never finishes the activity directly;
        // with no presenter, back does nothing.
        if (presenter != null) {
            presenter.onBackPressed();
        }
    }

    @Override
    public void leavePage() {
        // Called by the presenter when the screen should close.
        finish();
    }

    @Override
    public void setUseVmrIdAreaVisibility(int visibility) {
        if (createPage != null) {
            createPage.setUseVmrIdAreaVisibility(visibility);
        }
    }

    @Override
    public void setUseVmrResourceAreaVisibility(int visibility) {
        if (createPage != null) {
            createPage.setUseVmrResourceAreaVisibility(visibility);
        }
    }

    @Override
    public void setPersonalConfIdAreaVisibility(int visibility) {
        if (createPage != null) {
            createPage.setPersonalConfIdAreaVisibility(visibility);
        }
    }

    @Override
    public void setPersonalConfId(String confID) {
        if (createPage != null) {
            createPage.setPersonalConfId(confID);
        }
    }

    @Override
    public void setGuestPasswordSettingAreaVisibility(int visibility) {
        if (null != createPage) {
            createPage.setGuestPasswordSettingAreaVisibility(visibility);
        }
    }

    @Override
    public void setInputPwdAreaVisibility(int visibility) {
        if (null != createPage) {
            createPage.setInputPwdAreaVisibility(visibility);
        }
    }

    @Override
    public void setConfPwdSwitchAreaVisibility(int visibility) {
        if (null != createPage) {
            createPage.setConfPwdSwitchAreaVisibility(visibility);
        }
    }

    @Override
    public void setOpenPwdSwitchChecked(boolean isOpenPasswordChecked) {
        // The open-password switch lives on the password settings page, while
        // setConfPwdSwitchChecked below targets the create page.
        if (null != pwdSetting) {
            pwdSetting.setOpenPwdSwitchChecked(isOpenPasswordChecked);
        }
    }

    @Override
    public void setUseVmrResourceSwitchChecked(boolean isChecked) {
        if (createPage != null) {
            createPage.setUseVmrResourceSwitchChecked(isChecked);
        }
    }

    @Override
    public void setGuestPwd(String guestPassword) {
        if (createPage != null) {
            createPage.setGuestPwd(guestPassword);
        }
    }

    @Override
    public void setUseVmrIdSwitchChecked(boolean isChecked) {
        if (createPage != null) {
            createPage.setUseVmrIdSwitchChecked(isChecked);
        }
    }

    @Override
    public void setUseVmrIdText(String vmrId, String vmrName) {
        if (createPage != null) {
            createPage.setUseVmrIdText(vmrId, vmrName);
        }
    }

    @Override
    public void setFixedConfIdSwitchChecked(boolean isChecked) {
        if (createPage != null) {
            createPage.setFixedConfIdSwitchChecked(isChecked);
        }
    }

    @Override
    public void setPwdSettingConfVmrPwd(String chairmanPassword) {
        // Sets the chairman password on the password settings page; setConfVmrPwd sets the same
        // kind of value on the create page.
        if (null != pwdSetting) {
            pwdSetting.setConfVmrPwd(chairmanPassword);
        }
    }

    @Override
    public void setConfVmrPwd(String chairmanPassword) {
        if (null != createPage) {
            createPage.setConfVmrPwd(chairmanPassword);
        }
    }

    @Override
    public void setConfPwdSwitchChecked(boolean isChecked) {
        if (createPage != null) {
            createPage.setConfPwdSwitchChecked(isChecked);
        }
    }

    @Override
    public void setIsOpenPwdState(boolean isOn) {
        if (null != pwdSetting) {
            pwdSetting.setIsOpenPwdState(isOn);
        }
    }

    @Override
    public void showConfIdTips(String successMsg, MeetingIdType meetingIdType) {
        // The tip and the meeting id type go to the password settings page; nothing is shown if
        // that page is missing.
        if (null != pwdSetting) {
            pwdSetting.showConfIdTips(successMsg, meetingIdType);
        }
    }

    @Override
    public boolean getIsOpenPwdState() {
        // Reads the state from the create page; with no create page the answer is false.
        if (null != createPage) {
            return createPage.getIsOpenPwdState();
        }
        return false;
    }

    @Override
    public void setAllowIncomingUserAreaVisibility(int visibility) {
        if (null != createPage) {
            createPage.setAllowIncomingUserAreaVisibility(visibility);
        }
    }

    @Override
    public void setMeetingIdAreaVisibility(int visibility) {
        if (null != createPage) {
            createPage.setMeetingIdAreaVisibility(visibility);
        }
    }

    @Override
    public void setSelectedMeetingInfo(String meetingId, int meetingIdType, String meetingIdTip) {
        if (createPage != null) {
            createPage.setSelectedMeetingInfo(meetingId, meetingIdType, meetingIdTip);
        }
    }

    @Override
    public void setConfSelected(ConfMediaType confMediaType) {
        if (null != createPage) {
            createPage.setConfSelected(confMediaType);
        }
    }

    @Override
    public void showSecureDialog(String title, DialogClickListener secretSend, String message,
        DialogClickListener cancel) {
        // The dialog texts come from fixed string resources; the listeners read the checkbox from
        // the dialog (CheckBoxDialog.isChecked).
        CheckBoxDialog dialog = new CheckBoxDialog(this);
        // The title comes from the application context, while the other strings come from this
        // activity.
        dialog.setTitle(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_secure_title));
        dialog.setMessage(getString(ConfStringRes.hwmconf_secure_message));
        dialog.setCheckBoxText(getString(ConfStringRes.hwmconf_secure_checkbos_message));
        // Cancel is added before confirm, and each button gets the listener passed for it.
        dialog.addItem(getString(ConfStringRes.hwmconf_dialog_cancle_btn_str), -1, -1, cancel);
        dialog.addItem(getString(ConfStringRes.hwmconf_dialog_confirm_btn_str), -1, -1, secretSend);
        dialog.show();
    }

    @Override
    public void refreshAttendeeList(List<AttendeeBaseInfo> attendeeBaseInfoList) {
        if (null != createPage) {
            createPage.refreshAttendeeList(attendeeBaseInfoList);
        }
    }

    @Override
    public void setAddAttendeesArea(int visibility) {
        if (createPage != null) {
            createPage.setAddAttendeesArea(visibility);
        }
    }

    @Override
    public void setAttendeeList(List<AttendeeBaseInfo> attendees) {
        if (createPage != null) {
            createPage.setAttendeeList(attendees);
        }
    }

    @Override
    public void setCreateConfBtnEnable(boolean isEnable) {
        if (createPage != null) {
            createPage.setCreateConfBtnEnable(isEnable);
        }
    }

    @Override
    public void setEnableWaitingRoomAreaVisibility(int visibility) {
        if (createPage != null) {
            createPage.setEnableWaitingRoomAreaVisibility(visibility);
        }
    }

    @Override
    public void setAdvancedSettingItemsVisibility(boolean isShowMenu, boolean isShowMsg, boolean isShowCalendar,
        boolean isShowSystemCalendar, boolean isShowSubscribe, boolean isShowDocShare) {
        if (advancedSetting != null) {
            // The menu, message, calendar, system calendar and subscribe flags are passed in the
            // same order to the notification areas.
            advancedSetting.setNotificationAreasVisibility(isShowMenu, isShowMsg, isShowCalendar, isShowSystemCalendar,
                isShowSubscribe);
        }
    }

    @Override
    public void switchToAdvancedSetting(int requestCode) {
        // No null check: advancedSetting must have been found in initView.
        ToolbarHelper.setupToolbar(this, advancedSetting.getComponentHelper(), requestCode);
    }

    @Override
    public void showOptionPopup(List<PopWindowItem> optionsList, String titleText,
        PopItemClickListener onItemClickListener) {
        // Width and height of -1 equal ViewGroup.LayoutParams.MATCH_PARENT; the popup shows a
        // title and a cancel entry and is placed at the bottom of the window that holds
        // createPage.
        new PopWindowBuilder(this)
            .setItems(optionsList)
            .setItemClickListener(onItemClickListener)
            .setWidth(-1)
            .setHeight(-1)
            .setOutsideTouchable(true)
            .setTitle(titleText)
            .setTitleVisible(true)
            .setShowCancel(true)
            .showAtLocation(createPage, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showSelectPopup(List<PopWindowItem> optionsList, String titleText,
        PopItemClickListener onItemClickListener) {
        // Built exactly like showOptionPopup, with the same size, title, cancel entry and bottom
        // placement.
        new PopWindowBuilder(this)
            .setItems(optionsList)
            .setItemClickListener(onItemClickListener)
            .setWidth(-1)
            .setHeight(-1)
            .setOutsideTouchable(true)
            .setTitle(titleText)
            .setTitleVisible(true)
            .setShowCancel(true)
            .showAtLocation(createPage, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void setMicSwitchChecked(boolean isChecked) {
        if (advancedSetting != null) {
            advancedSetting.setMicSwitchChecked(isChecked);
        }
    }

    @Override
    public void setCameraSwitchChecked(boolean isChecked) {
        if (advancedSetting != null) {
            advancedSetting.setCameraSwitchChecked(isChecked);
        }
    }

    @Override
    public void setMicAndCameraAreaVisibility(boolean isShowMic, boolean isShowCamera) {
        if (advancedSetting != null) {
            // The component takes the camera flag first, so the two flags are swapped here to
            // match its order.
            advancedSetting.setCameraAndMicAreasVisibility(isShowCamera, isShowMic);
        }
    }

    @Override
    public void setLocalSettingVisibility(int visibility) {
        if (advancedSetting != null) {
            advancedSetting.setLocalSettingVisibility(visibility);
        }
    }

    @Override
    public void switchToCreatePage(int requestCode) {
        // No null check: createPage must exist whenever the presenter asks for this switch.
        ToolbarHelper.setupToolbar(this, createPage.getComponentHelper(), requestCode);
    }

    @Override
    public void setRecordSwitchChecked(boolean isChecked) {
        if (advancedSetting != null) {
            advancedSetting.setRecordSwitchChecked(isChecked);
        }
    }

    @Override
    public void switchToPwdSetting(int requestCode) {
        // No null check: pwdSetting must exist whenever the presenter asks for this switch.
        ToolbarHelper.setupToolbar(this, pwdSetting.getComponentHelper(), requestCode);
    }

    @Override
    public void setSelectedAllowIncomingUser(ConfAllowJoinUserType userType) {
            if (createPage != null) {
                createPage.setSelectedAllowIncomingUser(userType);
            }
    }

    @Override
    public void onResume() {
        ConfLogger.info(TAG, " start onResume  task no: " + getTaskId());
        // The base class's onResume runs before the presenter is told; onStop and onPause below
        // keep the same order.
        super.onResume();
        if (null != presenter) {
            presenter.onResume();
        }
    }

    @Override
    public void onStop() {
        ConfLogger.info(TAG, " start onStop  task no: " + getTaskId());
        super.onStop();
        if (null != presenter) {
            presenter.onStop();
        }
    }

    @Override
    public void onPause() {
        ConfLogger.info(TAG, " start onPause  task no: " + getTaskId());
        super.onPause();
        if (null != presenter) {
            presenter.onPause();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the create page first, whatever its request or result code.
        if (createPage != null) {
            createPage.forwardActivityResult(requestCode, resultCode, data);
        }
        // Only for request code 116 with data present does the create page also get the returned
        // intent, after the result itself.
        if (requestCode == 116 && data != null) {
            if (createPage != null) {
                createPage.forwardIntent(data);
            }
        }
    }

    @Override
    public void showVmrSelectDialog(List<VmrInfo> vmrInfos, int startPosition, int selectedIndex,
        OnVmrSelectListener callback) {
        // The VMR list, the start position, the selected index and the callback go to the builder
        // unchanged; the callback receives the user's choice.
        VmrSelectDialogBuilder dialog = new VmrSelectDialogBuilder(
            this,
            vmrInfos,
            startPosition,
            selectedIndex,
            callback);
        // The title string comes from the application context, and the dialog is shown right after
        // the title is set.
        dialog.setTitle(ContextHolder.getAppContext().getString(ConfStringRes.hwmconf_select_conf_ID)).show();
    }
}
