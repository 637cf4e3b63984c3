package unnamed;

/**
 * A key for the window that a view is attached to; equal keys mean the same window.
 */
public interface ClipWrapperBase {
}
