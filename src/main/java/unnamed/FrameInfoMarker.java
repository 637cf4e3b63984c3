package unnamed;

/**
 * Marks FrameInfo's second constructor apart from the one that takes only the builder; it has no
 * instances.
 */
public final class FrameInfoMarker {
    private FrameInfoMarker() {
    }
}
