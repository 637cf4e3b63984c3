package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Hands a file to another app (mail, chat ...) through the system share sheet. */
public class ShareUtils {
    private ShareUtils() {
    }

    /**
     * Shares the file under the app's file provider (authority: package + ".fileprovider"); false
     * when the file is missing or no app can receive it.
     */
    public static boolean shareFile(Activity activity, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("application/zip");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(send, file.getName()));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
