/*
 * AspectJ around-closure for a dialog button click: run ignores its own arguments and calls
 * onClick on the listener in state slot 0, passing the dialog, the button and the unboxed index
 * from slots 1 to 3.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogButtonAction extends AroundClosure
{
    public DialogButtonAction(Object[] arguments)
    {
        super(arguments);
    }

    @Override
    public Object run(Object[] arguments)
    {
        ((DismissCancelListener) this.state[0]).onClick((Dialog) this.state[1], (Button) this.state[2], Conversions.intValue(this.state[3]));
        return null;
    }
}
