/*
 * Closure that replays a dialog button click. run ignores its argument and calls onClick on
 * state[0] with the Dialog and Button in state[1] and state[2] and the int unboxed from state[3],
 * then returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

public class DialogButtonTask extends AroundClosure{

    public DialogButtonTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        ((DismissCloseListener) objArr2[0]).onClick((Dialog) objArr2[1], (Button) objArr2[2], Conversions.intValue(objArr2[3]));
        return null;
    }
}
