package unnamed;

/**
 * Listener that a video render view is created with; the GLES render view takes it at
 * construction.
 */
public interface RenderViewListener {
}
