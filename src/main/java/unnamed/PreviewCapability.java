package unnamed;

/**
 * Whether decoded video goes straight to the MediaCodec output surface (no OpenGL pass). The
 * render manager sets it from the host's render configuration; the decoder reads it when created.
 */
public class PreviewCapability {
    public static volatile boolean useMediaCodecPreview = false;

    public static void setUseMediaCodecPreview(boolean useMediaCodecPreview) {
        PreviewCapability.useMediaCodecPreview = useMediaCodecPreview;
    }

    public static boolean isSurfacePreviewEnabled() {
        return useMediaCodecPreview;
    }
}
