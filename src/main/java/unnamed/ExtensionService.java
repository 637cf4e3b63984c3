package unnamed;

import android.content.Context;

// A service slot of ServiceRegistry: opens a web page for the meeting screens.
public interface ExtensionService {
    void open(Context context, String url);
}
