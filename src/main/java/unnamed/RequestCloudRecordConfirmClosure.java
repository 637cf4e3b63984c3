/*
 * Lets an AspectJ around advice proceed with the confirm click of the cloud-record request dialog:
 * run hands the arguments stored in the closure's state to the listener's static click body, then
 * returns null.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of RequestCloudRecordConfirmListener's click: runs the click body with the stored arguments.
 */
public class RequestCloudRecordConfirmClosure extends AroundClosure {
    public RequestCloudRecordConfirmClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array must hold listener, dialog, button, boxed int and join point in that
        // order; Conversions.intValue unboxes the int, and the args passed to run go unused.
        RequestCloudRecordConfirmListener.handleRequestCloudRecordConfirm((RequestCloudRecordConfirmListener) state[0], (Dialog) state[1], (Button) state[2],
                Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
