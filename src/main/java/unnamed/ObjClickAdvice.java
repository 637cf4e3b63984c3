package unnamed;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of ObjClickListener.onClick: runs the click body with the stored arguments.
 */
public class ObjClickAdvice extends AroundClosure {
    public ObjClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ObjClickListener.handleObjClick((ObjClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
