package unnamed;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ItemChatTargetClickListener's click body; state holds the listener, the view and the join
 * point, in that order.
 */
public class ItemChatTargetClickClosure extends AroundClosure {
    public ItemChatTargetClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ItemChatTargetClickListener.onClickBody((ItemChatTargetClickListener) state[0], (View) state[1],
            (JoinPoint) state[2]);
        return null;
    }
}
