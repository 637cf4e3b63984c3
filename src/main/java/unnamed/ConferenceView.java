/*
 * Declares what a conference screen offers the ConfMediaState object it is given: its activity and
 * the containers where video, shared content and the avatar appear, setters for shown values,
 * show, hide and refresh calls, and per-attendee video and audio updates.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Conference interface
 *
 */
public interface ConferenceView {
    void setPresenter(ConfMediaState presenter);
    Activity getActivity();

    FrameLayout  getVideoContainer();
    FrameLayout  getShareContainer();
    ImageView    getAvatarView();
    boolean      isSharing();

    void setSubtitle(String value);

    void setVolume(int volume);
    void setProgress(int progress);
    /**
     * Takes a resource id, while setStatusText takes ready-made text.
     */
    void setStatus(int resId);
    void setStatusText(String text);
    void setViewMode(int resId);
    void setLayoutMode(int resId);
    void setUserName(String name);
    void setPageIndex(int pageIndex);

    void resetLayout();

    void hideControls();
    void showControls();
    void showMessage(String text);
    void refresh();

    /**
     * Receives the attendee along with the new sharing or microphone state, so one call updates
     * that attendee's tile.
     */
    void updateAttendeeVideo(boolean sharingStarted, AttendeeInfo attendee);
    void updateAttendeeAudio(boolean micOn, AttendeeInfo attendee);
}
