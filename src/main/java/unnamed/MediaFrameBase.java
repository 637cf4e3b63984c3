package unnamed;

/**
 * Base type of the frames queued for processing; each kind of frame is a subclass.
 */
public abstract class MediaFrameBase {
}
