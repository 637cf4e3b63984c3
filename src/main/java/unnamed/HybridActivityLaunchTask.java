/*
 * Holds a GalaxyHybridActivity and a Bundle as AspectJ around-closure state and replays the
 * initData call on them.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import android.os.Bundle;

import com.huawei.hwmclink.webview.view.GalaxyHybridActivity;

/**
 * Forwards the stored arguments to GalaxyHybridActivity.initData.
 */
public class HybridActivityLaunchTask extends AroundClosure {
    public HybridActivityLaunchTask(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored. state[0] must be the activity and state[1] its Bundle, in
     * that order.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        ((GalaxyHybridActivity) this.state[0]).initData((Bundle) this.state[1]);
        return null;
    }
}
