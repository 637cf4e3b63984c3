package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Resolves a uri for a file.
 */
public interface FileUriProvider {
    /**
     * getUriForFile
     *
     * @param context context
     * @param authority authority
     * @param file file
     * @return Uri
     */
    Uri getUriForFile(Context context, String authority, File file);
}
