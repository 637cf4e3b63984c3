/*
 * Declares what a conference page view must provide: its Android activity, fragment, container,
 * video container and watermark image, plus loading, empty, notice and message display, audio,
 * video, speaker and mute toggles, layout, view and annotation-toolbar settings, and attendee
 * updates. bindPresenter hands the view a ConfMediaState.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

public interface ConfPageView {
    void bindPresenter(ConfMediaState confMediaState);

    void dataLayoutRemoveView();

    /**
     * The Android hosts are exposed through getters, so callers need only this interface and not a
     * concrete page class.
     */
    Activity getActivity();

    ViewGroup getContainer();

    Fragment getFragment();

    ImageView getWatermarkImage();

    FrameLayout getVideoContainer();

    void hideLoading();

    boolean isInMeeting();

    void pauseView();

    void release();

    void setAudioEnabled(boolean enabled);

    void setAnnoToolBarVisibility(int visibility);

    void showWaterMark(int visibility);

    void setSpeakerOn(boolean on);

    void setVideoEnabled(boolean enabled);

    void setAnnotbtnVisibility(int visibility);

    void showNotice(String notice);

    void refreshLayout();

    void clearState();

    void resetLayout();

    void setAvatar(String avatar);

    void setLayoutMode(int mode);

    void setMuted(boolean muted);

    void setSmallViewLayoutVisibility(int visibility);

    void setSubject(String subject);

    void setViewMode(int mode);

    void showEmptyView();

    void showLoading();

    void showMessage(String message);

    void updateAttendee(boolean visible, AttendeeInfo attendeeInfo);
}
