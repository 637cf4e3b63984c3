/*
 * Closure whose run unpacks a stored argument array of listener, dialog, button and an int choice,
 * then calls the listener's onClick with them and returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.component.breakout.KeepOnClickListener;
import org.aspectj.runtime.internal.AroundClosure;

public class BreakoutDialogAction extends AroundClosure {
    public BreakoutDialogAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] args = this.state;

        KeepOnClickListener listener = (KeepOnClickListener)args[0];
        Dialog dialog = (Dialog)args[1];
        Button button = (Button)args[2];
        // The fourth argument is boxed, so Conversions.intValue turns it back into an int.
        int which = Conversions.intValue(args[3]);

        listener.onClick(dialog, button, which);
        return null;
    }
}
