/*
 * AspectJ around-closure whose run calls onClick on the ConfToolbar in state slot 0 with the View
 * in slot 1, ignoring its arguments and returning null.
 */
package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.ConfToolbar;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfToolbarInvoker extends AroundClosure {

    public ConfToolbarInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] data = this.state;
        ((ConfToolbar) data[0]).onClick((View) data[1]);
        return null;
    }
}
