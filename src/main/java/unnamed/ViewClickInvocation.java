package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

/**
 * Unpacks listener, view and join point, in that order, and forwards them to onClickImpl.
 */
public class ViewClickInvocation extends ArgsFunction {
        public ViewClickInvocation(Object[] objArray) {
            super(objArray);
        }

        @Override
        public Object invoke(Object[] objArray) {
            EditClickListener.onClickImpl((EditClickListener) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
            return null;
        }
    }
