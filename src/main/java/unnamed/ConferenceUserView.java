/*
 * View contract for a conference participant list. It covers showing, refreshing and updating
 * users; reacting to join, leave, kick-out and raise-hand events; mute controls, messages,
 * invitations and selection; and dialog-style show and dismiss calls through a FragmentManager. It
 * extends ParticipantListDialog and exposes its AudienceListContract presenter.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.List;

public interface ConferenceUserView extends ParticipantListDialog {
    void showUserList(List<ConfUserInfo> userInfoList);

    void refreshUserList(List<ConfUserInfo> userInfoList);

    void updateUserListAt(List<ConfUserInfo> userInfoList, int position);

    void onRaiseHand(boolean isSelf);

    void setAllMute(boolean isEnable);

    void setMuteState(boolean mute);

    void showDialog(FragmentManager fragmentManager, String tag);

    void show(FragmentManager fragmentManager, String tag);

    boolean isShowing();

    void dismiss();

    void dismissAllowingStateLoss();

    void showUserDetail(ConfUserInfo userInfo);

    AudienceListContract getPresenter();

    void refreshAudience();

    void updateUser(List<ConfUserInfo> userInfoList);

    void onUserJoin(List<ConfUserInfo> userInfoList);

    void onUserLeave(List<ConfUserInfo> userInfoList);

    void onUserKickOut(List<ConfUserInfo> userInfoList);

    void showMessage(String leaderName, String content);

    void notifyDataChanged();

    void showEmptyView();

    void updateInviteNumber();

    void resendInvitation(ConfUserInfo userInfo);

    void clearSelection();
}
