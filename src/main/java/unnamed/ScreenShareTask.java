/*
 * Implements an AspectJ around-closure whose run ignores its arguments, stops screen sharing on
 * the float-window view passed first in the constructor array, and returns null.
 */
package unnamed;

import com.huawei.hwmconf.presentation.view.floatwindow.ScreenShareFloatWindowView;
import org.aspectj.runtime.internal.AroundClosure;

public class ScreenShareTask extends AroundClosure{

    public ScreenShareTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ((ScreenShareFloatWindowView) this.state[0]).handleStopScreenShare();
        return null;
    }
}
