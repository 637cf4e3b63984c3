package unnamed;

import android.content.Intent;
import org.aspectj.lang.JoinPoint;

/**
 * 处理intent数据
 */
public class IntentDispatchTask extends gq {

    /**
     * IntentDispatchTask
     *
     * @param args 列表
     */
    public IntentDispatchTask(Object[] args) {
        super(args);
    }

    @Override
    public Object d(Object[] arguments) {
        // a_5 must hold, in this order, a ConfActivity2, an Intent and a JoinPoint. Anything else fails
        // with ClassCastException.
        ConfActivity2.applyStartConfInitData((ConfActivity2) this.a_5[0], (Intent) this.a_5[1],
                (JoinPoint) this.a_5[2]);
        return null;
    }
}
