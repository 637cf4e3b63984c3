package unnamed;

import org.aspectj.runtime.internal.Conversions;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ButtonDialogTask extends AroundClosure {

    public ButtonDialogTask(Object[] capturedArgs) {
        super(capturedArgs);
    }

    @Override
    public Object run(Object[] runArgs) {
        // Uses only the arguments captured at construction and ignores runArgs. The order must be
        // listener, Dialog, Button, boxed int, then the JoinPoint value.
        Object[] args = this.state;
        ((DismissMessageListener) args[0]).onClick((Dialog) args[1], (Button) args[2], Conversions.intValue(args[3]));
        return null;
    }
}
