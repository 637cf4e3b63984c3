package unnamed;

import android.view.View;

import com.huawei.hwmchat.view.fragment.EmptyClickListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivateChatSelectInvoker extends AroundClosure {
    public PrivateChatSelectInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores the invoke arguments and uses the constructor's instead: the listener, the clicked
     * view and a JoinPoint value, in that order.
     */
    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        EmptyClickListener.onClickAdvice((EmptyClickListener) args2[0], (View) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
