package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import com.huawei.hwmconf.presentation.view.component.ConfToolbar;
import org.aspectj.runtime.internal.AroundClosure;

public class ToolbarInvoker extends AroundClosure {
    public ToolbarInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        // Uses the arguments captured at construction, not the invoke parameter: toolbar, two
        // boxed ints, an int array and join point info, in that order.
        ConfToolbar.aroundBody((ConfToolbar) args1[0], Conversions.intValue(args1[1]), Conversions.intValue(args1[2]), (int[]) args1[3], (JoinPoint) args1[4]);
        return null;
    }
}
