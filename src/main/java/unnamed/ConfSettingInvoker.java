package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ConfSettingInvoker extends ArgsFunction {
    public ConfSettingInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // args must hold, in order, the presenter, a boxed int, a string and the join point.
        ConfSettingPresenter.routeTextMenuClick(
                (ConfSettingPresenter) this.args[0],
                Conversions.intValue(this.args[1]),
                (String) this.args[2],
                (JoinPoint) this.args[3]);
        return null;
    }
}
