package unnamed;

import androidx.fragment.app.FragmentManager;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.List;

/**
 * Contract for the participant list view; getPresenter returns the UserListPresenter that drives
 * it.
 */
public interface ConferenceUserView extends ParticipantListDialog {
    void showUserList(List<ConfUserInfo> userInfoList);

    void refreshUserList(List<ConfUserInfo> userInfoList);

    void updateUserListAt(List<ConfUserInfo> userInfoList, int position);

    void onRaiseHand(boolean isSelf);

    void setAllMute(boolean isEnable);

    void setMuteState(boolean mute);

    void showDialog(FragmentManager fragmentManager, String tag);

    void dismissDialog();

    void showUserDetail2(ConfUserInfo userInfo);

    UserListPresenter getPresenter();

    void clearAll();
}
