package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

// The default ExtensionService that ServiceRegistry makes when none was set: the page opens in the
// system's browser.
public class DefaultExtensionService implements ExtensionService {
    public static final String TAG = "DefaultExtensionService";

    @Override
    public void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ServiceRegistry.getInstance().getLogger().error(TAG, "open failed", e);
        }
    }
}
