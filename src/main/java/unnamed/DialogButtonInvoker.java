/*
 * AspectJ around-closure that replays a dialog button click. run unpacks the listener, dialog,
 * button, boxed button index and join point from its state and calls
 * WaterMarkOffOkListener.onClick directly.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogButtonInvoker extends AroundClosure {
    public DialogButtonInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WaterMarkOffOkListener listener = (WaterMarkOffOkListener) state[0];
        Dialog dialog = (Dialog) state[1];
        Button btOk = (Button) state[2];
        // Conversions.intValue unboxes the index that was stored in the Object array.
        int which = Conversions.intValue(state[3]);
        JoinPoint joinPoint = (JoinPoint) state[4];
        listener.onClick(dialog, btOk, which);
        return null;
    }
}
