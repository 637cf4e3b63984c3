package unnamed;

import org.aspectj.runtime.internal.Conversions;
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
        // boxed booleans, an int array and join point info, in that order.
        ((ConfToolbar) args1[0]).showOrHideToolbar(Conversions.booleanValue(args1[1]), Conversions.booleanValue(args1[2]), (int[]) args1[3]);
        return null;
    }
}
