package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * View contract for a conference page. bindPresenter supplies the ConfMediaState that drives it.
 * The host exposes its Activity, Fragment and containers so the presenter can attach video and
 * logo views.
 */
public interface ConfPageView {
    void bindPresenter(ConfMediaState confMediaState);

    void dismissDialog();

    Activity getActivity();

    ViewGroup getContainer();

    Fragment getFragment();

    ImageView getLogoView();

    FrameLayout getVideoContainer();

    void hideLoading();

    boolean isInMeeting();

    void pauseView();

    void release();

    void setAudioEnabled(boolean enabled);

    void setOrientation(int orientation);

    void setProgress(int progress);

    void setSpeakerOn(boolean on);

    void setVideoEnabled(boolean enabled);

    void showPage(int page);

    void showNotice(String notice);

    void refreshLayout();

    void clearState();

    void resetLayout();

    void setAvatar(String avatar);

    void setLayoutMode(int mode);

    void setMuted(boolean muted);

    void setSignalLevel(int level);

    void setSubject(String subject);

    void setViewMode(int mode);

    void showEmptyView();

    void showLoading();

    void showMessage(String message);

    /**
     * Shows or hides the given attendee, depending on visible.
     */
    void updateAttendee(boolean visible, AttendeeInfo attendeeInfo);
}
