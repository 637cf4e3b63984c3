/*
 * Calls that AnonymousJoinPresenter makes on its screen. During a join the presenter calls
 * showLoading and setJoinConfBtnEnable(false). On success it calls hideLoading, re-enables the
 * button and calls closePage. On failure it hides loading and re-enables the button before routing
 * or showing a dialog.
 */
package core.base.conf.app.view;

import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;
import java.util.List;
import unnamed.JoinPageView;
import unnamed.DialogButtonConfig;

/**
 * What the presenter of AnonymousJoinConfActivity updates on its screen.
 */
public interface AnonymousJoinView extends JoinPageView {
    void showLoading();

    void hideLoading();

    void goRouteLoginActivity();

    /**
     * The presenter passes true on CMS_AUTH_INVALID_UUID, after posting a sticky event with the
     * meeting ID and both switches.
     */
    void goRoutePhoneVerificationActivity(boolean enableCountryCode);

    void onViewReady();

    void showAlertDialog(String phoneNumber, String content, DialogButtonConfig.ButtonClickListener leftBtnListener, String rightBtnTxt, DialogButtonConfig.ButtonClickListener rightBtnListener);

    void showJoinConfVerifyDialog(String confId, String verificationOfJoinConf, int joinConfRole, DialogButtonConfig.ButtonClickListener dialogClickListener);

    void showCustomDialog(String title, String content, String leftBtnTxt, DialogButtonConfig.ButtonClickListener leftBtnListener, DialogButtonConfig.ButtonClickListener rightBtnListener);

    void closePage();

    /**
     * Gets the stored anonymous names with a clear row added by withClearRow, or an empty list
     * after clearing.
     */
    void setNickNameList(List<String> conf);

    void setConfNickName(String confNickName);

    void setConfId(String confId);

    void dismissNickNamePopup();

    void setClearConfIdBtnVisibility(int visibility);

    void setConfHistoryBtnVisibility(int visibility);

    void setConfHistoryList(List<ConfInfoDaoModel> mRecentConferenceList);

    /**
     * Takes View constants: GONE when the stored anonymous names are empty or were cleared,
     * VISIBLE otherwise.
     */
    void setConfNickNameBtnVisibility(int visibility);

    void setClearConfNickNameBtnVisibility(int visibility);

    void setConfNickNameBtnUpVisibility(int visibility);

    void setConfHistoryBtnUpVisibility(int visibility);

    /**
     * handleIntent always passes View.GONE.
     */
    void setScanBtnVisibility(int visibility);

    void hideKeyboard();

    void setCameraSwitchChecked(boolean isOpen);

    void setMicSwitchChecked(boolean isOpen);

    void setJoinConfBtnEnable(boolean enable);

    void dismissConfHistoryPopup();

    /**
     * The presenter passes a null title. It dismisses the dialog in both listeners and acts only
     * in confirmListener: clearing the history, clearing the nicknames or going to login.
     */
    void showConfirmDialog(String title, String content, DialogButtonConfig.ButtonClickListener cancelListener, DialogButtonConfig.ButtonClickListener confirmListener);
}
