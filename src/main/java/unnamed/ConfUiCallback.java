/*
 * Declares the operations a conference screen offers to other code. These cover closing and
 * finishing the screen, showing or hiding dialogs, menus, bars, popups and loading states, acting
 * on single participants through ConfUserInfo, and setting page, layout, recording, hand-up and
 * mute state. It holds no code, so each implementer decides what every call does. The nested
 * NetworkStateListener lets the screen hand out, through getNetworkListener, a receiver for
 * network availability changes.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.List;

public interface ConfUiCallback {
    void release();

    void closeConf();

    void closeParticipants();

    void closeWindow();

    void dismissPopup();

    void finishPage();

    Dialog getDialog();

    ConferenceQualityDialog getPresenter();

    void showStopShareDialog(VoidCallback onConfirm);

    void hideAll();

    void showOptions();

    void hideLoading();

    void hideMenuBar();

    void hideToolbar();

    boolean isSharing();

    /**
     * The participant actions (kick, promote, mute, video, info and menu) each take the
     * ConfUserInfo of the user concerned.
     */
    void kickUser(ConfUserInfo confUserInfo);

    void muteAll();

    void onBack();

    void onUserJoin(ConfUserInfo confUserInfo);

    /**
     * Leave and update events take a list, so several participants can be handled in one call,
     * while join takes one user.
     */
    void onUserLeave(List<ConfUserInfo> list);

    void onUserUpdate(List<ConfUserInfo> list);

    void promoteUser(ConfUserInfo confUserInfo);

    void refreshConferenceInfo();

    void refreshTitle();

    void refreshUi();

    void reshowErrorDialogs();

    void setHandUpState(boolean handUp);

    void setUserMuteAll(boolean allowed);

    void setPage(int page);

    void setPageIndex(int pageIndex);

    void setRecording(boolean recording);

    void setUserMute(ConfUserInfo confUserInfo, boolean muted);

    void setUserVideo(ConfUserInfo confUserInfo, boolean videoOn);

    void setVideoLayout(int layout);

    void showAnchorView(View view);

    void showAudioSettings();

    void showChat();

    void showError();

    void showInviteDialog(String str, String str2, boolean z, boolean z2);

    void showLoading();

    void showMenu();

    void showMore();

    void showNotice(Context context, int i);

    void showParticipants();

    void showPopupAt(Activity activity, String str, int i, int i2);

    void showRecordingTip();

    void showRenameDialog(String str, String str2, boolean z);

    void showSettings();

    void showTip();

    void showToast(String str, String str2);

    void showUserInfo(ConfUserInfo confUserInfo);

    void showUserMenu(ConfUserInfo confUserInfo);

    void showWaiting();

    void showWhiteboard();

    void startRecord();

    void startShare();

    void stopShare();

    void updateBar();

    void updateItem(String str, VoidCallback voidCallback);

    /**
     * Who is told when the network comes back or is lost; null when nobody listens.
     */
    NetworkStateListener getNetworkListener();

    /**
     * Told whether the network is available.
     */
    interface NetworkStateListener {
        void setNetworkAvailable(boolean available);
    }
}
