/*
 * An empty subclass of MediaFrameBase that adds no members of its own.
 */
package unnamed;

public class StopFrame extends MediaFrameBase {
}
