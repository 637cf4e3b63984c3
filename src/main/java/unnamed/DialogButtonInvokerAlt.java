/*
 * Around-closure that unpacks a CloseShareWindowOnClickListener, dialog, button and boxed index
 * from its state, calls the listener's onClick and returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogButtonInvokerAlt extends AroundClosure {
    public DialogButtonInvokerAlt(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run argument is ignored; only the state captured at construction is read.
        Object[] state = this.state;
        ((CloseShareWindowOnClickListener) state[0]).onClick((Dialog) state[1], (Button) state[2], Conversions.intValue(state[3]));
        return null;
    }
}
