/*
 * AspectJ around-closure whose run ignores its argument and calls onClick on the
 * ShareView.OnClickListener stored first in the saved state, returning null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
public class GuestStateTask extends AroundClosure {
    public GuestStateTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args2) {
        Object[] args = this.state;
        ((com.huawei.hwmsdk.common.ShareView.OnClickListener) args[0]).onClick();
        return null;
    }
}
