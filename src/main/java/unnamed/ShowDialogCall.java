package unnamed;

import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowDialogCall extends AroundClosure {
    public ShowDialogCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Argument order is listener, Dialog, Button, boxed int, JoinPoint; the int is unboxed
        // through IntBoxer.
        StopRecordConfirmListener.handleClick((StopRecordConfirmListener) _args[0], (Dialog) _args[1], (Button) _args[2], Conversions.intValue(_args[3]), (JoinPoint) _args[4]); return null;
    }
}
