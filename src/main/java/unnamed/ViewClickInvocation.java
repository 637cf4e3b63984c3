/*
 * An AspectJ around-closure that, when run, calls EditClickListener.handleClick with the listener,
 * view and join point stored in its state array and returns null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickInvocation extends AroundClosure {
        public ViewClickInvocation(Object[] objArray) {
            super(objArray);
        }

        @Override
        public Object run(Object[] objArray) {
            EditClickListener.handleClick((EditClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
            return null;
        }
    }
