/*
 * Copies one path to a target as one step of a path copy and answers CONTINUE whenever it returns,
 * as a stateless singleton. When the source is a directory and the target already is one, nothing
 * is copied and the existing directory is kept; otherwise Files.copy runs with only the link
 * option, so an existing target makes it throw. Any throwable is rethrown unchanged, checked ones
 * included.
 */
package unnamed;

import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.Arrays;

import kotlin.io.path.CopyActionResult;
import kotlin.io.path.LinkFollowing;
import kotlin.jvm.internal.Intrinsics;

public final class CopyFileAction implements PathCopier {
    public static final CopyFileAction INSTANCE = new CopyFileAction();

    private CopyFileAction() {
    }

    @Override
    public CopyActionResult copyPath(Path path, Path target, boolean followLinks) {
        try {
            Intrinsics.checkNotNullParameter(path, "<this>");
            Intrinsics.checkNotNullParameter(target, "target");
            // followLinks decides whether a source symbolic link is resolved; the target is always
            // checked without following links.
            LinkOption[] linkOptions = LinkFollowing.INSTANCE.toLinkOptions(followLinks);
            LinkOption[] copyOf = Arrays.copyOf(linkOptions, linkOptions.length);
            if (Files.isDirectory(path, Arrays.copyOf(copyOf, copyOf.length)) && Files.isDirectory(target, LinkOption.NOFOLLOW_LINKS)) {
                return CopyActionResult.CONTINUE;
            } else {
                CopyOption[] copyOf2 = Arrays.copyOf(linkOptions, linkOptions.length);
                // Copying a directory this way creates an empty directory and leaves its entries
                // to later steps.
                Path copied = Files.copy(path, target, Arrays.copyOf(copyOf2, copyOf2.length));
                Intrinsics.checkNotNullExpressionValue(copied, "copy(this, target, *options)");
                return CopyActionResult.CONTINUE;
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself, so this throw only ends the branch.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
