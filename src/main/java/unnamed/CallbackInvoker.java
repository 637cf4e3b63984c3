package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
public class CallbackInvoker extends AroundClosure {
    public CallbackInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores invoke arguments; calls the share click listener captured in state[0].
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((com.huawei.hwmsdk.common.ShareView.OnClickListener) state[0]).onClick();
        return null;
    }
}
