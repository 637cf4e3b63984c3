package unnamed;

import android.content.Context;

// The default ISharingModuleService that ServiceRegistry makes when none was set: it keeps the
// state it was last given.
public class SharingModuleService implements ISharingModuleService {
    public volatile boolean sharing;

    @Override
    public void updateSharing(Context context, boolean idle) {
        this.sharing = !idle;
    }

    @Override
    public boolean isSharing() {
        return sharing;
    }
}
