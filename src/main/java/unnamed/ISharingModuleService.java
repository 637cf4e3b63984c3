package unnamed;

import android.content.Context;

// A service slot of ServiceRegistry: the sharing state that the host's other modules see.
public interface ISharingModuleService {
    void updateSharing(Context context, boolean idle);

    boolean isSharing();
}
