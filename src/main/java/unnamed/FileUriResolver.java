/*
 * Implements FileUriProvider by delegating to the AndroidX FileProvider, which maps a file under
 * the given authority to a content URI.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriResolver implements FileUriProvider {
    @Override
    public Uri getUriForFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
