/*
 * AspectJ around-advice closure that passes its stored listener, clicked view and join point to
 * InviteClickListener.handleInviteClick.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickInvoker extends AroundClosure {
    public ViewClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] callArgs) {
        Object[] args = this.state;
        // The state order must match these casts; run arguments are ignored.
        InviteClickListener.handleInviteClick((InviteClickListener) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
