/*
 * AspectJ around-closure that replays a click: state holds the listener and then the clicked view,
 * and run calls onClick and returns null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickTask extends AroundClosure{
    public ViewClickTask(Object[] args) {

        super(args);
    }

    @Override
    public Object run(Object[] argArray) throws Throwable {
        ((View.OnClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
