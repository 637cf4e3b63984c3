/*
 * Holds a PrivateChatBackClickListener, a View and an AspectJ JoinPoint. On invoke it passes them
 * to the static onClickAdvice, ignores params and returns null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmchat.view.fragment.PrivateChatBackClickListener;

/**
 * 回调
 */
public class PrivateChatSelectCall extends ArgsFunction {
    public PrivateChatSelectCall(Object[] packedArgs) {
        super(packedArgs);
    }

    @Override
    public Object invoke(Object[] params) {
        PrivateChatBackClickListener.onClickAdvice((PrivateChatBackClickListener)this.args[0], (View)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
