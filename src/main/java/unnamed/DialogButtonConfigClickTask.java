/*
 * Wraps a dialog button click as an AspectJ AroundClosure. The state array holds the listener, the
 * dialog, the button and a boxed int, in that order, and run hands them to the listener's onClick
 * and returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

public class DialogButtonConfigClickTask extends AroundClosure {
    public DialogButtonConfigClickTask(Object[] state) {
        super(state);
    }

    // Invokes the woven button-click body with the captured arguments
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((DialogButtonConfig.ButtonClickListener) state[0]).onClick((Dialog) state[1],
                (Button) state[2], Conversions.intValue(state[3]));
        return null;
    }
}
