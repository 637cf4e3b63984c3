/*
 * AspectJ around-advice closure that replays a virtual-background item click from its captured
 * state. The state array holds, in order, the adapter, the holder, the clicked View and the
 * JoinPoint.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogActionTask extends AroundClosure {

    public DialogActionTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VirtualBackgroundAdapter.onItemClick((VirtualBackgroundAdapter) state[0], (VirtualBackgroundAdapter.VirtualHolder) state[1], (View) state[2], (JoinPoint) state[3]);
        return null;
    }
}
