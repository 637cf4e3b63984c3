/*
 * Picks which participant menu list to show by delegating to one of three GroupedListSource
 * routers, based on the current meeting's media type and webinar flag.
 */
package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class ParticipantListRouter implements GroupedListSource {
    public GroupedListSource meetingRouter;
    public GroupedListSource audioRouter;
    public GroupedListSource webinarRouter;

    @Override
    public List<ConfMenuItem> getPrimaryList() {
        ConfBaseInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // Without meeting info a video meeting is assumed
        boolean isVideo = true;
        boolean isWebinar = false;
        if (confInfo != null) {
            isVideo = confInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            isWebinar = confInfo.getIsWebinar();
        }
        // The webinar flag matters only for video meetings. An audio meeting marked as a webinar
        // still gets the audio list, and missing info gives the meeting list.
        if (isVideo) {
            return isWebinar ? getWebinarList() : getMeetingList();
        }
        return getAudioList();
    }

    @Override
    public List<ConfMenuItem> getSecondaryList() {
        // Secondary items always come from the meeting router, whatever the media type.
        if (getMeetingRouter() != null) {
            return getMeetingRouter().getSecondaryList();
        }
        return new ArrayList<>();
    }

    public final List<ConfMenuItem> getAudioList() {
        // Each list getter returns a new empty list instead of null when its router is unset, so
        // callers can iterate without checks.
        if (getAudioRouter() != null) {
            return getAudioRouter().getPrimaryList();
        }
        return new ArrayList<>();
    }

    public final List<ConfMenuItem> getMeetingList() {
        if (getMeetingRouter() != null) {
            return getMeetingRouter().getPrimaryList();
        }
        return new ArrayList<>();
    }

    public final List<ConfMenuItem> getWebinarList() {
        if (getWebinarRouter() != null) {
            return getWebinarRouter().getPrimaryList();
        }
        return new ArrayList<>();
    }

    @Override
    public List<ConfMenuItem> getTertiaryList() {
        // Always a new empty list; no router supplies tertiary items.
        return new ArrayList<>();
    }


    public GroupedListSource getMeetingRouter() {
        return meetingRouter;
    }

    public GroupedListSource getAudioRouter() {
        return audioRouter;
    }

    public GroupedListSource getWebinarRouter() {
        return webinarRouter;
    }
}
