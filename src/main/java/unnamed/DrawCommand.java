/*
 * AspectJ around-closure that takes the listener, view and join point from its state array, passes
 * them to NameClickListener.handleNameClick and returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DrawCommand extends AroundClosure {
    public DrawCommand(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] parameters) {
        // Slots 0 to 2 must hold these types in this order, or the casts fail.
        Object[] state = this.state;
        Object listener = state[0];
        Object view = state[1];
        Object joinPoint = state[2];
        NameClickListener.handleNameClick((NameClickListener) listener, (View) view, (JoinPoint)
                joinPoint);
        return null;
    }
}
