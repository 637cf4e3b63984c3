/*
 * Declares the operations a conference main view offers to the code that drives it: showing and
 * hiding controls, menus and dialogs, entering and leaving full screen, refreshing layout and
 * attendee status, and setting title, status text, audio, mute, sharing and paging state. It also
 * hands out the host Fragment and its container views. No behavior is defined here; implementers
 * supply all of it.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

public interface ConfMainViewCallback {
    void clearSelection();

    void dismissDialog();

    Fragment getHostFragment();

    ViewGroup.LayoutParams getLayoutParams2();

    ViewGroup getParentContainer();

    ViewGroup getVideoContainer();

    void hideAllMenus();

    void hideControls();

    boolean isLandscape();

    void onEnterFullScreen();

    void onExitFullScreen();

    void refreshAttendeeStatus(boolean enabled, boolean visible, AttendeeInfo attendeeInfo);

    void refreshLayout();

    void resetTimer();

    void setAudioState(String path, boolean enabled);

    void setDisplayName(String str);

    void setFocusIndex(int i);

    void setLayoutParams2(ViewGroup.LayoutParams layoutParams);

    void setMode(int i);

    void setMuted(boolean muted);

    void setPageIndex(int i);

    void setPresenter(ConfMediaState confMediaState);

    void setSelectedTab(int i);

    void setStatusText(String str);

    void setTitle(String str);

    void setVideoCount(int i);

    void showControls();

    void showMainView();

    void showToast(String str);

    void updateSharingState(String str, boolean sharing);
}
