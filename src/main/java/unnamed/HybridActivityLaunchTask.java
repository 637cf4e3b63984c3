package unnamed;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;

import com.huawei.hwmclink.webview.view.GalaxyHybridActivity;

/**
 * Forwards the stored arguments to GalaxyHybridActivity.handleStart.
 */
public class HybridActivityLaunchTask extends JoinPointClosure {
    public HybridActivityLaunchTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The arguments must be stored in this order: activity, bundle, join point.
        GalaxyHybridActivity.handleStart((GalaxyHybridActivity) this.args[0], (Bundle) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
