package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure: state holds ConfSettingPresenter, int, String, join point, in that order, and run calls ConfSettingPresenter.onClickTextMenuBody with them.
 */
public class ClickTextMenuClosure extends AroundClosure {
    public ClickTextMenuClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ConfSettingPresenter.onClickTextMenuBody((ConfSettingPresenter) state[0], Conversions.intValue(state[1]), (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
