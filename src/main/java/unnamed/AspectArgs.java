package unnamed;

import android.view.View;
import com.huawei.hwmconf.presentation.view.component.AnnoToolBar;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure: state holds AnnoToolBar, View, join point, in that order, and run calls AnnoToolBar.annoSwitch with them.
 */
public class AspectArgs extends AroundClosure {
    public AspectArgs(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        AnnoToolBar.annoSwitch((AnnoToolBar) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
