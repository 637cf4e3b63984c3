package unnamed;

import com.huawei.hwmsdk.enums.EndProjectionConfMode;

/**
 * Controls the local screen share of a projection meeting: start, stop, pause, resume, reset and the end of the
 * projection.
 */
public interface ScreenShareController {
    void resetShare();

    void pauseShare();

    void resumeShare();

    void startShare();

    void stopShare();

    void destroy();

    void endProjection(EndProjectionConfMode mode);
}
