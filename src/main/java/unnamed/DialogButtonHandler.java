/*
 * AspectJ around-closure that holds the captured arguments of a dialog button click.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.runtime.internal.AroundClosure;

// Replays the advised button click with the captured arguments.
public class DialogButtonHandler extends AroundClosure {

    public DialogButtonHandler(Object[] args) {
        super(args);
    }

    /**
     * Reads state as listener, dialog, button and boxed int, unboxing the last with
     * Conversions.intValue; params is ignored and null is returned.
     */
    @Override
    public Object run(Object[] params) {
        ((DialogButtonConfig.ButtonClickListener) this.state[0]).onClick((Dialog) this.state[1], (Button) this.state[2],
                Conversions.intValue(this.state[3]));
        return null;
    }
}
