/*
 * Chooses one ID-provider strategy, using a tablet check, and delegates the layout-type lookup to
 * it.
 */
package unnamed;

import android.app.Activity;

import com.huawei.hwmfoundation.utils.LayoutUtil;

public final class DeviceLayoutSelector {
    /**
     * Set by initStrategy, which keeps any value that is already non-null.
     */
    public static ActivityIdProvider strategy;

    public static synchronized void initStrategy() {
        if (strategy == null) {
            strategy = LayoutUtil.isTabletDevice(AppContextHolder.getApplication())
                    ? new SoftBoardHeightProvider()
                    : new DefaultActivityIdProvider();
        }
    }

    /**
     * Calls initStrategy on every lookup; after the first call, that only checks the field.
     */
    public static int getLayoutType(Activity activity) {
        initStrategy();
        return strategy.resolveId(activity);
    }
}
