package unnamed;

/**
 * The external video capturer, when the embedding app feeds its own frames (see
 * IBizOpenApi.pushExternalVideoFrame) instead of the camera. It is null while no app capturer is
 * set; InMeetingActivity stops it and turns external capture off when a meeting screen opens.
 */
public final class ExternalCaptureRegistry {
    /**
     * An app-side frame source.
     */
    public interface Capturer {
        void stopCapture();
    }

    public static volatile Capturer capturer;

    private ExternalCaptureRegistry() {
    }

    public static Capturer getCapturer() {
        return capturer;
    }
}
