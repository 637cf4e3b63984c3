package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import android.content.Intent;
import org.aspectj.lang.JoinPoint;

/**
 * 处理intent数据
 */
public class IntentDispatchTask extends AroundClosure {

    /**
     * IntentDispatchTask
     *
     * @param args 列表
     */
    public IntentDispatchTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] arguments) {
        // a_5 must hold, in this order, a ConfHelperImpl, an Intent and a JoinPoint. Anything else fails
        // with ClassCastException.
        ConfHelperImpl.applyStartConfInitData((ConfHelperImpl) this.state[0], (Intent) this.state[1],
                (JoinPoint) this.state[2]);
        return null;
    }
}
