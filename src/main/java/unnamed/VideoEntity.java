package unnamed;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmconf.presentation.view.component.VideoView;
import com.huawei.hwmlogger.HCLog;

/**
 * One slot of a gallery page: the frame's VideoView, the user shown in it (-1 for an empty slot)
 * and the surface the user's video renders into. The page creates the slots once, attaches the
 * frames when its view exists, and moves users between slots with updateUserId.
 */
public class VideoEntity {
    public static final String TAG = "VideoEntity";

    public final int index;

    public int userId;

    public int attendeeCount;

    public boolean compactLayout;

    public boolean selfHide;

    public boolean visible = true;

    public VideoView videoView;

    public SurfaceView surfaceView;

    public VideoEntity(int index, int userId, int attendeeCount) {
        this.index = index;
        this.userId = userId;
        this.attendeeCount = attendeeCount;
    }

    public boolean isSelf() {
        return false;
    }

    public int getUserId() {
        return userId;
    }

    public void attachVideoView(VideoView view) {
        videoView = view;
        if (videoView == null) {
            return;
        }
        videoView.setUserId(userId);
        if (surfaceView != null) {
            videoView.addSurfaceView(surfaceView, isSelf());
        }
        updateVisibility();
    }

    public void releaseVideoView() {
        if (videoView != null) {
            videoView.removeAllVideoViews();
        }
        videoView = null;
    }

    public void bindSurfaceView(SurfaceView view) {
        surfaceView = view;
        if (videoView != null && surfaceView != null) {
            videoView.addSurfaceView(surfaceView, isSelf());
        }
    }

    /**
     * Takes the surface out of the frame; the next bindSurfaceView puts one back.
     */
    public void stopRender() {
        if (videoView != null) {
            videoView.removeAllVideoViews();
        }
        surfaceView = null;
    }

    /**
     * Takes the surface out of whatever parent holds it, so a relayout can place it again.
     */
    public void detach() {
        if (surfaceView != null && surfaceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
    }

    /**
     * A new user drops the old user's surface; -1 empties the slot.
     */
    public void updateUserId(int newUserId) {
        HCLog.info(TAG, "slot " + index + " user " + userId + " -> " + newUserId);
        if (newUserId != userId) {
            stopRender();
        }
        userId = newUserId;
        if (videoView != null) {
            videoView.setUserId(newUserId);
        }
        updateVisibility();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        updateVisibility();
    }

    public void setAttendeeCount(int attendeeCount) {
        this.attendeeCount = attendeeCount;
        updateVisibility();
    }

    public void setCompactLayout(boolean compactLayout) {
        this.compactLayout = compactLayout;
        if (videoView != null) {
            videoView.updateNameWidth();
        }
    }

    public void setSelfHide(boolean selfHide) {
        this.selfHide = selfHide;
        updateVisibility();
    }

    /**
     * A slot shows while the page is visible and it holds one of the page's attendees.
     */
    public boolean isShown() {
        return visible && userId != -1 && index < attendeeCount;
    }

    public final void updateVisibility() {
        if (videoView != null) {
            videoView.setVisibility(isShown() ? View.VISIBLE : View.GONE);
        }
    }
}
