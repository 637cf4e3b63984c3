package unnamed;

import android.content.Context;

import java.util.Map;

// Without a reporting backend, events go to the registry's log.
public class DefaultUtReporter implements UtReporter {
    public static final String TAG = "DefaultUtReporter";

    @Override
    public void report(Context context, String tag, Map<String, String> data) {
        ServiceRegistry.getInstance().getLogger().info(TAG, tag + " " + data);
    }
}
