package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutListView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BreakoutListInvoker extends AroundClosure {
    public BreakoutListInvoker(Object[] args) {
        super(args);
    }

    /**
     * Uses the constructor arguments, not those of invoke: the view at index 0, the clicked view
     * at 1 and the JoinPoint value at 2.
     */
    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        ((BreakoutListView) args2[0]).onClick((View) args2[1]);
        return null;
    }
}
