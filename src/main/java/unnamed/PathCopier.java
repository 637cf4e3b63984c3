package unnamed;

import java.nio.file.Path;

import kotlin.io.path.CopyActionResult;

/**
 * Copies a path from a source to a target location.
 */
public interface PathCopier {

    /**
     * Copies {@code source} to {@code target} and returns the result of the copy action.
     */
    public CopyActionResult copyPath(Path source, Path target, boolean followLinks);
}
