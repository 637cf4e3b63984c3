/*
 * Holds metadata for one path: its canonical path, hidden flag, comment, a timestamp, size,
 * modification time, depth, an optional parent id and a sort key. The first constructor stores the
 * values unchanged. The second fills defaults chosen by a bit mask. Every field is final, but the
 * children list starts empty and is handed out as it is, so callers fill it after construction.
 */
package unnamed;

import java.util.ArrayList;

import okio.Path;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FileEntry {

    private final Path canonicalPath;

    /**
     * The only changeable state; getChildren returns this same list, not a copy.
     */
    private final List<Path> children = new ArrayList();

    private final String comment;

    private final int depth;

    private final boolean hidden;

    private final long fileSize;

    private final long lastModified;

    /**
     * Boxed so that it can be null, which the mask constructor uses as its default.
     */
    private final Long parentId;

    private final long sortKey;

    private final long timeStamp;


    /**
     * The value passed as node is the one stored in timeStamp.
     */
    public FileEntry(Path canonicalPath, boolean hidden, String comment, long node, long fileSize,
               long lastModified, int depth, Long parentId, long sortKey) {
        // Path and comment must not be null; Kotlin's check throws if either one is.
        Intrinsics.checkNotNullParameter(canonicalPath, "canonicalPath");
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.canonicalPath = canonicalPath;
        this.hidden = hidden;
        this.comment = comment;
        this.timeStamp = node;
        this.fileSize = fileSize;
        this.lastModified = lastModified;
        this.depth = depth;
        this.parentId = parentId;
        this.sortKey = sortKey;
    }

    public FileEntry(Path canonicalPath, boolean hidden, String comment, long timeStamp, long currentTime,
                long lastModified, int itemCount, Long parentId, long sortKey, int sid, DefaultConstructorMarker constructorMarker) {
        // Each set bit of sid replaces the matching argument with a default: 2 gives hidden false,
        // 4 an empty comment, 8, 16, 32 and 256 give -1 for the long values, 64 gives depth -1,
        // and 128 gives parentId null. The path has no default. For example, sid 6 keeps the given
        // path but forces hidden false and comment "".
        this(canonicalPath, (sid & 2) != 0 ? false : hidden, (sid & 4) != 0 ? "" : comment,
                (sid & 8) != 0 ? -1L : timeStamp, (sid & 16) != 0 ? -1L : currentTime,
                (sid & 32) != 0 ? -1L : lastModified,
                (sid & 64) != 0 ? -1 : itemCount, (sid & 128) != 0 ? null : parentId,
                (sid & 256) != 0 ? -1L : sortKey);
    }

    public final Path getCanonicalPath() {
        return this.canonicalPath;
    }

    public final List<Path> getChildren() {
        return this.children;
    }

    public final Long getParentId() {
        return this.parentId;
    }

    public final long getSortKey() {
        return this.sortKey;
    }

    public final long getLastModified() {
        return this.lastModified;
    }

    public final boolean isHidden() {
        return this.hidden;
    }
}
