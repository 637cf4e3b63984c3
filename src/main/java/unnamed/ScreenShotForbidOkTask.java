/*
 * AspectJ around-closure whose run ignores its params and calls ScreenShotForbidOkListener.onClick
 * with the dialog, the button and the boxed int held in state. The int is unboxed with
 * Conversions.intValue.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.runtime.internal.AroundClosure;

public class ScreenShotForbidOkTask extends AroundClosure {
    public ScreenShotForbidOkTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        ((ScreenShotForbidOkListener) args[0]).onClick((Dialog) args[1], (Button) args[2], Conversions.intValue(args[3]));
        return null;
    }
}
