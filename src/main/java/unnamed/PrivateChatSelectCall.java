package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmchat.view.fragment.PrivateChatSelectFragment.BackClickListener;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 回调
 */
public class PrivateChatSelectCall extends AroundClosure {
    public PrivateChatSelectCall(Object[] packedArgs) {
        super(packedArgs);
    }

    @Override
    public Object run(Object[] params) {
        // The args order is fixed: listener, clicked view, join point. Another order fails these
        // casts.
        BackClickListener.handleClick((BackClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
