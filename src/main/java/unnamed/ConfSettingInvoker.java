/*
 * An AroundClosure whose run ignores its argument. It unpacks the stored state (presenter, boxed
 * int, string, join point), passes them to ConfSettingPresenter.onClickTextMenuBody and always
 * returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfSettingInvoker extends AroundClosure {
    public ConfSettingInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ConfSettingPresenter.onClickTextMenuBody(
                (ConfSettingPresenter) this.state[0],
                Conversions.intValue(this.state[1]),
                (String) this.state[2],
                (JoinPoint) this.state[3]);
        return null;
    }
}
