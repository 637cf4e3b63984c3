/*
 * AspectJ around-closure that, when run, calls onClick on the ClearAnnoView stored in state[0],
 * passing the View in state[1]; the argument to run is ignored.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.huawei.hwmconf.presentation.view.floatwindow.ClearAnnoView;
import org.aspectj.lang.JoinPoint;

public class ClearAnnoCmd extends AroundClosure {
    public ClearAnnoCmd(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArray) {
        ((ClearAnnoView) this.state[0]).onClick((View) this.state[1]);
        return null;
    }

}
