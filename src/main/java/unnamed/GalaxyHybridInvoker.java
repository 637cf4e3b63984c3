/*
 * An AspectJ around-closure that, when run, calls onCreate on the activity in its first state
 * slot, passing the Bundle in the second. The params given to run are ignored.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import android.os.Bundle;

import com.huawei.hwmclink.webview.view.GalaxyHybridActivity;
import org.aspectj.runtime.internal.AroundClosure;

public class GalaxyHybridInvoker extends AroundClosure {
    public GalaxyHybridInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        ((GalaxyHybridActivity) args[0]).onCreate((Bundle) args[1]);
        return null;
    }
}
