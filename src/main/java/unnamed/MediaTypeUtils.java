package unnamed;

import com.huawei.cloudservice.mediasdk.common.util.MediaUtil;

/**
 * Decides the media type the meeting screens use for a conference.
 */
public final class MediaTypeUtils {
    private MediaTypeUtils() {
    }

    /**
     * A video conference is handled as video only on a device with a front or back camera;
     * otherwise it is handled as audio. Applying it twice gives the same answer.
     */
    public static boolean resolveIsVideo(boolean isVideo) {
        return isVideo && (MediaUtil.checkCurrentCameraEnable(true) || MediaUtil.checkCurrentCameraEnable(false));
    }
}
