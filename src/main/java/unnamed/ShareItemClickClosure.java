package unnamed;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs a share item's click body with the state captured at the join point: listener, view,
 * join point.
 */
public class ShareItemClickClosure extends AroundClosure {
    public ShareItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShareItemRowClickListener.onClickBody((ShareItemRowClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
