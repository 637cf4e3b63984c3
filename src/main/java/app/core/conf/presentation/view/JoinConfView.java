/*
 * Screen operations of the join-by-ID page that its presenter calls, on top of those inherited
 * from JoinPageView. They cover showing or hiding the page, its clear buttons and setting
 * sections, input focus and the soft input, the history and meeting ID lists, the camera and
 * microphone switches, the nickname field and closing the page.
 */
package app.core.conf.presentation.view;

import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;
import java.util.List;
import unnamed.JoinPageView;

/**
 * What the presenter of JoinConfActivity updates on its screen.
 */
public interface JoinConfView extends JoinPageView {
    void setJoinConfPageVisibility(int visibility);

    void setClearConfIdBtnVisibility(int visibility);

    void setJoinConfBtnEnable(boolean isVisibility);

    void clearInputFocus();

    void requestInputFocus();

    void adjustSoftInput();

    void updateConfHistoryList(List<ConfInfoDaoModel> confList);

    void updateConfIdList(List<String> confIdList);

    void setAdvancedSettingVisibility(int visibility);

    void setLocalSettingVisibility(int visibility);

    void setConfSettingVisibility(int visibility);

    void setCameraSwitchChecked(boolean isCheck);

    void setMicSwitchChecked(boolean isCheck);

    void setConfNickName(String confNickName);

    void setClearConfNickNameBtnVisibility(int visibility);

    void setConfHistoryBtnVisibility(int visibility);

    void finishJoinConf();
}
