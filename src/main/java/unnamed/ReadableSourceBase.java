package unnamed;

/**
 * Marker type of a source that can be read.
 */
public interface ReadableSourceBase {
}
